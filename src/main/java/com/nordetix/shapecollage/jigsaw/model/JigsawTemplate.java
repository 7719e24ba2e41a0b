/*
 * Serializable record of one collage template: image and XML ids, paths to its XML, zip, preview
 * and background, progress counters, a status code, lock and local flags, and raw lists of blocks
 * and stickers. ShapeJigsawView reads the blocks and the background path from it, and the local
 * flag decides where that background is loaded from. The two lists are public fields as well as
 * settable, and the setters store the reference they are given.
 */
package com.nordetix.shapecollage.jigsaw.model;

import java.io.Serializable;
import java.util.ArrayList;

public class JigsawTemplate
        implements Serializable {
    private int xmlId;
    private int imgId;
    /**
     * Chooses how ShapeJigsawView loads backgroundPath: true goes through AssetBitmapLoader, false
     * decodes it as a file only if that file exists.
     */
    private boolean local;
    private String zipPath;
    /**
     * Stored as given; nothing here keeps it at or below totalProgress.
     */
    private long currentProgress;
    private String previewNetPath;
    private int status;
    private int templateId;
    private String xmlPath;
    /**
     * Set on its own; setBlocks does not update it, so it can differ from blocks.size().
     */
    private int blockNum;
    private int rowId;
    private long totalProgress;
    private boolean locked;
    /**
     * ShapeJigsawView casts each element to ShapeBlock and iterates this list without a null
     * check, so it must be non-null and hold only ShapeBlock instances when the template is shown.
     */
    public ArrayList blocks;
    public ArrayList stickers;
    private String backgroundPath;

    /**
     * The later assignment wins, so a template built this way starts with local false and locked
     * false.
     */
    public JigsawTemplate() {
        this.local = true;
        this.locked = false;
        this.local = false;
    }

    /**
     * Unlike the no-argument constructor, this leaves local true.
     */
    public JigsawTemplate(int imgId, int xmlId) {
        this.local = true;
        this.locked = false;
        this.imgId = imgId;
        this.xmlId = xmlId;
    }

    public int getRowId() {
        return this.rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getXmlId() {
        return this.xmlId;
    }

    public void setXmlId(int xmlId) {
        this.xmlId = xmlId;
    }

    public int getImgId() {
        return this.imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public boolean isLocal() {
        return this.local;
    }

    public int getTemplateId() {
        return this.templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getBackgroundPath() {
        return this.backgroundPath;
    }

    public void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
    }

    public void setBlockNum(int blockNum) {
        this.blockNum = blockNum;
    }

    public int getBlockNum() {
        return this.blockNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPreviewNetPath() {
        return this.previewNetPath;
    }

    public void setPreviewNetPath(String previewNetPath) {
        this.previewNetPath = previewNetPath;
    }

    public String getXmlPath() {
        return this.xmlPath;
    }

    public void setXmlPath(String xmlPath) {
        this.xmlPath = xmlPath;
    }

    public String getZipPath() {
        return this.zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public long getCurrentProgress() {
        return this.currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public long getTotalProgress() {
        return this.totalProgress;
    }

    public void setTotalProgress(long totalProgress) {
        this.totalProgress = totalProgress;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Returns the same list the template holds, so changes made by the caller show in this
     * template.
     */
    public ArrayList getBlocks() {
        return this.blocks;
    }

    public void setBlocks(ArrayList blocks) {
        this.blocks = blocks;
    }

    public void setStickers(ArrayList stickers) {
        this.stickers = stickers;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
