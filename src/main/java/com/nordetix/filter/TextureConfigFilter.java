/*
 * Builds an ArgumentEffectGroup from decrypted shader text, named float arguments and named
 * texture bitmaps. parseConfig fills two pairs of parallel arrays from the "argumentConfig" and
 * "textureConfig" objects. process then calls buildFilter, which decrypts the shader, decodes the
 * textures afresh on every call and runs the group through applyEffect at the current intensity.
 * Errors are printed, and process returns null.
 */
package com.nordetix.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.nordetix.filter.engine.ArgumentEffectGroup;
import com.nordetix.filter.engine.Effect;
import com.nordetix.filter.engine.EffectGroup;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextureConfigFilter extends ProcessedFilter {
	/**
	 * argNames[i] pairs with argValues[i], and textureNames[i] with textureIds[i]. The order is
	 * whatever names() returns.
	 */
	private String[] argNames;
	private float[] argValues;
	
	private String[] textureNames;
	/**
	 * Inline filters keep the config's value as given. Others hold a drawable resource id as a
	 * decimal string.
	 */
	private String[] textureIds;
	
	
	public TextureConfigFilter(int nameRes, int iconRes,int id,String configName,boolean inline) {
		super(nameRes, iconRes,id,configName,inline);
	}
	
	public EffectGroup buildFilter(Context context)throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		// loadConfig must have run first, or textureIds is null when loadTextures reads it.
		ArgumentEffectGroup group = new ArgumentEffectGroup(decryptConfig(context));
		group.setArguments(argNames, argValues);
		group.setTextures(textureNames, loadTextures(context));
		return group;
	}
	
	@Override
	public Bitmap process(Context context, Bitmap source, boolean recycleSource) {
		Bitmap result = null;
		Effect effect;
		try {
			effect = buildFilter(context);
			effect.setIntensity((float)getIntensity()/100);
			result = applyEffect(context, effect, source);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	private Bitmap[] loadTextures(Context context){
		Bitmap[] bitmaps = new Bitmap[textureIds.length];
		for(int i = 0 ; i<bitmaps.length ; i++){
			// For inline filters loadBitmap returns null, so every slot is null.
			bitmaps[i] = loadBitmap(context, textureIds[i]);
		}
		return bitmaps;
	}
	
	@Override
	protected void parseConfig(Context context, JSONObject config)
			throws JSONException {
		// Both "argumentConfig" and "textureConfig" must be present, or getJSONObject throws
		// JSONException. An empty argumentConfig leaves argNames and argValues as they were.
		JSONObject argConfig = config.getJSONObject("argumentConfig");
		JSONArray argArray = argConfig.names();
		if(argArray != null){
			argNames = new String[argArray.length()];
			argValues = new float[argArray.length()];
			for(int i = 0 ; i<argArray.length() ; i++){
				String name = argArray.getString(i);
				float value = (float) argConfig.getDouble(name);
				argNames[i] = name;
				argValues[i] = value;
			}
		}
		JSONObject textureConfig = config.getJSONObject("textureConfig");
		JSONArray textureArray = textureConfig.names();
		if(textureArray != null){
			textureNames = new String[textureArray.length()];
			textureIds = new String[textureArray.length()];
			for(int i = 0 ; i<textureArray.length() ; i++){
				String name = textureArray.getString(i);
				String textureId = textureConfig.getString(name);
				textureNames[i] = name;
				// A drawable name not found in the package makes getIdentifier return 0, which is
				// stored as "0".
				textureIds[i] = isInline() ? textureId : (context.getResources().getIdentifier(textureId, "drawable", context.getPackageName())+"");
			}
		} else {
			// An empty textureConfig has no names: the filter runs with no textures.
			textureNames = new String[0];
			textureIds = new String[0];
		}
	}


}
