package com.nordetix.shapecollage.jigsaw.model;

/**
 * A block that carries a sticker path next to the shared edge fields.
 */
public class TextBlock extends JigsawBlock
{
    private String stickerPath;

    public TextBlock()
    {
    }

    public void setStickerPath(String stickerPath)
    {
        this.stickerPath = stickerPath;
    }
}
