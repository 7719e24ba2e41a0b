package com.nordetix.shapecollage.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;
import com.nordetix.shapecollage.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务。
 * 
 */
public class DownloadTask implements Runnable {
    
    /** 上下文 */
    Context context;
    
    /** 下载模板 */
    private JigsawTemplate template;
    
    private boolean running = true;
    
    public DownloadTask(Context context, JigsawTemplate template) {
        super();
        this.context = context;
        this.template = template;
    }
    
    @Override
    public void run() {
        // Status 200 is recorded before connecting. It becomes 400 only after a successful
        // unzip with matching length.
        template.setStatus(200);
        DownloadScheduler.refreshTemplateStatus(context, template);
        
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        
        // The download URL is taken from the zip path.
        String url = template.getZipPath();
        
        File zipFile = DownloadScheduler.getTemplateZipFile(template);
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Only the connect phase is bounded, at 60 s. No read timeout is set, so reads can
            // block indefinitely.
            conn.setConnectTimeout(60000);
            
            // 总大小未知时，记录连接返回的文件长度
            if (template.getTotalProgress() <= 0L) {
                int conLen = conn.getContentLength();
                // getTotalProgress holds the expected byte count, which is compared with progress
                // after unzip. An unknown length of -1 is not stored.
                if (conLen > 0) {
                    template.setTotalProgress(conLen);
                    DownloadScheduler.updateTemplateStatus(context, template, false);
                }
            }
            
            int status = conn.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK
                || status == HttpURLConnection.HTTP_PARTIAL) {
                in = conn.getInputStream();
                // The file is opened for overwrite, so writing always starts at its first byte,
                // even on a 206 reply.
                out = new FileOutputStream(zipFile);
                
                byte[] buffer = new byte[8192];
                long startPostTime = System.currentTimeMillis();
                
                while (true) {
                    int readCount = in.read(buffer);
                    // The pause flag is checked once per buffer read of up to 8192 bytes.
                    if (readCount == -1 || !running) {
                        break;
                    }
                    out.write(buffer, 0, readCount);
                    out.flush();
                    
                    // 每秒更新一次下载进度
                    if ((System.currentTimeMillis() - startPostTime) > 1000) {
                        startPostTime = System.currentTimeMillis();
                        
                        // getCurrentProgress carries the bytes written so far. For example, after 3 MB
                        // it stores 3145728.
                        template.setCurrentProgress(zipFile.length());
                        // Status 500 in the table stops the loop. It is polled only about once a
                        // second, before the progress record writes this task's status over it.
                        if (DownloadScheduler.queryTemplateStatus(context, template.getRowId()) == 500) {
                            running = false;// 暂停下载
                            DownloadScheduler.resetTemplateProgress(context, template);
                        }
                        DownloadScheduler.refreshTemplateStatus(context, template);
                    }
                    
                }
                // Closed before unzipping so all written bytes are on disk.
                out.close();
                // A paused download is already marked stopped; its partial archive is not unzipped.
                if (!running) {
                    return;
                }
                template.setCurrentProgress(zipFile.length());
                // 解压下载的zip文件
                if (AppUtils.unzipFile(zipFile, zipFile.getParentFile().getAbsolutePath())) {
                    // Treated as finished only when the final length equals the expected length.
                    // Otherwise it is marked stopped.
                    if (template.getCurrentProgress() == template.getTotalProgress()) {
                        String xmlPath = DownloadScheduler.getTemplateXmlPath(template);
                        template.setXmlPath(xmlPath);
                        template.setStatus(400);
                        DownloadScheduler.refreshTemplateStatus(context, template);
                    } else {
                        DownloadScheduler.resetTemplateProgress(context, template);
                        postMessage("下载失败");
                    }
                    
                } else {
                    DownloadScheduler.resetTemplateProgress(context, template);
                    postMessage("下载失败");
                }
                
            } else {
                postMessage("服务器响应失败:" + status);
                DownloadScheduler.resetTemplateProgress(context, template);
            }
        } catch (IOException e) {
            e.printStackTrace();
            DownloadScheduler.resetTemplateProgress(context, template);
            // 存储空间不足
            if (e.getMessage() != null && e.getMessage().contains("ENOSPC")) {
                postResourceMessage(R.string.request_memory);
            } else {
                postResourceMessage(R.string.request_network);
            }
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null)
                conn.disconnect();
        }
    }
    
    /*** 消息接收 */
    private Handler handler = new DownloadMessageHandler(this);
    
    /**
     * 发送Toast消息。
     */
    public void postMessage(String message) {
        Message msg = Message.obtain();
        // Code 0 is the only message code DownloadMessageHandler handles.
        msg.what = 0;
        Bundle data = new Bundle();
        data.putString("message", message);
        msg.setData(data);
        handler.sendMessage(msg);
    }
    
    /**
     * Toast显示资源消息。
     */
    public void postResourceMessage(int resid) {
        postMessage(context.getResources().getString(resid));
    }
}
