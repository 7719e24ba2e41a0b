package com.nordetix.shapecollage.jigsaw.widget;

/**
 * Callbacks for the start, each move and the end of a block drag, each with an index and type.
 */
public interface BlockDragListener {
	
	public void onBlockDragStart(int index, int type);
	
	public void onBlockDragMove(int index, int type);
	
	public void onBlockDragEnd(int index, int type);
}
