/*
 * Common operations each ad source implements: unit id, listener, load, show and destroy.
 */
package com.nordetix.ad.core;

import com.google.android.gms.ads.AdListener;

public interface AdProvider {

	public void load();

	public void setAdListener(AdListener adListener);

	public void show();

	public void destroy();

	public void setAdUnitId(String adUnitId);

}
