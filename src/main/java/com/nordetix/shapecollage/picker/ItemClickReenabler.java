/*
 * Runnable that re-enables BlockTemplateFragment's list; pauseItemClicks posts it to run 500 ms
 * after disabling.
 */
package com.nordetix.shapecollage.picker;

/**
 * 定时恢复模板列表的点击。
 *
 */
class ItemClickReenabler implements Runnable {
    
    final BlockTemplateFragment fragment;
    
    ItemClickReenabler(BlockTemplateFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.listView.setEnabled(true);
    }
}
