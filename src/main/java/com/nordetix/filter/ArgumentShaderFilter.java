/*
 * Builds a shader effect that takes named numeric arguments from the filter's JSON config.
 * parseConfig, reached through loadConfig, fills parallel name and value arrays from the
 * "argumentConfig" object. buildFilter then decrypts the shader text and hands both arrays to an
 * ArgumentShaderEffect, so the config has to be parsed before the filter is built.
 */
package com.nordetix.filter;

import android.content.Context;

import com.nordetix.filter.engine.ArgumentShaderEffect;
import com.nordetix.filter.engine.ShaderEffect;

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

public class ArgumentShaderFilter extends DualEffectFilter {
	/**
	 * argNames[i] is the key whose number is argValues[i]. Both stay null until parseConfig sees a
	 * non-empty argumentConfig.
	 */
	private String[] argNames;
	private float[] argValues;
	public ArgumentShaderFilter(int nameRes, int iconRes,int id, String configName, String bitmapName,boolean inline) {
		super(nameRes, iconRes,id,configName,bitmapName,inline);
	}

	@Override
	protected ShaderEffect buildFilter(Context context)throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		ArgumentShaderEffect shaderEffect = new ArgumentShaderEffect(decryptConfig(context));
		shaderEffect.setArguments(argNames, argValues);
		return shaderEffect;
	}

	@Override
	protected void parseConfig(Context context, JSONObject config)
			throws JSONException {
		 // A config without "argumentConfig" throws JSONException here. An empty one gives null
		 // from names(), which leaves both arrays as they were.
		 JSONObject argConfig = config.getJSONObject("argumentConfig");
		 JSONArray argArray = argConfig.names();
		 if(argArray!=null){
			argNames = new String[argArray.length()];
			argValues = new float[argArray.length()];
			for(int i = 0 ; i<argArray.length() ; i++){
				String name = argArray.getString(i);
				// A non-numeric value throws JSONException. The double is narrowed to float.
				float value = (float)argConfig.getDouble(name);
				argNames[i] = name;
				argValues[i] = value;
			}
		 }
	}

}
