/*
 * Applies one decrypted shader config as a ConfigShaderEffect over the source through a
 * single-layer FilterCanvas, scaling its strength by the filter's intensity. Any failure while
 * decrypting or rendering is printed, and the method then returns null.
 */
package com.nordetix.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.nordetix.filter.engine.ConfigShaderEffect;
import com.nordetix.filter.engine.Effect;
import com.nordetix.filter.engine.FilterCanvas;
import com.nordetix.filter.engine.FilterLayer;

import org.json.JSONObject;

public class SimpleShaderFilter extends ConfigFilter {

	public SimpleShaderFilter(int nameRes, int iconRes,int id, String configName,boolean inline) {
		super(nameRes,iconRes,id,configName,inline);
	}

	@Override
	public Bitmap process(Context context, Bitmap source, boolean recycleSource) {
		  // Created before the try block so the finally block can release them even when
		  // decryption fails.
		  FilterCanvas filterCanvas = new FilterCanvas(source.getWidth(), source.getHeight());
		  FilterLayer layer = new FilterLayer(source, true);
		Bitmap result = null;
		Effect effect;
		try {
			effect = new ConfigShaderEffect(decryptConfig(context));
			// Intensity 0..100 becomes 0..1; for example, 75 becomes 0.75.
			effect.setIntensity((float)getIntensity()/100);
			layer.setEffect(effect);
			 filterCanvas.addLayer(layer);
			  result = filterCanvas.getBitmap();
			  result.setHasAlpha(false);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			  layer.release();
			  filterCanvas.release();
		}
		
	  return result;
	}

	@Override
	protected void parseConfig(Context context, JSONObject config) {

	}

}
