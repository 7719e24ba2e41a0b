/*
 * IDs of menu resources, passed to MenuInflater.inflate and indexed by name under type byte 0d.
 */
package com.nordetix.shapecollage;

public final class R$menu {
    public static final int main=0x7f0d0000;
    public static final int menu_edit=0x7f0d0001;
    public static final int menu_select_template=0x7f0d0002;
    public static final int menu_template=0x7f0d0003;
}
