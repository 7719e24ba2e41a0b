/*
 * Records template download state in the DownStatusProvider table, and checks and starts
 * downloads. schedule inserts a row through insertTemplate, keeps the returned row id on the
 * template and starts DownloadService with it. updateTemplateStatus, refreshTemplateStatus and
 * resetTemplateProgress later write progress, status and xmlPath back by that id, and
 * queryTemplateStatus reads the status. Bundled templates from TemplateResources are mirrored into
 * the same table as local rows, and the local_template_init preference records whether the stored
 * count matched.
 */
package com.nordetix.shapecollage.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.config.StoragePaths;
import com.nordetix.shapecollage.config.TemplateResources;
import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;
import com.nordetix.shapecollage.util.AppUtils;
import com.nordetix.shapecollage.util.NetworkUtil;
import com.nordetix.shapecollage.util.PrefsHelper;
import com.nordetix.shapecollage.util.Toaster;

import java.io.File;

public class DownloadScheduler {

	public static int insertTemplate(Context context, JigsawTemplate template) {

		ContentValues values = new ContentValues();
		values.put("template_id", template.getTemplateId());
		values.put("blockNum", template.getBlockNum());
		int localValue = template.isLocal() ? 1 : 0;
		values.put("isLocal", localValue);
		values.put("isSpread", template.isLocked() ? 1 : 0);

		if (localValue == 1) {
			values.put("imgId", template.getImgId());
			values.put("xmlId", template.getXmlId());

		} else {
			values.put("previewNetPath", template.getPreviewNetPath());
			values.put("zipPath", template.getZipPath());
			values.put("currentProgress", 0);

		}
		// Every new row starts at status 100, the only status canDownload accepts and the one
		// resetTemplateProgress restores.
		values.put("status", 100);

		values.put("lastmodifytime", System.currentTimeMillis());

		Uri uri = context.getContentResolver().insert(
				DownStatusProvider.getContentUri(context), values);
		return Integer.parseInt((uri.getPathSegments().get(1)));
	}

	/**
	 * Stores the template's row, keeps the row id on the template and hands it to
	 * DownloadService.
	 */
	public static void schedule(Context context, JigsawTemplate template) {
		// The row id is set before the template goes into the intent, so the service gets the id
		// that updateTemplateStatus matches rows on.
		template.setRowId(insertTemplate(context, template));
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra("template", template);
		context.startService(intent);
	}

	/**
	 * The checks run in order and the first failure returns false: no network (toast), a status
	 * other than 100 (no toast), no mounted external media (toast), then fewer than 524288
	 * available (toast). For example, being online with status 100 but only 400000 available shows
	 * the no-space toast.
	 */
	public static boolean canDownload(Context context, JigsawTemplate template) {
		boolean down = false;
		if (!NetworkUtil.isNetworkAvailable(context)) {
			Toaster.show(context, R.string.networkerr);
			return false;
		}
		switch (template.getStatus()) {
		case 100:
			down = true;
			break;
		case 200:
		case 400:
			down = false;
			break;

		default:
			down = false;
			break;
		}

		if (!down)
			return down;
		if (!AppUtils.isExternalMediaMounted()) {
			Toaster.show(context, R.string.no_external_storage);
			down = false;
			return down;
		}

		long available = AppUtils.getAvailableExternalStorage();
		if (available < 524288L) {
			Toaster.show(context, R.string.no_enought_space);
			down = false;
			return down;
		}
		return down;

	}

	public static void refreshTemplateStatus(Context context,
			JigsawTemplate template) {
		updateTemplateStatus(context, template, true);

	}

	/**
	 * Rows are matched on _id = getRowId(). With update false, the stored lastmodifytime is
	 * left as it was.
	 */
	public static void updateTemplateStatus(Context context,
			JigsawTemplate template, boolean update) {
		ContentValues values = new ContentValues();
		values.put("currentProgress", template.getCurrentProgress());
		values.put("status", template.getStatus());
		values.put("xmlPath", template.getXmlPath());
		if (update) {
			values.put("lastmodifytime",
					System.currentTimeMillis());
		}
		context.getContentResolver().update(
				DownStatusProvider.getContentUri(context),
				values,
				"_id =? ",
				new String[] { String.valueOf(template.getRowId()) });

	}

	/**
	 * Creates templateDir/<id>/ as a side effect and returns the zip file inside it without
	 * creating the file; id 7 gives templateDir/7/7.zip.
	 */
	public static File getTemplateZipFile(JigsawTemplate item) {
		int id = item.getTemplateId();
		File fileZip = new File(StoragePaths.templateDir, id + "/");

		if (!fileZip.exists()) {
			fileZip.mkdirs();
		}
		fileZip = new File(fileZip, id + ".zip");
		return fileZip;
	}

	public static int queryTemplateStatus(Context context, int rowId) {
		Cursor cursor = context.getContentResolver().query(
				DownStatusProvider.getContentUri(context),
				new String[] { "status" },
				"_id = ?",
				new String[] { String.valueOf(rowId) }, null);
		// A null cursor gives 100, a cursor with no matching row gives -1, and otherwise the
		// stored status is returned.
		if (cursor == null)
			return 100;

		int status = -1;
		if (cursor.moveToFirst()) {
			status = cursor.getInt(0);
		}
		cursor.close();
		return status;

	}

	public static void resetTemplateProgress(Context context,
			JigsawTemplate template) {
		// The object is reset first because refreshTemplateStatus copies progress and status from
		// it and stamps the current time.
		template.setCurrentProgress(0L);
		template.setStatus(100);
		refreshTemplateStatus(context, template);
	}

	/**
	 * Plain string concatenation, so templateDir must end with a separator. For id 7 this gives
	 * templateDir + "7/template.xml", the folder getTemplateZipFile unpacks into.
	 */
	public static String getTemplateXmlPath(JigsawTemplate item) {
		int id = item.getTemplateId();
		return StoragePaths.templateDir + id + "/template.xml";
	}

	private static int countLocalTemplates(Context context) {
		Cursor c = context.getContentResolver().query(
				DownStatusProvider.getContentUri(context),
				new String[] { " count(_id) " },
				"isLocal = ?",
				new String[] { "1" }, null);
		int count = 0;
		if (c != null) {
			if (c.moveToNext())
				count = c.getInt(0);
			c.close();
		}
		return count;
	}

	// Returns true when the stored local templates do not match the bundled ones.
	public static boolean initLocalTemplates(Context context) {

		boolean init = false;
		int count = countLocalTemplates(context);
		int length = TemplateResources.xmlIds.length;

		// Compares the stored local row count with the bundled xmlIds length and stores the
		// outcome in local_template_init. For 10 stored and 12 bundled it returns true and writes
		// false.
		if (count != length) {
			init = true;
			PrefsHelper.putBooleanPref(context, "prefs",
					"local_template_init", false);
		} else {
			PrefsHelper.putBooleanPref(context, "prefs",
					"local_template_init", true);
		}
		return init;
	}

	public static boolean isLocalTemplateInitNeeded(Context context) {
		// The preference defaults to false, so this reports true until a matching count or a
		// completed reload writes true.
		return !PrefsHelper.getBooleanPref(context, "prefs",
				"local_template_init", false);
	}

	public static void loadLocalTemplates(Context context) {
		boolean init = initLocalTemplates(context);

			if (init) {
			// All local rows are dropped and the bundled ones are reinserted from last to first,
			// so the first bundled template gets the highest row id. If getTemplates returns null,
			// no local rows remain and the flag stays false, so a later call tries again.
			deleteLocalTemplates(context);
			JigsawTemplate[] localTemplates = TemplateResources
					.getTemplates();
			if (localTemplates != null) {
				for (int i = localTemplates.length - 1; i >= 0; i--) {
					JigsawTemplate item = localTemplates[i];
					insertTemplate(context, item);
				}
				PrefsHelper.putBooleanPref(context, "prefs",
						"local_template_init", true);
			}
		}
	}

	private static void deleteLocalTemplates(Context context) {
		context.getContentResolver().delete(
				DownStatusProvider.getContentUri(context),
				"isLocal = 1", null);
	}

}
