package com.nordetix.shapecollage.activity;

import android.app.Activity;

/**
 * Base of the launch, home and template-picking screens.
 */
public class BaseActivity extends Activity {
}
