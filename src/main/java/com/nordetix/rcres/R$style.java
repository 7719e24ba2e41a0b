/*
 * Holds the integer resource ID of the base application theme style.
 */
package com.nordetix.rcres;

public final class R$style {
    public static final int AppBaseTheme = 2131427328;
}
