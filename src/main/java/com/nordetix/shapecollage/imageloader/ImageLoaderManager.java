/*
 * Wraps the Universal Image Loader singleton to show file images in ImageViews at a requested
 * size. displayImage first calls initImageLoader. That method initialises the loader with a lazily
 * built configuration when needed, and destroys and replaces it when currentConfig is the sticker
 * one. Each image is then loaded as a file URI through SizedImageViewAware, with per-call loading
 * and failure drawables layered over noCacheOptions.
 */
package com.nordetix.shapecollage.imageloader;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.config.StoragePaths;
import com.nordetix.shapecollage.imagespick.MyApplication;

import java.io.File;

public class ImageLoaderManager {

	private static ImageLoaderManager instance;

	/**
	 * RGB_565 uses two bytes per pixel instead of the four of ARGB_8888, at the cost of alpha.
	 */
	private static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	private static DisplayImageOptions noCacheOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(false).cacheOnDisc(false)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.ic_camera_white)
			.showImageOnLoading(R.drawable.ic_local_image_loading)
			.showImageOnFail(R.drawable.ic_camera_white)
			.considerExifParams(true).build();

	private static DisplayImageOptions memoryAndDiscOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	private static DisplayImageOptions transparentOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
			.showImageOnLoading(android.R.color.transparent)
			.showImageOnFail(android.R.color.transparent).build();

	private DisplayImageOptions stubOptions = new DisplayImageOptions.Builder()
			.resetViewBeforeLoading(false).cacheInMemory(true)
			.cacheOnDisc(true).considerExifParams(false)
			.showImageOnLoading(R.drawable.sticker_background)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	private ImageLoaderManager() {
	}

	public static synchronized ImageLoaderManager getInstance() {
		if (instance == null) {
			instance = new ImageLoaderManager();
		}
		return instance;
	}

	public void displayImage(String path, ImageView imageView, ImageSize size,
			int imageLoading, int imageFail) {
		initImageLoader();
		// An empty or null path shows the failure drawable and skips loading.
		if (TextUtils.isEmpty(path)) {
			imageView.setImageResource(imageFail);
			return;
		}
		path = toFileUri(path);
		imageView.setTag(path);
		// The cloned options keep noCacheOptions' settings, so nothing is cached in memory or on
		// disc and EXIF orientation is applied; the caller's drawables replace its loading and
		// failure images.
		ImageLoader.getInstance().displayImage(path,
				new SizedImageViewAware(this, imageView, size),
				new DisplayImageOptions.Builder().cloneFrom(noCacheOptions)
						.showImageOnLoading(imageLoading).showImageOnFail(imageFail).build());
	}

	private String toFileUri(String path) {
		return "file:///" + path;
	}

	/**
	 * appConfiguration is built once and reused for every later initialisation.
	 */
	private ImageLoaderConfiguration appConfiguration = null,
			stickerConfiguration = null;
	private ImageConfigType currentConfig = ImageConfigType.defaultConfig;

	private void initImageLoader() {
		ImageLoader loader = ImageLoader.getInstance();

		boolean inited = loader.isInited();

		// If the loader was already initialised elsewhere, such as by MyApplication.onCreate, and
		// currentConfig is still the default, that configuration stays in place and nothing below
		// runs.
		if (inited) {

			if (currentConfig == ImageConfigType.stickerConfig) {
				ImageLoader.getInstance().destroy();
				inited = false;
			}
		}

		if (!inited) {

			if (appConfiguration == null) {
				MyApplication app = MyApplication.getInstance();
				// One low-priority thread working in FIFO order, a weakly referenced memory cache
				// that keeps one size per image, and MD5-named disc cache files.
				ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(app)
						.threadPriority(Thread.MIN_PRIORITY + 2)
						.denyCacheImageMultipleSizesInMemory()
						.memoryCache(new WeakMemoryCache()).threadPoolSize(1)
						.discCacheFileNameGenerator(new Md5FileNameGenerator())
						.tasksProcessingOrder(QueueProcessingType.FIFO);
				File cacheDir = getCacheDirectory();
				// Without mounted external storage no disc cache is set here. Otherwise the cache
				// in stickerDir is capped at 1073741824 bytes, or 1 GiB.
				if(cacheDir != null)
				configBuilder.discCache(new TotalSizeLimitedDiscCache(cacheDir,
						1073741824));
				appConfiguration = configBuilder.build();
			}
			loader.init(appConfiguration);
			currentConfig = ImageConfigType.defaultConfig;
		}

	}
	/**
	 * Creates stickerDir if needed and returns it only while external storage is mounted;
	 * otherwise returns null.
	 */
	private File getCacheDirectory() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
                File cacheDir = new File(StoragePaths.stickerDir);
                if (!cacheDir.exists()) {
					cacheDir.mkdirs();
				}
                return cacheDir;
		}else {
			return null;
		}

	}
}
