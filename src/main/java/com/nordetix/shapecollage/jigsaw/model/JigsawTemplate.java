package com.nordetix.shapecollage.jigsaw.model;

import java.io.Serializable;
import java.util.ArrayList;

public class JigsawTemplate
        implements Serializable {
    private int xmlId;
    private int imgId;
    /**
     * Chooses how ShapeJigsawView reads backgroundPath: as an asset when true, as a file path when
     * false.
     */
    private boolean local;
    private String zipPath;
    private long currentProgress;
    private String previewNetPath;
    private int status;
    private int templateId;
    private String xmlPath;
    private int blockNum;
    private int rowId;
    private long totalProgress;
    private boolean locked;
    /**
     * Stays null until setBlocks. ShapeJigsawView casts every item to ShapeBlock, so only
     * ShapeBlock items fit here.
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

    public void setRowId(int i) {
        this.rowId = i;
    }

    public int getXmlId() {
        return this.xmlId;
    }

    public void setXmlId(int i) {
        this.xmlId = i;
    }

    public int getImgId() {
        return this.imgId;
    }

    public void setImgId(int i) {
        this.imgId = i;
    }

    public boolean isLocal() {
        return this.local;
    }

    public int getTemplateId() {
        return this.templateId;
    }

    public void setTemplateId(int i) {
        this.templateId = i;
    }

    public String getBackgroundPath() {
        return this.backgroundPath;
    }

    public void setBackgroundPath(String str) {
        this.backgroundPath = str;
    }

    public void setBlockNum(int i) {
        this.blockNum = i;
    }

    public int getBlockNum() {
        return this.blockNum;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public String getPreviewNetPath() {
        return this.previewNetPath;
    }

    public void setPreviewNetPath(String str) {
        this.previewNetPath = str;
    }

    public String getXmlPath() {
        return this.xmlPath;
    }

    public void setXmlPath(String str) {
        this.xmlPath = str;
    }

    public String getZipPath() {
        return this.zipPath;
    }

    public void setZipPath(String str) {
        this.zipPath = str;
    }

    public long getCurrentProgress() {
        return this.currentProgress;
    }

    public void setCurrentProgress(long j) {
        this.currentProgress = j;
    }

    public long getTotalProgress() {
        return this.totalProgress;
    }

    public void setTotalProgress(long j) {
        this.totalProgress = j;
    }

    public int getStatus() {
        return this.status;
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

    public void setStickers(ArrayList arraylist) {
        this.stickers = arraylist;
    }

    public void setLocal(boolean flag) {
        this.local = flag;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked(boolean flag) {
        this.locked = flag;
    }
}
