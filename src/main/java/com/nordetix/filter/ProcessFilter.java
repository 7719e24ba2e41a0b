/*
 * Runs the native filter for its numeric id through the PhotoProcessor singleton, writing into a
 * fresh ARGB_8888 bitmap of the source's size; the config is ignored.
 */
package com.nordetix.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.nordetix.photo.process.PhotoProcessor;

import org.json.JSONObject;

public class ProcessFilter extends Filter {

	public ProcessFilter(int nameRes, int iconRes,int id) {
		super(nameRes, iconRes,id);
	}

	@Override
	public Bitmap process(Context context,Bitmap source, boolean recycleSource) {
		Bitmap newImage = Bitmap.createBitmap(source.getWidth(),
				source.getHeight(), Bitmap.Config.ARGB_8888);
		PhotoProcessor.getInstance().applyFilter(source, newImage, source.getWidth(),source.getHeight(), getId());
        // Both passes write into the same output, with the asset filter second. release is called
        // for the id only after both have run.
        PhotoProcessor.getInstance().applyAssetFilter(source, newImage,getId(),context.getApplicationContext().getAssets());  
		PhotoProcessor.getInstance().release(getId());
		// Recycling comes after processing, so the source stays valid for both passes.
		if(recycleSource){
			source.recycle();
		}
		return newImage;
	}

	@Override
	protected void parseConfig(Context context, JSONObject config) {
	}
}
