/*
 * A test screen with one button. Each tap builds a sample template and inserts it through
 * DownloadScheduler.
 */
package com.nordetix.shapecollage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.download.DownloadScheduler;
import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;
import com.nordetix.shapecollage.jigsaw.model.ShapeBlock;

import java.util.ArrayList;

public class TestActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		bindClickListener();
	}

	/**
	 * Only the demo insert button is bound, so it is the only id onClick handles.
	 */
	private void bindClickListener() {
		findViewById(R.id.demo_insert_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any other id falls through the switch with no effect.
		switch (v.getId()) {
			case R.id.demo_insert_btn:
				// Sample has template id 535, three empty blocks and a URL as preview path. Each tap
				// inserts another copy.
				JigsawTemplate template = new JigsawTemplate();
				template.setTemplateId(535);
				ArrayList<ShapeBlock> blocks = new ArrayList<ShapeBlock>();
				blocks.add(new ShapeBlock());
				blocks.add(new ShapeBlock());
				blocks.add(new ShapeBlock());
				template.setBlocks(blocks);
				template.setPreviewNetPath("http://google.com");
				// The insert uses this activity as context, and no result is checked.
				DownloadScheduler.insertTemplate(this, template);
				break;
		}
	}

}
