/*
 * Holds the int IDs of elements declared with @+id; callers pass them to lookups such as
 * findViewById. The type byte 09 separates these values from drawables (02) and layouts (03). The
 * low four digits run from 0x0000 to 0x0079 in an order unrelated to the names, so no ID's
 * position says anything about another's. As static final ints, the values are copied into the
 * classes that read them at build time.
 */
package com.nordetix.shapecollage;

public final class R$id {
    /**
     * action_home is 0x77, while action_settings, which comes later by name, is 0x75. Values in
     * this type are not numbered alphabetically, unlike the drawable and layout lists.
     */
    public static final int action_home=0x7f090077;
    public static final int action_settings=0x7f090075;
    public static final int action_share=0x7f090076;
    public static final int action_spread=0x7f090079;
    public static final int actionbar=0x7f090026;
    public static final int adapter_iv_icon=0x7f090035;
    public static final int adapter_rt=0x7f090037;
    public static final int adapter_tv_free=0x7f090038;
    public static final int adapter_tv_name=0x7f090036;
    public static final int adlayout=0x7f09001c;
    public static final int album=0x7f09003d;
    public static final int alwaysScroll=0x7f090012;
    public static final int bottom_layout=0x7f09004b;
    public static final int button_rc_comment_cancel=0x7f090005;
    public static final int button_rc_comment_later=0x7f090006;
    public static final int button_rc_comment_rightnow=0x7f090004;
    public static final int button_rc_update_nexttime=0x7f090003;
    public static final int button_rc_update_rightnow=0x7f090002;
    public static final int camera=0x7f09003e;
    public static final int confirm_layout=0x7f09005c;
    public static final int content_frame=0x7f090020;
    public static final int dir_image_num=0x7f09004d;
    public static final int disabled=0x7f090011;
    public static final int edit_parent=0x7f090017;
    public static final int filter=0x7f09005f;
    public static final int filter_back=0x7f090040;
    public static final int filter_name=0x7f090051;
    public static final int fragment_container=0x7f09001d;
    public static final int fragment_image_dirs=0x7f090024;
    public static final int fragment_images=0x7f090027;
    public static final int fragment_layout=0x7f09001b;
    public static final int fragment_selected_photos=0x7f090025;
    public static final int fullscreen=0x7f09000f;
    public static final int gcm_decs=0x7f090046;
    public static final int gcm_image=0x7f090044;
    public static final int gcm_title=0x7f090045;
    public static final int go_more=0x7f090015;
    public static final int go_template=0x7f090014;
    public static final int grid_template=0x7f090021;
    public static final int gv_apps=0x7f09003b;
    public static final int hlist_filter=0x7f09003f;
    public static final int hlist_template=0x7f090041;
    /**
     * The same name is also a drawable, 0x7f02008f. Only the type byte tells the two apart, so the
     * 09 value is the one findViewById needs.
     */
    public static final int home_bg=0x7f090013;
    public static final int hybrid=0x7f09000b;
    public static final int ib_back=0x7f09003a;
    public static final int ib_close=0x7f090031;
    public static final int ib_delete=0x7f090029;
    public static final int ib_more_app=0x7f090054;
    public static final int image_content=0x7f090019;
    public static final int image_content_flag=0x7f090018;
    public static final int init_loading=0x7f090022;
    public static final int item_drawer_img=0x7f09004e;
    public static final int item_drawer_name=0x7f09004f;
    public static final int item_select_template=0x7f090048;
    public static final int item_select_template_checked=0x7f090049;
    public static final int iv_app_icon=0x7f090039;
    public static final int iv_detail=0x7f09002f;
    public static final int iv_griditem_images=0x7f090047;
    public static final int iv_icon=0x7f09002c;
    public static final int iv_image_dir_item=0x7f09004a;
    public static final int iv_main_back=0x7f090033;
    public static final int iv_selected=0x7f090028;
    public static final int launch_bg=0x7f090016;
    public static final int left=0x7f09000c;
    public static final int list_slogan=0x7f09006a;
    public static final int listitem_slogan_img=0x7f090053;
    public static final int listitem_slogan_msg=0x7f090052;
    public static final int lv_apps=0x7f090032;
    public static final int margin=0x7f09000e;
    public static final int more_app=0x7f090078;
    public static final int none=0x7f090007;
    public static final int normal=0x7f090008;
    public static final int ok_button=0x7f09005e;
    public static final int processing=0x7f09001f;
    public static final int pull_refresh_list=0x7f090034;
    public static final int right=0x7f09000d;
    public static final int root=0x7f09002a;
    public static final int rotate=0x7f090060;
    public static final int rotate_cancel=0x7f090057;
    public static final int rotate_content=0x7f090055;
    public static final int rotate_fit=0x7f090058;
    public static final int rotate_image=0x7f090056;
    public static final int rotate_layout=0x7f09001e;
    public static final int rotate_ok=0x7f090059;
    public static final int satellite=0x7f090009;
    public static final int save=0x7f090064;
    public static final int scrollview=0x7f09005a;
    public static final int selected_image_layout=0x7f09005b;
    public static final int selected_view=0x7f090010;
    public static final int shapeJigsawView=0x7f09001a;
    public static final int share_more=0x7f090067;
    public static final int share_processing=0x7f090073;
    public static final int share_to_facebook=0x7f090066;
    public static final int share_to_instagram=0x7f090065;
    public static final int sliding_menu_content=0x7f090062;
    public static final int slidingmenu_adlayout=0x7f090063;
    /**
     * slidingmenumain is also a layout, 0x7f030023. Inflating needs that 03 value, and locating
     * the view needs this 09 one.
     */
    public static final int slidingmenumain=0x7f090074;
    public static final int slogan_bueaty=0x7f090071;
    public static final int slogan_face=0x7f09006b;
    public static final int slogan_font=0x7f09006e;
    public static final int slogan_frame=0x7f09006d;
    public static final int slogan_instamark=0x7f090072;
    public static final int slogan_nocrop=0x7f090070;
    public static final int slogan_picgrid=0x7f09006c;
    public static final int slogan_shape=0x7f09006f;
    public static final int switch_=0x7f090061;
    public static final int tab_iv=0x7f090042;
    public static final int tab_tv=0x7f090043;
    public static final int terrain=0x7f09000a;
    public static final int test_insert_tmeplatae=0x7f090023;
    public static final int textview_rc_update_desc=0x7f090001;
    /**
     * textview_rc_update_title holds the lowest value, 0x7f090000, even though it sorts near the
     * end by name.
     */
    public static final int textview_rc_update_title=0x7f090000;
    public static final int title=0x7f09002b;
    public static final int tools_item_filter=0x7f090050;
    public static final int tv_app_desc=0x7f09002e;
    public static final int tv_app_name=0x7f09002d;
    public static final int tv_image_dir_name=0x7f09004c;
    public static final int tv_selected=0x7f09005d;
    public static final int tv_watermark=0x7f090068;
    public static final int view_click=0x7f090030;
    public static final int watermark_switch=0x7f090069;
    /**
     * This is the last field by name, but not the highest value; the highest, 0x7f090079, belongs
     * to action_spread.
     */
    public static final int wb_moreapp=0x7f09003c;
}
