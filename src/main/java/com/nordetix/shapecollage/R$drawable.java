/*
 * Maps each drawable resource name to the int ID that Android's resource calls take, such as
 * Resources.getDrawable or ImageView.setImageResource. Every value has the form 0x7fTTEEEE: 0x7f
 * is the app package, 02 is the drawable type shared by the whole class, and the low four hex
 * digits are the entry index, handed out in ascending order of name. The fields are static final
 * ints, so javac copies each value into every class that reads it. Changing a value here without
 * rebuilding those classes leaves them pointing at the old entry. The class holds only constants
 * and no state.
 */
package com.nordetix.shapecollage;

/**
 * Declared final, so it can't be subclassed; every member is static, so no instance is needed to
 * read the IDs.
 */
public final class R$drawable {
    /**
     * Index 0 of the drawable type: actionbar_bg sorts first because names are compared character
     * by character, and "ac" precedes the "al" of album_dir_bg.
     */
    public static final int actionbar_bg=0x7f020000;
    public static final int album_dir_bg=0x7f020001;
    public static final int album_icon=0x7f020002;
    public static final int album_normal=0x7f020003;
    public static final int album_pressed=0x7f020004;
    public static final int album_top=0x7f020005;
    public static final int back=0x7f020006;
    public static final int beauty=0x7f020007;
    public static final int bg_griditem_fragment_images=0x7f020008;
    public static final int blue_circle=0x7f020009;
    /**
     * btn_album_delete gets index 0x0a and btn_album_delete_n gets 0x0b, because when one name is
     * a prefix of another, the shorter name sorts first.
     */
    public static final int btn_album_delete=0x7f02000a;
    public static final int btn_album_delete_n=0x7f02000b;
    public static final int btn_photo_save=0x7f02000c;
    public static final int btn_photo_share=0x7f02000d;
    public static final int camera_icon=0x7f02000e;
    public static final int camera_normal=0x7f02000f;
    public static final int camera_pressed=0x7f020010;
    public static final int chartlet_rb=0x7f020011;
    public static final int com_nordetix_ad_sdk_btn_popup_close_n=0x7f020012;
    /**
     * The filter suffixes are compared as text, not as numbers: _0 (0x13) precedes _1001 (0x14)
     * because '0' is below '1'. Gaps in the suffixes, such as the absent 1003, leave no gap in the
     * IDs: 1002 is 0x15 and 1005 is 0x16.
     */
    public static final int com_nordetix_filter_0=0x7f020013;
    public static final int com_nordetix_filter_1001=0x7f020014;
    public static final int com_nordetix_filter_1002=0x7f020015;
    public static final int com_nordetix_filter_1005=0x7f020016;
    public static final int com_nordetix_filter_1006=0x7f020017;
    public static final int com_nordetix_filter_1007=0x7f020018;
    public static final int com_nordetix_filter_1008=0x7f020019;
    public static final int com_nordetix_filter_1010=0x7f02001a;
    public static final int com_nordetix_filter_1012=0x7f02001b;
    public static final int com_nordetix_filter_1014=0x7f02001c;
    public static final int com_nordetix_filter_2003=0x7f02001d;
    public static final int com_nordetix_filter_2004=0x7f02001e;
    public static final int com_nordetix_filter_2005=0x7f02001f;
    public static final int com_nordetix_filter_2009=0x7f020020;
    public static final int com_nordetix_filter_2010=0x7f020021;
    /**
     * The _4603_n entries follow _2010 because '4' is above '2'. Their 1-to-5 order holds only
     * while n stays one digit; a _4603_10 would sort between _4603_1 and _4603_2.
     */
    public static final int com_nordetix_filter_4603_1=0x7f020022;
    public static final int com_nordetix_filter_4603_2=0x7f020023;
    public static final int com_nordetix_filter_4603_3=0x7f020024;
    public static final int com_nordetix_filter_4603_4=0x7f020025;
    public static final int com_nordetix_filter_4603_5=0x7f020026;
    /**
     * The effect_line names continue at 'e', which is above every digit, so all 23 of them come
     * after the numeric filter names and fill indexes 0x27 through 0x3d.
     */
    public static final int com_nordetix_filter_effect_line_4000=0x7f020027;
    public static final int com_nordetix_filter_effect_line_4001=0x7f020028;
    public static final int com_nordetix_filter_effect_line_4002=0x7f020029;
    public static final int com_nordetix_filter_effect_line_4003=0x7f02002a;
    public static final int com_nordetix_filter_effect_line_4004=0x7f02002b;
    public static final int com_nordetix_filter_effect_line_4005=0x7f02002c;
    public static final int com_nordetix_filter_effect_line_4006=0x7f02002d;
    public static final int com_nordetix_filter_effect_line_4007=0x7f02002e;
    public static final int com_nordetix_filter_effect_line_4008=0x7f02002f;
    public static final int com_nordetix_filter_effect_line_4009=0x7f020030;
    public static final int com_nordetix_filter_effect_line_4010=0x7f020031;
    public static final int com_nordetix_filter_effect_line_4011=0x7f020032;
    public static final int com_nordetix_filter_effect_line_4012=0x7f020033;
    public static final int com_nordetix_filter_effect_line_4013=0x7f020034;
    public static final int com_nordetix_filter_effect_line_4014=0x7f020035;
    public static final int com_nordetix_filter_effect_line_4015=0x7f020036;
    public static final int com_nordetix_filter_effect_line_4016=0x7f020037;
    public static final int com_nordetix_filter_effect_line_4017=0x7f020038;
    public static final int com_nordetix_filter_effect_line_4018=0x7f020039;
    public static final int com_nordetix_filter_effect_line_4019=0x7f02003a;
    public static final int com_nordetix_filter_effect_line_4020=0x7f02003b;
    public static final int com_nordetix_filter_effect_line_4021=0x7f02003c;
    public static final int com_nordetix_filter_effect_line_4022=0x7f02003d;
    /**
     * The opengl_ suffixes are zero-padded to four digits, so text order matches numeric order
     * here: 0001 is 0x3e and 0020 is 0x51, a difference of 19.
     */
    public static final int com_nordetix_filter_opengl_0001=0x7f02003e;
    public static final int com_nordetix_filter_opengl_0002=0x7f02003f;
    public static final int com_nordetix_filter_opengl_0003=0x7f020040;
    public static final int com_nordetix_filter_opengl_0004=0x7f020041;
    public static final int com_nordetix_filter_opengl_0005=0x7f020042;
    public static final int com_nordetix_filter_opengl_0006=0x7f020043;
    public static final int com_nordetix_filter_opengl_0007=0x7f020044;
    public static final int com_nordetix_filter_opengl_0008=0x7f020045;
    public static final int com_nordetix_filter_opengl_0009=0x7f020046;
    public static final int com_nordetix_filter_opengl_0010=0x7f020047;
    public static final int com_nordetix_filter_opengl_0011=0x7f020048;
    public static final int com_nordetix_filter_opengl_0012=0x7f020049;
    public static final int com_nordetix_filter_opengl_0013=0x7f02004a;
    public static final int com_nordetix_filter_opengl_0014=0x7f02004b;
    public static final int com_nordetix_filter_opengl_0015=0x7f02004c;
    public static final int com_nordetix_filter_opengl_0016=0x7f02004d;
    public static final int com_nordetix_filter_opengl_0017=0x7f02004e;
    public static final int com_nordetix_filter_opengl_0018=0x7f02004f;
    public static final int com_nordetix_filter_opengl_0019=0x7f020050;
    public static final int com_nordetix_filter_opengl_0020=0x7f020051;
    /**
     * _add_image precedes _add_image_new (0x52, then 0x53) by the prefix rule. Inserting any new
     * name before them would shift this ID and every one after it.
     */
    public static final int com_nordetix_jigsaw_ic_template_jigsaw_add_image=0x7f020052;
    public static final int com_nordetix_jigsaw_ic_template_jigsaw_add_image_new=0x7f020053;
    /**
     * moreapp_ic_new comes before all the moreapp_sdk_ names because 'i' is below 's'.
     */
    public static final int com_nordetix_moreapp_ic_new=0x7f020054;
    public static final int com_nordetix_moreapp_sdk_actionbar_bg=0x7f020055;
    public static final int com_nordetix_moreapp_sdk_android_app_icon_loading=0x7f020056;
    public static final int com_nordetix_moreapp_sdk_android_detail_loading=0x7f020057;
    public static final int com_nordetix_moreapp_sdk_back=0x7f020058;
    public static final int com_nordetix_moreapp_sdk_bg=0x7f020059;
    public static final int com_nordetix_moreapp_sdk_btn_back_n=0x7f02005a;
    public static final int com_nordetix_moreapp_sdk_btn_back_p=0x7f02005b;
    public static final int com_nordetix_moreapp_sdk_common_listview_headview_red_arrow=0x7f02005c;
    public static final int com_nordetix_moreapp_sdk_common_progressbar=0x7f02005d;
    public static final int com_nordetix_moreapp_sdk_desc_bg=0x7f02005e;
    public static final int com_nordetix_moreapp_sdk_instasave_bg_card=0x7f02005f;
    public static final int com_nordetix_moreapp_sdk_item_android_app_bg=0x7f020060;
    public static final int com_nordetix_moreapp_sdk_more_bg_item=0x7f020061;
    public static final int com_nordetix_moreapp_sdk_more_btn_more=0x7f020062;
    public static final int com_nordetix_moreapp_sdk_more_icon=0x7f020063;
    public static final int com_nordetix_moreapp_sdk_more_icon_back=0x7f020064;
    public static final int com_nordetix_moreapp_sdk_more_icon_open=0x7f020065;
    public static final int com_nordetix_moreapp_sdk_more_icon_star=0x7f020066;
    public static final int com_nordetix_moreapp_sdk_more_top_icon_googlestore=0x7f020067;
    public static final int com_nordetix_moreapp_sdk_pat_logo=0x7f020068;
    /**
     * The common_signin names sort after every com_nordetix_ name because '_' (0x5f) is below
     * 'm' (0x6d). A new name starting with "com_" would push all of these up by one.
     */
    public static final int common_signin_btn_icon_dark=0x7f020069;
    public static final int common_signin_btn_icon_disabled_dark=0x7f02006a;
    public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02006b;
    public static final int common_signin_btn_icon_disabled_focus_light=0x7f02006c;
    public static final int common_signin_btn_icon_disabled_light=0x7f02006d;
    public static final int common_signin_btn_icon_focus_dark=0x7f02006e;
    public static final int common_signin_btn_icon_focus_light=0x7f02006f;
    public static final int common_signin_btn_icon_light=0x7f020070;
    public static final int common_signin_btn_icon_normal_dark=0x7f020071;
    public static final int common_signin_btn_icon_normal_light=0x7f020072;
    public static final int common_signin_btn_icon_pressed_dark=0x7f020073;
    public static final int common_signin_btn_icon_pressed_light=0x7f020074;
    public static final int common_signin_btn_text_dark=0x7f020075;
    public static final int common_signin_btn_text_disabled_dark=0x7f020076;
    public static final int common_signin_btn_text_disabled_focus_dark=0x7f020077;
    public static final int common_signin_btn_text_disabled_focus_light=0x7f020078;
    public static final int common_signin_btn_text_disabled_light=0x7f020079;
    public static final int common_signin_btn_text_focus_dark=0x7f02007a;
    public static final int common_signin_btn_text_focus_light=0x7f02007b;
    public static final int common_signin_btn_text_light=0x7f02007c;
    public static final int common_signin_btn_text_normal_dark=0x7f02007d;
    public static final int common_signin_btn_text_normal_light=0x7f02007e;
    public static final int common_signin_btn_text_pressed_dark=0x7f02007f;
    public static final int common_signin_btn_text_pressed_light=0x7f020080;
    /**
     * confirm_ follows every common_ name because its third letter 'n' (0x6e) is above 'm' (0x6d).
     * That makes confirm_icon index 0x81, one past common_signin_btn_text_pressed_light at 0x80.
     */
    public static final int confirm_icon=0x7f020081;
    public static final int confirm_normal=0x7f020082;
    public static final int confirm_pressed=0x7f020083;
    public static final int custom_dialog_bg=0x7f020084;
    public static final int drawer_shadow=0x7f020085;
    public static final int filter_icon=0x7f020086;
    public static final int filter_normal=0x7f020087;
    public static final int filter_pressed=0x7f020088;
    public static final int frame_add_del_choose=0x7f020089;
    public static final int frame_add_del_normal=0x7f02008a;
    /**
     * Any file in the drawable folders, bitmap or XML alike, gets one entry here. So
     * frame_add_del_selector has an ID of the same kind as the images next to it.
     */
    public static final int frame_add_del_selector=0x7f02008b;
    public static final int frameart=0x7f02008c;
    public static final int hlv_overscroll_edge=0x7f02008d;
    public static final int hlv_overscroll_glow=0x7f02008e;
    /**
     * The name home_bg also exists as a view ID, 0x7f090013. The differing type byte (02 here, 09
     * there) keeps the two values distinct, so they are not interchangeable.
     */
    public static final int home_bg=0x7f02008f;
    public static final int ic_back=0x7f020090;
    public static final int ic_drawer=0x7f020091;
    public static final int ic_edit_logo=0x7f020092;
    public static final int ic_edit_share=0x7f020093;
    public static final int ic_filter_back=0x7f020094;
    public static final int ic_home_spread=0x7f020095;
    public static final int ic_home_spread_selected=0x7f020096;
    public static final int ic_home_spread_selector=0x7f020097;
    public static final int ic_home_template=0x7f020098;
    /**
     * ic_home_template_selecor sorts before ic_home_template_selected because, after the shared
     * "selec", 'o' (0x6f) is below 't' (0x74). That gives indexes 0x99 and 0x9a.
     */
    public static final int ic_home_template_selecor=0x7f020099;
    public static final int ic_home_template_selected=0x7f02009a;
    public static final int ic_launcher=0x7f02009b;
    public static final int ic_local_image_load_failed=0x7f02009c;
    public static final int ic_local_image_loading=0x7f02009d;
    public static final int ic_plusone_medium_off_client=0x7f02009e;
    public static final int ic_plusone_small_off_client=0x7f02009f;
    public static final int ic_plusone_standard_off_client=0x7f0200a0;
    public static final int ic_plusone_tall_off_client=0x7f0200a1;
    public static final int ic_popup_album=0x7f0200a2;
    public static final int ic_popup_bg=0x7f0200a3;
    public static final int ic_popup_filter=0x7f0200a4;
    public static final int ic_popup_rotate=0x7f0200a5;
    public static final int ic_popup_switch=0x7f0200a6;
    public static final int ic_rotate_cancel=0x7f0200a7;
    public static final int ic_rotate_fit=0x7f0200a8;
    public static final int ic_rotate_ok=0x7f0200a9;
    public static final int ic_share_gift=0x7f0200aa;
    public static final int ic_share_home=0x7f0200ab;
    public static final int ic_stat_gcm=0x7f0200ac;
    /**
     * The template icons are ordered as text: _1, then _10 through _19, then _2, then _20 through
     * _29, and so on. The IDs therefore do not rise with the template number.
     */
    public static final int ic_template_1=0x7f0200ad;
    public static final int ic_template_10=0x7f0200ae;
    public static final int ic_template_11=0x7f0200af;
    public static final int ic_template_12=0x7f0200b0;
    public static final int ic_template_13=0x7f0200b1;
    public static final int ic_template_14=0x7f0200b2;
    public static final int ic_template_15=0x7f0200b3;
    public static final int ic_template_16=0x7f0200b4;
    public static final int ic_template_17=0x7f0200b5;
    public static final int ic_template_18=0x7f0200b6;
    public static final int ic_template_19=0x7f0200b7;
    /**
     * ic_template_2 is 0x7f0200b8, eleven above ic_template_1 at 0xad, because _10 through _19 sit
     * between them. Code that adds a template number to a base ID would land on the wrong image.
     */
    public static final int ic_template_2=0x7f0200b8;
    public static final int ic_template_20=0x7f0200b9;
    public static final int ic_template_21=0x7f0200ba;
    public static final int ic_template_22=0x7f0200bb;
    public static final int ic_template_23=0x7f0200bc;
    public static final int ic_template_24=0x7f0200bd;
    public static final int ic_template_25=0x7f0200be;
    public static final int ic_template_26=0x7f0200bf;
    public static final int ic_template_27=0x7f0200c0;
    public static final int ic_template_28=0x7f0200c1;
    public static final int ic_template_29=0x7f0200c2;
    public static final int ic_template_3=0x7f0200c3;
    public static final int ic_template_30=0x7f0200c4;
    public static final int ic_template_31=0x7f0200c5;
    public static final int ic_template_32=0x7f0200c6;
    public static final int ic_template_33=0x7f0200c7;
    public static final int ic_template_34=0x7f0200c8;
    public static final int ic_template_35=0x7f0200c9;
    /**
     * _4 through _9 follow _35 because '4' is above '3'. ic_template_9 closes the numbered run at
     * index 0xcf.
     */
    public static final int ic_template_4=0x7f0200ca;
    public static final int ic_template_5=0x7f0200cb;
    public static final int ic_template_6=0x7f0200cc;
    public static final int ic_template_7=0x7f0200cd;
    public static final int ic_template_8=0x7f0200ce;
    public static final int ic_template_9=0x7f0200cf;
    /**
     * ic_template_checked sorts after ic_template_9 because 'c' (0x63) is above '9' (0x39).
     * ic_template_spread follows it because 's' is above 'c'.
     */
    public static final int ic_template_checked=0x7f0200d0;
    public static final int ic_template_spread=0x7f0200d1;
    /**
     * instamark falls after the ic_ names because its second letter 'n' is above 'c'.
     */
    public static final int instamark=0x7f0200d2;
    public static final int launch_bg=0x7f0200d3;
    public static final int left_drawer_feedback_normal=0x7f0200d4;
    public static final int left_drawer_item_bg_selector=0x7f0200d5;
    public static final int left_drawer_mark_normal=0x7f0200d6;
    public static final int left_drawer_pay_close_attention_to_us_normal=0x7f0200d7;
    public static final int left_drawer_share_normal=0x7f0200d8;
    public static final int left_drawer_text_color_selector=0x7f0200d9;
    public static final int left_drawer_update_normal=0x7f0200da;
    public static final int listitem_edit_template_selector=0x7f0200db;
    public static final int listitem_icons_selector=0x7f0200dc;
    public static final int mirror=0x7f0200dd;
    public static final int nocrop=0x7f0200de;
    public static final int photo_confirm_bg_selector=0x7f0200df;
    public static final int photo_share_normal=0x7f0200e0;
    public static final int photo_share_press=0x7f0200e1;
    public static final int rotate_back=0x7f0200e2;
    /**
     * save_photo_n and save_photo_p differ only in their last letter, so their IDs are adjacent:
     * 0xe3, then 0xe4.
     */
    public static final int save_photo_n=0x7f0200e3;
    public static final int save_photo_p=0x7f0200e4;
    public static final int shape=0x7f0200e5;
    public static final int share_facebook=0x7f0200e6;
    public static final int share_facebook_pressed=0x7f0200e7;
    public static final int share_facebook_selector=0x7f0200e8;
    public static final int share_instagram=0x7f0200e9;
    public static final int share_instagram_pressed=0x7f0200ea;
    public static final int share_instagram_selector=0x7f0200eb;
    public static final int share_more=0x7f0200ec;
    public static final int share_more_pressed=0x7f0200ed;
    public static final int share_more_selector=0x7f0200ee;
    public static final int share_save_img=0x7f0200ef;
    public static final int share_save_img_pressed=0x7f0200f0;
    public static final int share_save_selector=0x7f0200f1;
    public static final int single_edit_bg=0x7f0200f2;
    public static final int single_edit_item_bg_selector=0x7f0200f3;
    public static final int sticker_background=0x7f0200f4;
    public static final int switch_bottom=0x7f0200f5;
    public static final int switch_btn_pressed=0x7f0200f6;
    public static final int switch_btn_unpressed=0x7f0200f7;
    public static final int switch_frame=0x7f0200f8;
    public static final int switch_icon=0x7f0200f9;
    public static final int switch_mask=0x7f0200fa;
    public static final int switch_normal=0x7f0200fb;
    public static final int switch_pressed=0x7f0200fc;
    public static final int taggle_null=0x7f0200fd;
    public static final int template_checked_selector=0x7f0200fe;
    public static final int testbg=0x7f0200ff;
    public static final int title_icon=0x7f020100;
    /**
     * This is the last entry, at index 0x101 (257), so the class holds 258 drawable IDs. A new
     * name that sorts before watermark_logo would raise this value to 0x7f020102.
     */
    public static final int watermark_logo=0x7f020101;
}
