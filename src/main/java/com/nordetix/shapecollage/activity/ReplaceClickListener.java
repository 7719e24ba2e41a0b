/*
 * Marks an update as pending and logs the event, then puts the block under edit into SWITCH state
 * and resets the block fragment.
 */
package com.nordetix.shapecollage.activity;

import android.view.View;

import com.nordetix.analytics.EventLogger;
import com.nordetix.shapecollage.jigsaw.model.BlockState;
import com.nordetix.shapecollage.jigsaw.widget.JigsawBlockView;

class ReplaceClickListener implements View.OnClickListener {
	final EditActivity activity;

	ReplaceClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pendingUpdate = true;
		EventLogger.logEvent(activity.context, "edit", "edit_replace");
		// A block must be under edit here, because the result is used without a null check.
		JigsawBlockView blockView = activity.jigsawView.getEditBlockView();
		blockView.setBlockState(BlockState.SWITCH);
		activity.resetBlockFragment();
	}
}
