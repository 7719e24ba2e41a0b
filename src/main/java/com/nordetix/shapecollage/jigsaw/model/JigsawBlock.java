/*
 * Serializable base block holding edge coordinates, an image path, a source path, an index and a
 * visibility flag that starts true. Subclasses read the protected edges directly, as ShapeBlock
 * does for its width and height.
 */
package com.nordetix.shapecollage.jigsaw.model;

import java.io.Serializable;

public class JigsawBlock implements Serializable {
    protected String imagePath;
    protected int index;

    /**
     * This class has a getter but no setter for it, so it stays null unless a subclass,
     * same-package code or deserialization assigns it.
     */
    protected String sourcePath;

    protected int left;
    protected int right;
    protected int top;
    protected int bottom;
    protected boolean visible = true;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getSourcePath() {
        return this.sourcePath;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLeft() {
        return this.left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getRight() {
        return this.right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getBottom() {
        return this.bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
