/*
 * Passes each single tap detected by a GestureDetector to the owning JigsawBlockView's
 * handleSingleTap, then returns the default SimpleOnGestureListener result.
 */
package com.nordetix.shapecollage.jigsaw.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BlockGestureListener extends GestureDetector.SimpleOnGestureListener {
    
    final JigsawBlockView ownerView;
    BlockGestureListener(JigsawBlockView ownerView) {
        super();
        this.ownerView = ownerView;
    }
    
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        ownerView.handleSingleTap(event);
        return super.onSingleTapUp(event);
    }
}
