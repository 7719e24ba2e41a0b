/*
 * IDs of layout resources, passed to calls such as setContentView or LayoutInflater.inflate to
 * build a view tree from the matching XML. They use type byte 03, and entries are indexed in name
 * order from 0x0000 to 0x0024, 37 in all. As static final ints, the values are copied into reading
 * classes, so those classes must be rebuilt whenever a layout is added or removed.
 */
package com.nordetix.shapecollage;

public final class R$layout {
    public static final int activity_download_manager=0x7f030000;
    public static final int activity_home=0x7f030001;
    public static final int activity_launch=0x7f030002;
    public static final int activity_main=0x7f030003;
    public static final int activity_select_template=0x7f030004;
    public static final int activity_test=0x7f030005;
    public static final int album_photos_pick=0x7f030006;
    public static final int choose_imageview=0x7f030007;
    /**
     * com_nordetix_ad_sdk_ sorts before every com_nordetix_sdk_ name because 'a' is below 's',
     * which places it at index 8.
     */
    public static final int com_nordetix_ad_sdk_dialog_popup=0x7f030008;
    public static final int com_nordetix_sdk_activity_android_apps=0x7f030009;
    public static final int com_nordetix_sdk_activity_ptr_list=0x7f03000a;
    public static final int com_nordetix_sdk_adapter_applist=0x7f03000b;
    public static final int com_nordetix_sdk_app_item=0x7f03000c;
    public static final int com_nordetix_sdk_listitem_android_app=0x7f03000d;
    public static final int com_nordetix_sdk_loading_dialog=0x7f03000e;
    public static final int com_nordetix_sdk_more_apps=0x7f03000f;
    public static final int com_nordetix_sdk_more_apps_html=0x7f030010;
    public static final int empty_block_edit=0x7f030011;
    public static final int fragment_filter=0x7f030012;
    public static final int fragment_images=0x7f030013;
    public static final int fragment_template=0x7f030014;
    public static final int frame_tab=0x7f030015;
    public static final int gcm_notification=0x7f030016;
    public static final int griditem_images=0x7f030017;
    public static final int gridview_item_select_template=0x7f030018;
    public static final int image_dir_item=0x7f030019;
    public static final int left_drawer_item=0x7f03001a;
    public static final int listitem_filter=0x7f03001b;
    public static final int listitem_slogan=0x7f03001c;
    public static final int listview_item_edit_template=0x7f03001d;
    public static final int more_app_layout=0x7f03001e;
    /**
     * The names rotate and fragment_images also appear as view IDs (0x7f090060 and 0x7f090027).
     * Only the type byte separates them, so inflate needs the 03 value and findViewById needs the
     * 09 one.
     */
    public static final int rotate=0x7f03001f;
    public static final int selected_photos=0x7f030020;
    public static final int single_block_edit=0x7f030021;
    public static final int sliding_menu=0x7f030022;
    public static final int slidingmenumain=0x7f030023;
    public static final int spin_progress_bar_layout=0x7f030024;
}
