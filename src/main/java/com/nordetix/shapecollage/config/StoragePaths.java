/*
 * Builds the app's storage directory paths once, when the class is loaded, nesting every folder
 * under one root on external storage.
 */
package com.nordetix.shapecollage.config;

import android.os.Environment;

/**
 * App各文件的存放目录。
 *
 */
public class StoragePaths {
    
    /** SD卡根目录　*/
    public static final String rootDir;
    
    /** 贴纸文件目录　*/
    public static final String stickerDir;
    
    /** 加载图片缓存　*/
    public static final String imageCacheDir;
    
    /** 下载目录 */
    public static final String downloadDir;
    
    /** 下载的模板存放目录　*/
    public static final String templateDir;
    
    static {
        // The File from getExternalStorageDirectory is turned into its path by string
        // concatenation, so the leading slash here supplies the separator.
        rootDir       = Environment.getExternalStorageDirectory() + "/CollageShape/";
        stickerDir    = rootDir + ".sticker/";
        imageCacheDir = rootDir + ".imageloadercache/";
        downloadDir   = rootDir + "down/";
        templateDir   = downloadDir + "template/";
    }
}
