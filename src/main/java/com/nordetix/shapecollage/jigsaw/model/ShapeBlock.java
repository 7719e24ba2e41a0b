/*
 * Block with a shape path, a photo path, its own blockIndex and a BlockState that starts EMPTY,
 * sizing itself from the inherited edges.
 */
package com.nordetix.shapecollage.jigsaw.model;

public class ShapeBlock extends JigsawBlock
{
    private int blockIndex;
    private String photoPath;
    private BlockState blockState;
    private String shapePath;

    public ShapeBlock()
    {
        blockState = BlockState.EMPTY;
    }

    public int getBlockIndex()
    {
        return blockIndex;
    }

    public void setBlockIndex(int blockIndex)
    {
        this.blockIndex = blockIndex;
    }

    public String getShapePath()
    {
        return shapePath;
    }

    public void setShapePath(String shapePath)
    {
        this.shapePath = shapePath;
    }

    public String getPhotoPath()
    {
        return photoPath;
    }

    public void setPhotoPath(String photoPath)
    {
        this.photoPath = photoPath;
    }

    public BlockState getBlockState()
    {
        return blockState;
    }

    public void setBlockState(BlockState blockstate)
    {
        blockState = blockstate;
    }

    /**
     * Right minus left, with no check: left 40 and right 300 give 260, while swapped edges give a
     * negative width, which ShapeJigsawView passes to LayoutParams unchanged.
     */
    public int getWidth()
    {
        return right - left;
    }

    public int getHeight()
    {
        return bottom - top;
    }
}
