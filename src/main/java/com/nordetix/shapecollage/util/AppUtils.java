/*
 * Static helpers: screen size from the default display, external-storage state and free space,
 * package presence, the rating dialog and a first-start flag. In unzipFile each entry's target is
 * built through createNestedFile and checked with isInsideFolder before anything is created or
 * written. Flags live in the "prefs" file through PrefsHelper, which the dialog's listeners also
 * write to.
 */
package com.nordetix.shapecollage.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.view.WindowManager;

import com.nordetix.shapecollage.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 工具类，获取宽高，外存、应用检查，解压，创建提示框
 *
 */
public class AppUtils {

	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();
	}

	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getHeight();
	}

	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static boolean isPackageInstalled(Context context,
			String packageName) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed, so
			// reaching the next line means the package exists.
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	public static boolean isStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Free bytes on external storage, or 0 when it is not mounted.
	 */
	public static long getAvailableExternalStorage() {
		long availableSpace = 0;
		if (isStorageMounted()) {
			File externalPath = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(externalPath.getPath());
			long blockSize = stat.getBlockSize();
			// blockSize is a long, so the product is computed in long: 1,000,000 blocks of 4096
			// bytes give 4,096,000,000, which is beyond int range.
			availableSpace = stat.getAvailableBlocks() * blockSize;
		}
		return availableSpace;
	}

	public static boolean isExternalMediaMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 解压
	 */
	public static boolean unzipFile(File zipFile, String folderPath) {
		boolean flag;
		String savePath = (new File(folderPath)).getAbsolutePath();
		ZipFile zfile = null;
		try {
			zfile = new ZipFile(zipFile);
			Enumeration<? extends ZipEntry> zList = zfile.entries();
			ZipEntry ze = null;
			byte[] buf = new byte[1024];
			while (zList.hasMoreElements()) {
				ze = zList.nextElement();
				if (ze.isDirectory()) {
					String dirstr = savePath + File.separator + ze.getName();

					// The name's bytes, read as ISO-8859-1, are decoded again as GB2312, the same
					// conversion createNestedFile applies to file entries.
					dirstr = new String(dirstr.getBytes("8859_1"), "GB2312");

					File f = new File(dirstr);
					if (!isInsideFolder(savePath, f)) {
						throw new IOException("Entry is outside of the target dir: "
								+ ze.getName());
					}
					f.mkdir();
					continue;
				}
				// Checking the raw name first refuses entries like "../x" before createNestedFile
				// creates any parent directories.
				if (!isInsideFolder(savePath, new File(savePath, ze.getName()))) {
					throw new IOException("Entry is outside of the target dir: "
							+ ze.getName());
				}
				File outFile = createNestedFile(savePath, ze.getName());
				// Checked again because the name conversion in createNestedFile can change the
				// final path.
				if (!isInsideFolder(savePath, outFile)) {
					throw new IOException("Entry is outside of the target dir: "
							+ ze.getName());
				}
				OutputStream os = new BufferedOutputStream(new FileOutputStream(
						outFile));
				InputStream is = new BufferedInputStream(
						zfile.getInputStream(ze));
				int readLen = 0;
				while ((readLen = is.read(buf, 0, 1024)) != -1) {
					os.write(buf, 0, readLen);
				}
				is.close();
				os.close();
			}
			zfile.close();
			flag = true;
		} catch (IOException ioe) {
			// Any I/O failure ends extraction with false, and files already written stay on disk.
			ioe.printStackTrace();
			flag = false;
		} finally {
			// Closing the zip file also closes any entry stream left open by an error.
			try {
				if (zfile != null)
					zfile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	private static boolean isInsideFolder(String folderPath, File target)
			throws IOException {
		String base = new File(folderPath).getCanonicalPath();
		String path = target.getCanonicalPath();
		// Canonical paths resolve "..", "." and links. The separator suffix stops a sibling that
		// shares the prefix, so with base /sd/out, /sd/out2/a fails and /sd/out/a passes.
		return path.equals(base) || path.startsWith(base + File.separator);
	}

	/**
	 * For "a/b/c.png" this creates base/a/b and returns base/a/b/c.png without creating the file,
	 * while a name without "/" is returned unconverted. If the charset is unsupported, a segment
	 * keeps its original text.
	 */
	public static File createNestedFile(String basePath, String relativePath) {
		String[] pathNodes = relativePath.split("/");
		File parent = new File(basePath);
		if (pathNodes.length > 1) {
			for (int i = 0; i < pathNodes.length - 1; i++) {
				try {
					pathNodes[i] = new String(pathNodes[i].getBytes("8859_1"),
							"GB2312");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				parent = new File(parent, pathNodes[i]);
			}
			if (!parent.exists()) {
				parent.mkdirs();
			}
			String fileName = pathNodes[pathNodes.length - 1];
			try {
				fileName = new String(fileName.getBytes("8859_1"), "GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			File file = new File(parent, fileName);
			return file;
		} else {
			return new File(parent, relativePath);
		}
	}
	
	/**
	 * Returns the builder without showing it. The literal "%d" in the prompt is replaced by the
	 * app name as plain text, not through String.format.
	 */
	public static AlertDialog.Builder createRateDialog(Context context) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(R.string.choose_language);
		String template = context.getString(R.string.prompt);
		alert.setMessage(template.replace("%d", context.getString(R.string.app_name)));
		alert.setPositiveButton(R.string.lets_rate, new RateClickListener(context));
		alert.setNeutralButton(R.string.later, new RemindLaterListener(context));
		alert.setNegativeButton(R.string.no_thanks, new CancelRankListener(context));
		return alert;
    }

	/**
	 * Returns the stored flag before setting it, so the first call on a fresh install returns
	 * false and every later call returns true.
	 */
	public static boolean checkFirstStart(Context context) {
		boolean first_start = PrefsHelper.getBooleanPref(context,
				"prefs", "first_start", false);
		if (!first_start) {
			PrefsHelper.putBooleanPref(context, "prefs",
					"first_start", true);
		}
		return first_start; 
	}

}
