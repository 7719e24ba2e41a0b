/*
 * Drives the template download path end to end against a local HttpServer. start builds a template
 * that points at one of four canned endpoints, schedules it through DownloadScheduler and runs the
 * recorded DownloadService intent by hand. The tests then poll the row status, the toasts and the
 * unpacked files. One CountDownLatch, shared by the server handlers and tearDown, holds the slow
 * response halfway through its body so a test can change the row while bytes are still arriving.
 * The last tests check that the sample buttons in TestActivity and DownloadManagerActivity store
 * and schedule rows through DownStatusProvider.
 */
package com.nordetix.shapecollage.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.os.Environment;
import android.widget.GridView;

import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.TestDevice;
import com.nordetix.shapecollage.activity.DownloadManagerActivity;
import com.nordetix.shapecollage.activity.SelectTemplateActivity;
import com.nordetix.shapecollage.activity.TestActivity;
import com.nordetix.shapecollage.adapter.GridCursorAdapter;
import com.nordetix.shapecollage.adapter.HListCursorAdapter;
import com.nordetix.shapecollage.config.StoragePaths;
import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;
import com.nordetix.shapecollage.picker.BlockTemplateFragment;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

	private Context context;
	private HttpServer server;
	/**
	 * Each test gets a fresh latch with its instance. Only the /slow handler waits on it, and
	 * tearDown counts it down so that a handler still blocked there is freed before the server
	 * stops.
	 */
	private final CountDownLatch release = new CountDownLatch(1);

	@Before
	public void setUp() throws Exception {
		context = TestDevice.ready();
		// Port 0 lets the OS choose a free port. start reads the port back from getAddress, so no
		// test depends on a fixed port.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// /ok sends a complete archive and /err sends a 500 with one byte. /bad sends 300 zero
		// bytes that are not an archive. /slow sends a padded archive and holds everything after
		// its first 100 bytes until the latch is released.
		server.createContext("/ok", ex -> send(ex, 200, zip(0), 0));
		server.createContext("/err", ex -> send(ex, 500, new byte[1], 0));
		server.createContext("/bad", ex -> send(ex, 200, new byte[300], 0));
		server.createContext("/slow", ex -> send(ex, 200, zip(100000), 100));
		server.start();
	}

	@After
	public void tearDown() {
		release.countDown();
		server.stop(0);
	}

	private void send(HttpExchange ex, int code, byte[] body, int first) throws java.io.IOException {
		// The full length is declared up front, so the client sees a fixed Content-Length even
		// while the rest of the body is held back.
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body, 0, first);
		// Flushing pushes the first bytes out before the handler blocks, which is what lets
		// status500StopsDownload wait for a non-empty partial file.
		out.flush();
		try {
			if (first > 0) {
				release.await();
			}
			// When first is 0 the earlier write sent nothing, so this writes the whole body. For
			// /slow it sends the remaining bytes once the latch is released.
			out.write(body, first, body.length - first);
			out.close();
		} catch (Exception e) {
			// the client stopped reading
		}
	}

	/**
	 * Builds an archive holding template.xml (template id 77, with two blocks of shapeIndex 1 and
	 * 2) followed by a pad entry. zip(0) gives an empty pad.
	 */
	private static byte[] zip(int pad) throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("template.xml"));
		String block = "<block shapeIndex=\"%d\" x1=\"0\" x2=\"10\" y1=\"0\" y2=\"10\" shapePath=\"shapes/rect.png\" />";
		zip.write(("<template template_id=\"77\" background_img=\"\"><blocks>" + String.format(block, 1)
				+ String.format(block, 2) + "</blocks></template>").getBytes("UTF-8"));
		byte[] padding = new byte[pad];
		// Random bytes barely compress, so zip(100000) stays above 100000 bytes and the size check
		// in status500StopsDownload can tell a cut-off file from a full one. The fixed seed makes
		// the archive the same on every run.
		new Random(1).nextBytes(padding);
		zip.putNextEntry(new ZipEntry("pad"));
		zip.write(padding);
		zip.close();
		return bytes.toByteArray();
	}

	private JigsawTemplate start(String path) {
		return start(path, 77);
	}

	/**
	 * Every template starts at status 100 with two blocks; the failure tests expect the row to
	 * return to that status. Robolectric only records the service intent that schedule starts, so
	 * the service is built from that intent and its start command runs here.
	 */
	private JigsawTemplate start(String path, int id) {
		JigsawTemplate template = new JigsawTemplate();
		template.setTemplateId(id);
		template.setBlockNum(2);
		template.setStatus(100);
		template.setZipPath("http://127.0.0.1:" + server.getAddress().getPort() + path);
		DownloadScheduler.schedule(context, template);
		Intent intent = shadowOf((Application) context).getNextStartedService();
		Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
		return template;
	}

	/**
	 * Uses the row id the template carries after scheduling, so this only works once start has
	 * run.
	 */
	private int status(JigsawTemplate template) {
		return DownloadScheduler.queryTemplateStatus(context, template.getRowId());
	}

	private void waitForToast(String text) throws Exception {
		TestDevice.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void downloadedTemplateIsReadyListedAndOpens() throws Exception {
		JigsawTemplate template = start("/ok");
		// The row reaching 400 is the signal to expect the archive unpacked into templateDir under
		// the template id.
		TestDevice.waitFor(() -> status(template) == 400);
		File xml = new File(StoragePaths.templateDir, "77/template.xml");
		assertTrue(xml.isFile());

		// The picker grid must list only the downloaded template with its extracted XML path.
		// Clicking it must pass on a template parsed from that XML, which has the two blocks
		// written by zip.
		SelectTemplateActivity picker = Robolectric.buildActivity(SelectTemplateActivity.class).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.grid_view);
		GridCursorAdapter gridAdapter = (GridCursorAdapter) grid.getAdapter();
		assertEquals(1, gridAdapter.getCount());
		assertEquals(xml.getPath(), gridAdapter.loadItem(0).getXmlPath());
		grid.performItemClick(null, 0, 0);
		JigsawTemplate opened = (JigsawTemplate) shadowOf(picker).getNextStartedActivity()
				.getSerializableExtra("template");
		assertEquals(2, opened.getBlocks().size());

		// A bare activity hosts BlockTemplateFragment with blockNum 2, whose horizontal list must
		// also offer template 77 first.
		Activity editor = Robolectric.setupActivity(Activity.class);
		BlockTemplateFragment fragment = new BlockTemplateFragment();
		Bundle args = new Bundle();
		args.putInt("blockNum", 2);
		fragment.setArguments(args);
		editor.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		HListCursorAdapter list = (HListCursorAdapter) ((HListView) fragment.getView()
				.findViewById(R.id.list_view)).getAdapter();
		assertEquals(77, list.loadItem(0).getTemplateId());
	}

	@Test
	public void refusesWithoutNetworkCardOrSpace() throws Exception {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		start("/ok");
		assertEquals(context.getString(R.string.networkerr), ShadowToast.getTextOfLatestToast());

		// ready restores the network. With 10 free blocks out of 1000 registered, the next start
		// must toast the low-space message.
		TestDevice.ready();
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 10, 10);
		start("/ok");
		assertEquals(context.getString(R.string.no_enought_space), ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		JigsawTemplate template = start("/ok");
		assertEquals(context.getString(R.string.no_external_storage), ShadowToast.getTextOfLatestToast());
		// After the card is removed and some time has passed, the row still holds its starting
		// status 100, so nothing was fetched.
		Thread.sleep(300);
		assertEquals(100, status(template));
	}

	@Test
	public void serverErrorOrBrokenZipResetsRow() throws Exception {
		// A 500 reply and a body that is not an archive both end in a failure toast and leave the
		// row back at status 100.
		JigsawTemplate template = start("/err");
		waitForToast("服务器响应失败:500");
		assertEquals(100, status(template));

		template = start("/bad");
		waitForToast("下载失败");
		assertEquals(100, status(template));
	}

	@Test
	public void status500StopsDownload() throws Exception {
		JigsawTemplate template = start("/slow", 78);
		File zip = DownloadScheduler.getTemplateZipFile(template);
		// Waits until the flushed first bytes reach the zip file, then writes status 500 into the
		// row while the server still holds the rest of the body.
		TestDevice.waitFor(() -> zip.length() > 0);
		ContentValues values = new ContentValues();
		values.put("status", 500);
		context.getContentResolver().update(DownStatusProvider.getContentUri(context), values, "_id = ?",
				new String[] { "" + template.getRowId() });
		Thread.sleep(1100);
		release.countDown();
		Thread.sleep(1000);
		// Idling the main looper flushes any toast posted by the service, so assertNull means that
		// no toast was shown at all.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(100, status(template));
		// The stop must leave the file short of the full padded archive.
		assertTrue(zip.length() < 100000);
	}

	/**
	 * Counts DownStatusProvider rows that match a raw selection, closing the cursor before it
	 * returns.
	 */
	private int rows(String selection, String... args) {
		android.database.Cursor cursor = context.getContentResolver().query(
				DownStatusProvider.getContentUri(context), null, selection, args, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void testButtonStoresOneSampleEachTap() {
		TestActivity activity = Robolectric.setupActivity(TestActivity.class);
		activity.findViewById(R.id.demo_insert_btn).performClick();
		// Each tap stores a row for template 535 at status 100. The second tap yields two rows
		// rather than updating the first.
		assertEquals(1, rows("template_id = ? and status = ?", "535", "100"));
		activity.findViewById(R.id.demo_insert_btn).performClick();
		assertEquals(2, rows("template_id = ?", "535"));
	}

	@Test
	public void testDownStoresAndSchedulesSample() {
		DownloadManagerActivity activity = Robolectric.setupActivity(DownloadManagerActivity.class);
		((ViewGroup) activity.getListView().getParent()).getChildAt(0).performClick();
		// Clicking the first child of the list's parent must start DownloadService. The template
		// in that intent must match a stored row for template 155 with 3 blocks at status 100.
		Intent intent = shadowOf((Application) context).getNextStartedService();
		assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
		JigsawTemplate template = (JigsawTemplate) intent.getSerializableExtra("template");
		assertEquals(1, rows("_id = ? and template_id = ? and blockNum = ? and status = ?",
				"" + template.getRowId(), "155", "3", "100"));
	}
}
