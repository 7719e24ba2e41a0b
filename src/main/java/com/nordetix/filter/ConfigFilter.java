/*
 * Base for filters whose shader text is kept encrypted in a raw resource named by configName.
 * decryptConfig reads the key and IV resources, decrypts the text once per name and stores it in a
 * static cache that every ConfigFilter instance shares. loadBitmap turns resource-id strings into
 * bitmaps, and applyEffect runs one effect over a source through a single-layer FilterCanvas.
 * Subclasses build an effect from the decrypted text and pass it to applyEffect.
 */
package com.nordetix.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.nordetix.filter.engine.ConfigCipher;
import com.nordetix.filter.engine.Effect;
import com.nordetix.filter.engine.FilterCanvas;
import com.nordetix.filter.engine.FilterLayer;
import com.nordetix.image.filter.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class ConfigFilter extends Filter {
	private String configName;
	private boolean inline;
	/**
	 * Keyed by configName across all instances, so filters with the same resource id share one
	 * decrypted text. Entries are only ever added, never removed.
	 */
	protected static Map shaderCache = new HashMap();
	
	public ConfigFilter(int nameRes, int iconRes,int id,String configName,boolean inline) {
		super(nameRes,iconRes,id);
		this.configName = configName;
		this.inline = inline;
	}
	
	// decrypts the shader resource once and caches the text by resource name
	protected String decryptConfig(Context context) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		String shader = (String)shaderCache.get(this.configName);
		// The key and IV are read on every call, even when the text is already cached.
		byte[] key = readStream(context.getResources().openRawResource(R.raw.key));
		byte[] iv = readStream(context.getResources().openRawResource(R.raw.keyiv));
		byte[] encrypted;
		if (TextUtils.isEmpty(shader))
		{
			encrypted=null;
			// For non-inline filters configName must parse as an int, or NumberFormatException is
			// thrown. Inline filters read nothing, so an uncached inline name returns the cached
			// value (null or empty) as is.
			if(!inline){
				encrypted =  readStream(context.getResources().openRawResource(Integer.parseInt(configName)));
			}
			if (encrypted == null)
				return shader;
		      shader = new String(ConfigCipher.decrypt(key, iv, encrypted), "UTF-8");
		      this.shaderCache.put(this.configName, shader);
		}
			return shader;
	}
	
	private  byte[] readStream(InputStream inStream) throws IOException
	{
		 ByteArrayOutputStream outStream = new ByteArrayOutputStream();
	    byte[] buffer = new byte[1024];

	    // Copies in 1024-byte chunks until read returns -1, then closes the input stream itself.
	    while (true)
	    {
	      int count = inStream.read(buffer);
	      if (count == -1)
	      {
	        inStream.close();
	        outStream.flush();
	        outStream.close();
	        return outStream.toByteArray();
	      }
	      outStream.write(buffer, 0, count);
	    }
	}
	
	public boolean isInline() {
			return inline;
	}
	
	protected  Bitmap loadBitmap(Context context,String id){
			Bitmap bitmap = null;
			if(!isInline()){
				  bitmap = 
						BitmapFactory.decodeResource(context.getResources(), Integer.parseInt(id));
			}
		return bitmap;
	}
	
	protected Bitmap applyEffect(Context context,Effect effect,Bitmap source){
		FilterCanvas filterCanvas = new FilterCanvas(source.getWidth(), source.getHeight());
		FilterLayer layer = new FilterLayer(source, true);
		layer.setEffect(effect);
		filterCanvas.addLayer(layer);
		Bitmap newImage = filterCanvas.getBitmap();
		newImage.setHasAlpha(false);
		layer.release();
		filterCanvas.release();
		return newImage;
	}
}
