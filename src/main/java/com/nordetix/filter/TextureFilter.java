/*
 * Renders a shader that takes only named textures. parseConfig maps each "textureConfig" key to a
 * texture id, and buildFilter wraps the decrypted shader in a TextureEffect with those textures.
 * process scales the intensity from 0..100 to 0..1 and renders the effect with applyEffect; any
 * exception is printed, and null is returned. Textures are decoded again on every process call.
 */
package com.nordetix.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.nordetix.filter.engine.Effect;
import com.nordetix.filter.engine.EffectGroup;
import com.nordetix.filter.engine.TextureEffect;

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

public class TextureFilter extends ProcessedFilter {
	private String[] textureNames;
	
	/**
	 * Index-aligned with textureNames. For inline filters it holds the config value itself;
	 * otherwise it holds a drawable resource id as a string.
	 */
	private String[] textureIds;

	public TextureFilter(int nameRes, int iconRes,int id,String configName,boolean inline) {
		super(nameRes, iconRes,id,configName,inline);
	}
	
	public EffectGroup buildFilter(Context context)throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		// parseConfig must have run first, or textureIds is null and loadTextures throws. process
		// then catches the exception and returns null.
		TextureEffect group = new TextureEffect(decryptConfig(context));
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
			bitmaps[i] = loadBitmap(context, textureIds[i]);
		}
		return bitmaps;
	}

	@Override
	protected void parseConfig(Context context, JSONObject config)
			throws JSONException {
		// A missing "textureConfig" throws JSONException out of loadConfig.
		JSONObject textureConfig = config.getJSONObject("textureConfig");
		JSONArray textureNameArray = textureConfig.names();
		if(textureNameArray != null){
			textureNames = new String[textureNameArray.length()];
			textureIds = new String[textureNameArray.length()];
			
			for(int i = 0,size = textureNameArray.length() ; i<size;i++){
				String textureName = textureNameArray.getString(i);
				String textureId = textureConfig.getString(textureName);
				textureNames[i] = textureName;
				// Non-inline names resolve to resource ids, or to "0" when the drawable does not
				// exist. loadBitmap later parses that string back to an int.
				textureIds[i] = isInline() ? textureId : (context.getResources().getIdentifier(textureId, "drawable", context.getPackageName())+"");
			}
		} else {
			// An empty textureConfig has no names: the filter runs with no textures.
			textureNames = new String[0];
			textureIds = new String[0];
		}
	}

}
