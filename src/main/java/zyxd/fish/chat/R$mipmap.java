/*
 * Maps each mipmap resource name to the int ID that Android resource APIs accept. The class keeps
 * no mutable state: every field is a public static final int with a literal value, so nothing
 * needs to be initialised and calls can come in any order. Java inlines such compile-time
 * constants into every class that reads them, so a changed value here only reaches callers that
 * are recompiled. Values rise down the file in the same order as the names, with gaps between some
 * neighbours. Any code that finds a resource by adding an offset to another field depends on that
 * exact order and spacing.
 */
package zyxd.fish.chat;

/**
 * Declared final and with no constructor of its own, so Java supplies a public no-argument one. An
 * instance carries no data, and all use goes through the static fields.
 */
public final class R$mipmap {
  /**
   * This is the smallest value in the class. The next field is 2131623979, 29 higher, which shows
   * the IDs here are not dense and a neighbour cannot be found by counting fields.
   */
  public static final int bg_splash_top = 2131623950;
  
  public static final int leliao_ai_ac = 2131623979;
  
  /**
   * The three frames 01, 02 and 03 are 2131623980, 2131623981 and 2131623982, so frame k (k from 0
   * to 2) is this value plus k. A fourth step, plus 3, lands on 2131623983, which is
   * leliao_amin_space_voice_white_1 and not another frame of this set.
   */
  public static final int leliao_amin_space_voice_01 = 2131623980;
  
  public static final int leliao_amin_space_voice_02 = 2131623981;
  
  public static final int leliao_amin_space_voice_03 = 2131623982;
  
  /**
   * The white frames 1 to 3 are 2131623983 to 2131623985, so white_n equals the matching _0n field
   * plus 3. For example, 02 is 2131623981 and white_2 is 2131623984.
   */
  public static final int leliao_amin_space_voice_white_1 = 2131623983;
  
  public static final int leliao_amin_space_voice_white_2 = 2131623984;
  
  public static final int leliao_amin_space_voice_white_3 = 2131623985;
  
  /**
   * Follows white_3 directly, at 2131623986, so a loop over the white frames must stop at
   * 2131623985 or it picks up this pause image.
   */
  public static final int leliao_anime_voice_pause = 2131623986;
  
  public static final int leliao_anser_bg = 2131623987;
  
  /**
   * Jumps from 2131623987 to 2131624024, a step of 37, so code must not derive this ID from
   * leliao_anser_bg.
   */
  public static final int leliao_app_bg_activity_banner = 2131624024;
  
  public static final int leliao_app_bg_family_task = 2131624035;
  
  public static final int leliao_app_bg_like_homepage = 2131624042;
  
  public static final int leliao_app_ic_all_mic_unselect_bg = 2131624205;
  
  /**
   * The two heart directions are adjacent, 2131624206 and 2131624207, so right_to_left equals
   * left_to_right plus 1.
   */
  public static final int leliao_app_ic_anime_frame_heart_left_to_right = 2131624206;
  
  public static final int leliao_app_ic_anime_frame_heart_right_to_left = 2131624207;
  
  public static final int leliao_app_ic_box_sign_item_ui14 = 2131624242;
  
  public static final int leliao_app_ic_box_sign_item_ui6 = 2131624243;
  
  /**
   * charm_max_0 to charm_max_7 run 2131624256 to 2131624263 without a gap, so index i gives
   * 2131624256 plus i. With i equal to 7 this is 2131624263. With i equal to 8 it would be
   * 2131624264, which is charm_min_0, so any index past 7 silently returns the wrong set.
   */
  public static final int leliao_app_ic_charm_max_0 = 2131624256;
  
  public static final int leliao_app_ic_charm_max_1 = 2131624257;
  
  public static final int leliao_app_ic_charm_max_2 = 2131624258;
  
  public static final int leliao_app_ic_charm_max_3 = 2131624259;
  
  public static final int leliao_app_ic_charm_max_4 = 2131624260;
  
  public static final int leliao_app_ic_charm_max_5 = 2131624261;
  
  public static final int leliao_app_ic_charm_max_6 = 2131624262;
  
  public static final int leliao_app_ic_charm_max_7 = 2131624263;
  
  /**
   * charm_min_i is always charm_max_i plus 8 across indices 0 to 7. For example, max_3 is
   * 2131624259 and min_3 is 2131624267.
   */
  public static final int leliao_app_ic_charm_min_0 = 2131624264;
  
  public static final int leliao_app_ic_charm_min_1 = 2131624265;
  
  public static final int leliao_app_ic_charm_min_2 = 2131624266;
  
  public static final int leliao_app_ic_charm_min_3 = 2131624267;
  
  public static final int leliao_app_ic_charm_min_4 = 2131624268;
  
  public static final int leliao_app_ic_charm_min_5 = 2131624269;
  
  public static final int leliao_app_ic_charm_min_6 = 2131624270;
  
  public static final int leliao_app_ic_charm_min_7 = 2131624271;
  
  /**
   * Starts a new run after a gap from 2131624271, so it is not reachable from the charm sets by
   * offset.
   */
  public static final int leliao_app_ic_cup = 2131624304;
  
  public static final int leliao_app_ic_daily_prestige = 2131624305;
  
  public static final int leliao_app_ic_family_authentication_logo = 2131624327;
  
  public static final int leliao_app_ic_family_be_like = 2131624329;
  
  /**
   * family_icon is 2131624331, and _1, _2 and _3 follow at 2131624332 to 2131624334, so suffix n
   * equals family_icon plus n. family_icon_rect at 2131624335 comes right after _3, so n equal to
   * 4 reaches it.
   */
  public static final int leliao_app_ic_family_icon = 2131624331;
  
  public static final int leliao_app_ic_family_icon_1 = 2131624332;
  
  public static final int leliao_app_ic_family_icon_2 = 2131624333;
  
  public static final int leliao_app_ic_family_icon_3 = 2131624334;
  
  public static final int leliao_app_ic_family_icon_rect = 2131624335;
  
  public static final int leliao_app_ic_family_logo = 2131624339;
  
  /**
   * The family level IDs follow name order, not numeric order: lv1 is 2131624340, lv10 is
   * 2131624341 and lv2 is 2131624342. For level n from 2 to 9 the ID is lv1 plus n, so level 5
   * gives 2131624345, which matches lv5. Level 1 is lv1 plus 0 and level 10 is lv1 plus 1. Adding
   * n minus 1 to lv1 would return the wrong image for every level except 1.
   */
  public static final int leliao_app_ic_family_lv1 = 2131624340;
  
  /**
   * Sits between lv1 and lv2 because "lv10" sorts before "lv2", so it is the value a naive "lv1
   * plus 1" produces for level 2.
   */
  public static final int leliao_app_ic_family_lv10 = 2131624341;
  
  public static final int leliao_app_ic_family_lv2 = 2131624342;
  
  public static final int leliao_app_ic_family_lv3 = 2131624343;
  
  public static final int leliao_app_ic_family_lv4 = 2131624344;
  
  public static final int leliao_app_ic_family_lv5 = 2131624345;
  
  public static final int leliao_app_ic_family_lv6 = 2131624346;
  
  public static final int leliao_app_ic_family_lv7 = 2131624347;
  
  public static final int leliao_app_ic_family_lv8 = 2131624348;
  
  /**
   * Highest of the family level set at 2131624349. The next field, 2131624353, is not
   * level-related.
   */
  public static final int leliao_app_ic_family_lv9 = 2131624349;
  
  public static final int leliao_app_ic_family_status_chat = 2131624353;
  
  public static final int leliao_app_ic_family_status_hot = 2131624354;
  
  public static final int leliao_app_ic_family_task_more = 2131624355;
  
  public static final int leliao_app_ic_family_voice_mic_empty = 2131624356;
  
  public static final int leliao_app_ic_family_voice_room_msg_system = 2131624357;
  
  public static final int leliao_app_ic_info_video_show = 2131624424;
  
  public static final int leliao_app_ic_info_voice_sign = 2131624425;
  
  public static final int leliao_app_ic_like_coin = 2131624432;
  
  public static final int leliao_app_ic_like_diamond = 2131624433;
  
  /**
   * The six live mic and sound icons run 2131624434 to 2131624439 in name order: mic down, off, on
   * and up, then sound off and on. So mic_on is mic_off plus 1 and sound_on is sound_off plus 1.
   */
  public static final int leliao_app_ic_live_mic_down = 2131624434;
  
  public static final int leliao_app_ic_live_mic_off = 2131624435;
  
  public static final int leliao_app_ic_live_mic_on = 2131624436;
  
  public static final int leliao_app_ic_live_mic_up = 2131624437;
  
  public static final int leliao_app_ic_live_sound_off = 2131624438;
  
  public static final int leliao_app_ic_live_sound_on = 2131624439;
  
  public static final int leliao_app_ic_message_bottom = 2131624461;
  
  public static final int leliao_app_ic_mic_seat_muted = 2131624487;
  
  public static final int leliao_app_ic_more_bottom_white = 2131624565;
  
  public static final int leliao_app_ic_more_lock = 2131624566;
  
  public static final int leliao_app_ic_nearby_swipe = 2131624582;
  
  public static final int leliao_app_ic_pause_voice_sign = 2131624587;
  
  public static final int leliao_app_ic_pay_ali = 2131624588;
  
  public static final int leliao_app_ic_pay_wchat = 2131624591;
  
  /**
   * leliao_app_ic_play_voice is 2131624597 and play_voice_sign is 2131624598. Then sign2 to sign5
   * follow at 2131624599 to 2131624602, so sign frame n (1 to 5) is 2131624598 plus n minus 1.
   * play_voice_white at 2131624603 comes straight after sign5.
   */
  public static final int leliao_app_ic_play_voice = 2131624597;
  
  public static final int leliao_app_ic_play_voice_sign = 2131624598;
  
  public static final int leliao_app_ic_play_voice_sign2 = 2131624599;
  
  public static final int leliao_app_ic_play_voice_sign3 = 2131624600;
  
  public static final int leliao_app_ic_play_voice_sign4 = 2131624601;
  
  public static final int leliao_app_ic_play_voice_sign5 = 2131624602;
  
  public static final int leliao_app_ic_play_voice_white = 2131624603;
  
  public static final int leliao_app_ic_progress_point = 2131624604;
  
  public static final int leliao_app_ic_question_mark_black = 2131624609;
  
  public static final int leliao_app_ic_seekbar_bg = 2131624637;
  
  public static final int leliao_app_ic_select_icon_blue = 2131624638;
  
  public static final int leliao_app_ic_sweet_space_guidance = 2131624687;
  
  /**
   * The three toast icons are adjacent in name order: error 2131624695, loading 2131624696 and
   * success 2131624697.
   */
  public static final int leliao_app_ic_toast_error = 2131624695;
  
  public static final int leliao_app_ic_toast_loading = 2131624696;
  
  public static final int leliao_app_ic_toast_success = 2131624697;
  
  /**
   * treasure_max_0 to treasure_max_7 are 2131624707 to 2131624714, laid out like the charm set. So
   * index i gives 2131624707 plus i, and an index of 8 reaches treasure_min_0.
   */
  public static final int leliao_app_ic_treasure_max_0 = 2131624707;
  
  public static final int leliao_app_ic_treasure_max_1 = 2131624708;
  
  public static final int leliao_app_ic_treasure_max_2 = 2131624709;
  
  public static final int leliao_app_ic_treasure_max_3 = 2131624710;
  
  public static final int leliao_app_ic_treasure_max_4 = 2131624711;
  
  public static final int leliao_app_ic_treasure_max_5 = 2131624712;
  
  public static final int leliao_app_ic_treasure_max_6 = 2131624713;
  
  public static final int leliao_app_ic_treasure_max_7 = 2131624714;
  
  /**
   * treasure_min_i equals treasure_max_i plus 8 for i from 0 to 7. For example, max_5 is
   * 2131624712 and min_5 is 2131624720, the same stride as the charm pair.
   */
  public static final int leliao_app_ic_treasure_min_0 = 2131624715;
  
  public static final int leliao_app_ic_treasure_min_1 = 2131624716;
  
  public static final int leliao_app_ic_treasure_min_2 = 2131624717;
  
  public static final int leliao_app_ic_treasure_min_3 = 2131624718;
  
  public static final int leliao_app_ic_treasure_min_4 = 2131624719;
  
  public static final int leliao_app_ic_treasure_min_5 = 2131624720;
  
  public static final int leliao_app_ic_treasure_min_6 = 2131624721;
  
  public static final int leliao_app_ic_treasure_min_7 = 2131624722;
  
  /**
   * black_sign1 to black_sign4 are 2131624798 to 2131624801, and white_sign1 to white_sign4 follow
   * at 2131624802 to 2131624805. So white_signN equals black_signN plus 4; for example,
   * black_sign2 at 2131624799 pairs with white_sign2 at 2131624803.
   */
  public static final int leliao_app_ic_voice_live_list_black_sign1 = 2131624798;
  
  public static final int leliao_app_ic_voice_live_list_black_sign2 = 2131624799;
  
  public static final int leliao_app_ic_voice_live_list_black_sign3 = 2131624800;
  
  public static final int leliao_app_ic_voice_live_list_black_sign4 = 2131624801;
  
  public static final int leliao_app_ic_voice_live_list_white_sign1 = 2131624802;
  
  public static final int leliao_app_ic_voice_live_list_white_sign2 = 2131624803;
  
  public static final int leliao_app_ic_voice_live_list_white_sign3 = 2131624804;
  
  public static final int leliao_app_ic_voice_live_list_white_sign4 = 2131624805;
  
  /**
   * voice_live_sign is 2131624806 and sign2 to sign5 run 2131624807 to 2131624810, so frame n (1
   * to 5) is 2131624806 plus n minus 1, the same shape as the play_voice_sign set.
   */
  public static final int leliao_app_ic_voice_live_sign = 2131624806;
  
  public static final int leliao_app_ic_voice_live_sign2 = 2131624807;
  
  public static final int leliao_app_ic_voice_live_sign3 = 2131624808;
  
  public static final int leliao_app_ic_voice_live_sign4 = 2131624809;
  
  public static final int leliao_app_ic_voice_live_sign5 = 2131624810;
  
  public static final int leliao_app_ic_wish_gift = 2131624823;
  
  public static final int leliao_app_ic_wish_num_select = 2131624824;
  
  public static final int leliao_app_ic_wish_position = 2131624825;
  
  /**
   * The two login foreground IDs are adjacent, 2131624851 and 2131624852.
   */
  public static final int leliao_app_login_foreground_bdxy = 2131624851;
  
  public static final int leliao_app_login_foreground_bdxy2 = 2131624852;
  
  public static final int leliao_app_voice_like_bg = 2131624917;
  
  public static final int leliao_base_fate_boy_entrance_icon_ui7 = 2131624953;
  
  public static final int leliao_base_ic_back_golden = 2131624954;
  
  public static final int leliao_base_ic_back_white = 2131624955;
  
  public static final int leliao_base_ic_check = 2131624956;
  
  public static final int leliao_base_ic_close_black = 2131624957;
  
  public static final int leliao_base_ic_close_gery = 2131624958;
  
  /**
   * The ui-suffixed close icons sort by text, not by number: ui10 is 2131624960, ui12 is
   * 2131624961, ui7 is 2131624962 and ui9 is 2131624963. So the numeric suffix gives no arithmetic
   * route to the ID.
   */
  public static final int leliao_base_ic_close_main_color_ui10 = 2131624960;
  
  public static final int leliao_base_ic_close_main_color_ui12 = 2131624961;
  
  public static final int leliao_base_ic_close_main_color_ui7 = 2131624962;
  
  public static final int leliao_base_ic_close_main_color_ui9 = 2131624963;
  
  public static final int leliao_base_ic_close_main_color_ui_bdxy = 2131624964;
  
  /**
   * close_min is 2131624966 and close_min2 to close_min4 follow at 2131624967 to 2131624969, so
   * close_minN equals close_min plus N minus 1 for N from 2 to 4.
   */
  public static final int leliao_base_ic_close_min = 2131624966;
  
  public static final int leliao_base_ic_close_min2 = 2131624967;
  
  public static final int leliao_base_ic_close_min3 = 2131624968;
  
  public static final int leliao_base_ic_close_min4 = 2131624969;
  
  public static final int leliao_base_ic_family_voice_live_black = 2131624970;
  
  public static final int leliao_base_ic_family_voice_live_white = 2131624971;
  
  public static final int leliao_base_ic_gift_num_more_down = 2131624972;
  
  public static final int leliao_base_ic_gift_num_more_up = 2131624973;
  
  /**
   * Each small heart is its full-size counterpart plus 1: liked 2131624974 and liked_small
   * 2131624975, unlike 2131624976 and unlike_small 2131624977.
   */
  public static final int leliao_base_ic_heart_liked = 2131624974;
  
  public static final int leliao_base_ic_heart_liked_small = 2131624975;
  
  public static final int leliao_base_ic_heart_unlike = 2131624976;
  
  public static final int leliao_base_ic_heart_unlike_small = 2131624977;
  
  public static final int leliao_base_ic_stranger_msg = 2131624978;
  
  public static final int leliao_base_lib_ic_more_pink = 2131624979;
  
  public static final int leliao_base_lib_ic_more_red = 2131624980;
  
  /**
   * The bg_common entries run from 2131624984 to 2131624992, but not contiguously, since
   * 2131624986 is not used by any field here. Offsets across this group are therefore unreliable.
   */
  public static final int leliao_bg_common_bdxy = 2131624984;
  
  public static final int leliao_bg_common_daily_reward = 2131624985;
  
  public static final int leliao_bg_common_edit_label = 2131624987;
  
  public static final int leliao_bg_common_fjcl = 2131624988;
  
  public static final int leliao_bg_common_fjsl = 2131624989;
  
  public static final int leliao_bg_common_hxl = 2131624990;
  
  public static final int leliao_bg_common_my = 2131624991;
  
  public static final int leliao_bg_common_tccl2 = 2131624992;
  
  public static final int leliao_bg_dynamic_fjcl = 2131624994;
  
  public static final int leliao_bg_family_float_live = 2131624996;
  
  public static final int leliao_bg_family_float_live_small = 2131624997;
  
  public static final int leliao_bg_family_notice = 2131625003;
  
  public static final int leliao_bg_fjcl_home_top = 2131625005;
  
  public static final int leliao_bg_login_top_fjsl = 2131625010;
  
  /**
   * The home and section top backgrounds are ordered by text: ui11 home 2131625017, ui12 dynamic
   * 2131625018, ui12 home 2131625019, ui12 mine 2131625020, ui6 2131625021, ui7 2131625022 and ui9
   * 2131625023.
   */
  public static final int leliao_bg_ui11_home_top = 2131625017;
  
  public static final int leliao_bg_ui12_dynamic_top = 2131625018;
  
  public static final int leliao_bg_ui12_home_top = 2131625019;
  
  public static final int leliao_bg_ui12_mine_top = 2131625020;
  
  public static final int leliao_bg_ui6_home_top = 2131625021;
  
  public static final int leliao_bg_ui7_home_top = 2131625022;
  
  public static final int leliao_bg_ui9_home_top = 2131625023;
  
  public static final int leliao_bg_ui_chat_top = 2131625024;
  
  /**
   * The three call-record icons are adjacent: missed 2131625031, missed_my 2131625032 and pass
   * 2131625033.
   */
  public static final int leliao_call_records_missed_icon = 2131625031;
  
  public static final int leliao_call_records_missed_my_icon = 2131625032;
  
  public static final int leliao_call_records_pass_icon = 2131625033;
  
  /**
   * The gap from each icon to its "_un" form is not fixed. phone is 2131625034 and phone_un is
   * 2131625035, which is plus 1, but real is 2131625036 and real_un is 2131625039, which is plus
   * 3. real2 at 2131625037 and real2_un at 2131625038 sort in between.
   */
  public static final int leliao_card_icon_phone = 2131625034;
  
  public static final int leliao_card_icon_phone_un = 2131625035;
  
  public static final int leliao_card_icon_real = 2131625036;
  
  public static final int leliao_card_icon_real2 = 2131625037;
  
  public static final int leliao_card_icon_real2_un = 2131625038;
  
  public static final int leliao_card_icon_real_un = 2131625039;
  
  public static final int leliao_chat_anime_voice_pause_white = 2131625040;
  
  public static final int leliao_chat_bg_dialog_family_red_packet = 2131625041;
  
  /**
   * The two intimacy love backgrounds are adjacent, im 2131625042 then min 2131625043.
   */
  public static final int leliao_chat_bg_intimacy_love_im = 2131625042;
  
  public static final int leliao_chat_bg_intimacy_love_min = 2131625043;
  
  /**
   * The red packet images run bottom 2131625044, open 2131625045 and top 2131625046 in name order.
   */
  public static final int leliao_chat_bg_red_packet_bottom = 2131625044;
  
  public static final int leliao_chat_bg_red_packet_open = 2131625045;
  
  public static final int leliao_chat_bg_red_packet_top = 2131625046;
  
  /**
   * The sweet space backgrounds take 2131625047 to 2131625052 in name order, with the bare name
   * first and _top last.
   */
  public static final int leliao_chat_bg_sweet_space = 2131625047;
  
  public static final int leliao_chat_bg_sweet_space_call = 2131625048;
  
  public static final int leliao_chat_bg_sweet_space_love = 2131625049;
  
  public static final int leliao_chat_bg_sweet_space_on = 2131625050;
  
  public static final int leliao_chat_bg_sweet_space_right = 2131625051;
  
  public static final int leliao_chat_bg_sweet_space_top = 2131625052;
  
  public static final int leliao_chat_bg_wish_dialog = 2131625053;
  
  public static final int leliao_chat_card_dynamic_video_icon = 2131625054;
  
  public static final int leliao_chat_card_ident_icon = 2131625055;
  
  public static final int leliao_chat_card_like_icon = 2131625056;
  
  public static final int leliao_chat_card_location_icon = 2131625057;
  
  public static final int leliao_chat_card_pic_icon = 2131625058;
  
  public static final int leliao_chat_emj_ic = 2131625059;
  
  /**
   * first, second and third are 2131625060, 2131625061 and 2131625062, so place p (1 to 3) is
   * first plus p minus 1 only because "first", "second" and "third" happen to sort in that order.
   */
  public static final int leliao_chat_family_empty_contribute_first = 2131625060;
  
  public static final int leliao_chat_family_empty_contribute_second = 2131625061;
  
  public static final int leliao_chat_family_empty_contribute_third = 2131625062;
  
  public static final int leliao_chat_family_online_collapse = 2131625063;
  
  public static final int leliao_chat_family_online_expand = 2131625064;
  
  public static final int leliao_chat_family_task_arrow_bottom = 2131625065;
  
  public static final int leliao_chat_family_task_arrow_up = 2131625066;
  
  public static final int leliao_chat_family_task_arrow_up_gery = 2131625067;
  
  /**
   * The contribution ranks are likewise 2131625068, 2131625069 and 2131625070 for first, second
   * and third, which is 8 above the matching empty_contribute IDs.
   */
  public static final int leliao_chat_family_task_contribution_first = 2131625068;
  
  public static final int leliao_chat_family_task_contribution_second = 2131625069;
  
  public static final int leliao_chat_family_task_contribution_third = 2131625070;
  
  public static final int leliao_chat_family_task_light = 2131625071;
  
  public static final int leliao_chat_family_task_more_gery = 2131625072;
  
  public static final int leliao_chat_gif_ic = 2131625073;
  
  public static final int leliao_chat_ic_activity_close = 2131625074;
  
  public static final int leliao_chat_ic_camera_change = 2131625075;
  
  public static final int leliao_chat_ic_camera_change_again = 2131625076;
  
  public static final int leliao_chat_ic_camera_change_min = 2131625077;
  
  public static final int leliao_chat_ic_close_replay = 2131625078;
  
  public static final int leliao_chat_ic_close_white = 2131625079;
  
  public static final int leliao_chat_ic_collect_tips = 2131625080;
  
  public static final int leliao_chat_ic_exchange_back = 2131625081;
  
  public static final int leliao_chat_ic_exchange_camera = 2131625082;
  
  public static final int leliao_chat_ic_exchange_camera_min = 2131625083;
  
  public static final int leliao_chat_ic_exchange_pic = 2131625084;
  
  public static final int leliao_chat_ic_face_collect = 2131625085;
  
  public static final int leliao_chat_ic_face_search = 2131625086;
  
  public static final int leliao_chat_ic_family_base_beautiful = 2131625087;
  
  public static final int leliao_chat_ic_family_base_empty = 2131625088;
  
  public static final int leliao_chat_ic_family_base_gift_wall = 2131625089;
  
  public static final int leliao_chat_ic_family_challenge = 2131625090;
  
  public static final int leliao_chat_ic_family_contribution = 2131625091;
  
  /**
   * The dice faces run 2131625092 to 2131625097, so face n (1 to 6) equals dice_1 plus n minus 1;
   * for example, n equal to 4 gives 2131625095, which is dice_4. Adding 6 to dice_1 reaches
   * finger_guessing_1, so a roll outside 1 to 6 picks an unrelated image.
   */
  public static final int leliao_chat_ic_family_dice_1 = 2131625092;
  
  public static final int leliao_chat_ic_family_dice_2 = 2131625093;
  
  public static final int leliao_chat_ic_family_dice_3 = 2131625094;
  
  public static final int leliao_chat_ic_family_dice_4 = 2131625095;
  
  public static final int leliao_chat_ic_family_dice_5 = 2131625096;
  
  public static final int leliao_chat_ic_family_dice_6 = 2131625097;
  
  /**
   * finger_guessing_1 to finger_guessing_3 are 2131625098 to 2131625100, so choice n equals
   * finger_guessing_1 plus n minus 1.
   */
  public static final int leliao_chat_ic_family_finger_guessing_1 = 2131625098;
  
  public static final int leliao_chat_ic_family_finger_guessing_2 = 2131625099;
  
  public static final int leliao_chat_ic_family_finger_guessing_3 = 2131625100;
  
  /**
   * more_icon1 to more_icon4 run 2131625101 to 2131625104 with no gap, so icon n equals more_icon1
   * plus n minus 1.
   */
  public static final int leliao_chat_ic_family_more_icon1 = 2131625101;
  
  public static final int leliao_chat_ic_family_more_icon2 = 2131625102;
  
  public static final int leliao_chat_ic_family_more_icon3 = 2131625103;
  
  public static final int leliao_chat_ic_family_more_icon4 = 2131625104;
  
  public static final int leliao_chat_ic_family_task = 2131625105;
  
  public static final int leliao_chat_ic_family_task_coin = 2131625106;
  
  public static final int leliao_chat_ic_family_top_icon = 2131625107;
  
  /**
   * top_no is 2131625108 and top_yes is 2131625109, so a boolean flag maps to top_no plus 1 for
   * yes and plus 0 for no.
   */
  public static final int leliao_chat_ic_family_top_no = 2131625108;
  
  public static final int leliao_chat_ic_family_top_yes = 2131625109;
  
  public static final int leliao_chat_ic_family_user_join_bg = 2131625110;
  
  public static final int leliao_chat_ic_gfit_wish = 2131625111;
  
  public static final int leliao_chat_ic_gfit_wish2 = 2131625112;
  
  public static final int leliao_chat_ic_gift_more = 2131625113;
  
  /**
   * gift_num_more_down is 2131625114, then up is 2131625115 and up_black is 2131625116. This set
   * is separate from the leliao_base_ and leliao_ic_ sets with the same suffix, whose values
   * differ.
   */
  public static final int leliao_chat_ic_gift_num_more_down = 2131625114;
  
  public static final int leliao_chat_ic_gift_num_more_up = 2131625115;
  
  public static final int leliao_chat_ic_gift_num_more_up_black = 2131625116;
  
  public static final int leliao_chat_ic_gift_pay_more = 2131625117;
  
  public static final int leliao_chat_ic_gift_vip_tag = 2131625118;
  
  public static final int leliao_chat_ic_gift_wish_title = 2131625119;
  
  public static final int leliao_chat_ic_giftintimate = 2131625120;
  
  public static final int leliao_chat_ic_im_more_menu = 2131625121;
  
  public static final int leliao_chat_ic_im_more_menu_single = 2131625122;
  
  public static final int leliao_chat_ic_im_more_menu_single_close = 2131625123;
  
  public static final int leliao_chat_ic_im_red_packet = 2131625124;
  
  public static final int leliao_chat_ic_image = 2131625125;
  
  public static final int leliao_chat_ic_image_ic_back = 2131625126;
  
  public static final int leliao_chat_ic_image_ic_send = 2131625127;
  
  public static final int leliao_chat_ic_image_random = 2131625128;
  
  public static final int leliao_chat_ic_image_shoot = 2131625129;
  
  public static final int leliao_chat_ic_intimacy_avatar_bg = 2131625130;
  
  public static final int leliao_chat_ic_intimacy_guard = 2131625131;
  
  public static final int leliao_chat_ic_intimacy_ic = 2131625132;
  
  public static final int leliao_chat_ic_intimacy_love_big = 2131625133;
  
  public static final int leliao_chat_ic_memorial_wall = 2131625134;
  
  public static final int leliao_chat_ic_memorial_wall2 = 2131625135;
  
  public static final int leliao_chat_ic_more = 2131625136;
  
  public static final int leliao_chat_ic_no_prop_data = 2131625137;
  
  /**
   * The message option icons run in name order from add_emotion 2131625138 through copy, down,
   * recall and reply to report 2131625143.
   */
  public static final int leliao_chat_ic_option_add_emotion = 2131625138;
  
  public static final int leliao_chat_ic_option_copy = 2131625139;
  
  public static final int leliao_chat_ic_option_down = 2131625140;
  
  public static final int leliao_chat_ic_option_recall = 2131625141;
  
  public static final int leliao_chat_ic_option_reply = 2131625142;
  
  public static final int leliao_chat_ic_option_report = 2131625143;
  
  public static final int leliao_chat_ic_red_packet_icon_max = 2131625144;
  
  public static final int leliao_chat_ic_red_packet_icon_min = 2131625145;
  
  public static final int leliao_chat_ic_red_packet_large = 2131625146;
  
  public static final int leliao_chat_ic_sweet_space = 2131625147;
  
  public static final int leliao_chat_ic_sweet_space_award_dot_1 = 2131625148;
  
  public static final int leliao_chat_ic_sweet_space_award_icon_1 = 2131625149;
  
  public static final int leliao_chat_ic_sweet_space_back = 2131625150;
  
  public static final int leliao_chat_ic_sweet_space_q = 2131625151;
  
  /**
   * tips_icon_1 to tips_icon_7 are 2131625152 to 2131625158, so tip n equals tips_icon_1 plus n
   * minus 1. Adding 7 reaches treasure_box at 2131625159.
   */
  public static final int leliao_chat_ic_tips_icon_1 = 2131625152;
  
  public static final int leliao_chat_ic_tips_icon_2 = 2131625153;
  
  public static final int leliao_chat_ic_tips_icon_3 = 2131625154;
  
  public static final int leliao_chat_ic_tips_icon_4 = 2131625155;
  
  public static final int leliao_chat_ic_tips_icon_5 = 2131625156;
  
  public static final int leliao_chat_ic_tips_icon_6 = 2131625157;
  
  public static final int leliao_chat_ic_tips_icon_7 = 2131625158;
  
  public static final int leliao_chat_ic_treasure_box = 2131625159;
  
  public static final int leliao_chat_ic_treasure_box_center = 2131625160;
  
  public static final int leliao_chat_ic_user_info_item = 2131625161;
  
  public static final int leliao_chat_ic_wish_title = 2131625162;
  
  public static final int leliao_chat_icon_play_voice_white = 2131625163;
  
  public static final int leliao_chat_icon_tip_topic = 2131625164;
  
  public static final int leliao_chat_intimacy_icon_black = 2131625165;
  
  public static final int leliao_chat_intimacy_icon_red = 2131625166;
  
  /**
   * The intimacy level IDs sort like the family ones: lv_1 is 2131625167, lv_10 is 2131625168 and
   * lv_2 is 2131625169. For level n from 2 to 9 the ID is lv_1 plus n; for example, level 9 gives
   * 2131625176, which is lv_9. Level 10 is lv_1 plus 1.
   */
  public static final int leliao_chat_intimacy_lv_1 = 2131625167;
  
  public static final int leliao_chat_intimacy_lv_10 = 2131625168;
  
  public static final int leliao_chat_intimacy_lv_2 = 2131625169;
  
  public static final int leliao_chat_intimacy_lv_3 = 2131625170;
  
  public static final int leliao_chat_intimacy_lv_4 = 2131625171;
  
  public static final int leliao_chat_intimacy_lv_5 = 2131625172;
  
  public static final int leliao_chat_intimacy_lv_6 = 2131625173;
  
  public static final int leliao_chat_intimacy_lv_7 = 2131625174;
  
  public static final int leliao_chat_intimacy_lv_8 = 2131625175;
  
  /**
   * Last of the intimacy levels at 2131625176. The next field is 2131625178, so 2131625177 belongs
   * to none of these fields.
   */
  public static final int leliao_chat_intimacy_lv_9 = 2131625176;
  
  public static final int leliao_chat_page_black_back_icon = 2131625178;
  
  public static final int leliao_chat_page_bottom_icon_gift = 2131625179;
  
  public static final int leliao_chat_page_bottom_icon_image = 2131625180;
  
  public static final int leliao_chat_page_bottom_icon_video = 2131625181;
  
  public static final int leliao_chat_page_bottom_keyboard_icon = 2131625182;
  
  public static final int leliao_chat_page_bottom_smile_ic = 2131625183;
  
  public static final int leliao_chat_page_bottom_smile_icon = 2131625184;
  
  public static final int leliao_chat_page_bottom_voice_icon = 2131625185;
  
  public static final int leliao_chat_page_gift_bg = 2131625186;
  
  public static final int leliao_chat_page_gift_bg_left = 2131625187;
  
  public static final int leliao_chat_page_gift_bg_right = 2131625188;
  
  public static final int leliao_chat_page_gift_intimacy_icon = 2131625189;
  
  public static final int leliao_chat_page_guard_gold_icon = 2131625190;
  
  /**
   * The guard level icons sort by the English word, not the number: eight 2131625191, five
   * 2131625192, four 2131625193, then guard_lv_icon 2131625194, nine 2131625195, one 2131625196,
   * seven 2131625197, six 2131625198, three 2131625199 and two 2131625200. So level 1 is
   * 2131625196 and level 2 is 2131625200, and no offset from one level gives another.
   */
  public static final int leliao_chat_page_guard_lv_eight = 2131625191;
  
  public static final int leliao_chat_page_guard_lv_five = 2131625192;
  
  public static final int leliao_chat_page_guard_lv_four = 2131625193;
  
  /**
   * Placed among the numbered guard levels because of its name, so a range from lv_eight to lv_two
   * includes this non-level icon.
   */
  public static final int leliao_chat_page_guard_lv_icon = 2131625194;
  
  public static final int leliao_chat_page_guard_lv_nine = 2131625195;
  
  public static final int leliao_chat_page_guard_lv_one = 2131625196;
  
  public static final int leliao_chat_page_guard_lv_seven = 2131625197;
  
  public static final int leliao_chat_page_guard_lv_six = 2131625198;
  
  public static final int leliao_chat_page_guard_lv_three = 2131625199;
  
  public static final int leliao_chat_page_guard_lv_two = 2131625200;
  
  public static final int leliao_chat_page_icon_family_task = 2131625201;
  
  /**
   * The intimacy_2 images run bg, current, love, open_lock and open_un_lock at 2131625202 to
   * 2131625206.
   */
  public static final int leliao_chat_page_intimacy_2_bg = 2131625202;
  
  public static final int leliao_chat_page_intimacy_2_current = 2131625203;
  
  public static final int leliao_chat_page_intimacy_2_love = 2131625204;
  
  public static final int leliao_chat_page_intimacy_2_open_lock = 2131625205;
  
  public static final int leliao_chat_page_intimacy_2_open_un_lock = 2131625206;
  
  public static final int leliao_chat_page_msg_send_fail_icon = 2131625207;
  
  public static final int leliao_chat_page_next_icon = 2131625208;
  
  /**
   * Left and right frames alternate. 1_left is 2131625209 and 1_right is 2131625210, up to 3_left
   * 2131625213 and 3_right 2131625214. So frame n left is 2131625209 plus 2 times (n minus 1), and
   * its right is that plus 1; for example, frame 2 left is 2131625211.
   */
  public static final int leliao_chat_page_voice_play_1_left = 2131625209;
  
  public static final int leliao_chat_page_voice_play_1_right = 2131625210;
  
  public static final int leliao_chat_page_voice_play_2_left = 2131625211;
  
  public static final int leliao_chat_page_voice_play_2_right = 2131625212;
  
  public static final int leliao_chat_page_voice_play_3_left = 2131625213;
  
  public static final int leliao_chat_page_voice_play_3_right = 2131625214;
  
  public static final int leliao_chat_page_white_back_icon = 2131625215;
  
  /**
   * Each left/right or boy/girl pair here is adjacent with the second at plus 1: truth
   * 2131625216/217, user_info boy and girl 2131625218/219, video 2131625220/221 and voice
   * 2131625222/223.
   */
  public static final int leliao_chat_truth_icon_left = 2131625216;
  
  public static final int leliao_chat_truth_icon_right = 2131625217;
  
  public static final int leliao_chat_user_info_icon_boy = 2131625218;
  
  public static final int leliao_chat_user_info_icon_girl = 2131625219;
  
  public static final int leliao_chat_video_icon_left = 2131625220;
  
  public static final int leliao_chat_video_icon_right = 2131625221;
  
  public static final int leliao_chat_voice_icon_left = 2131625222;
  
  public static final int leliao_chat_voice_icon_right = 2131625223;
  
  /**
   * Jumps from 2131625223 to 2131625226, so it is not reachable from the chat icons by offset.
   */
  public static final int leliao_face_delete = 2131625226;
  
  public static final int leliao_gift_chat_icon = 2131625242;
  
  public static final int leliao_gift_gift_icon = 2131625243;
  
  public static final int leliao_gift_new = 2131625244;
  
  public static final int leliao_ic_excellent_icon_ui8 = 2131625259;
  
  public static final int leliao_ic_gift_num_more_down = 2131625260;
  
  public static final int leliao_ic_gift_num_more_up = 2131625261;
  
  /**
   * volume_1 to volume_8 are 2131625271 to 2131625278, so level n (1 to 8) equals volume_1 plus n
   * minus 1; for example, level 8 gives 2131625278. A level of 9 would give 2131625279, the dialog
   * cancel icon, so any level must be clamped to 1 to 8 before the addition.
   */
  public static final int leliao_ic_volume_1 = 2131625271;
  
  public static final int leliao_ic_volume_2 = 2131625272;
  
  public static final int leliao_ic_volume_3 = 2131625273;
  
  public static final int leliao_ic_volume_4 = 2131625274;
  
  public static final int leliao_ic_volume_5 = 2131625275;
  
  public static final int leliao_ic_volume_6 = 2131625276;
  
  public static final int leliao_ic_volume_7 = 2131625277;
  
  public static final int leliao_ic_volume_8 = 2131625278;
  
  public static final int leliao_ic_volume_dialog_cancel = 2131625279;
  
  public static final int leliao_icon_bag = 2131625280;
  
  public static final int leliao_icon_question = 2131625302;
  
  /**
   * Five topics each have a red and a white icon, with white equal to red plus 1: gift
   * 2131625303/304, honour 305/306, image 307/308, msg 309/310 and phone 311/312.
   */
  public static final int leliao_intimacy_dialog_icon_gift_red = 2131625303;
  
  public static final int leliao_intimacy_dialog_icon_gift_white = 2131625304;
  
  public static final int leliao_intimacy_dialog_icon_honour_red = 2131625305;
  
  public static final int leliao_intimacy_dialog_icon_honour_white = 2131625306;
  
  public static final int leliao_intimacy_dialog_icon_image_red = 2131625307;
  
  public static final int leliao_intimacy_dialog_icon_image_white = 2131625308;
  
  public static final int leliao_intimacy_dialog_icon_msg_red = 2131625309;
  
  public static final int leliao_intimacy_dialog_icon_msg_white = 2131625310;
  
  public static final int leliao_intimacy_dialog_icon_phone_red = 2131625311;
  
  public static final int leliao_intimacy_dialog_icon_phone_white = 2131625312;
  
  public static final int leliao_intimacy_raise_level_tips_icon = 2131625313;
  
  public static final int leliao_lib_accost_video_icon = 2131625314;
  
  public static final int leliao_lib_anchor_sex_man = 2131625315;
  
  public static final int leliao_lib_anchor_sex_woman = 2131625316;
  
  public static final int leliao_lib_back_icon_right_white = 2131625317;
  
  public static final int leliao_lib_bag_bg = 2131625318;
  
  public static final int leliao_lib_bag_gold_icon = 2131625319;
  
  /**
   * cz is 2131625320, and each later pair has its "2" form at plus 1, from dy 2131625321 and dy2
   * 2131625322 up to zx 2131625343 and zx2 2131625344.
   */
  public static final int leliao_lib_beauty_cz = 2131625320;
  
  public static final int leliao_lib_beauty_ic_dy = 2131625321;
  
  public static final int leliao_lib_beauty_ic_dy2 = 2131625322;
  
  public static final int leliao_lib_beauty_ic_et = 2131625323;
  
  public static final int leliao_lib_beauty_ic_et2 = 2131625324;
  
  public static final int leliao_lib_beauty_ic_mb = 2131625325;
  
  public static final int leliao_lib_beauty_ic_mb2 = 2131625326;
  
  public static final int leliao_lib_beauty_ic_mp = 2131625327;
  
  public static final int leliao_lib_beauty_ic_mp2 = 2131625328;
  
  public static final int leliao_lib_beauty_ic_sb = 2131625329;
  
  public static final int leliao_lib_beauty_ic_sb2 = 2131625330;
  
  public static final int leliao_lib_beauty_ic_seg = 2131625331;
  
  public static final int leliao_lib_beauty_ic_seg2 = 2131625332;
  
  public static final int leliao_lib_beauty_ic_sl = 2131625333;
  
  public static final int leliao_lib_beauty_ic_sl2 = 2131625334;
  
  public static final int leliao_lib_beauty_ic_sxeg = 2131625335;
  
  public static final int leliao_lib_beauty_ic_sxeg2 = 2131625336;
  
  public static final int leliao_lib_beauty_ic_xb = 2131625337;
  
  public static final int leliao_lib_beauty_ic_xb2 = 2131625338;
  
  public static final int leliao_lib_beauty_ic_xl = 2131625339;
  
  public static final int leliao_lib_beauty_ic_xl2 = 2131625340;
  
  public static final int leliao_lib_beauty_ic_zl = 2131625341;
  
  public static final int leliao_lib_beauty_ic_zl2 = 2131625342;
  
  public static final int leliao_lib_beauty_ic_zx = 2131625343;
  
  public static final int leliao_lib_beauty_ic_zx2 = 2131625344;
  
  public static final int leliao_lib_bg_hello_chat_dialog = 2131625345;
  
  public static final int leliao_lib_bg_person_bottom = 2131625346;
  
  /**
   * The sign-in top backgrounds fall into three runs: svip at 2131625351 to 2131625358, plain at
   * 2131625359 to 2131625365, and vip at 2131625366 to 2131625373. Within each run the ui suffixes
   * sort as ui10, ui11, ui12, ui14, ui6, ui7, ui9.
   */
  public static final int leliao_lib_bg_sign = 2131625347;
  
  public static final int leliao_lib_bg_sign_confirm = 2131625348;
  
  public static final int leliao_lib_bg_sign_confirm1 = 2131625349;
  
  /**
   * The plain fjcl background is 2131625350, just before the svip run, while its svip and vip
   * forms are 2131625351 and 2131625366. So fjcl does not share the per-suffix strides used by the
   * ui entries.
   */
  public static final int leliao_lib_bg_sign_top_fjcl = 2131625350;
  
  public static final int leliao_lib_bg_sign_top_svip_fjcl = 2131625351;
  
  /**
   * For a given ui suffix the plain ID is the svip ID plus 7, and the vip ID is the plain ID plus
   * 8, because vip_fjcl starts the vip run. For ui7: svip 2131625357, plain 2131625364, vip
   * 2131625372.
   */
  public static final int leliao_lib_bg_sign_top_svip_ui10 = 2131625352;
  
  public static final int leliao_lib_bg_sign_top_svip_ui11 = 2131625353;
  
  public static final int leliao_lib_bg_sign_top_svip_ui12 = 2131625354;
  
  public static final int leliao_lib_bg_sign_top_svip_ui14 = 2131625355;
  
  public static final int leliao_lib_bg_sign_top_svip_ui6 = 2131625356;
  
  public static final int leliao_lib_bg_sign_top_svip_ui7 = 2131625357;
  
  public static final int leliao_lib_bg_sign_top_svip_ui9 = 2131625358;
  
  public static final int leliao_lib_bg_sign_top_ui10 = 2131625359;
  
  public static final int leliao_lib_bg_sign_top_ui11 = 2131625360;
  
  public static final int leliao_lib_bg_sign_top_ui12 = 2131625361;
  
  public static final int leliao_lib_bg_sign_top_ui14 = 2131625362;
  
  public static final int leliao_lib_bg_sign_top_ui6 = 2131625363;
  
  public static final int leliao_lib_bg_sign_top_ui7 = 2131625364;
  
  public static final int leliao_lib_bg_sign_top_ui9 = 2131625365;
  
  public static final int leliao_lib_bg_sign_top_vip_fjcl = 2131625366;
  
  public static final int leliao_lib_bg_sign_top_vip_ui10 = 2131625367;
  
  public static final int leliao_lib_bg_sign_top_vip_ui11 = 2131625368;
  
  public static final int leliao_lib_bg_sign_top_vip_ui12 = 2131625369;
  
  public static final int leliao_lib_bg_sign_top_vip_ui14 = 2131625370;
  
  public static final int leliao_lib_bg_sign_top_vip_ui6 = 2131625371;
  
  public static final int leliao_lib_bg_sign_top_vip_ui7 = 2131625372;
  
  public static final int leliao_lib_bg_sign_top_vip_ui9 = 2131625373;
  
  /**
   * The today_fate backgrounds run from 2131625374 to 2131625377, with the bare name first and the
   * ui12 form last.
   */
  public static final int leliao_lib_bg_today_fate = 2131625374;
  
  public static final int leliao_lib_bg_today_fate_top = 2131625375;
  
  public static final int leliao_lib_bg_today_fate_top_ui11 = 2131625376;
  
  public static final int leliao_lib_bg_today_fate_top_ui12 = 2131625377;
  
  public static final int leliao_lib_black_white_icon = 2131625378;
  
  /**
   * Boy icons take 2131625379 to 2131625382 in the order check, check_photo, uncheck,
   * uncheck_photo. The girl icons use the same order at 2131625443 to 2131625446, so each girl ID
   * is the matching boy ID plus 64.
   */
  public static final int leliao_lib_boy_check_icon = 2131625379;
  
  public static final int leliao_lib_boy_check_photo_icon = 2131625380;
  
  public static final int leliao_lib_boy_uncheck_icon = 2131625381;
  
  public static final int leliao_lib_boy_uncheck_photo_icon = 2131625382;
  
  public static final int leliao_lib_camera_icon_share_love = 2131625383;
  
  public static final int leliao_lib_card_example = 2131625384;
  
  public static final int leliao_lib_card_national_emblem = 2131625385;
  
  public static final int leliao_lib_card_person = 2131625386;
  
  public static final int leliao_lib_carton_icon = 2131625387;
  
  /**
   * The charge images run from bag1 at 2131625388 to top_bg at 2131625392, in name order.
   */
  public static final int leliao_lib_charge_first_bag1_bg = 2131625388;
  
  public static final int leliao_lib_charge_first_bag2_bg = 2131625389;
  
  public static final int leliao_lib_charge_first_top_bg = 2131625390;
  
  public static final int leliao_lib_charge_more_icon = 2131625391;
  
  public static final int leliao_lib_charge_top_bg = 2131625392;
  
  public static final int leliao_lib_chat_icon_video = 2131625393;
  
  public static final int leliao_lib_chat_online_icon_ui1 = 2131625394;
  
  public static final int leliao_lib_chat_page_black_back_icon3 = 2131625395;
  
  public static final int leliao_lib_chat_page_more_icon3 = 2131625396;
  
  public static final int leliao_lib_chat_up_close = 2131625397;
  
  public static final int leliao_lib_chat_up_close2 = 2131625398;
  
  public static final int leliao_lib_comment_dynamic_icon = 2131625399;
  
  public static final int leliao_lib_common_dialog_bg = 2131625400;
  
  public static final int leliao_lib_common_dialog_bg2 = 2131625401;
  
  public static final int leliao_lib_default_error = 2131625402;
  
  public static final int leliao_lib_default_girl_icon = 2131625403;
  
  public static final int leliao_lib_default_girl_icon2 = 2131625404;
  
  public static final int leliao_lib_dialog_gift_icon_right = 2131625405;
  
  /**
   * blue_icon1 to blue_icon4 are 2131625406 to 2131625409, red_icon1 to red_icon4 are 2131625419
   * to 2131625422, and yellow_icon1 to yellow_icon4 are 2131625423 to 2131625426. Within each
   * colour, icon n equals icon1 plus n minus 1.
   */
  public static final int leliao_lib_dialog_three_verify_blue_icon1 = 2131625406;
  
  public static final int leliao_lib_dialog_three_verify_blue_icon2 = 2131625407;
  
  public static final int leliao_lib_dialog_three_verify_blue_icon3 = 2131625408;
  
  public static final int leliao_lib_dialog_three_verify_blue_icon4 = 2131625409;
  
  /**
   * The plain icon series sorts icon12 between icon1 and icon2: icon1 is 2131625410, icon12 is
   * 2131625411 and icon2 is 2131625412. So icon n for n from 2 to 5 is icon1 plus n, not plus n
   * minus 1.
   */
  public static final int leliao_lib_dialog_three_verify_icon1 = 2131625410;
  
  public static final int leliao_lib_dialog_three_verify_icon12 = 2131625411;
  
  public static final int leliao_lib_dialog_three_verify_icon2 = 2131625412;
  
  public static final int leliao_lib_dialog_three_verify_icon3 = 2131625413;
  
  public static final int leliao_lib_dialog_three_verify_icon4 = 2131625414;
  
  public static final int leliao_lib_dialog_three_verify_icon5 = 2131625415;
  
  public static final int leliao_lib_dialog_three_verify_man = 2131625416;
  
  public static final int leliao_lib_dialog_three_verify_name = 2131625417;
  
  public static final int leliao_lib_dialog_three_verify_phone = 2131625418;
  
  public static final int leliao_lib_dialog_three_verify_red_icon1 = 2131625419;
  
  public static final int leliao_lib_dialog_three_verify_red_icon2 = 2131625420;
  
  public static final int leliao_lib_dialog_three_verify_red_icon3 = 2131625421;
  
  public static final int leliao_lib_dialog_three_verify_red_icon4 = 2131625422;
  
  public static final int leliao_lib_dialog_three_verify_yellow_icon1 = 2131625423;
  
  public static final int leliao_lib_dialog_three_verify_yellow_icon2 = 2131625424;
  
  public static final int leliao_lib_dialog_three_verify_yellow_icon3 = 2131625425;
  
  public static final int leliao_lib_dialog_three_verify_yellow_icon4 = 2131625426;
  
  public static final int leliao_lib_diamond_icon_small = 2131625427;
  
  /**
   * The dress message backgrounds run default, guard, vip_1, vip_2, vip_s_1, vip_s_2 at 2131625428
   * to 2131625433. The cover icons at 2131625474 to 2131625477 hold the matching vip forms, each
   * 44 higher; for example, vip_1 is 2131625430 here and 2131625474 there.
   */
  public static final int leliao_lib_dress_show_message_bg_icon_default = 2131625428;
  
  public static final int leliao_lib_dress_show_message_bg_icon_guard = 2131625429;
  
  public static final int leliao_lib_dress_show_message_bg_icon_vip_1 = 2131625430;
  
  public static final int leliao_lib_dress_show_message_bg_icon_vip_2 = 2131625431;
  
  public static final int leliao_lib_dress_show_message_bg_icon_vip_s_1 = 2131625432;
  
  public static final int leliao_lib_dress_show_message_bg_icon_vip_s_2 = 2131625433;
  
  public static final int leliao_lib_dynamic_delete_icon = 2131625434;
  
  public static final int leliao_lib_dynamic_publish_bt = 2131625435;
  
  public static final int leliao_lib_edit_info_tip_corner = 2131625436;
  
  public static final int leliao_lib_empty_round_corner_bg = 2131625437;
  
  public static final int leliao_lib_excellent_icon2 = 2131625438;
  
  public static final int leliao_lib_fate_boy_entrance_icon = 2131625439;
  
  /**
   * The fate item icons run chose, chose_normal, location at 2131625440 to 2131625442.
   */
  public static final int leliao_lib_fate_item_chose_icon = 2131625440;
  
  public static final int leliao_lib_fate_item_chose_normal_icon = 2131625441;
  
  public static final int leliao_lib_fate_item_location_icon = 2131625442;
  
  public static final int leliao_lib_girl_check_icon = 2131625443;
  
  public static final int leliao_lib_girl_check_photo_icon = 2131625444;
  
  public static final int leliao_lib_girl_uncheck_icon = 2131625445;
  
  public static final int leliao_lib_girl_uncheck_photo_icon = 2131625446;
  
  /**
   * The guard images run from avatar_bg at 2131625447 to null_icon at 2131625457 in name order,
   * with the chat woman icons at 2131625453 and 2131625454.
   */
  public static final int leliao_lib_guard_avatar_bg = 2131625447;
  
  public static final int leliao_lib_guard_chat_extend_icon = 2131625448;
  
  public static final int leliao_lib_guard_chat_icon = 2131625449;
  
  public static final int leliao_lib_guard_chat_refuse_btn = 2131625450;
  
  public static final int leliao_lib_guard_chat_sure_btn = 2131625451;
  
  public static final int leliao_lib_guard_chat_tip_bg = 2131625452;
  
  public static final int leliao_lib_guard_chat_woman_icon = 2131625453;
  
  public static final int leliao_lib_guard_chat_woman_icon1 = 2131625454;
  
  public static final int leliao_lib_guard_gold_big_icon = 2131625455;
  
  public static final int leliao_lib_guard_info_icon = 2131625456;
  
  public static final int leliao_lib_guard_null_icon = 2131625457;
  
  public static final int leliao_lib_head_upload_camera_icon = 2131625458;
  
  public static final int leliao_lib_hello_icon_right = 2131625459;
  
  public static final int leliao_lib_home_new_daily_icon = 2131625460;
  
  public static final int leliao_lib_home_stay_dialog_bg = 2131625461;
  
  public static final int leliao_lib_ic_daily_sign_bg_ui12 = 2131625462;
  
  /**
   * The two live role icons are adjacent, admin 2131625463 then owner 2131625464.
   */
  public static final int leliao_lib_ic_live_role_admin = 2131625463;
  
  public static final int leliao_lib_ic_live_role_owner = 2131625464;
  
  /**
   * The approve status icons run fail 2131625465, success 2131625466 and approving 2131625467, so
   * the order follows the names, not any status sequence.
   */
  public static final int leliao_lib_icon_approve_fail = 2131625465;
  
  public static final int leliao_lib_icon_approve_success = 2131625466;
  
  public static final int leliao_lib_icon_approving = 2131625467;
  
  public static final int leliao_lib_icon_close = 2131625468;
  
  public static final int leliao_lib_icon_close_recharge = 2131625469;
  
  public static final int leliao_lib_icon_coins2_sign_item = 2131625470;
  
  public static final int leliao_lib_icon_coins_sign_item = 2131625471;
  
  public static final int leliao_lib_icon_cover_guard_boy = 2131625472;
  
  public static final int leliao_lib_icon_cover_guard_girl = 2131625473;
  
  public static final int leliao_lib_icon_cover_vip_1 = 2131625474;
  
  public static final int leliao_lib_icon_cover_vip_2 = 2131625475;
  
  public static final int leliao_lib_icon_cover_vip_s_1 = 2131625476;
  
  public static final int leliao_lib_icon_cover_vip_s_2 = 2131625477;
  
  public static final int leliao_lib_icon_customer_service_online = 2131625478;
  
  public static final int leliao_lib_icon_gold = 2131625479;
  
  public static final int leliao_lib_icon_gold2 = 2131625480;
  
  public static final int leliao_lib_icon_gold_pay = 2131625481;
  
  /**
   * The hello icons are not contiguous. play is 2131625489 but stop is 2131625491, and unchose is
   * 2131625493, so 2131625490 and 2131625492 map to none of these fields and offsets here are
   * unsafe.
   */
  public static final int leliao_lib_icon_hello_chose = 2131625482;
  
  public static final int leliao_lib_icon_hello_delete = 2131625483;
  
  public static final int leliao_lib_icon_hello_hand = 2131625484;
  
  public static final int leliao_lib_icon_hello_hi = 2131625485;
  
  public static final int leliao_lib_icon_hello_photo = 2131625486;
  
  public static final int leliao_lib_icon_hello_photo1_null = 2131625487;
  
  public static final int leliao_lib_icon_hello_photo2_null = 2131625488;
  
  public static final int leliao_lib_icon_hello_play = 2131625489;
  
  public static final int leliao_lib_icon_hello_stop = 2131625491;
  
  public static final int leliao_lib_icon_hello_unchose = 2131625493;
  
  public static final int leliao_lib_icon_hello_voice = 2131625494;
  
  public static final int leliao_lib_icon_hello_voice_gif = 2131625495;
  
  public static final int leliao_lib_icon_hello_voice_normal = 2131625496;
  
  public static final int leliao_lib_icon_hello_voice_play = 2131625497;
  
  public static final int leliao_lib_icon_hello_voice_play_icon_ui12 = 2131625498;
  
  /**
   * The icon_null images run from call_records at 2131625499 to home_location at 2131625513
   * without a gap, ordered by name.
   */
  public static final int leliao_lib_icon_null_call_records = 2131625499;
  
  public static final int leliao_lib_icon_null_chat_call = 2131625500;
  
  public static final int leliao_lib_icon_null_chat_close = 2131625501;
  
  public static final int leliao_lib_icon_null_chat_friend = 2131625502;
  
  public static final int leliao_lib_icon_null_chat_love = 2131625503;
  
  public static final int leliao_lib_icon_null_chat_love_me = 2131625504;
  
  public static final int leliao_lib_icon_null_common = 2131625505;
  
  public static final int leliao_lib_icon_null_common_bdxy_photo = 2131625506;
  
  public static final int leliao_lib_icon_null_common_bdxy_txt = 2131625507;
  
  public static final int leliao_lib_icon_null_common_bdxy_voice = 2131625508;
  
  public static final int leliao_lib_icon_null_common_ui12 = 2131625509;
  
  public static final int leliao_lib_icon_null_hello_hi = 2131625510;
  
  public static final int leliao_lib_icon_null_hello_voice = 2131625511;
  
  public static final int leliao_lib_icon_null_home_empty = 2131625512;
  
  public static final int leliao_lib_icon_null_home_location = 2131625513;
  
  public static final int leliao_lib_icon_person_next = 2131625514;
  
  public static final int leliao_lib_icon_person_up = 2131625515;
  
  public static final int leliao_lib_icon_person_voice = 2131625516;
  
  public static final int leliao_lib_icon_send_dynamic_null1 = 2131625517;
  
  /**
   * The three send_remind states are adjacent: intimacy 2131625518, normal 2131625519 and select
   * 2131625520.
   */
  public static final int leliao_lib_icon_send_remind_intimacy = 2131625518;
  
  public static final int leliao_lib_icon_send_remind_normal = 2131625519;
  
  public static final int leliao_lib_icon_send_remind_select = 2131625520;
  
  public static final int leliao_lib_icon_sign_confirm1 = 2131625521;
  
  public static final int leliao_lib_icon_sign_confirm2 = 2131625522;
  
  public static final int leliao_lib_icon_stranger_msg_ui1 = 2131625523;
  
  /**
   * topic_details is 2131625525 and stranger_msg_ui1 just above it is 2131625523, so 2131625524 is
   * not any field here.
   */
  public static final int leliao_lib_icon_topic_details = 2131625525;
  
  public static final int leliao_lib_icon_topic_right = 2131625526;
  
  public static final int leliao_lib_icon_topic_right2 = 2131625527;
  
  public static final int leliao_lib_icon_topic_square = 2131625528;
  
  public static final int leliao_lib_icon_topic_square_white = 2131625529;
  
  public static final int leliao_lib_icon_video_show_head = 2131625530;
  
  public static final int leliao_lib_icon_yuanfen_right_check = 2131625531;
  
  public static final int leliao_lib_icon_yuanfen_right_uncheck = 2131625532;
  
  /**
   * The intimacy level icons are guard 2131625533, level_6_7 2131625534, level_8 2131625535 and
   * level_9 2131625536. Level 6 and level 7 share one ID.
   */
  public static final int leliao_lib_intimacy_icon_guard = 2131625533;
  
  public static final int leliao_lib_intimacy_icon_level_6_7 = 2131625534;
  
  public static final int leliao_lib_intimacy_icon_level_8 = 2131625535;
  
  public static final int leliao_lib_intimacy_icon_level_9 = 2131625536;
  
  /**
   * The circle backgrounds boy, default, girl are 2131625537 to 2131625539, and the rect forms are
   * 2131625542 to 2131625544, so each rect ID is its circle ID plus 5.
   */
  public static final int leliao_lib_iv_bg_circle_boy = 2131625537;
  
  public static final int leliao_lib_iv_bg_circle_default = 2131625538;
  
  public static final int leliao_lib_iv_bg_circle_girl = 2131625539;
  
  public static final int leliao_lib_iv_bg_gift = 2131625540;
  
  public static final int leliao_lib_iv_bg_loading_avatar = 2131625541;
  
  public static final int leliao_lib_iv_bg_rect_boy = 2131625542;
  
  public static final int leliao_lib_iv_bg_rect_default = 2131625543;
  
  public static final int leliao_lib_iv_bg_rect_girl = 2131625544;
  
  public static final int leliao_lib_iv_bg_round_default = 2131625545;
  
  public static final int leliao_lib_iv_bg_tv_gift_default = 2131625546;
  
  public static final int leliao_lib_like_dynamic_icon_new = 2131625547;
  
  public static final int leliao_lib_live_icon_close = 2131625548;
  
  public static final int leliao_lib_login_bg = 2131625549;
  
  public static final int leliao_lib_login_bg_ui14 = 2131625550;
  
  /**
   * The phone login icons run plain, ui10, ui11 at 2131625551 to 2131625553, and the wx login
   * icons follow at 2131625554 to 2131625557.
   */
  public static final int leliao_lib_login_icon_phone = 2131625551;
  
  public static final int leliao_lib_login_icon_phone_ui10 = 2131625552;
  
  public static final int leliao_lib_login_icon_phone_ui11 = 2131625553;
  
  public static final int leliao_lib_login_icon_wx = 2131625554;
  
  public static final int leliao_lib_login_icon_wx_ui10 = 2131625555;
  
  public static final int leliao_lib_login_icon_wx_uibdxy = 2131625556;
  
  public static final int leliao_lib_login_icon_wx_uitccl = 2131625557;
  
  public static final int leliao_lib_login_quick_button_tag_ui5_bg = 2131625558;
  
  public static final int leliao_lib_love_story_enter_icon = 2131625559;
  
  /**
   * man_check and man_uncheck are 2131625560 and 2131625561. The women pair at the end of the lib
   * set is 2131625652 and 2131625653, also with uncheck equal to check plus 1.
   */
  public static final int leliao_lib_man_check_icon = 2131625560;
  
  public static final int leliao_lib_man_uncheck_icon = 2131625561;
  
  public static final int leliao_lib_message_icon_hello = 2131625562;
  
  public static final int leliao_lib_message_icon_hide = 2131625563;
  
  public static final int leliao_lib_message_icon_open_hide = 2131625564;
  
  /**
   * Each "_big" form is its base plus 1: scan 2131625565/566 and server 2131625567/568.
   */
  public static final int leliao_lib_message_icon_scan = 2131625565;
  
  public static final int leliao_lib_message_icon_scan_big = 2131625566;
  
  public static final int leliao_lib_message_icon_server = 2131625567;
  
  public static final int leliao_lib_message_icon_server_big = 2131625568;
  
  /**
   * The my_bg images run daily, gold, invite, pay, pay_man, top_view, vip at 2131625569 to
   * 2131625575.
   */
  public static final int leliao_lib_my_bg_daily = 2131625569;
  
  public static final int leliao_lib_my_bg_gold = 2131625570;
  
  public static final int leliao_lib_my_bg_invite = 2131625571;
  
  public static final int leliao_lib_my_bg_pay = 2131625572;
  
  public static final int leliao_lib_my_bg_pay_man = 2131625573;
  
  public static final int leliao_lib_my_bg_top_view = 2131625574;
  
  public static final int leliao_lib_my_bg_vip = 2131625575;
  
  public static final int leliao_lib_my_icon_copy = 2131625576;
  
  public static final int leliao_lib_my_icon_goddess_tag_ui1 = 2131625577;
  
  public static final int leliao_lib_my_icon_right = 2131625578;
  
  public static final int leliao_lib_my_icon_vip_tag_ui1 = 2131625579;
  
  public static final int leliao_lib_new_gift_pack_gold = 2131625580;
  
  public static final int leliao_lib_other_icon = 2131625581;
  
  public static final int leliao_lib_person_antifraud_icon = 2131625582;
  
  public static final int leliao_lib_person_antifraud_icon_normal = 2131625583;
  
  public static final int leliao_lib_person_bag_tip = 2131625584;
  
  /**
   * Each "_black" form is its base plus 1: home_edit 2131625585/586, home_back 2131625588/589 and
   * home_more 2131625590/591.
   */
  public static final int leliao_lib_person_home_edit = 2131625585;
  
  public static final int leliao_lib_person_home_edit_black = 2131625586;
  
  public static final int leliao_lib_person_icon_right = 2131625587;
  
  public static final int leliao_lib_persona_home_back = 2131625588;
  
  public static final int leliao_lib_persona_home_back_black = 2131625589;
  
  public static final int leliao_lib_persona_home_more = 2131625590;
  
  public static final int leliao_lib_persona_home_more_black = 2131625591;
  
  /**
   * The four personal buttons are adjacent: gift 2131625592, like 2131625593, message 2131625594
   * and video 2131625595.
   */
  public static final int leliao_lib_personal_button_gift = 2131625592;
  
  public static final int leliao_lib_personal_button_like = 2131625593;
  
  public static final int leliao_lib_personal_button_message = 2131625594;
  
  public static final int leliao_lib_personal_button_video = 2131625595;
  
  public static final int leliao_lib_personal_icon_copy = 2131625596;
  
  public static final int leliao_lib_personal_icon_copy2 = 2131625597;
  
  public static final int leliao_lib_personal_icon_pai = 2131625598;
  
  public static final int leliao_lib_personal_official_tip_icon = 2131625599;
  
  /**
   * Each "_normal" form is its base plus 1: phone 2131625600/601, real_man 2131625602/603 and
   * real_name 2131625604/605. This offset is not the same as the varying "_un" offset in the card
   * icons.
   */
  public static final int leliao_lib_personal_phone = 2131625600;
  
  public static final int leliao_lib_personal_phone_normal = 2131625601;
  
  public static final int leliao_lib_personal_real_man = 2131625602;
  
  public static final int leliao_lib_personal_real_man_normal = 2131625603;
  
  public static final int leliao_lib_personal_real_name = 2131625604;
  
  public static final int leliao_lib_personal_real_name_normal = 2131625605;
  
  public static final int leliao_lib_push_inner_app_bg = 2131625606;
  
  public static final int leliao_lib_real_person_icon = 2131625607;
  
  public static final int leliao_lib_recharge_first_tag_icon = 2131625608;
  
  public static final int leliao_lib_recharge_last_tag_icon = 2131625609;
  
  public static final int leliao_lib_recharge_question_bg = 2131625610;
  
  public static final int leliao_lib_recharge_top_bg = 2131625611;
  
  public static final int leliao_lib_red_pkg_icon = 2131625612;
  
  /**
   * The two register stay icons are adjacent, 2131625613 and 2131625614.
   */
  public static final int leliao_lib_register_stay_dialog_icon1 = 2131625613;
  
  public static final int leliao_lib_register_stay_dialog_icon2 = 2131625614;
  
  public static final int leliao_lib_reward_bag_bg = 2131625615;
  
  public static final int leliao_lib_reward_bag_bg2 = 2131625616;
  
  public static final int leliao_lib_reward_bag_close = 2131625617;
  
  public static final int leliao_lib_reward_bag_kai = 2131625618;
  
  public static final int leliao_lib_serch_no_user_icon = 2131625619;
  
  /**
   * The share_love images run button, button_2, camera, close, marry_icon, success_icon at
   * 2131625620 to 2131625625.
   */
  public static final int leliao_lib_share_love_button = 2131625620;
  
  public static final int leliao_lib_share_love_button_2 = 2131625621;
  
  public static final int leliao_lib_share_love_camera = 2131625622;
  
  public static final int leliao_lib_share_love_close = 2131625623;
  
  public static final int leliao_lib_share_love_marry_icon = 2131625624;
  
  public static final int leliao_lib_share_love_success_icon = 2131625625;
  
  public static final int leliao_lib_share_story_love_icon = 2131625626;
  
  public static final int leliao_lib_sign_sure_coin = 2131625627;
  
  /**
   * svip_small is 2131625628 and its normal form is 2131625629. The vip pair is 2131625650 and
   * 2131625651, so in both pairs normal equals small plus 1.
   */
  public static final int leliao_lib_svip_small_icon = 2131625628;
  
  public static final int leliao_lib_svip_small_normal_icon = 2131625629;
  
  public static final int leliao_lib_talk_icon_add_white = 2131625630;
  
  public static final int leliao_lib_talk_icon_unlock_video = 2131625631;
  
  public static final int leliao_lib_talk_intimate_bg = 2131625632;
  
  public static final int leliao_lib_today_fate_but_icon = 2131625633;
  
  public static final int leliao_lib_topic_btn = 2131625634;
  
  /**
   * The topic check pair sorts with the select form first: select 2131625635, then normal
   * 2131625636.
   */
  public static final int leliao_lib_topic_chaeck_select = 2131625635;
  
  public static final int leliao_lib_topic_check_normal = 2131625636;
  
  /**
   * The ui3 report icons run dealing, detail, detail_old, finish at 2131625637 to 2131625640.
   */
  public static final int leliao_lib_ui3_report_dealing = 2131625637;
  
  public static final int leliao_lib_ui3_report_detail = 2131625638;
  
  public static final int leliao_lib_ui3_report_detail_old = 2131625639;
  
  public static final int leliao_lib_ui3_report_finish = 2131625640;
  
  public static final int leliao_lib_ui_four_top_back_icon_left = 2131625641;
  
  public static final int leliao_lib_unlike_dynamic_icon = 2131625642;
  
  public static final int leliao_lib_verify_icon_over = 2131625643;
  
  public static final int leliao_lib_verify_icon_right = 2131625644;
  
  public static final int leliao_lib_verify_icon_right_2 = 2131625645;
  
  public static final int leliao_lib_verify_icon_tips = 2131625646;
  
  public static final int leliao_lib_video_icon_love2 = 2131625647;
  
  public static final int leliao_lib_video_icon_share_love = 2131625648;
  
  public static final int leliao_lib_vip_member_tab_hide = 2131625649;
  
  public static final int leliao_lib_vip_small_icon = 2131625650;
  
  public static final int leliao_lib_vip_small_normal_icon = 2131625651;
  
  public static final int leliao_lib_women_check_icon = 2131625652;
  
  public static final int leliao_lib_women_uncheck_icon = 2131625653;
  
  /**
   * The young dialog tops run plain, ui10, ui11, ui12, ui14 at 2131625654 to 2131625658.
   */
  public static final int leliao_lib_young_dialog_top = 2131625654;
  
  public static final int leliao_lib_young_dialog_top_ui10 = 2131625655;
  
  public static final int leliao_lib_young_dialog_top_ui11 = 2131625656;
  
  public static final int leliao_lib_young_dialog_top_ui12 = 2131625657;
  
  public static final int leliao_lib_young_dialog_top_ui14 = 2131625658;
  
  public static final int leliao_like_dynamic_icon = 2131625659;
  
  public static final int leliao_like_dynamic_icon_ui7 = 2131625660;
  
  /**
   * Jumps from 2131625660 to 2131625676, so none of the lib entries can be reached from here by
   * offset.
   */
  public static final int leliao_mes_icon_truth = 2131625676;
  
  public static final int leliao_message_icon_diamond_hui = 2131625677;
  
  public static final int leliao_message_notice_icon = 2131625678;
  
  /**
   * Jumps from 2131625678 to 2131625761, the widest gap near the end of the class.
   */
  public static final int leliao_my_icon_true_ui11 = 2131625761;
  
  /**
   * normal is 2131625782 and selected is 2131625783, so a selected state maps to normal plus 1.
   */
  public static final int leliao_ps_ic_normal = 2131625782;
  
  public static final int leliao_ps_ic_selected = 2131625783;
  
  /**
   * The question pairs are left then right: icon 2131625784/785 and qipao 2131625786/787.
   */
  public static final int leliao_question_icon_left = 2131625784;
  
  public static final int leliao_question_icon_right = 2131625785;
  
  public static final int leliao_question_qipao_left = 2131625786;
  
  public static final int leliao_question_qipao_right = 2131625787;
  
  public static final int leliao_slik_bag_icon = 2131625788;
  
  /**
   * The tccl chat icons run 2131625790 to 2131625794, each with a different value from the chat_
   * field of the same suffix. For example, tccl bottom_icon_image is 2131625791 while
   * leliao_chat_page_bottom_icon_image is 2131625180, so switching prefixes changes which resource
   * is loaded.
   */
  public static final int leliao_tccl_chat_icon_tip_topic = 2131625790;
  
  public static final int leliao_tccl_chat_page_bottom_icon_image = 2131625791;
  
  public static final int leliao_tccl_chat_page_bottom_icon_video = 2131625792;
  
  public static final int leliao_tccl_chat_page_bottom_smile_ic = 2131625793;
  
  public static final int leliao_tccl_chat_page_bottom_smile_icon = 2131625794;
  
  /**
   * Largest value in the class, 2131625795. That is 1845 above the smallest value, bg_splash_top
   * at 2131623950, which shows how sparse the IDs in this class are.
   */
  public static final int leliao_tccl_lib_icon_null_home = 2131625795;
}
