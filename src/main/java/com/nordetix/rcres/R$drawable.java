/*
 * Holds the integer resource ID of the launcher icon drawable.
 */
package com.nordetix.rcres;

public final class R$drawable {
    public static final int ic_launcher = 2130837659;
}
