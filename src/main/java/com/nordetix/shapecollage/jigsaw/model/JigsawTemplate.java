package com.nordetix.shapecollage.jigsaw.model;

import java.io.Serializable;
import java.util.ArrayList;

public class JigsawTemplate
        implements Serializable {
    private int canvasHeight;
    private int canvasWidth;
    /**
     * Chooses how ShapeJigsawView reads backgroundPath: as an asset when true, as a file path when
     * false.
     */
    private boolean enabled;
    private String coverPath;
    private long createTime;
    private String title;
    private int sortOrder;
    private int pageCount;
    private String thumbnailPath;
    private int spacing;
    private int templateType;
    private long updateTime;
    private boolean locked;
    /**
     * Stays null until setBlocks. ShapeJigsawView casts every item to ShapeBlock, so only
     * ShapeBlock items fit here.
     */
    public ArrayList blocks;
    public ArrayList extraBlocks;
    private String backgroundPath;

    /**
     * The later assignment wins, so a template built this way starts with enabled false and locked
     * false.
     */
    public JigsawTemplate() {
        this.enabled = true;
        this.locked = false;
        this.enabled = false;
    }

    /**
     * Unlike the no-argument constructor, this leaves enabled true.
     */
    public JigsawTemplate(int width, int height) {
        this.enabled = true;
        this.locked = false;
        this.canvasWidth = width;
        this.canvasHeight = height;
    }

    public int getTemplateType() {
        return this.templateType;
    }

    public void setTemplateType(int i) {
        this.templateType = i;
    }

    public int getCanvasHeight() {
        return this.canvasHeight;
    }

    public void setCanvasHeight(int i) {
        this.canvasHeight = i;
    }

    public int getCanvasWidth() {
        return this.canvasWidth;
    }

    public void setCanvasWidth(int i) {
        this.canvasWidth = i;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public void setPageCount(int i) {
        this.pageCount = i;
    }

    public String getBackgroundPath() {
        return this.backgroundPath;
    }

    public void setBackgroundPath(String str) {
        this.backgroundPath = str;
    }

    public void setSpacing(int i) {
        this.spacing = i;
    }

    public int getSpacing() {
        return this.spacing;
    }

    public void setSortOrder(int i) {
        this.sortOrder = i;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public String getThumbnailPath() {
        return this.thumbnailPath;
    }

    public void setThumbnailPath(String str) {
        this.thumbnailPath = str;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public void setCoverPath(String str) {
        this.coverPath = str;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long j) {
        this.createTime = j;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long j) {
        this.updateTime = j;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    /**
     * Returns the stored list itself, not a copy. Changes by callers show up in the template.
     */
    public ArrayList getBlocks() {
        return this.blocks;
    }

    /**
     * Keeps the caller's list as is. Later changes to it are shared.
     */
    public void setBlocks(ArrayList arraylist) {
        this.blocks = arraylist;
    }

    public void setExtraBlocks(ArrayList arraylist) {
        this.extraBlocks = arraylist;
    }

    public void setEnabled(boolean flag) {
        this.enabled = flag;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked(boolean flag) {
        this.locked = flag;
    }
}
