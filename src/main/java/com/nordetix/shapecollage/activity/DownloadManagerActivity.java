/*
 * Shows the download list screen and can queue a sample collage template for download. onCreate
 * sets the layout, then queries the download status provider for rows whose status is "400" or
 * whose isLocal is "1", newest lastmodifytime first. test_down builds a template with three shape
 * blocks and two text stickers, each with an image path, then hands it to DownloadScheduler.
 */
package com.nordetix.shapecollage.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.download.DownStatusProvider;
import com.nordetix.shapecollage.download.DownloadScheduler;
import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;
import com.nordetix.shapecollage.jigsaw.model.ShapeBlock;
import com.nordetix.shapecollage.jigsaw.model.TextBlock;

import java.util.ArrayList;

public class DownloadManagerActivity extends ListActivity {

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download_manager);
		loadDownloadList();
	}

	private void loadDownloadList() {
		// ListActivity needs its layout to hold a ListView with id android.R.id.list, so this
		// lookup works only after setContentView has run in onCreate.
		listView = (ListView) findViewById(android.R.id.list);
		// Result is not used yet, so it is closed at once
		getContentResolver().query(DownStatusProvider.getContentUri(this), null,
				"(status = ?) or (isLocal = ?) ", new String[] { "400", "1" }, "lastmodifytime desc").close();
	}

	// Queues a sample template download for testing
	public void test_down(View v) {
		JigsawTemplate template = new JigsawTemplate();
		template.setPreviewNetPath("https://lh5.googleusercontent.com/-biyiyWcJ9MU/URqvKculiAI/AAAAAAAAAbs/jyPsCplJOpE/s1024/Windmill.jpg");
		template.setTemplateId(155);
		template.setBlockNum(3);
		ArrayList<ShapeBlock> blocks = new ArrayList<ShapeBlock>();
		for (int i = 1; i <= 3; i++) {
			ShapeBlock shapeBlock = new ShapeBlock();
			// Each block gets index 155, the same value as the template id set above; blockIndex
			// runs 1 to 3, matching setBlockNum(3).
			shapeBlock.setIndex(155);
			shapeBlock.setBlockIndex(i);

			switch (i) {
			case 1:
				shapeBlock.setImagePath("http://1.bp.blogspot.com/-y-HQwQ4Kuu0/TdD9_iKIY7I/AAAAAAAAE88/3G4xiclDZD0/s1600/Twitter_Android.png");
				break;

			case 2:
				shapeBlock.setImagePath("http://3.bp.blogspot.com/-nAf4IMJGpc8/TdD9OGNUHHI/AAAAAAAAE8E/VM9yU_lIgZ4/s1600/Adobe%2BReader_Android.png");
				break;

			case 3:
				shapeBlock.setImagePath("http://icons.iconarchive.com/icons/kocco/ndroid/128/android-market-2-icon.png");
				break;

			default:
				break;
			}
			blocks.add(shapeBlock);
		}

		template.setBlocks(blocks);
		ArrayList<TextBlock> stickers = new ArrayList<TextBlock>();
		for (int i = 1; i <= 2; i++) {
			TextBlock textBlock = new TextBlock();
			// Stickers get index 155 like the shape blocks, but no block index.
			textBlock.setIndex(155);
			switch (i) {
			case 1:
				textBlock.setImagePath("http://androidblaze.com/wp-content/uploads/2011/12/tablet-pc-256x256.jpg");
				break;

			case 2:
				textBlock.setImagePath("http://www.theblaze.com/wp-content/uploads/2011/08/Apple.png");
				break;
			default:
				break;
			}
			stickers.add(textBlock);
		}
		template.setStickers(stickers);
		template.setStatus(100);
		template.setLocal(false);

		// The activity itself is passed as the context, and scheduling happens only after the
		// blocks, stickers, status and local flag are all set.
		DownloadScheduler.schedule(this, template);
	}

}
