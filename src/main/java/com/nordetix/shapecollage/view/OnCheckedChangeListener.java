/*
 * Callback that SwitchButton calls with its new state whenever a drag or a click toggles it.
 */
package com.nordetix.shapecollage.view;

public interface OnCheckedChangeListener {
	void onCheckedChanged(SwitchButton button, boolean checked);

}
