package com.nordetix.shapecollage.jigsaw.widget;

/**
 * Callbacks for a tap on an empty block and on a block with an image, each with the raw screen x
 * and y, and for a swap of two blocks, with their indices.
 */
public interface BlockDragListener {
	
	public void onEmptyBlockClick(int x, int y);
	
	public void onImageBlockClick(int x, int y);
	
	public void onBlocksSwapped(int index1, int index2);
}
