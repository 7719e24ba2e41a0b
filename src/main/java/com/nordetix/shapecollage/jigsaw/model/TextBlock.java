package com.nordetix.shapecollage.jigsaw.model;

/**
 * A block that carries a text label next to the shared edge fields.
 */
public class TextBlock extends JigsawBlock
{
    private String label;

    public TextBlock()
    {
    }

    public void setLabel(String s)
    {
        label = s;
    }
}
