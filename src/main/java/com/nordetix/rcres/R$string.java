/*
 * Maps each named string resource to a fixed integer ID held in a public static final int field,
 * with no methods or other state. Because each initializer is a constant expression, the Java
 * compiler copies the value into every class that reads the field, so a changed ID only reaches
 * those classes after they are recompiled.
 */
package com.nordetix.rcres;

public final class R$string {
    /**
     * Fields are sorted by name, not by ID, so neighbouring lines do not hold neighbouring values,
     * and a new entry's place in the list says nothing about its ID.
     */
    public static final int rc_album = 2131361939;
    /**
     * Features come in pairs of a _package and an _eventname entry sharing one prefix; in every
     * pair here the _eventname ID is exactly one above its _package ID, for example
     * rc_beauty_package 2131361862 and rc_beauty_eventname 2131361863.
     */
    public static final int rc_beauty_eventname = 2131361863;
    public static final int rc_beauty_package = 2131361862;
    public static final int rc_camera = 2131361940;
    public static final int rc_collageart_eventname = 2131361873;
    public static final int rc_collageart_package = 2131361872;
    public static final int rc_complete = 2131361938;
    public static final int rc_confirm_remove_this = 2131361929;
    public static final int rc_custom_negitive = 2131361882;
    public static final int rc_custom_positive = 2131361881;
    public static final int rc_default = 2131361944;
    public static final int rc_delete = 2131361937;
    public static final int rc_delete_font_dialog_msg = 2131361928;
    public static final int rc_download = 2131361920;
    public static final int rc_downloaded_font_none = 2131361921;
    public static final int rc_enospc = 2131361898;
    public static final int rc_exit = 2131361933;
    public static final int rc_face_eventname = 2131361869;
    public static final int rc_face_package = 2131361868;
    public static final int rc_facebbok_package = 2131361850;
    public static final int rc_facebook = 2131361852;
    public static final int rc_feedback = 2131361876;
    public static final int rc_feedback_email = 2131361848;
    public static final int rc_file_is_invalid = 2131361887;
    public static final int rc_filter = 2131361942;
    public static final int rc_follow = 2131361879;
    public static final int rc_font = 2131361924;
    public static final int rc_font_cancel_down_dialog_msg = 2131361927;
    public static final int rc_font_download_faild = 2131361926;
    public static final int rc_font_eventname = 2131361865;
    public static final int rc_font_package = 2131361864;
    public static final int rc_frameart_eventname = 2131361867;
    public static final int rc_frameart_package = 2131361866;
    public static final int rc_home = 2131361935;
    public static final int rc_image_save_to_album_already = 2131361890;
    public static final int rc_instagram = 2131361851;
    public static final int rc_instagram_package = 2131361849;
    public static final int rc_instamark_eventname = 2131361857;
    public static final int rc_instamark_package = 2131361856;
    public static final int rc_load_fail = 2131361909;
    public static final int rc_local_font = 2131361925;
    public static final int rc_max_add_sticker_msg = 2131361931;
    public static final int rc_max_add_text_msg = 2131361930;
    public static final int rc_max_photos_limit = 2131361932;
    public static final int rc_me_rate_later = 2131361884;
    public static final int rc_me_rate_msg = 2131361886;
    public static final int rc_me_rate_never = 2131361885;
    public static final int rc_me_rate_now = 2131361883;
    public static final int rc_mirror_eventname = 2131361861;
    public static final int rc_mirror_package = 2131361860;
    public static final int rc_more = 2131361892;
    public static final int rc_need_photo_limit = 2131361947;
    public static final int rc_net_error = 2131361911;
    public static final int rc_no_facebook = 2131361893;
    public static final int rc_no_instagram = 2131361894;
    public static final int rc_no_new_fonts = 2131361923;
    public static final int rc_nocrop_eventname = 2131361855;
    /**
     * The nocrop pair is the only one whose package entry ends in _packagename while the other
     * nine pairs use _package, so a name built by appending _package to a feature prefix finds no
     * field for nocrop.
     */
    public static final int rc_nocrop_packagename = 2131361854;
    public static final int rc_operation_fail = 2131361910;
    public static final int rc_picgrid_eventname = 2131361871;
    public static final int rc_picgrid_package = 2131361870;
    public static final int rc_pick_photos = 2131361946;
    public static final int rc_pictures_are_not_saved = 2131361889;
    public static final int rc_press_again_to_exit = 2131361934;
    public static final int rc_rate = 2131361875;
    public static final int rc_recently_sticker_none = 2131361922;
    public static final int rc_reset = 2131361936;
    public static final int rc_rotate = 2131361941;
    public static final int rc_save = 2131361891;
    public static final int rc_save_failed = 2131361896;
    public static final int rc_sdcard_miss = 2131361880;
    public static final int rc_send_text = 2131361853;
    public static final int rc_shape_eventname = 2131361859;
    public static final int rc_shape_package = 2131361858;
    public static final int rc_share = 2131361878;
    public static final int rc_share_app = 2131361877;
    public static final int rc_share_failed = 2131361895;
    public static final int rc_showwatermark = 2131361897;
    /**
     * Ten rc_slogan_ entries, one for each feature pair; their IDs form the consecutive run
     * 2131361899 to 2131361908, starting with rc_slogan_nocrop and ending with rc_slogan_picgrid.
     */
    public static final int rc_slogan_beauty = 2131361903;
    public static final int rc_slogan_collageart = 2131361907;
    public static final int rc_slogan_face = 2131361906;
    public static final int rc_slogan_font = 2131361904;
    public static final int rc_slogan_frameart = 2131361905;
    public static final int rc_slogan_instamark = 2131361900;
    public static final int rc_slogan_mirror = 2131361902;
    public static final int rc_slogan_nocrop = 2131361899;
    public static final int rc_slogan_picgrid = 2131361908;
    public static final int rc_slogan_shape = 2131361901;
    public static final int rc_sticker = 2131361912;
    /**
     * Six sticker tab names; in ID order they run recently, mood, festival, wordart, textbox,
     * stamp, from 2131361913 to 2131361918, which differs from the alphabetical order of these
     * lines.
     */
    public static final int rc_sticker_tab_festival = 2131361915;
    public static final int rc_sticker_tab_mood = 2131361914;
    public static final int rc_sticker_tab_recently = 2131361913;
    public static final int rc_sticker_tab_stamp = 2131361918;
    public static final int rc_sticker_tab_textbox = 2131361917;
    public static final int rc_sticker_tab_wordart = 2131361916;
    public static final int rc_switch = 2131361943;
    public static final int rc_unDownload = 2131361919;
    public static final int rc_ungrade_now = 2131361945;
    public static final int rc_unsupport_image = 2131361888;
    public static final int rc_update = 2131361874;
}
