/*
 * NameNotFoundException subtype thrown by AdConfigFetcher when the app id is 0.
 */
package com.nordetix.ad.exception;

import android.content.pm.PackageManager;

public class AdPackageNotFoundException extends PackageManager.NameNotFoundException {

}
