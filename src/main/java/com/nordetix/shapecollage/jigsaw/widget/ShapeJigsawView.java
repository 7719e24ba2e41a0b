/*
 * Builds one JigsawBlockView per ShapeBlock of a template, sizes each from its block and moves it
 * into place by translation, then adds a half-transparent overlay ImageView and sets the
 * template's background image. Child order is the shared rule: the block views come first in
 * template order and the overlay is the last child, so the swap, lookup and recycle loops stop one
 * short of getChildCount. The click hooks record the view being edited and forward raw screen
 * coordinates to the listener. Swaps exchange image path and bitmap between two block views and
 * report both indices.
 */
package com.nordetix.shapecollage.jigsaw.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nordetix.shapecollage.jigsaw.model.BlockState;
import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;
import com.nordetix.shapecollage.jigsaw.model.ShapeBlock;
import com.nordetix.shapecollage.util.AssetBitmapLoader;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class ShapeJigsawView extends FrameLayout {
    private Paint paint;
    private JigsawTemplate template;
    private BlockDragListener listener;
    private ImageView overlayView;
    private JigsawBlockView editBlockView;
    /**
     * One Matrix reused for the overlay; setOverlayBitmap resets it with setScale before
     * translating, so earlier placements do not pile up.
     */
    private Matrix imageMatrix;
    private float imageScale;
    /**
     * Width and height of the largest-area block, reset to zero on each refresh.
     */
    private int[] maxBlockSize;
    /**
     * Only stored for callers; this view never reads it, and resetTouchingBlockCode returns it to
     * 0.
     */
    private int touchingBlockCode = 0;

    public ShapeJigsawView(Context context) {
        super(context);
        this.maxBlockSize = new int[2];
        this.initView();
    }

    public ShapeJigsawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxBlockSize = new int[2];
        this.initView();
    }

    public ShapeJigsawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.maxBlockSize = new int[2];
        this.initView();
    }

    private void initView() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setFilterBitmap(true);
        // FrameLayout skips its own drawing by default; this makes onDraw run.
        this.setWillNotDraw(false);
        this.overlayView = new ImageView(this.getContext());
        // MATCH_PARENT on both sides, so the overlay spans the whole view.
        this.overlayView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.overlayView.setScaleType(ImageView.ScaleType.MATRIX);
        // An int argument selects ImageView's image-alpha overload on the 0 to 255 scale, so 125
        // draws the overlay image at just under half opacity.
        this.overlayView.setAlpha(125);
        this.imageMatrix = new Matrix();
        // Starting scale only; setOverlayBitmap replaces it with a scale computed from each
        // bitmap.
        this.imageScale = 0.20833333F;
        this.imageMatrix.setScale(this.imageScale, this.imageScale);
        this.overlayView.setImageMatrix(this.imageMatrix);
    }

    public void setTemplate(JigsawTemplate template) {
        this.template = template;
        this.refreshTemplate();
    }

    private void refreshTemplate() {
        if (this.template != null) {
            // The white shows wherever no background image is loaded.
            this.setBackgroundColor(Color.WHITE);
            this.maxBlockSize[0] = 0;
            this.maxBlockSize[1] = 0;
            // Clears earlier block views and the overlay, so calling setTemplate again rebuilds
            // the children from scratch.
            this.removeAllViews();
            Iterator blockIterator = this.template.getBlocks().iterator();

            while (blockIterator.hasNext()) {
                ShapeBlock shapeBlock = (ShapeBlock) blockIterator.next();
                JigsawBlockView imageBlockView = new JigsawBlockView(this.getContext());
                // A block with left 40, right 300, top 10 and bottom 210 gets a 260 by 200 view
                // placed at translation (40, 10).
                imageBlockView.setLayoutParams(new LayoutParams(shapeBlock.getWidth(), shapeBlock.getHeight()));
                // Remember the size of the block with the largest area
                if (this.maxBlockSize[0] * this.maxBlockSize[1] < shapeBlock.getWidth() * shapeBlock.getHeight()) {
                    this.maxBlockSize[0] = shapeBlock.getWidth();
                    this.maxBlockSize[1] = shapeBlock.getHeight();
                }

                imageBlockView.setShapeBlock(shapeBlock);
                this.addView(imageBlockView);
                imageBlockView.setTranslationX((float) shapeBlock.getLeft());
                imageBlockView.setTranslationY((float) shapeBlock.getTop());
            }

            // The overlay is always the last child, above all blocks
            this.addView(this.overlayView);
            String backgroundPath = this.template.getBackgroundPath();
            // A null or empty path, a missing file or a failed decode all leave the white
            // background set above.
            if (!TextUtils.isEmpty(backgroundPath)) {
                Bitmap bitmap = null;
                if (this.template.isLocal()) {
                    bitmap = AssetBitmapLoader.loadBitmap(this.getContext(), backgroundPath);
                } else {
                    File file = new File(backgroundPath);
                    if (file.exists()) {
                        bitmap = BitmapFactory.decodeFile(backgroundPath);
                    }
                }

                if (bitmap != null) {
                    this.setBackgroundDrawable(new BitmapDrawable(this.getResources(), bitmap));
                }
            }

        }
    }

    /**
     * Adds nothing to the default drawing; the blocks and overlay draw themselves as child views.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Scales the bitmap so its shorter side becomes 250 px and centres it on (x, y). A 500x1000
     * bitmap gives scaleW 0.5 and scaleH 0.25; the larger, 0.5, makes it 250x500, placed at left
     * x-125 and top y-250. A null bitmap uses scale 1 and clears the overlay.
     */
    public void setOverlayBitmap(Bitmap bitmap, int x, int y) {
        int imageWidth = 1;
        int imageHeight = 1;
        float scale = 1.0F;
        if (bitmap != null) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            float scaleW = 250.0F / (float) imageWidth;
            float scaleH = 250.0F / (float) imageHeight;
            scale = Math.max(scaleW, scaleH);
        }
        this.imageMatrix.setScale(scale, scale);
        float left = (float) x - (float) imageWidth * scale / 2.0F;
        float top = (float) y - (float) imageHeight * scale / 2.0F;
        this.imageMatrix.postTranslate(left, top);
        this.overlayView.setImageMatrix(this.imageMatrix);
        this.overlayView.setImageBitmap(bitmap);
    }

    protected void onEmptyBlockClick(JigsawBlockView imageBlockView, MotionEvent event) {
        // Both clicks record this view as the one getEditBlockView returns. Listener
        // coordinates are raw screen pixels.
        this.editBlockView = imageBlockView;
        if (this.listener != null) {
            this.listener.onEmptyBlockClick((int) event.getRawX(), (int) event.getRawY());
        }
    }

    protected void onImageBlockClick(JigsawBlockView imageBlockView, MotionEvent event) {
        this.editBlockView = imageBlockView;
        if (this.listener != null) {
            this.listener.onImageBlockClick((int) event.getRawX(), (int) event.getRawY());
        }
    }

    public void setJigsawListener(BlockDragListener listener) {
        this.listener = listener;
    }

    public JigsawBlockView getEditBlockView() {
        return this.editBlockView;
    }

    /**
     * Counts the template's blocks, not the children, so it keeps its value after recycle has
     * removed the views.
     */
    public int getBlockSize() {
        List blocks = this.getBlocks();
        return blocks != null ? blocks.size() : 0;
    }

    public List getBlocks() {
        return this.template == null ? null : this.template.getBlocks();
    }

    /**
     * The index should be below getBlockSize(), because the last child is the overlay ImageView
     * and the cast would fail on it.
     */
    public JigsawBlockView getBlockAt(int index) {
        return this.getChildCount() <= index ? null : (JigsawBlockView) this.getChildAt(index);
    }

    public void clearOverlayBitmap() {
        this.overlayView.setImageBitmap(null);
    }

    /**
     * Passes x and y to each block view's hitTest; the first view that reports a hit in child
     * order is swapped with the dragged view, and the loop stops there.
     */
    public void swapBlockAtPoint(JigsawBlockView imageBlockView, float x, float y) {
        // The last child is the overlay, not a block
        int count = this.getChildCount() - 1;

        for (int i = 0; i < count; ++i) {
            JigsawBlockView blockView = (JigsawBlockView) this.getChildAt(i);
            if (blockView.hitTest((int) x, (int) y)) {
                // Both values are read before the target is updated, since updating it first would
                // overwrite what the dragged view needs.
                String preImagePath = blockView.getImagePath();
                Bitmap preBitmap = blockView.getCurrentBitmap();
                blockView.updateImage(imageBlockView.getImagePath(), imageBlockView.getCurrentBitmap(), true);
                imageBlockView.updateImage(preImagePath, preBitmap, true);
                // A block that now holds a photo shows it; one left without is empty again, path and all.
                for (JigsawBlockView view : new JigsawBlockView[] { blockView, imageBlockView }) {
                    if (view.getCurrentBitmap() == null) view.setImagePath(""); else view.setBlockState(BlockState.NORMAL);
                }
                if (this.listener != null) {
                    // The dragged view's index goes first and the target's second.
                    this.listener.onBlocksSwapped(imageBlockView.getIndex(), blockView.getIndex());
                }
                break;
            }
        }

    }

    /**
     * A block in the SWITCH state must exist, otherwise getSwitchingBlockView returns null and the
     * next line throws. Unlike swapBlockAtPoint, only the switching block's state is changed here,
     * and the switching index is reported first.
     */
    public void swapWithSwitchingBlock(JigsawBlockView imageBlockView) {
        JigsawBlockView switchingBlockView = this.getSwitchingBlockView();
        String preImagePath = switchingBlockView.getImagePath();
        Bitmap preBitmap = switchingBlockView.getCurrentBitmap();
        switchingBlockView.updateImage(imageBlockView.getImagePath(), imageBlockView.getCurrentBitmap(), true);
        imageBlockView.updateImage(preImagePath, preBitmap, true);
        switchingBlockView.setBlockState(BlockState.NORMAL);
        if (this.listener != null) {
            this.listener.onBlocksSwapped(switchingBlockView.getIndex(), imageBlockView.getIndex());
        }
    }

    /**
     * Returns the first SWITCH block in child order, or null when none is in that state.
     */
    public JigsawBlockView getSwitchingBlockView() {
        int count = this.getChildCount() - 1;

        for (int i = 0; i < count; ++i) {
            JigsawBlockView blockView = (JigsawBlockView) this.getChildAt(i);
            if (blockView.getBlockState() == BlockState.SWITCH) {
                return blockView;
            }
        }

        return null;
    }

    public int getTouchingBlockCode() {
        return this.touchingBlockCode;
    }

    public void setTouchingBlockCode(int touchingBlockCode) {
        this.touchingBlockCode = touchingBlockCode;
    }

    /**
     * Clears the bitmaps of the block views, skipping the last child, the overlay, and then
     * removes every child, the overlay included. The template stays set, so setTemplate must be
     * called again to show the blocks and overlay.
     */
    public void recycle() {
        int count = this.getChildCount();
        for (int i = 0; i < count - 1; ++i) {
            View childView = this.getChildAt(i);
            if (null != childView && childView instanceof JigsawBlockView) {
                (((JigsawBlockView) childView)).clearBitmaps();
            }
        }
        if (null != overlayView) {
            overlayView.setImageBitmap(null);
        }
        this.removeAllViews();
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Zero until a template with at least one block has been shown.
     */
    public int getMaxBlockWidth() {
        return this.maxBlockSize[0];
    }

    public int getMaxBlockHeight() {
        return this.maxBlockSize[1];
    }

    public void resetTouchingBlockCode() {
        this.touchingBlockCode = 0;
    }

    /**
     * Same effect as clearOverlayBitmap; every constructor creates overlayView, so the null check
     * never fails here.
     */
    public void releaseOverlay() {
        if (null != overlayView) {
            overlayView.setImageBitmap(null);
        }
    }
}
