package com.nordetix.shapecollage.geometry;

/**
 * 范围。
 *
 */
public class Bounds {
	private int x;
	private int y;
	private int width;
	private int height;
	
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	
	/**
	 * 构造范围：给定坐标和大小。
	 * @param x x坐标
	 * @param y y坐标
	 * @param width 宽度
	 * @param height 高度
	 */
	public Bounds(int x, int y, int width, int height) {
		// Values are stored as given; zero or negative width and height are not rejected.
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * 返回x坐标。
	 * @return x坐标
	 */
	public int getX() {
		return x;
	}
	
	/**
	 * 返回y坐标。
	 * @return y坐标
	 */
	public int getY() {
		return y;
	}
}
