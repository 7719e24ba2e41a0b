/*
 * Returns a mutable RGB_565 copy of the source, which drops any alpha channel; the source is left
 * untouched and the config is ignored.
 */
package com.nordetix.filter;

import android.content.Context;
import android.graphics.Bitmap;

import org.json.JSONObject;

public class CopyFilter extends Filter{

	public CopyFilter(int nameRes, int iconRes,int id) {
		super(nameRes, iconRes,id);
	}

	@Override
	public Bitmap process(Context context,Bitmap source,boolean recycleSource) {
		return source.copy(Bitmap.Config.RGB_565, true);
	}

	@Override
	protected void parseConfig(Context context, JSONObject config) {
	}

}
