/*
 * Declares int constants that name mipmap image resources, so other code can hand a single number
 * to Android calls that load or set an image, such as ImageView.setImageResource, instead of
 * naming a file. There are no methods and no mutable state: each field is a compile-time constant
 * read as R$mipmap.name. Each value follows Android's resource ID layout, with the high byte 0x7f
 * for the app package, the next byte 0x0e for the resource type these fields share, and the low 16
 * bits for the entry index. Names appear in character order and the IDs rise with that order, but
 * entry indexes skip values, so one constant cannot be worked out from its neighbour.
 */
package com.jaltavel.baselibrary;

/**
 * Final and holding only static fields, so nothing subclasses it and an instance would carry no
 * data. Every field is static final and set from an int literal, which makes it a compile-time
 * constant: Java copies the number into each class that reads it. A changed value here reaches
 * other compiled classes only after they are compiled again, and until then they keep the old
 * number. A mipmap ID names one logical image; Android picks the density-specific file for that ID
 * when it loads it, so one constant covers every density folder.
 */
public final class R$mipmap {
    /**
     * Worked layout example: 0x7f0e000e splits into package 0x7f, type 0x0e and entry 0x000e,
     * which is 14. The top byte 0x7f is below 0x80, so the sign bit is clear and the value is a
     * positive int. The same holds for every other constant here, because they all start with
     * 0x7f0e. None of them can equal 0, which Android treats as no resource, so a caller can keep
     * 0 to mean "no image". Plain int comparison also follows the declared order.
     */
    public static final int bg_splash_top = 0x7f0e000e;
    /**
     * The three amin_space_voice frames sit on consecutive entries 0x002c, 0x002d and 0x002e (44,
     * 45 and 46). The pause image that follows jumps to 0x0032 (50). An animation or frame list
     * should name each constant rather than add 1 to the previous ID, because consecutive entries
     * hold only inside some runs of this class.
     */
    public static final int leliao_amin_space_voice_01 = 0x7f0e002c;
    public static final int leliao_amin_space_voice_02 = 0x7f0e002d;
    public static final int leliao_amin_space_voice_03 = 0x7f0e002e;
    public static final int leliao_anime_voice_pause = 0x7f0e0032;
    /**
     * Entry indexes jump here from 0x0032 (50) to 0x006a (106). Lookups that turn an ID back into
     * a name therefore need a table or a search over these fields, not arithmetic on the low 16
     * bits.
     */
    public static final int leliao_app_bg_like_homepage = 0x7f0e006a;
    public static final int leliao_app_ic_all_mic_unselect_bg = 0x7f0e010d;
    /**
     * Names sort by character, not by the number inside them. box_sign_item_ui14 (0x0132) comes
     * before box_sign_item_ui6 (0x0133) because '1' sorts ahead of '6'. Code that picks a variant
     * by its ui number must name the field itself; the lower ID here belongs to ui14.
     */
    public static final int leliao_app_ic_box_sign_item_ui14 = 0x7f0e0132;
    public static final int leliao_app_ic_box_sign_item_ui6 = 0x7f0e0133;
    public static final int leliao_app_ic_cup = 0x7f0e0170;
    public static final int leliao_app_ic_family_icon = 0x7f0e018b;
    public static final int leliao_app_ic_family_icon_rect = 0x7f0e018f;
    public static final int leliao_app_ic_info_video_show = 0x7f0e01e8;
    public static final int leliao_app_ic_info_voice_sign = 0x7f0e01e9;
    public static final int leliao_app_ic_like_coin = 0x7f0e01f0;
    public static final int leliao_app_ic_like_diamond = 0x7f0e01f1;
    /**
     * The live mic and sound icons come in separate state constants: mic_on is 0x01f4 and mic_off
     * is 0x01f3, sound_on is 0x01f7 and sound_off is 0x01f6. A toggle swaps between two constants.
     * The off state has the lower value in both pairs only because "off" sorts before "on".
     */
    public static final int leliao_app_ic_live_mic_down = 0x7f0e01f2;
    public static final int leliao_app_ic_live_mic_off = 0x7f0e01f3;
    public static final int leliao_app_ic_live_mic_on = 0x7f0e01f4;
    public static final int leliao_app_ic_live_mic_up = 0x7f0e01f5;
    public static final int leliao_app_ic_live_sound_off = 0x7f0e01f6;
    public static final int leliao_app_ic_live_sound_on = 0x7f0e01f7;
    /**
     * Here the IDs keep rising but skip more often: message_bottom is 0x020d and mic_seat_muted is
     * 0x0227, a step of 26. Each image still has its own fixed number.
     */
    public static final int leliao_app_ic_message_bottom = 0x7f0e020d;
    public static final int leliao_app_ic_mic_seat_muted = 0x7f0e0227;
    public static final int leliao_app_ic_more_bottom_white = 0x7f0e0275;
    public static final int leliao_app_ic_nearby_swipe = 0x7f0e0286;
    public static final int leliao_app_ic_pause_voice_sign = 0x7f0e028b;
    /**
     * The two pay icons are 0x028c and 0x028f. Code that chooses a payment image should map each
     * option to its named field, since the gap of three means the two values are not adjacent.
     */
    public static final int leliao_app_ic_pay_ali = 0x7f0e028c;
    public static final int leliao_app_ic_pay_wchat = 0x7f0e028f;
    /**
     * The play_voice_sign set starts with an unsuffixed name at 0x0296, followed by sign2 through
     * sign5 at 0x0297 to 0x029a. No field is named with a 1 suffix, so a 1-based frame index has
     * to map 1 to the unsuffixed name and 2 to 5 to the suffixed ones, for five frames in all.
     */
    public static final int leliao_app_ic_play_voice = 0x7f0e0295;
    public static final int leliao_app_ic_play_voice_sign = 0x7f0e0296;
    public static final int leliao_app_ic_play_voice_sign2 = 0x7f0e0297;
    public static final int leliao_app_ic_play_voice_sign3 = 0x7f0e0298;
    public static final int leliao_app_ic_play_voice_sign4 = 0x7f0e0299;
    public static final int leliao_app_ic_play_voice_sign5 = 0x7f0e029a;
    public static final int leliao_app_ic_play_voice_white = 0x7f0e029b;
    /**
     * Toast icons further down use one name per state: error 0x02f7, loading 0x02f8 and success
     * 0x02f9. These three are consecutive, unlike many neighbouring runs.
     */
    public static final int leliao_app_ic_question_mark_black = 0x7f0e02a1;
    public static final int leliao_app_ic_seekbar_bg = 0x7f0e02bd;
    public static final int leliao_app_ic_select_icon_blue = 0x7f0e02be;
    public static final int leliao_app_ic_toast_error = 0x7f0e02f7;
    public static final int leliao_app_ic_toast_loading = 0x7f0e02f8;
    public static final int leliao_app_ic_toast_success = 0x7f0e02f9;
    /**
     * The black sign1 to sign4 icons take 0x035e to 0x0361, and the white sign1 to sign4 icons
     * take 0x0362 to 0x0365. This list family does use a 1 suffix, unlike play_voice_sign above. A
     * caller choosing by colour and by a frame number from 1 to 4 therefore needs both parts of
     * the name.
     */
    public static final int leliao_app_ic_voice_live_list_black_sign1 = 0x7f0e035e;
    public static final int leliao_app_ic_voice_live_list_black_sign2 = 0x7f0e035f;
    public static final int leliao_app_ic_voice_live_list_black_sign3 = 0x7f0e0360;
    public static final int leliao_app_ic_voice_live_list_black_sign4 = 0x7f0e0361;
    public static final int leliao_app_ic_voice_live_list_white_sign1 = 0x7f0e0362;
    public static final int leliao_app_ic_voice_live_list_white_sign2 = 0x7f0e0363;
    public static final int leliao_app_ic_voice_live_list_white_sign3 = 0x7f0e0364;
    public static final int leliao_app_ic_voice_live_list_white_sign4 = 0x7f0e0365;
    /**
     * voice_live_sign follows the same convention as play_voice_sign: the unsuffixed name at
     * 0x0366 acts as the first frame, and sign2 to sign5 follow at 0x0367 to 0x036a, giving five
     * frames.
     */
    public static final int leliao_app_ic_voice_live_sign = 0x7f0e0366;
    public static final int leliao_app_ic_voice_live_sign2 = 0x7f0e0367;
    public static final int leliao_app_ic_voice_live_sign3 = 0x7f0e0368;
    public static final int leliao_app_ic_voice_live_sign4 = 0x7f0e0369;
    public static final int leliao_app_ic_voice_live_sign5 = 0x7f0e036a;
    public static final int leliao_app_login_foreground_bdxy = 0x7f0e0393;
    public static final int leliao_app_login_foreground_bdxy2 = 0x7f0e0394;
    public static final int leliao_app_voice_like_bg = 0x7f0e03d5;
    /**
     * Fields with the base prefix share type 0x0e and the same rising number sequence as the app_
     * fields before them. The prefix only groups names; it does not change the ID layout or the
     * package byte.
     */
    public static final int leliao_base_fate_boy_entrance_icon_ui7 = 0x7f0e03f9;
    public static final int leliao_base_ic_back_golden = 0x7f0e03fa;
    public static final int leliao_base_ic_back_white = 0x7f0e03fb;
    public static final int leliao_base_ic_check = 0x7f0e03fc;
    public static final int leliao_base_ic_close_black = 0x7f0e03fd;
    public static final int leliao_base_ic_close_gery = 0x7f0e03fe;
    /**
     * The close_main_color variants run from 0x0400 to 0x0404 in character order: ui10, ui12, ui7,
     * ui9 and then the bdxy variant. ui10 and ui12 sort ahead of ui7 and ui9, so ui7 gets 0x0402
     * even though it has the smaller number. No ui11 or ui14 variant is declared for this icon.
     */
    public static final int leliao_base_ic_close_main_color_ui10 = 0x7f0e0400;
    public static final int leliao_base_ic_close_main_color_ui12 = 0x7f0e0401;
    public static final int leliao_base_ic_close_main_color_ui7 = 0x7f0e0402;
    public static final int leliao_base_ic_close_main_color_ui9 = 0x7f0e0403;
    public static final int leliao_base_ic_close_main_color_ui_bdxy = 0x7f0e0404;
    /**
     * close_min has an unsuffixed first member at 0x0406, followed by min2, min3 and min4 at
     * 0x0407 to 0x0409. Entry 0x0405 lies between the bdxy variant above and this set and is not
     * declared here.
     */
    public static final int leliao_base_ic_close_min = 0x7f0e0406;
    public static final int leliao_base_ic_close_min2 = 0x7f0e0407;
    public static final int leliao_base_ic_close_min3 = 0x7f0e0408;
    public static final int leliao_base_ic_close_min4 = 0x7f0e0409;
    public static final int leliao_base_ic_family_voice_live_black = 0x7f0e040a;
    public static final int leliao_base_ic_family_voice_live_white = 0x7f0e040b;
    /**
     * These gift_num_more icons have a counterpart with the same ending but without base_, at
     * 0x052c and 0x052d, while these two are 0x040c and 0x040d. Picking the wrong prefix still
     * compiles and still loads an image, just a different one, so the exact full name matters.
     */
    public static final int leliao_base_ic_gift_num_more_down = 0x7f0e040c;
    public static final int leliao_base_ic_gift_num_more_up = 0x7f0e040d;
    /**
     * The heart icons form a two-by-two grid of liked or unlike and normal or small, on
     * consecutive entries 0x040e to 0x0411. A caller needs both the state and the size to pick one
     * of the four.
     */
    public static final int leliao_base_ic_heart_liked = 0x7f0e040e;
    public static final int leliao_base_ic_heart_liked_small = 0x7f0e040f;
    public static final int leliao_base_ic_heart_unlike = 0x7f0e0410;
    public static final int leliao_base_ic_heart_unlike_small = 0x7f0e0411;
    public static final int leliao_base_ic_stranger_msg = 0x7f0e0412;
    public static final int leliao_base_lib_ic_more_pink = 0x7f0e0413;
    public static final int leliao_base_lib_ic_more_red = 0x7f0e0414;
    /**
     * The bg_common backgrounds differ only by a short tag after common_, for example bdxy at
     * 0x0418 and my at 0x041f. Entry 0x041a sits between daily_reward and edit_label and has no
     * field here.
     */
    public static final int leliao_bg_common_bdxy = 0x7f0e0418;
    public static final int leliao_bg_common_daily_reward = 0x7f0e0419;
    public static final int leliao_bg_common_edit_label = 0x7f0e041b;
    public static final int leliao_bg_common_fjcl = 0x7f0e041c;
    public static final int leliao_bg_common_fjsl = 0x7f0e041d;
    public static final int leliao_bg_common_hxl = 0x7f0e041e;
    public static final int leliao_bg_common_my = 0x7f0e041f;
    public static final int leliao_bg_common_tccl2 = 0x7f0e0420;
    public static final int leliao_bg_dynamic_fjcl = 0x7f0e0422;
    public static final int leliao_bg_family_float_live = 0x7f0e0424;
    public static final int leliao_bg_family_float_live_small = 0x7f0e0425;
    /**
     * The home_top backgrounds come in ui6, ui7, ui9, ui11 and ui12 variants plus one with the
     * fjcl tag. Because names sort by character, ui11 and ui12 (0x0439 and 0x043b) come before ui6
     * (0x043d).
     */
    public static final int leliao_bg_fjcl_home_top = 0x7f0e042d;
    public static final int leliao_bg_login_top_fjsl = 0x7f0e0432;
    public static final int leliao_bg_ui11_home_top = 0x7f0e0439;
    public static final int leliao_bg_ui12_dynamic_top = 0x7f0e043a;
    public static final int leliao_bg_ui12_home_top = 0x7f0e043b;
    public static final int leliao_bg_ui12_mine_top = 0x7f0e043c;
    public static final int leliao_bg_ui6_home_top = 0x7f0e043d;
    public static final int leliao_bg_ui7_home_top = 0x7f0e043e;
    public static final int leliao_bg_ui9_home_top = 0x7f0e043f;
    public static final int leliao_bg_ui_chat_top = 0x7f0e0440;
    public static final int leliao_call_records_missed_icon = 0x7f0e0447;
    public static final int leliao_call_records_missed_my_icon = 0x7f0e0448;
    public static final int leliao_call_records_pass_icon = 0x7f0e0449;
    public static final int leliao_chat_ic_option_down = 0x7f0e04b4;
    /**
     * Left and right frames alternate because the names sort by frame number first: 1_left 0x04f9,
     * 1_right 0x04fa, 2_left 0x04fb, and so on up to 3_right 0x04fe. A frame list for one side
     * uses every other ID; the left side is 0x04f9, 0x04fb and 0x04fd.
     */
    public static final int leliao_chat_page_voice_play_1_left = 0x7f0e04f9;
    public static final int leliao_chat_page_voice_play_1_right = 0x7f0e04fa;
    public static final int leliao_chat_page_voice_play_2_left = 0x7f0e04fb;
    public static final int leliao_chat_page_voice_play_2_right = 0x7f0e04fc;
    public static final int leliao_chat_page_voice_play_3_left = 0x7f0e04fd;
    public static final int leliao_chat_page_voice_play_3_right = 0x7f0e04fe;
    public static final int leliao_ic_excellent_icon_ui8 = 0x7f0e052b;
    public static final int leliao_ic_gift_num_more_down = 0x7f0e052c;
    public static final int leliao_ic_gift_num_more_up = 0x7f0e052d;
    public static final int leliao_lib_accost_video_icon = 0x7f0e0562;
    public static final int leliao_lib_anchor_sex_man = 0x7f0e0563;
    public static final int leliao_lib_anchor_sex_woman = 0x7f0e0564;
    public static final int leliao_lib_back_icon_right_white = 0x7f0e0565;
    public static final int leliao_lib_bag_bg = 0x7f0e0566;
    public static final int leliao_lib_bag_gold_icon = 0x7f0e0567;
    /**
     * The beauty icons are pairs of a base name and a name with a 2 suffix, on adjacent entries;
     * dy is 0x0569 and dy2 is 0x056a. beauty_cz at 0x0568 has no 2 partner, and twelve pairs
     * follow it, from dy through zx.
     */
    public static final int leliao_lib_beauty_cz = 0x7f0e0568;
    public static final int leliao_lib_beauty_ic_dy = 0x7f0e0569;
    public static final int leliao_lib_beauty_ic_dy2 = 0x7f0e056a;
    public static final int leliao_lib_beauty_ic_et = 0x7f0e056b;
    public static final int leliao_lib_beauty_ic_et2 = 0x7f0e056c;
    public static final int leliao_lib_beauty_ic_mb = 0x7f0e056d;
    public static final int leliao_lib_beauty_ic_mb2 = 0x7f0e056e;
    public static final int leliao_lib_beauty_ic_mp = 0x7f0e056f;
    public static final int leliao_lib_beauty_ic_mp2 = 0x7f0e0570;
    public static final int leliao_lib_beauty_ic_sb = 0x7f0e0571;
    public static final int leliao_lib_beauty_ic_sb2 = 0x7f0e0572;
    public static final int leliao_lib_beauty_ic_seg = 0x7f0e0573;
    public static final int leliao_lib_beauty_ic_seg2 = 0x7f0e0574;
    public static final int leliao_lib_beauty_ic_sl = 0x7f0e0575;
    public static final int leliao_lib_beauty_ic_sl2 = 0x7f0e0576;
    public static final int leliao_lib_beauty_ic_sxeg = 0x7f0e0577;
    public static final int leliao_lib_beauty_ic_sxeg2 = 0x7f0e0578;
    public static final int leliao_lib_beauty_ic_xb = 0x7f0e0579;
    public static final int leliao_lib_beauty_ic_xb2 = 0x7f0e057a;
    public static final int leliao_lib_beauty_ic_xl = 0x7f0e057b;
    public static final int leliao_lib_beauty_ic_xl2 = 0x7f0e057c;
    public static final int leliao_lib_beauty_ic_zl = 0x7f0e057d;
    public static final int leliao_lib_beauty_ic_zl2 = 0x7f0e057e;
    public static final int leliao_lib_beauty_ic_zx = 0x7f0e057f;
    public static final int leliao_lib_beauty_ic_zx2 = 0x7f0e0580;
    public static final int leliao_lib_bg_hello_chat_dialog = 0x7f0e0581;
    public static final int leliao_lib_bg_person_bottom = 0x7f0e0582;
    public static final int leliao_lib_bg_sign = 0x7f0e0583;
    public static final int leliao_lib_bg_sign_confirm = 0x7f0e0584;
    public static final int leliao_lib_bg_sign_confirm1 = 0x7f0e0585;
    /**
     * Three parallel sign_top families (plain, svip_ and vip_) each have eight members: an fjcl
     * variant plus ui6, ui7, ui9, ui10, ui11, ui12 and ui14. Character sorting puts the svip_
     * family between the plain fjcl entry (0x0586) and the plain ui entries (0x058f to 0x0595), so
     * one family is not a contiguous ID range. Pick each by full name.
     */
    public static final int leliao_lib_bg_sign_top_fjcl = 0x7f0e0586;
    public static final int leliao_lib_bg_sign_top_svip_fjcl = 0x7f0e0587;
    public static final int leliao_lib_bg_sign_top_svip_ui10 = 0x7f0e0588;
    public static final int leliao_lib_bg_sign_top_svip_ui11 = 0x7f0e0589;
    public static final int leliao_lib_bg_sign_top_svip_ui12 = 0x7f0e058a;
    public static final int leliao_lib_bg_sign_top_svip_ui14 = 0x7f0e058b;
    public static final int leliao_lib_bg_sign_top_svip_ui6 = 0x7f0e058c;
    public static final int leliao_lib_bg_sign_top_svip_ui7 = 0x7f0e058d;
    public static final int leliao_lib_bg_sign_top_svip_ui9 = 0x7f0e058e;
    public static final int leliao_lib_bg_sign_top_ui10 = 0x7f0e058f;
    public static final int leliao_lib_bg_sign_top_ui11 = 0x7f0e0590;
    public static final int leliao_lib_bg_sign_top_ui12 = 0x7f0e0591;
    public static final int leliao_lib_bg_sign_top_ui14 = 0x7f0e0592;
    public static final int leliao_lib_bg_sign_top_ui6 = 0x7f0e0593;
    public static final int leliao_lib_bg_sign_top_ui7 = 0x7f0e0594;
    public static final int leliao_lib_bg_sign_top_ui9 = 0x7f0e0595;
    /**
     * The vip_ family starts at 0x0596 with fjcl, and its ui variants run from ui10 at 0x0597 to
     * ui9 at 0x059d. The order of these ui variants matches the svip_ and plain families.
     */
    public static final int leliao_lib_bg_sign_top_vip_fjcl = 0x7f0e0596;
    public static final int leliao_lib_bg_sign_top_vip_ui10 = 0x7f0e0597;
    public static final int leliao_lib_bg_sign_top_vip_ui11 = 0x7f0e0598;
    public static final int leliao_lib_bg_sign_top_vip_ui12 = 0x7f0e0599;
    public static final int leliao_lib_bg_sign_top_vip_ui14 = 0x7f0e059a;
    public static final int leliao_lib_bg_sign_top_vip_ui6 = 0x7f0e059b;
    public static final int leliao_lib_bg_sign_top_vip_ui7 = 0x7f0e059c;
    public static final int leliao_lib_bg_sign_top_vip_ui9 = 0x7f0e059d;
    /**
     * today_fate_top has only an unsuffixed member plus ui11 and ui12 variants, at 0x059f to
     * 0x05a1. Unlike the sign_top families, it declares no ui6, ui7, ui9, ui10 or ui14 variant.
     */
    public static final int leliao_lib_bg_today_fate = 0x7f0e059e;
    public static final int leliao_lib_bg_today_fate_top = 0x7f0e059f;
    public static final int leliao_lib_bg_today_fate_top_ui11 = 0x7f0e05a0;
    public static final int leliao_lib_bg_today_fate_top_ui12 = 0x7f0e05a1;
    public static final int leliao_lib_black_white_icon = 0x7f0e05a2;
    public static final int leliao_lib_boy_check_icon = 0x7f0e05a3;
    public static final int leliao_lib_boy_check_photo_icon = 0x7f0e05a4;
    public static final int leliao_lib_boy_uncheck_icon = 0x7f0e05a5;
    public static final int leliao_lib_boy_uncheck_photo_icon = 0x7f0e05a6;
    public static final int leliao_lib_camera_icon_share_love = 0x7f0e05a7;
    public static final int leliao_lib_card_example = 0x7f0e05a8;
    public static final int leliao_lib_card_national_emblem = 0x7f0e05a9;
    public static final int leliao_lib_card_person = 0x7f0e05aa;
    public static final int leliao_lib_carton_icon = 0x7f0e05ab;
    public static final int leliao_lib_charge_first_bag1_bg = 0x7f0e05ac;
    public static final int leliao_lib_charge_first_bag2_bg = 0x7f0e05ad;
    public static final int leliao_lib_charge_first_top_bg = 0x7f0e05ae;
    public static final int leliao_lib_charge_more_icon = 0x7f0e05af;
    public static final int leliao_lib_charge_top_bg = 0x7f0e05b0;
    public static final int leliao_lib_chat_icon_video = 0x7f0e05b1;
    public static final int leliao_lib_chat_online_icon_ui1 = 0x7f0e05b2;
    public static final int leliao_lib_chat_page_black_back_icon3 = 0x7f0e05b3;
    public static final int leliao_lib_chat_page_more_icon3 = 0x7f0e05b4;
    public static final int leliao_lib_chat_up_close = 0x7f0e05b5;
    public static final int leliao_lib_chat_up_close2 = 0x7f0e05b6;
    public static final int leliao_lib_comment_dynamic_icon = 0x7f0e05b7;
    public static final int leliao_lib_common_dialog_bg = 0x7f0e05b8;
    public static final int leliao_lib_common_dialog_bg2 = 0x7f0e05b9;
    public static final int leliao_lib_default_error = 0x7f0e05ba;
    public static final int leliao_lib_default_girl_icon = 0x7f0e05bb;
    public static final int leliao_lib_default_girl_icon2 = 0x7f0e05bc;
    public static final int leliao_lib_dialog_gift_icon_right = 0x7f0e05bd;
    /**
     * The three_verify icons come in blue, red and yellow sets, each numbered 1 to 4, and a plain
     * set numbered 1 to 5 plus icon12. Character sorting places icon12 at 0x05c3, between icon1
     * (0x05c2) and icon2 (0x05c4), so the plain set is not in numeric order by ID.
     */
    public static final int leliao_lib_dialog_three_verify_blue_icon1 = 0x7f0e05be;
    public static final int leliao_lib_dialog_three_verify_blue_icon2 = 0x7f0e05bf;
    public static final int leliao_lib_dialog_three_verify_blue_icon3 = 0x7f0e05c0;
    public static final int leliao_lib_dialog_three_verify_blue_icon4 = 0x7f0e05c1;
    public static final int leliao_lib_dialog_three_verify_icon1 = 0x7f0e05c2;
    public static final int leliao_lib_dialog_three_verify_icon12 = 0x7f0e05c3;
    public static final int leliao_lib_dialog_three_verify_icon2 = 0x7f0e05c4;
    public static final int leliao_lib_dialog_three_verify_icon3 = 0x7f0e05c5;
    public static final int leliao_lib_dialog_three_verify_icon4 = 0x7f0e05c6;
    public static final int leliao_lib_dialog_three_verify_icon5 = 0x7f0e05c7;
    public static final int leliao_lib_dialog_three_verify_man = 0x7f0e05c8;
    public static final int leliao_lib_dialog_three_verify_name = 0x7f0e05c9;
    public static final int leliao_lib_dialog_three_verify_phone = 0x7f0e05ca;
    public static final int leliao_lib_dialog_three_verify_red_icon1 = 0x7f0e05cb;
    public static final int leliao_lib_dialog_three_verify_red_icon2 = 0x7f0e05cc;
    public static final int leliao_lib_dialog_three_verify_red_icon3 = 0x7f0e05cd;
    public static final int leliao_lib_dialog_three_verify_red_icon4 = 0x7f0e05ce;
    public static final int leliao_lib_dialog_three_verify_yellow_icon1 = 0x7f0e05cf;
    public static final int leliao_lib_dialog_three_verify_yellow_icon2 = 0x7f0e05d0;
    public static final int leliao_lib_dialog_three_verify_yellow_icon3 = 0x7f0e05d1;
    public static final int leliao_lib_dialog_three_verify_yellow_icon4 = 0x7f0e05d2;
    public static final int leliao_lib_diamond_icon_small = 0x7f0e05d3;
    /**
     * The message background variants are default, guard, vip_1, vip_2, vip_s_1 and vip_s_2, at
     * 0x05d4 to 0x05d9. The icon_cover set further down uses the same vip_ suffixes but splits
     * guard into boy and girl and has no default entry.
     */
    public static final int leliao_lib_dress_show_message_bg_icon_default = 0x7f0e05d4;
    public static final int leliao_lib_dress_show_message_bg_icon_guard = 0x7f0e05d5;
    public static final int leliao_lib_dress_show_message_bg_icon_vip_1 = 0x7f0e05d6;
    public static final int leliao_lib_dress_show_message_bg_icon_vip_2 = 0x7f0e05d7;
    public static final int leliao_lib_dress_show_message_bg_icon_vip_s_1 = 0x7f0e05d8;
    public static final int leliao_lib_dress_show_message_bg_icon_vip_s_2 = 0x7f0e05d9;
    public static final int leliao_lib_dynamic_delete_icon = 0x7f0e05da;
    public static final int leliao_lib_dynamic_publish_bt = 0x7f0e05db;
    public static final int leliao_lib_edit_info_tip_corner = 0x7f0e05dc;
    public static final int leliao_lib_empty_round_corner_bg = 0x7f0e05dd;
    public static final int leliao_lib_excellent_icon2 = 0x7f0e05de;
    public static final int leliao_lib_fate_boy_entrance_icon = 0x7f0e05df;
    public static final int leliao_lib_fate_item_chose_icon = 0x7f0e05e0;
    public static final int leliao_lib_fate_item_chose_normal_icon = 0x7f0e05e1;
    public static final int leliao_lib_fate_item_location_icon = 0x7f0e05e2;
    public static final int leliao_lib_girl_check_icon = 0x7f0e05e3;
    public static final int leliao_lib_girl_check_photo_icon = 0x7f0e05e4;
    public static final int leliao_lib_girl_uncheck_icon = 0x7f0e05e5;
    public static final int leliao_lib_girl_uncheck_photo_icon = 0x7f0e05e6;
    public static final int leliao_lib_guard_avatar_bg = 0x7f0e05e7;
    public static final int leliao_lib_guard_chat_extend_icon = 0x7f0e05e8;
    public static final int leliao_lib_guard_chat_icon = 0x7f0e05e9;
    public static final int leliao_lib_guard_chat_refuse_btn = 0x7f0e05ea;
    public static final int leliao_lib_guard_chat_sure_btn = 0x7f0e05eb;
    public static final int leliao_lib_guard_chat_tip_bg = 0x7f0e05ec;
    public static final int leliao_lib_guard_chat_woman_icon = 0x7f0e05ed;
    public static final int leliao_lib_guard_chat_woman_icon1 = 0x7f0e05ee;
    public static final int leliao_lib_guard_gold_big_icon = 0x7f0e05ef;
    public static final int leliao_lib_guard_info_icon = 0x7f0e05f0;
    public static final int leliao_lib_guard_null_icon = 0x7f0e05f1;
    public static final int leliao_lib_head_upload_camera_icon = 0x7f0e05f2;
    public static final int leliao_lib_hello_icon_right = 0x7f0e05f3;
    public static final int leliao_lib_home_new_daily_icon = 0x7f0e05f4;
    public static final int leliao_lib_home_stay_dialog_bg = 0x7f0e05f5;
    public static final int leliao_lib_ic_daily_sign_bg_ui12 = 0x7f0e05f6;
    public static final int leliao_lib_ic_live_role_admin = 0x7f0e05f7;
    public static final int leliao_lib_ic_live_role_owner = 0x7f0e05f8;
    public static final int leliao_lib_icon_approve_fail = 0x7f0e05f9;
    public static final int leliao_lib_icon_approve_success = 0x7f0e05fa;
    public static final int leliao_lib_icon_approving = 0x7f0e05fb;
    public static final int leliao_lib_icon_close = 0x7f0e05fc;
    public static final int leliao_lib_icon_close_recharge = 0x7f0e05fd;
    public static final int leliao_lib_icon_coins2_sign_item = 0x7f0e05fe;
    public static final int leliao_lib_icon_coins_sign_item = 0x7f0e05ff;
    public static final int leliao_lib_icon_cover_guard_boy = 0x7f0e0600;
    public static final int leliao_lib_icon_cover_guard_girl = 0x7f0e0601;
    /**
     * The cover vip variants at 0x0602 to 0x0605 line up by suffix with the message background vip
     * variants. They are still separate IDs, so matching a cover to a background means mapping
     * names, not adding a fixed offset.
     */
    public static final int leliao_lib_icon_cover_vip_1 = 0x7f0e0602;
    public static final int leliao_lib_icon_cover_vip_2 = 0x7f0e0603;
    public static final int leliao_lib_icon_cover_vip_s_1 = 0x7f0e0604;
    public static final int leliao_lib_icon_cover_vip_s_2 = 0x7f0e0605;
    public static final int leliao_lib_icon_customer_service_online = 0x7f0e0606;
    public static final int leliao_lib_icon_gold = 0x7f0e0607;
    public static final int leliao_lib_icon_gold2 = 0x7f0e0608;
    public static final int leliao_lib_icon_gold_pay = 0x7f0e0609;
    public static final int leliao_lib_icon_hello_chose = 0x7f0e060a;
    public static final int leliao_lib_icon_hello_delete = 0x7f0e060b;
    public static final int leliao_lib_icon_hello_hand = 0x7f0e060c;
    public static final int leliao_lib_icon_hello_hi = 0x7f0e060d;
    public static final int leliao_lib_icon_hello_photo = 0x7f0e060e;
    /**
     * Two placeholder photo icons use a number before _null: photo1_null at 0x060f and photo2_null
     * at 0x0610. The next hello entries skip 0x0612 and 0x0614, so play, stop and unchose land on
     * 0x0611, 0x0613 and 0x0615.
     */
    public static final int leliao_lib_icon_hello_photo1_null = 0x7f0e060f;
    public static final int leliao_lib_icon_hello_photo2_null = 0x7f0e0610;
    public static final int leliao_lib_icon_hello_play = 0x7f0e0611;
    public static final int leliao_lib_icon_hello_stop = 0x7f0e0613;
    public static final int leliao_lib_icon_hello_unchose = 0x7f0e0615;
    public static final int leliao_lib_icon_hello_voice = 0x7f0e0616;
    public static final int leliao_lib_icon_hello_voice_gif = 0x7f0e0617;
    public static final int leliao_lib_icon_hello_voice_normal = 0x7f0e0618;
    public static final int leliao_lib_icon_hello_voice_play = 0x7f0e0619;
    public static final int leliao_lib_icon_hello_voice_play_icon_ui12 = 0x7f0e061a;
    /**
     * The icon_null_ fields group empty-state images, from call records at 0x061b to home location
     * at 0x0629. The common member has ui12 and three bdxy-tagged variants next to it.
     */
    public static final int leliao_lib_icon_null_call_records = 0x7f0e061b;
    public static final int leliao_lib_icon_null_chat_call = 0x7f0e061c;
    public static final int leliao_lib_icon_null_chat_close = 0x7f0e061d;
    public static final int leliao_lib_icon_null_chat_friend = 0x7f0e061e;
    public static final int leliao_lib_icon_null_chat_love = 0x7f0e061f;
    public static final int leliao_lib_icon_null_chat_love_me = 0x7f0e0620;
    public static final int leliao_lib_icon_null_common = 0x7f0e0621;
    public static final int leliao_lib_icon_null_common_bdxy_photo = 0x7f0e0622;
    public static final int leliao_lib_icon_null_common_bdxy_txt = 0x7f0e0623;
    public static final int leliao_lib_icon_null_common_bdxy_voice = 0x7f0e0624;
    public static final int leliao_lib_icon_null_common_ui12 = 0x7f0e0625;
    public static final int leliao_lib_icon_null_hello_hi = 0x7f0e0626;
    public static final int leliao_lib_icon_null_hello_voice = 0x7f0e0627;
    public static final int leliao_lib_icon_null_home_empty = 0x7f0e0628;
    public static final int leliao_lib_icon_null_home_location = 0x7f0e0629;
    public static final int leliao_lib_icon_person_next = 0x7f0e062a;
    public static final int leliao_lib_icon_person_up = 0x7f0e062b;
    public static final int leliao_lib_icon_person_voice = 0x7f0e062c;
    public static final int leliao_lib_icon_send_dynamic_null1 = 0x7f0e062d;
    public static final int leliao_lib_icon_send_remind_intimacy = 0x7f0e062e;
    public static final int leliao_lib_icon_send_remind_normal = 0x7f0e062f;
    public static final int leliao_lib_icon_send_remind_select = 0x7f0e0630;
    public static final int leliao_lib_icon_sign_confirm1 = 0x7f0e0631;
    public static final int leliao_lib_icon_sign_confirm2 = 0x7f0e0632;
    public static final int leliao_lib_icon_stranger_msg_ui1 = 0x7f0e0633;
    public static final int leliao_lib_icon_topic_details = 0x7f0e0635;
    public static final int leliao_lib_icon_topic_right = 0x7f0e0636;
    public static final int leliao_lib_icon_topic_right2 = 0x7f0e0637;
    public static final int leliao_lib_icon_topic_square = 0x7f0e0638;
    public static final int leliao_lib_icon_topic_square_white = 0x7f0e0639;
    public static final int leliao_lib_icon_video_show_head = 0x7f0e063a;
    public static final int leliao_lib_icon_yuanfen_right_check = 0x7f0e063b;
    public static final int leliao_lib_icon_yuanfen_right_uncheck = 0x7f0e063c;
    public static final int leliao_lib_intimacy_icon_guard = 0x7f0e063d;
    /**
     * The intimacy level icons cover levels 6_7, 8 and 9, at 0x063e to 0x0640; a single constant
     * stands for the 6_7 pair. A level outside these values has no matching field here, while the
     * guard icon sits just before them at 0x063d.
     */
    public static final int leliao_lib_intimacy_icon_level_6_7 = 0x7f0e063e;
    public static final int leliao_lib_intimacy_icon_level_8 = 0x7f0e063f;
    public static final int leliao_lib_intimacy_icon_level_9 = 0x7f0e0640;
    /**
     * The iv_bg placeholders form circle and rect sets with boy, default and girl members, plus
     * one round default. Circle takes 0x0641 to 0x0643, and rect takes 0x0646 to 0x0648 once gift
     * and loading_avatar sort in between.
     */
    public static final int leliao_lib_iv_bg_circle_boy = 0x7f0e0641;
    public static final int leliao_lib_iv_bg_circle_default = 0x7f0e0642;
    public static final int leliao_lib_iv_bg_circle_girl = 0x7f0e0643;
    public static final int leliao_lib_iv_bg_gift = 0x7f0e0644;
    public static final int leliao_lib_iv_bg_loading_avatar = 0x7f0e0645;
    public static final int leliao_lib_iv_bg_rect_boy = 0x7f0e0646;
    public static final int leliao_lib_iv_bg_rect_default = 0x7f0e0647;
    public static final int leliao_lib_iv_bg_rect_girl = 0x7f0e0648;
    public static final int leliao_lib_iv_bg_round_default = 0x7f0e0649;
    public static final int leliao_lib_iv_bg_tv_gift_default = 0x7f0e064a;
    public static final int leliao_lib_like_dynamic_icon_new = 0x7f0e064b;
    public static final int leliao_lib_live_icon_close = 0x7f0e064c;
    public static final int leliao_lib_login_bg = 0x7f0e064d;
    public static final int leliao_lib_login_bg_ui14 = 0x7f0e064e;
    /**
     * The phone login icon has an unsuffixed form plus ui10 and ui11. The wx icon has an
     * unsuffixed form, ui10, and two tagged forms joined straight to ui with no underscore, uibdxy
     * and uitccl. Each must be spelled exactly as declared.
     */
    public static final int leliao_lib_login_icon_phone = 0x7f0e064f;
    public static final int leliao_lib_login_icon_phone_ui10 = 0x7f0e0650;
    public static final int leliao_lib_login_icon_phone_ui11 = 0x7f0e0651;
    public static final int leliao_lib_login_icon_wx = 0x7f0e0652;
    public static final int leliao_lib_login_icon_wx_ui10 = 0x7f0e0653;
    public static final int leliao_lib_login_icon_wx_uibdxy = 0x7f0e0654;
    public static final int leliao_lib_login_icon_wx_uitccl = 0x7f0e0655;
    public static final int leliao_lib_login_quick_button_tag_ui5_bg = 0x7f0e0656;
    public static final int leliao_lib_love_story_enter_icon = 0x7f0e0657;
    public static final int leliao_lib_man_check_icon = 0x7f0e0658;
    public static final int leliao_lib_man_uncheck_icon = 0x7f0e0659;
    public static final int leliao_lib_message_icon_hello = 0x7f0e065a;
    public static final int leliao_lib_message_icon_hide = 0x7f0e065b;
    public static final int leliao_lib_message_icon_open_hide = 0x7f0e065c;
    public static final int leliao_lib_message_icon_scan = 0x7f0e065d;
    public static final int leliao_lib_message_icon_scan_big = 0x7f0e065e;
    public static final int leliao_lib_message_icon_server = 0x7f0e065f;
    public static final int leliao_lib_message_icon_server_big = 0x7f0e0660;
    public static final int leliao_lib_my_bg_daily = 0x7f0e0661;
    public static final int leliao_lib_my_bg_gold = 0x7f0e0662;
    public static final int leliao_lib_my_bg_invite = 0x7f0e0663;
    public static final int leliao_lib_my_bg_pay = 0x7f0e0664;
    public static final int leliao_lib_my_bg_pay_man = 0x7f0e0665;
    public static final int leliao_lib_my_bg_top_view = 0x7f0e0666;
    public static final int leliao_lib_my_bg_vip = 0x7f0e0667;
    public static final int leliao_lib_my_icon_copy = 0x7f0e0668;
    public static final int leliao_lib_my_icon_goddess_tag_ui1 = 0x7f0e0669;
    public static final int leliao_lib_my_icon_right = 0x7f0e066a;
    public static final int leliao_lib_my_icon_vip_tag_ui1 = 0x7f0e066b;
    public static final int leliao_lib_new_gift_pack_gold = 0x7f0e066c;
    public static final int leliao_lib_other_icon = 0x7f0e066d;
    public static final int leliao_lib_person_antifraud_icon = 0x7f0e066e;
    public static final int leliao_lib_person_antifraud_icon_normal = 0x7f0e066f;
    public static final int leliao_lib_person_bag_tip = 0x7f0e0670;
    public static final int leliao_lib_person_home_edit = 0x7f0e0671;
    public static final int leliao_lib_person_home_edit_black = 0x7f0e0672;
    public static final int leliao_lib_person_icon_right = 0x7f0e0673;
    public static final int leliao_lib_persona_home_back = 0x7f0e0674;
    public static final int leliao_lib_persona_home_back_black = 0x7f0e0675;
    public static final int leliao_lib_persona_home_more = 0x7f0e0676;
    public static final int leliao_lib_persona_home_more_black = 0x7f0e0677;
    public static final int leliao_lib_personal_button_gift = 0x7f0e0678;
    public static final int leliao_lib_personal_button_like = 0x7f0e0679;
    public static final int leliao_lib_personal_button_message = 0x7f0e067a;
    public static final int leliao_lib_personal_button_video = 0x7f0e067b;
    public static final int leliao_lib_personal_icon_copy = 0x7f0e067c;
    public static final int leliao_lib_personal_icon_copy2 = 0x7f0e067d;
    public static final int leliao_lib_personal_icon_pai = 0x7f0e067e;
    public static final int leliao_lib_personal_official_tip_icon = 0x7f0e067f;
    public static final int leliao_lib_personal_phone = 0x7f0e0680;
    public static final int leliao_lib_personal_phone_normal = 0x7f0e0681;
    public static final int leliao_lib_personal_real_man = 0x7f0e0682;
    public static final int leliao_lib_personal_real_man_normal = 0x7f0e0683;
    public static final int leliao_lib_personal_real_name = 0x7f0e0684;
    public static final int leliao_lib_personal_real_name_normal = 0x7f0e0685;
    public static final int leliao_lib_push_inner_app_bg = 0x7f0e0686;
    public static final int leliao_lib_real_person_icon = 0x7f0e0687;
    public static final int leliao_lib_recharge_first_tag_icon = 0x7f0e0688;
    public static final int leliao_lib_recharge_last_tag_icon = 0x7f0e0689;
    public static final int leliao_lib_recharge_question_bg = 0x7f0e068a;
    public static final int leliao_lib_recharge_top_bg = 0x7f0e068b;
    public static final int leliao_lib_red_pkg_icon = 0x7f0e068c;
    public static final int leliao_lib_register_stay_dialog_icon1 = 0x7f0e068d;
    public static final int leliao_lib_register_stay_dialog_icon2 = 0x7f0e068e;
    public static final int leliao_lib_reward_bag_bg = 0x7f0e068f;
    public static final int leliao_lib_reward_bag_bg2 = 0x7f0e0690;
    public static final int leliao_lib_reward_bag_close = 0x7f0e0691;
    public static final int leliao_lib_reward_bag_kai = 0x7f0e0692;
    public static final int leliao_lib_serch_no_user_icon = 0x7f0e0693;
    public static final int leliao_lib_share_love_button = 0x7f0e0694;
    public static final int leliao_lib_share_love_button_2 = 0x7f0e0695;
    public static final int leliao_lib_share_love_camera = 0x7f0e0696;
    public static final int leliao_lib_share_love_close = 0x7f0e0697;
    public static final int leliao_lib_share_love_marry_icon = 0x7f0e0698;
    public static final int leliao_lib_share_love_success_icon = 0x7f0e0699;
    public static final int leliao_lib_share_story_love_icon = 0x7f0e069a;
    public static final int leliao_lib_sign_sure_coin = 0x7f0e069b;
    /**
     * The svip and vip small icons each have a normal partner declared right after them: svip at
     * 0x069c with normal at 0x069d, and vip at 0x06b2 with normal at 0x06b3.
     */
    public static final int leliao_lib_svip_small_icon = 0x7f0e069c;
    public static final int leliao_lib_svip_small_normal_icon = 0x7f0e069d;
    public static final int leliao_lib_talk_icon_add_white = 0x7f0e069e;
    public static final int leliao_lib_talk_icon_unlock_video = 0x7f0e069f;
    public static final int leliao_lib_talk_intimate_bg = 0x7f0e06a0;
    public static final int leliao_lib_today_fate_but_icon = 0x7f0e06a1;
    public static final int leliao_lib_topic_btn = 0x7f0e06a2;
    public static final int leliao_lib_topic_chaeck_select = 0x7f0e06a3;
    public static final int leliao_lib_topic_check_normal = 0x7f0e06a4;
    public static final int leliao_lib_ui3_report_dealing = 0x7f0e06a5;
    public static final int leliao_lib_ui3_report_detail = 0x7f0e06a6;
    public static final int leliao_lib_ui3_report_detail_old = 0x7f0e06a7;
    public static final int leliao_lib_ui3_report_finish = 0x7f0e06a8;
    public static final int leliao_lib_ui_four_top_back_icon_left = 0x7f0e06a9;
    public static final int leliao_lib_unlike_dynamic_icon = 0x7f0e06aa;
    public static final int leliao_lib_verify_icon_over = 0x7f0e06ab;
    public static final int leliao_lib_verify_icon_right = 0x7f0e06ac;
    public static final int leliao_lib_verify_icon_right_2 = 0x7f0e06ad;
    public static final int leliao_lib_verify_icon_tips = 0x7f0e06ae;
    public static final int leliao_lib_video_icon_love2 = 0x7f0e06af;
    public static final int leliao_lib_video_icon_share_love = 0x7f0e06b0;
    public static final int leliao_lib_vip_member_tab_hide = 0x7f0e06b1;
    public static final int leliao_lib_vip_small_icon = 0x7f0e06b2;
    public static final int leliao_lib_vip_small_normal_icon = 0x7f0e06b3;
    public static final int leliao_lib_women_check_icon = 0x7f0e06b4;
    public static final int leliao_lib_women_uncheck_icon = 0x7f0e06b5;
    /**
     * young_dialog_top has an unsuffixed form plus ui10, ui11, ui12 and ui14, on consecutive
     * entries 0x06b6 to 0x06ba.
     */
    public static final int leliao_lib_young_dialog_top = 0x7f0e06b6;
    public static final int leliao_lib_young_dialog_top_ui10 = 0x7f0e06b7;
    public static final int leliao_lib_young_dialog_top_ui11 = 0x7f0e06b8;
    public static final int leliao_lib_young_dialog_top_ui12 = 0x7f0e06b9;
    public static final int leliao_lib_young_dialog_top_ui14 = 0x7f0e06ba;
    public static final int leliao_like_dynamic_icon = 0x7f0e06bb;
    public static final int leliao_like_dynamic_icon_ui7 = 0x7f0e06bc;
    /**
     * Entry indexes jump here from 0x06bc (1724) to 0x0721 (1825), one of the widest gaps in the
     * class. Code must not assume that an ID between two declared constants names an image.
     */
    public static final int leliao_my_icon_true_ui11 = 0x7f0e0721;
    public static final int leliao_ps_ic_normal = 0x7f0e0736;
    public static final int leliao_ps_ic_selected = 0x7f0e0737;
    /**
     * This is the highest entry in the class: 0x0743, which is 1859. Adding a field does not make
     * the next number follow on, because the values come from the resource table rather than from
     * counting.
     */
    public static final int leliao_tccl_lib_icon_null_home = 0x7f0e0743;
}
