/*
 * Runnable that opens SelectTemplateActivity from the launch activity through ActivityNavigator,
 * then finishes LaunchActivity once the next screen is started.
 */
package com.nordetix.shapecollage.activity;

import com.nordetix.shapecollage.util.ActivityNavigator;

class LaunchNavigator implements Runnable {
    
    final LaunchActivity activity;
    
    LaunchNavigator(LaunchActivity activity) {
        this.activity = activity;
    }
    
    public void run() {
        ActivityNavigator.launch(activity, SelectTemplateActivity.class, null);
        activity.finish();
    }
}
