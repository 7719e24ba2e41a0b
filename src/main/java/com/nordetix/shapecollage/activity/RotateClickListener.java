/*
 * Sets up the rotate panel for the block under edit. The panel view is sized to the block's aspect
 * ratio and given the block's shape, current bitmap and pending transform. The panel is shown
 * after the open menu is hidden.
 */
package com.nordetix.shapecollage.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.nordetix.analytics.EventLogger;
import com.nordetix.shapecollage.jigsaw.widget.JigsawBlockView;

class RotateClickListener implements View.OnClickListener {
	final EditActivity activity;

	RotateClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPopups();
		EventLogger.logEvent(activity.context, "edit", "edit_revolved");
		JigsawBlockView blockView = activity.jigsawView.getEditBlockView();
		int bitmapWidth = blockView.getBlockWidth();
		int bitmapHeight = blockView.getBlockHeight();
		// The longer block side is scaled to the activity's screenSize and the ratio is kept. For
		// example, a 300x200 block with a screenSize of 900 gives a coefficient of 3 and a 900x600
		// panel.
		int maxSize = Math.max(bitmapWidth, bitmapHeight);
		float scaleCoefficient = (float) activity.screenSize / maxSize;
		int width = (int) (bitmapWidth * scaleCoefficient);
		int height = (int) (bitmapHeight * scaleCoefficient);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
		activity.rotateBlockView.setLayoutParams(params);
		activity.rotateBlockView.setShapeBitmap(blockView.getShapeBitmap());
		activity.rotateBlockView.setBitmap(blockView.getCurrentBitmap());
		activity.rotateBlockView.setPendingTransform(blockView.getNewRotate(), blockView.getNewScale(),
				blockView.getNewTransX(), blockView.getNewTransY());
		activity.rotateBlockView.setScaleCoefficient(scaleCoefficient);
		activity.hideOpenMenu();
		activity.blockEditPanel.setVisibility(View.VISIBLE);
	}
}
