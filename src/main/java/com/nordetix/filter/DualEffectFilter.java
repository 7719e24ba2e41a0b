/*
 * process builds the effect, gives it the second image and the intensity, then renders the source
 * through the inherited applyEffect. The effect is rebuilt and the second image reloaded on every
 * call, so nothing carries over from one image to the next. A subclass that overrides buildFilter
 * still gets the texture and intensity set on its own effect.
 */
package com.nordetix.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.nordetix.filter.engine.ConfigShaderEffect;
import com.nordetix.filter.engine.ShaderEffect;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the decrypted shader with a second input, the effect drawable named by bitmapName (its
 * resource id as a decimal string when not inline). Subclasses change the shader effect through
 * buildFilter; the effect drawable is handed to whatever it returns.
 */
public class DualEffectFilter extends ConfigFilter {
	/**
	 * Passed to loadBitmap on every process call.
	 */
	private String bitmapName;

	public DualEffectFilter(int nameRes, int iconRes,int id, String configName, String bitmapName,boolean inline) {
		super(nameRes, iconRes,id,configName,inline);
		this.bitmapName = bitmapName;
	}

	protected ShaderEffect buildFilter(Context context)throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// The default effect: the config from decryptConfig, handed to ConfigShaderEffect.
		return new ConfigShaderEffect(decryptConfig(context));
	}

	@Override
	public Bitmap process(Context context, Bitmap source, boolean recycleSource) {
		Bitmap result = null;
		// On any exception, null is returned. The source is never recycled.
		try {
			ShaderEffect effect = buildFilter(context);
			// The second input has to be set before rendering, because applyEffect draws with the
			// effect as configured.
			effect.setTexture(loadBitmap(context, bitmapName));
			// Intensity 0..100 becomes 0..1 for the shader.
			effect.setIntensity((float)getIntensity()/100);
			// result stays null if any step above throws.
			result = applyEffect(context, effect, source);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void parseConfig(Context context, JSONObject config) throws JSONException {
	}
}
