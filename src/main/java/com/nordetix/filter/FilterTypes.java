package com.nordetix.filter;

/**
 * Id ranges are half-open [lower, upper). They overlap: 4020..4022 lie in line, 4500..4549 lie in
 * texture, and all of 4000..4999 lie in shader, so narrower tests must come first.
 */
class FilterTypes {
	
	protected static boolean isLineRange(int id){
		return id>=4000 && id<4100;
	}
	
	protected static boolean isLightingRange(int id){
		return id>=4100 && id<4200;
	}
	
	protected static boolean isOverlayRange(int id){
		return id>=4800 && id<5000;
	}
	
	protected static boolean isGradientRange(int id){
		return id>=4700 && id<4800;
	}
	
	/**
	 * Negative ids also count as basic.
	 */
	protected static boolean isBasicRange(int id){
		return id<3000;
	}
	
	protected static boolean isLutRange(int id){
		return id<4000 && id>=3000;
	}
	
	protected static boolean isShaderRange(int id){
		return id<5000 && id>=4000;
	}
	
	protected static boolean isSpecialShader(int id){
		return id == 4020 || id == 4021 || id == 4022;
	}
	
	protected static boolean isImageRange(int id){
		return id >=4600 && id<4700;
	}
	
	protected static boolean isTextureRange(int id){
		return id >=4500 && id<4600;
	}
	
	protected static boolean isLayerRange(int id){
		return id >=4500 && id<4550;
	}

}
