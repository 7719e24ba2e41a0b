/*
 * IDs of integer resources; the numbers themselves are read through Resources.getInteger, not
 * taken from these constants.
 */
package com.nordetix.shapecollage;

public final class R$integer {
    public static final int google_play_services_version=0x7f0c0000;
    public static final int grid_imgae_dir_column_num=0x7f0c0001;
    public static final int grid_imgaes_column_num=0x7f0c0002;
    public static final int jigsaw_pick_grid_column_num=0x7f0c0003;
}
