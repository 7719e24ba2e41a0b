/*
 * Base type for every image filter, and the factory that creates filters from integer ids.
 * loadFilters picks a subclass by the id range tested in FilterTypes and finds the name, icon,
 * shader and effect resources by naming convention. It then feeds an optional JSON config resource
 * to loadConfig. Each filter keeps a progress value on a 0..100 scale and an intensity derived
 * from it through the config's start..end span. Subclasses implement process and read their own
 * config keys in parseConfig.
 */
package com.nordetix.filter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.nordetix.filter.engine.ResourceReader;
import com.nordetix.image.filter.R;

import java.io.IOException;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Filter implements Serializable {
	/**
	 * startProgress and endProgress bound the intensity, and progress is the 0..100 position
	 * within that span. With the defaults 0 and 100, intensity equals progress.
	 */
	private int startProgress = 0;
	private int endProgress = 100;
	private int progress = 100;// default
	private int intensity =100;
	private int nameRes;
	private int iconRes;
	private int id;
	private int highlightColor = Color.parseColor("#00c7ff");
	public Filter(int nameRes, int iconRes,int id) {
		super();
		this.nameRes = nameRes;
		this.iconRes = iconRes;
		this.id = id;
	}
	// builtin filters
	public static Filter[] getBuiltinFilters(){
			// Builds a new array on each call, holding fifteen ProcessFilters. All their ids are
			// below 3000, and each has its own name and icon resource.
			return new Filter[] { 
					new ProcessFilter(R.string.com_nordetix_filter_0,R.drawable.com_nordetix_filter_0,0),
					new ProcessFilter(R.string.com_nordetix_filter_1002,R.drawable.com_nordetix_filter_1002, 1002),
					new ProcessFilter(R.string.com_nordetix_filter_1012,R.drawable.com_nordetix_filter_1012, 1012),
					new ProcessFilter(R.string.com_nordetix_filter_1007,R.drawable.com_nordetix_filter_1007,1007),
					new ProcessFilter(R.string.com_nordetix_filter_1008,R.drawable.com_nordetix_filter_1008,1008),
					new ProcessFilter(R.string.com_nordetix_filter_1001,R.drawable.com_nordetix_filter_1001,1001), 
					new ProcessFilter(R.string.com_nordetix_filter_1006,R.drawable.com_nordetix_filter_1006,1006),
					new ProcessFilter(R.string.com_nordetix_filter_2003,R.drawable.com_nordetix_filter_2003,2003),
					new ProcessFilter(R.string.com_nordetix_filter_2004,R.drawable.com_nordetix_filter_2004,2004),
					new ProcessFilter(R.string.com_nordetix_filter_2005,R.drawable.com_nordetix_filter_2005,2005),
					new ProcessFilter(R.string.com_nordetix_filter_2009,R.drawable.com_nordetix_filter_2009,2009),
					new ProcessFilter(R.string.com_nordetix_filter_2010,R.drawable.com_nordetix_filter_2010,2010),
					new ProcessFilter(R.string.com_nordetix_filter_1014,R.drawable.com_nordetix_filter_1014, 1014),
					new ProcessFilter(R.string.com_nordetix_filter_1005,R.drawable.com_nordetix_filter_1005, 1005),
					new ProcessFilter(R.string.com_nordetix_filter_1010,R.drawable.com_nordetix_filter_1010, 1010), };	
	}
	
	/**
	 * Passes twenty line-range ids, 4000–4019. The special line shaders 4020–4022 are not
	 * included.
	 */
	public static Filter[] getDefaultFilters(Context context) throws IOException, JSONException {
		return loadFilters(context,
				4000, 4001,4002,4003,4004,4005,4006,4007,4008,4009,4010,4011,4012,4013,4014,4015,4016,4017,4018,4019);
	}
	
	// the kind of filter is chosen by the range its id falls into
	public static Filter[] loadFilters(Context context, int ... ids) throws IOException, JSONException {
		// Slots whose id fits no branch, or whose line or lighting resources are missing, stay
		// null, so the returned array can contain nulls.
		Filter[] filters = new Filter[ids.length];
		String packageName = context.getPackageName();
		Resources resources = context.getResources();
		for (int i=0;i<filters.length;i++) {
			int id = ids[i];
			// Name and icon use the same base name, e.g. id 4003 -> string and drawable
			// "com_nordetix_filter_4003". getIdentifier returns 0 when one is absent.
			String resName = "com_nordetix_filter_"+id; 
			int iconRes = resources.getIdentifier(resName, "drawable", packageName);
			int nameRes = resources.getIdentifier(resName, "string", packageName);
			// -1 is tested before isBasicRange because the basic range, which is everything below
			// 3000, also contains it.
			if (id == -1){
				filters[i] = new CopyFilter(nameRes,iconRes,id);
			} else if ( FilterTypes.isBasicRange(id) ) {
				filters[i] = new ProcessFilter(nameRes,iconRes,id);
			} else if ( FilterTypes.isLutRange(id) ) {
				// Ids 3000–3999 get a colour matrix from ColorMatrices. They use a fixed name and
				// icon instead of the looked-up ones.
				filters[i] = new ColorMatrixFilter(R.string.com_nordetix_filter_1008, R.drawable.com_nordetix_filter_1008, id, ColorMatrices.getMatrix(id));
			} else if ( FilterTypes.isShaderRange(id) ) {
				// For ids 4000–4999 the shader resource is chosen by sub-range. It is 0 when no
				// resource matches.
				int shaderRes = findShaderResource(context,id);
				
				
				if ( FilterTypes.isLineRange(id) || FilterTypes.isLightingRange(id) ) {
					int effectRes = findEffectDrawable(context,id);
					// Line and lighting filters need both a shader and an effect drawable. If
					// either lookup gives 0, the slot stays null.
					if ( shaderRes != 0 && effectRes != 0 ){
						filters[i] = new DualEffectFilter(R.string.com_nordetix_filter_0,R.drawable.com_nordetix_filter_1008,id,
								((shaderRes)+""),((effectRes)+""),false);
					}
					
					
				} else if ( FilterTypes.isOverlayRange(id) ) {
					filters[i] = new SimpleShaderFilter(R.string.com_nordetix_filter_0,R.drawable.com_nordetix_filter_1008,id,
							((shaderRes)+""),false);
				} else if ( FilterTypes.isGradientRange(id) ) {
					// Unlike line and lighting filters, a gradient filter is built even when its
					// effect drawable id is 0.
					int effectRes = findEffectDrawable(context,id);
					filters[i] = new ArgumentShaderFilter(R.string.com_nordetix_filter_0,R.drawable.com_nordetix_filter_1008,id,
							((shaderRes)+""),((effectRes)+""),false);
				} else if ( FilterTypes.isImageRange(id) ) {
					filters[i] = createTextureFilter(context,id,((shaderRes)+""),nameRes,iconRes);	
					
				} else if ( FilterTypes.isTextureRange(id) ) {
					// Ids 4500–4599 are texture filters. Shader-range ids 4200–4499 match none of
					// these branches and leave the slot null.
					filters[i] = new TextureConfigFilter(R.string.com_nordetix_filter_0,iconRes,id,((shaderRes)+""),false);
				}
				
				// Only shader-range ids reach this point, and a config is applied only to a filter
				// that was built. Ids without a config resource keep the default 0..100 progress
				// span.
				String config = loadConfigText(context, id);
				if(filters[i] != null && !TextUtils.isEmpty(config)){
					filters[i].loadConfig(context,config);
				}
			}
			
		}
		return filters;
	}
	
	/**
	 * context is not used here, and the filter is always created as non-inline.
	 */
	private static Filter createTextureFilter(Context context,int id,String shaderResName,int nameRes,int iconRes){
		return new TextureFilter(nameRes,iconRes,id,shaderResName,false);	
	}
	
	private static int findShaderResource(Context context,int id){
		int shaderRes = 0;
		if( FilterTypes.isShaderRange(id)){
			// Special ids are checked first, so 4020–4022 use their own per-id shader rather than
			// the shared line shader.
			if(FilterTypes.isSpecialShader(id)){
				shaderRes = context.getResources().getIdentifier("com_nordetix_filter_fragment_shader_special_"+id, "raw", context.getPackageName());
			}else if (FilterTypes.isLineRange(id)) {
				shaderRes = R.raw.com_nordetix_filter_fragment_shader_line_image;
			}else if(FilterTypes.isLightingRange(id)){
				shaderRes = R.raw.com_nordetix_filter_fragment_shader_lighting_image;
			}else if(FilterTypes.isOverlayRange(id)){
				// Overlay shaders are per id, e.g. 4850 -> raw
				// "com_nordetix_filter_fragment_shader_4850".
				shaderRes = context.getResources().getIdentifier("com_nordetix_filter_fragment_shader_"+id, "raw", context.getPackageName());
			}else if (FilterTypes.isGradientRange(id)) {
				shaderRes = R.raw.com_nordetix_filter_fragment_shader_gradient;
			}else if(FilterTypes.isImageRange(id)){
				shaderRes = R.raw.com_nordetix_filter_fragment_shader_4600;
			}else if(FilterTypes.isLayerRange(id)){
				// The layer range covers only 4500–4549, so texture ids 4550–4599 fall through
				// with 0.
				shaderRes = R.raw.com_nordetix_filter_fragment_shader_layer_image;
			}
		}
		
		return shaderRes;
	}
	
	/**
	 * Only line, lighting and gradient ids have an effect drawable, named by kind plus id, e.g.
	 * "com_nordetix_filter_effect_gradient_4705". All other ids give 0.
	 */
	private static int findEffectDrawable(Context context,int id){
		int effectRes = 0;
		String effectResName = null;
		if( FilterTypes.isShaderRange(id)){
			if (FilterTypes.isLineRange(id)) {
				effectResName = "com_nordetix_filter_effect_line_";
			}else if(FilterTypes.isLightingRange(id)){
				effectResName = "com_nordetix_filter_effect_lighting_";
			}else if (FilterTypes.isGradientRange(id)) {
				effectResName = "com_nordetix_filter_effect_gradient_";
			}
		}
		
		if(!TextUtils.isEmpty(effectResName)){
			effectRes = context.getResources().getIdentifier(effectResName+id, "drawable", context.getPackageName());
		}
		
		return effectRes;
	}

	
	
	public int getNameRes() {
		return nameRes;
	}

	public int getIconRes() {
		return iconRes;
	}

	public int getId() {
		return id;
	}

	public void setProgress(int progress) {
		// Example: with start 20 and end 80, progress 50 gives 20 + 60 × 0.5 = 50, and progress 25
		// gives 35.
		this.intensity = Math.round(toIntensity(progress));
		this.progress = progress;
	}
	
	// maps a 0..100 progress onto the configured start..end range
	private float toIntensity(int progress){
		return startProgress + (endProgress - startProgress)*(progress/100.f);
	}
	
	public int getIntensity() {
		return intensity;
	}
	
	/**
	 * Reads the optional "progressConfig" block, then always calls parseConfig with the whole
	 * object. Subclass keys are read whether or not a progress block is present.
	 */
	public void loadConfig(Context context,String config)throws JSONException{
		JSONObject jsonConfig = new JSONObject(config);
		if(jsonConfig.has("progressConfig")){
			JSONObject progressConfig = jsonConfig.getJSONObject("progressConfig");
			if(progressConfig!=null){
				int startProgress = progressConfig.optInt("startProgress", 0);
				int endProgress = progressConfig.optInt("endProgress", 100);
				int defaultProgress = progressConfig.optInt("defaultProgress", 100);
				this.startProgress = startProgress;
				this.endProgress = endProgress;
				// intensity is set straight to the default rather than being recomputed through
				// setProgress.
				this.intensity = defaultProgress;
				// Inverts toIntensity so the slider starts at the default. For example, start 20,
				// end 80 and default 50 give (30 / 60) × 100 = 50; the cast truncates toward zero.
				this.progress = (int) ((float)(defaultProgress-startProgress)/(float)(endProgress -startProgress)*100);
			}
		}
		parseConfig(context,jsonConfig);
	}
	

	
	/**
	 * Returns null when there is no raw resource "com_nordetix_filter_config_<id>".
	 */
	public static final String loadConfigText(Context context,int id) throws IOException{
		// Looked up by name: for example, id 4705 looks for raw "com_nordetix_filter_config_4705".
		// The text is read only when that id is non-zero.
		int resId = context.getResources().getIdentifier("com_nordetix_filter_config_"+id, "raw", context.getPackageName());
		String configText = null;
		if(resId != 0){
			configText = ResourceReader.readText(context, resId);
		}
		return configText;
	}
	
	/**
	 * Returns a new bitmap. Of the filters shown, only ProcessFilter recycles the source when
	 * recycleSource is true.
	 */
	public abstract Bitmap process(Context context,Bitmap source,boolean recycleSource);
	/**
	 * Called at the end of loadConfig with the full config. Subclasses that need a key throw
	 * JSONException when it is absent.
	 */
	protected abstract void parseConfig(Context context,JSONObject config)throws JSONException;
}
