package com.nordetix.shapecollage.geometry;

/**
 * 缩放后的尺寸。
 *
 */
public class ScaledSize {
    
    /** 缩放比例，默认为1 */
    public float scale = 1f;
    
    /** x方向平移 */
    public int translateX;
    
    /** y方向平移 */
    public int translateY;
}
