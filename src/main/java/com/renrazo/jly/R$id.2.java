/*
 * Maps each view name to a fixed int identifier, with one public static final int constant per
 * name and no methods, state or control flow. The constants appear in character-code order of
 * their names, and their values rise by exactly one from each line to the next, so the value order
 * matches the name order. The first value is 0x7f0804d0 and the last is 0x7f08061b, giving 0x14b +
 * 1 = 332 distinct values with no duplicates. Each field is initialised with an int literal, so
 * Java treats it as a compile-time constant that can serve as a switch case label and is inlined
 * into the code that reads it.
 */
package com.renrazo.jly;

/**
 * Integer resource identifiers for the ksad_* views.
 */
public final class R$id {
    /**
     * First and lowest value of the run; every later constant equals this base plus its distance
     * from here. For example, the constant 92 places further down is 0x7f0804d0 + 0x5c =
     * 0x7f08052c. The high byte 0x7f keeps every value below 0x80000000, so all of them are
     * positive Java ints and none of the arithmetic wraps into the sign bit.
     */
    public static final int ksad_live_end_detail_watch_time = 0x7f0804d0;
    public static final int ksad_live_end_detail_watch_time_landscape = 0x7f0804d1;
    public static final int ksad_live_end_page_author_icon = 0x7f0804d2;
    public static final int ksad_live_end_page_author_icon_landscape = 0x7f0804d3;
    public static final int ksad_live_end_page_bg = 0x7f0804d4;
    public static final int ksad_live_end_page_bg_landscape = 0x7f0804d5;
    public static final int ksad_live_end_page_close_btn = 0x7f0804d6;
    /**
     * Portrait and landscape variants are separate constants with adjacent values, here 0x7f0804d7
     * and 0x7f0804d8, so each variant has its own identifier and neither can stand in for the
     * other when compared.
     */
    public static final int ksad_live_end_page_layout_root = 0x7f0804d7;
    public static final int ksad_live_end_page_layout_root_landscape = 0x7f0804d8;
    public static final int ksad_live_end_text = 0x7f0804d9;
    public static final int ksad_live_end_top_divider = 0x7f0804da;
    public static final int ksad_live_end_top_divider_landscape = 0x7f0804db;
    public static final int ksad_live_end_txt = 0x7f0804dc;
    public static final int ksad_live_end_txt_landscape = 0x7f0804dd;
    /**
     * This run of eight names sharing the ksad_live_subscribe_dialog_ prefix holds the consecutive
     * values 0x7f0804de through 0x7f0804e5. Because the values follow name order, the group
     * boundaries carry no meaning in the numbers themselves; only equality with a specific
     * constant is meaningful.
     */
    public static final int ksad_live_subscribe_dialog_btn_close = 0x7f0804de;
    public static final int ksad_live_subscribe_dialog_btn_continue = 0x7f0804df;
    public static final int ksad_live_subscribe_dialog_btn_deny = 0x7f0804e0;
    public static final int ksad_live_subscribe_dialog_content = 0x7f0804e1;
    public static final int ksad_live_subscribe_dialog_content_txt = 0x7f0804e2;
    public static final int ksad_live_subscribe_dialog_icon = 0x7f0804e3;
    public static final int ksad_live_subscribe_dialog_title = 0x7f0804e4;
    public static final int ksad_live_subscribe_dialog_vide_detail = 0x7f0804e5;
    public static final int ksad_live_subscribe_end_btn_close = 0x7f0804e6;
    public static final int ksad_live_subscribe_end_btn_subscribe = 0x7f0804e7;
    public static final int ksad_live_subscribe_end_icon = 0x7f0804e8;
    public static final int ksad_live_subscribe_end_root = 0x7f0804e9;
    public static final int ksad_live_subscribe_end_start_time = 0x7f0804ea;
    public static final int ksad_live_subscribe_end_subscribe_count = 0x7f0804eb;
    public static final int ksad_live_subscribe_end_title = 0x7f0804ec;
    public static final int ksad_live_video_container = 0x7f0804ed;
    public static final int ksad_logo_container = 0x7f0804ee;
    public static final int ksad_logo_icon = 0x7f0804ef;
    public static final int ksad_logo_text = 0x7f0804f0;
    public static final int ksad_manual_tips_view = 0x7f0804f1;
    public static final int ksad_message_toast_txt = 0x7f0804f2;
    public static final int ksad_middle_end_card = 0x7f0804f3;
    public static final int ksad_middle_end_card_webview_container = 0x7f0804f4;
    public static final int ksad_multi_ad_container = 0x7f0804f5;
    public static final int ksad_multi_ad_indicator = 0x7f0804f6;
    public static final int ksad_native_container_stub = 0x7f0804f7;
    public static final int ksad_no_title_common_content_layout = 0x7f0804f8;
    public static final int ksad_no_title_common_content_text = 0x7f0804f9;
    public static final int ksad_no_title_common_dialog_layout = 0x7f0804fa;
    public static final int ksad_no_title_common_negative_btn = 0x7f0804fb;
    public static final int ksad_no_title_common_positive_btn = 0x7f0804fc;
    public static final int ksad_normal_text = 0x7f0804fd;
    public static final int ksad_origin_live_bottom_layout = 0x7f0804fe;
    public static final int ksad_origin_live_bottom_text = 0x7f0804ff;
    /**
     * The low byte carries here from 0xff to 0x00, going from 0x7f0804ff to 0x7f080500. This is
     * still a step of exactly one, so no value in the run is skipped or repeated.
     */
    public static final int ksad_outside_circle = 0x7f080500;
    public static final int ksad_play_detail_top_toolbar = 0x7f080501;
    public static final int ksad_play_end_top_toolbar = 0x7f080502;
    public static final int ksad_play_end_web_card_container = 0x7f080503;
    public static final int ksad_play_right_area = 0x7f080504;
    public static final int ksad_play_right_area_bg_img = 0x7f080505;
    public static final int ksad_play_right_area_container = 0x7f080506;
    public static final int ksad_play_web_card_webView = 0x7f080507;
    /**
     * Names are used exactly as spelled. Code that refers to this constant must use the identical
     * identifier, and a differently spelled name would fail to compile instead of resolving to
     * this value.
     */
    public static final int ksad_playabale_end_blur_img = 0x7f080508;
    public static final int ksad_playabale_end_btn_action = 0x7f080509;
    public static final int ksad_playabale_end_btn_container = 0x7f08050a;
    public static final int ksad_playabale_end_card = 0x7f08050b;
    public static final int ksad_playabale_end_content = 0x7f08050c;
    public static final int ksad_playabale_end_desc = 0x7f08050d;
    public static final int ksad_playabale_end_icon = 0x7f08050e;
    public static final int ksad_playabale_end_title = 0x7f08050f;
    public static final int ksad_playabale_logo = 0x7f080510;
    public static final int ksad_playabale_middle_divider = 0x7f080511;
    public static final int ksad_playabale_try = 0x7f080512;
    public static final int ksad_playabel_pre_tips_icon = 0x7f080513;
    public static final int ksad_playabel_pre_tips_text = 0x7f080514;
    public static final int ksad_playable_activity_root = 0x7f080515;
    public static final int ksad_playable_end_stub = 0x7f080516;
    public static final int ksad_playable_end_tags = 0x7f080517;
    public static final int ksad_playable_pre_tips_root = 0x7f080518;
    public static final int ksad_playable_pre_tips_stub = 0x7f080519;
    public static final int ksad_playable_webview = 0x7f08051a;
    public static final int ksad_playend_native_container = 0x7f08051b;
    public static final int ksad_playend_native_jinniu = 0x7f08051c;
    public static final int ksad_pre_form_card = 0x7f08051d;
    public static final int ksad_preload_left_container = 0x7f08051e;
    public static final int ksad_preload_right_container = 0x7f08051f;
    public static final int ksad_preview_topbar_close = 0x7f080520;
    public static final int ksad_preview_topbar_progress = 0x7f080521;
    public static final int ksad_preview_topbar_reward_count = 0x7f080522;
    public static final int ksad_preview_topbar_reward_gift_icon = 0x7f080523;
    public static final int ksad_preview_topbar_reward_tips = 0x7f080524;
    public static final int ksad_preview_webview_container = 0x7f080525;
    public static final int ksad_product_price = 0x7f080526;
    public static final int ksad_progress_bar = 0x7f080527;
    public static final int ksad_progress_bg = 0x7f080528;
    public static final int ksad_push_ad_contaiber = 0x7f080529;
    public static final int ksad_recycler_container = 0x7f08052a;
    public static final int ksad_recycler_view = 0x7f08052b;
    /**
     * Worked check of the sequence: this line is 92 entries after the first, and 0x7f0804d0 + 92
     * gives 0x7f0804d0 + 0x5c = 0x7f08052c, which matches the literal.
     */
    public static final int ksad_reward_apk_info_card_h5 = 0x7f08052c;
    public static final int ksad_reward_apk_info_card_native_container = 0x7f08052d;
    public static final int ksad_reward_apk_info_card_root = 0x7f08052e;
    public static final int ksad_reward_apk_info_desc = 0x7f08052f;
    public static final int ksad_reward_apk_info_desc_2 = 0x7f080530;
    public static final int ksad_reward_apk_info_icon = 0x7f080531;
    public static final int ksad_reward_apk_info_install_action = 0x7f080532;
    public static final int ksad_reward_apk_info_install_container = 0x7f080533;
    public static final int ksad_reward_apk_info_install_start = 0x7f080534;
    public static final int ksad_reward_apk_info_name = 0x7f080535;
    public static final int ksad_reward_apk_info_score = 0x7f080536;
    public static final int ksad_reward_apk_info_stub = 0x7f080537;
    public static final int ksad_reward_apk_info_tags = 0x7f080538;
    public static final int ksad_reward_app_download_btn = 0x7f080539;
    public static final int ksad_reward_btn_for_live_cover = 0x7f08053a;
    public static final int ksad_reward_close_extend_dialog_btn_continue = 0x7f08053b;
    public static final int ksad_reward_close_extend_dialog_btn_deny = 0x7f08053c;
    public static final int ksad_reward_close_extend_dialog_gift = 0x7f08053d;
    public static final int ksad_reward_close_extend_dialog_play_time_tips = 0x7f08053e;
    public static final int ksad_reward_deep_task_count_down = 0x7f08053f;
    public static final int ksad_reward_deep_task_count_down_playend = 0x7f080540;
    public static final int ksad_reward_deep_task_sound_switch = 0x7f080541;
    /**
     * This block of thirty names sharing the ksad_reward_jinniu_ prefix runs from 0x7f080542 to
     * 0x7f08055f. Since 0x55f − 0x542 = 0x1d = 29, the block has no gaps, and its dialog, end and
     * price sub-groups sit inside it in name order.
     */
    public static final int ksad_reward_jinniu_btn_buy = 0x7f080542;
    public static final int ksad_reward_jinniu_card = 0x7f080543;
    public static final int ksad_reward_jinniu_coupon = 0x7f080544;
    public static final int ksad_reward_jinniu_coupon_layout = 0x7f080545;
    public static final int ksad_reward_jinniu_coupon_prefix = 0x7f080546;
    public static final int ksad_reward_jinniu_desc = 0x7f080547;
    public static final int ksad_reward_jinniu_dialog_btn_close = 0x7f080548;
    public static final int ksad_reward_jinniu_dialog_btn_continue = 0x7f080549;
    public static final int ksad_reward_jinniu_dialog_btn_deny = 0x7f08054a;
    public static final int ksad_reward_jinniu_dialog_desc = 0x7f08054b;
    public static final int ksad_reward_jinniu_dialog_detail = 0x7f08054c;
    public static final int ksad_reward_jinniu_dialog_icon = 0x7f08054d;
    public static final int ksad_reward_jinniu_dialog_play_time_tips = 0x7f08054e;
    public static final int ksad_reward_jinniu_dialog_title = 0x7f08054f;
    public static final int ksad_reward_jinniu_end_btn_buy = 0x7f080550;
    public static final int ksad_reward_jinniu_end_btn_vide_detail = 0x7f080551;
    public static final int ksad_reward_jinniu_end_card = 0x7f080552;
    public static final int ksad_reward_jinniu_end_card_root = 0x7f080553;
    public static final int ksad_reward_jinniu_end_desc = 0x7f080554;
    public static final int ksad_reward_jinniu_end_icon = 0x7f080555;
    public static final int ksad_reward_jinniu_end_price = 0x7f080556;
    public static final int ksad_reward_jinniu_end_title = 0x7f080557;
    public static final int ksad_reward_jinniu_icon = 0x7f080558;
    public static final int ksad_reward_jinniu_light_sweep = 0x7f080559;
    public static final int ksad_reward_jinniu_price = 0x7f08055a;
    public static final int ksad_reward_jinniu_price_layout = 0x7f08055b;
    public static final int ksad_reward_jinniu_right_label = 0x7f08055c;
    public static final int ksad_reward_jinniu_root = 0x7f08055d;
    public static final int ksad_reward_jinniu_text_area = 0x7f08055e;
    public static final int ksad_reward_jinniu_title = 0x7f08055f;
    /**
     * The colon, desc, minute, second and tip entries are ordered by name, not by any on-screen
     * position. Their values 0x7f080560 to 0x7f080564 therefore say nothing about layout order.
     */
    public static final int ksad_reward_land_page_open_colon = 0x7f080560;
    public static final int ksad_reward_land_page_open_desc = 0x7f080561;
    public static final int ksad_reward_land_page_open_minute = 0x7f080562;
    public static final int ksad_reward_land_page_open_second = 0x7f080563;
    public static final int ksad_reward_land_page_open_tip = 0x7f080564;
    public static final int ksad_reward_live_kwai_logo = 0x7f080565;
    public static final int ksad_reward_live_subscribe_badge = 0x7f080566;
    public static final int ksad_reward_live_subscribe_btn_follow = 0x7f080567;
    public static final int ksad_reward_live_subscribe_count = 0x7f080568;
    public static final int ksad_reward_live_subscribe_desc = 0x7f080569;
    public static final int ksad_reward_live_subscribe_follower_area = 0x7f08056a;
    /**
     * The numbered follower icons take 0x7f08056b, 0x7f08056c and 0x7f08056d. An icon's value can
     * be computed as 0x7f08056a plus its digit, but that holds only while the names sort this way
     * and the values stay as written.
     */
    public static final int ksad_reward_live_subscribe_follower_icon1 = 0x7f08056b;
    public static final int ksad_reward_live_subscribe_follower_icon2 = 0x7f08056c;
    public static final int ksad_reward_live_subscribe_follower_icon3 = 0x7f08056d;
    public static final int ksad_reward_live_subscribe_icon = 0x7f08056e;
    public static final int ksad_reward_live_subscribe_kwai_logo = 0x7f08056f;
    public static final int ksad_reward_live_subscribe_name = 0x7f080570;
    public static final int ksad_reward_live_subscribe_right = 0x7f080571;
    public static final int ksad_reward_live_subscribe_root = 0x7f080572;
    public static final int ksad_reward_live_subscribe_stub = 0x7f080573;
    /**
     * This block of twenty-three names sharing the ksad_reward_order_ prefix spans 0x7f080574 to
     * 0x7f08058a. Since 0x58a − 0x574 = 0x16 = 22, the block is contiguous, just like the rest of
     * the run.
     */
    public static final int ksad_reward_order_btn_buy = 0x7f080574;
    public static final int ksad_reward_order_card = 0x7f080575;
    public static final int ksad_reward_order_coupon = 0x7f080576;
    public static final int ksad_reward_order_coupon_list = 0x7f080577;
    public static final int ksad_reward_order_dialog_btn_close = 0x7f080578;
    public static final int ksad_reward_order_dialog_btn_deny = 0x7f080579;
    public static final int ksad_reward_order_dialog_btn_view_detail = 0x7f08057a;
    public static final int ksad_reward_order_dialog_desc = 0x7f08057b;
    public static final int ksad_reward_order_dialog_icon = 0x7f08057c;
    public static final int ksad_reward_order_end_btn_buy = 0x7f08057d;
    public static final int ksad_reward_order_end_btn_close = 0x7f08057e;
    public static final int ksad_reward_order_end_card = 0x7f08057f;
    public static final int ksad_reward_order_end_card_root = 0x7f080580;
    public static final int ksad_reward_order_end_desc = 0x7f080581;
    public static final int ksad_reward_order_end_icon = 0x7f080582;
    public static final int ksad_reward_order_end_price = 0x7f080583;
    public static final int ksad_reward_order_end_title = 0x7f080584;
    public static final int ksad_reward_order_icon = 0x7f080585;
    public static final int ksad_reward_order_kwai_logo = 0x7f080586;
    public static final int ksad_reward_order_price = 0x7f080587;
    public static final int ksad_reward_order_root = 0x7f080588;
    public static final int ksad_reward_order_text_area = 0x7f080589;
    public static final int ksad_reward_order_title = 0x7f08058a;
    public static final int ksad_reward_origin_live_base1 = 0x7f08058b;
    public static final int ksad_reward_origin_live_base_stub = 0x7f08058c;
    public static final int ksad_reward_origin_live_end_page_stub = 0x7f08058d;
    public static final int ksad_reward_origin_live_end_page_stub_landscape = 0x7f08058e;
    public static final int ksad_reward_origin_live_relative = 0x7f08058f;
    /**
     * Worked check further down: this line is 192 entries after the first, and 0x7f0804d0 + 0xc0 =
     * 0x7f080590, which matches.
     */
    public static final int ksad_reward_origin_live_root = 0x7f080590;
    public static final int ksad_reward_origin_live_shop_stub = 0x7f080591;
    public static final int ksad_reward_play_layout = 0x7f080592;
    public static final int ksad_reward_preview_hand_slide = 0x7f080593;
    public static final int ksad_reward_preview_hand_slide_container = 0x7f080594;
    public static final int ksad_reward_preview_logo = 0x7f080595;
    public static final int ksad_reward_preview_topbar = 0x7f080596;
    public static final int ksad_reward_right_arrow = 0x7f080597;
    public static final int ksad_reward_task_dialog_abandon = 0x7f080598;
    public static final int ksad_reward_task_dialog_continue = 0x7f080599;
    public static final int ksad_reward_task_dialog_icon = 0x7f08059a;
    public static final int ksad_reward_task_dialog_steps = 0x7f08059b;
    public static final int ksad_reward_task_dialog_title = 0x7f08059c;
    /**
     * The three step-item names are ordered icon, icon_text, text, because a shorter name sorts
     * before a longer one that starts with it. That gives 0x7f08059d, 0x7f08059e and 0x7f08059f.
     */
    public static final int ksad_reward_task_step_item_icon = 0x7f08059d;
    public static final int ksad_reward_task_step_item_icon_text = 0x7f08059e;
    public static final int ksad_reward_task_step_item_text = 0x7f08059f;
    public static final int ksad_reward_text_aera = 0x7f0805a0;
    public static final int ksad_reward_time_close_dialog_btn_continue = 0x7f0805a1;
    public static final int ksad_reward_time_close_dialog_btn_deny = 0x7f0805a2;
    public static final int ksad_reward_time_close_dialog_desc = 0x7f0805a3;
    public static final int ksad_reward_time_close_dialog_detail = 0x7f0805a4;
    public static final int ksad_reward_time_close_dialog_icon = 0x7f0805a5;
    public static final int ksad_reward_time_close_dialog_play_time_tips = 0x7f0805a6;
    public static final int ksad_reward_time_close_dialog_title = 0x7f0805a7;
    public static final int ksad_right_area_webview = 0x7f0805a8;
    public static final int ksad_right_area_webview_container = 0x7f0805a9;
    public static final int ksad_right_close = 0x7f0805aa;
    public static final int ksad_right_slide = 0x7f0805ab;
    public static final int ksad_root_container = 0x7f0805ac;
    public static final int ksad_rotate_action = 0x7f0805ad;
    public static final int ksad_rotate_layout = 0x7f0805ae;
    public static final int ksad_rotate_root = 0x7f0805af;
    public static final int ksad_rotate_text = 0x7f0805b0;
    public static final int ksad_rotate_view = 0x7f0805b1;
    /**
     * The order here is alphabetical, not by rank: fifth (0x7f0805b2) comes before fourth
     * (0x7f0805b3). Code must not assume that a larger value means a later score position.
     */
    public static final int ksad_score_fifth = 0x7f0805b2;
    public static final int ksad_score_fourth = 0x7f0805b3;
    public static final int ksad_second_confirm_cancle = 0x7f0805b4;
    public static final int ksad_second_confirm_content_view = 0x7f0805b5;
    public static final int ksad_second_confirm_ensure = 0x7f0805b6;
    public static final int ksad_second_confirm_root_view = 0x7f0805b7;
    public static final int ksad_shake_action = 0x7f0805b8;
    public static final int ksad_shake_center_circle_area = 0x7f0805b9;
    public static final int ksad_shake_center_circle_area_bg = 0x7f0805ba;
    public static final int ksad_shake_center_icon = 0x7f0805bb;
    public static final int ksad_shake_center_root = 0x7f0805bc;
    public static final int ksad_shake_center_sub_title = 0x7f0805bd;
    public static final int ksad_shake_center_title = 0x7f0805be;
    public static final int ksad_shake_layout = 0x7f0805bf;
    public static final int ksad_shake_root = 0x7f0805c0;
    public static final int ksad_shake_text = 0x7f0805c1;
    /**
     * Worked check: this line is 242 entries after the first, and 0x7f0804d0 + 0xf2 = 0x7f0805c2,
     * which matches.
     */
    public static final int ksad_shake_tips_label = 0x7f0805c2;
    public static final int ksad_shake_view = 0x7f0805c3;
    public static final int ksad_skip_icon = 0x7f0805c4;
    public static final int ksad_skip_view_area = 0x7f0805c5;
    public static final int ksad_skip_view_divider = 0x7f0805c6;
    public static final int ksad_skip_view_skip = 0x7f0805c7;
    public static final int ksad_skip_view_timer = 0x7f0805c8;
    public static final int ksad_slide_layout = 0x7f0805c9;
    public static final int ksad_space = 0x7f0805ca;
    /**
     * This block of thirty-nine names sharing the ksad_splash_ prefix occupies 0x7f0805cb through
     * 0x7f0805f1. Since 0x5f1 − 0x5cb = 0x26 = 38, there are no gaps in it.
     */
    public static final int ksad_splash_actionbar_full_screen = 0x7f0805cb;
    public static final int ksad_splash_actionbar_native = 0x7f0805cc;
    public static final int ksad_splash_actionbar_native_root = 0x7f0805cd;
    public static final int ksad_splash_actionbar_native_stub = 0x7f0805ce;
    public static final int ksad_splash_actionbar_text = 0x7f0805cf;
    public static final int ksad_splash_background = 0x7f0805d0;
    public static final int ksad_splash_circle_skip_left_view = 0x7f0805d1;
    public static final int ksad_splash_circle_skip_right_view = 0x7f0805d2;
    public static final int ksad_splash_default_desc = 0x7f0805d3;
    public static final int ksad_splash_default_icon = 0x7f0805d4;
    public static final int ksad_splash_default_image_view = 0x7f0805d5;
    public static final int ksad_splash_default_image_view_container = 0x7f0805d6;
    public static final int ksad_splash_default_img = 0x7f0805d7;
    public static final int ksad_splash_default_tips = 0x7f0805d8;
    public static final int ksad_splash_default_title = 0x7f0805d9;
    public static final int ksad_splash_end_card_giftbox_view = 0x7f0805da;
    public static final int ksad_splash_end_card_native_bg = 0x7f0805db;
    public static final int ksad_splash_end_card_native_dialog_root = 0x7f0805dc;
    public static final int ksad_splash_end_card_native_root = 0x7f0805dd;
    public static final int ksad_splash_end_card_native_view = 0x7f0805de;
    public static final int ksad_splash_endcard_actionbar = 0x7f0805df;
    public static final int ksad_splash_endcard_close_img = 0x7f0805e0;
    public static final int ksad_splash_endcard_view_stub = 0x7f0805e1;
    public static final int ksad_splash_foreground = 0x7f0805e2;
    public static final int ksad_splash_left_top_root = 0x7f0805e3;
    public static final int ksad_splash_logo_container = 0x7f0805e4;
    public static final int ksad_splash_preload_left_tips = 0x7f0805e5;
    public static final int ksad_splash_preload_right_tips = 0x7f0805e6;
    public static final int ksad_splash_right_top_root = 0x7f0805e7;
    public static final int ksad_splash_root_container = 0x7f0805e8;
    public static final int ksad_splash_skip_left_view = 0x7f0805e9;
    public static final int ksad_splash_skip_right_view = 0x7f0805ea;
    /**
     * Character-code ordering places upper-case letters before the underscore. slideTouchView
     * ('T') and slideView ('V') therefore come before slide_actiontext ('_'), taking 0x7f0805eb,
     * 0x7f0805ec and 0x7f0805ed in that order.
     */
    public static final int ksad_splash_slideTouchView = 0x7f0805eb;
    public static final int ksad_splash_slideView = 0x7f0805ec;
    public static final int ksad_splash_slide_actiontext = 0x7f0805ed;
    public static final int ksad_splash_slide_title = 0x7f0805ee;
    public static final int ksad_splash_sound = 0x7f0805ef;
    public static final int ksad_splash_video_player = 0x7f0805f0;
    public static final int ksad_splash_webview_container = 0x7f0805f1;
    public static final int ksad_split_land_ad_feed_video = 0x7f0805f2;
    public static final int ksad_split_mini_close_btn = 0x7f0805f3;
    /**
     * Worked check: this line is 292 entries after the first, and 0x7f0804d0 + 0x124 = 0x7f0805f4,
     * which matches.
     */
    public static final int ksad_split_texture = 0x7f0805f4;
    public static final int ksad_status_tv = 0x7f0805f5;
    public static final int ksad_tf_h5_ad_desc = 0x7f0805f6;
    public static final int ksad_tf_h5_open_btn = 0x7f0805f7;
    public static final int ksad_title = 0x7f0805f8;
    public static final int ksad_tk_dialog_container = 0x7f0805f9;
    public static final int ksad_tk_root_container = 0x7f0805fa;
    public static final int ksad_tk_view = 0x7f0805fb;
    public static final int ksad_toast_view = 0x7f0805fc;
    public static final int ksad_top_flag_layout = 0x7f0805fd;
    public static final int ksad_top_layout = 0x7f0805fe;
    public static final int ksad_top_left = 0x7f0805ff;
    /**
     * Another low-byte carry, this time from 0x7f0805ff to 0x7f080600. The step is still exactly
     * one, which keeps the whole run free of gaps.
     */
    public static final int ksad_top_toolbar_close_tip = 0x7f080600;
    public static final int ksad_total_count_down_text = 0x7f080601;
    public static final int ksad_video_app_tail_frame = 0x7f080602;
    public static final int ksad_video_blur_bg = 0x7f080603;
    public static final int ksad_video_complete_app_container = 0x7f080604;
    public static final int ksad_video_complete_app_icon = 0x7f080605;
    public static final int ksad_video_complete_h5_container = 0x7f080606;
    /**
     * This final block of twenty-one names sharing the ksad_video_ prefix spans 0x7f080607 to
     * 0x7f08061b. Since 0x61b − 0x607 = 0x14 = 20, the block is contiguous.
     */
    public static final int ksad_video_container = 0x7f080607;
    public static final int ksad_video_control_button = 0x7f080608;
    public static final int ksad_video_control_container = 0x7f080609;
    public static final int ksad_video_control_fullscreen = 0x7f08060a;
    public static final int ksad_video_control_fullscreen_container = 0x7f08060b;
    public static final int ksad_video_control_fullscreen_title = 0x7f08060c;
    public static final int ksad_video_control_play_button = 0x7f08060d;
    public static final int ksad_video_control_play_duration = 0x7f08060e;
    public static final int ksad_video_control_play_status = 0x7f08060f;
    public static final int ksad_video_control_play_total = 0x7f080610;
    public static final int ksad_video_count_down = 0x7f080611;
    public static final int ksad_video_cover = 0x7f080612;
    public static final int ksad_video_cover_image = 0x7f080613;
    public static final int ksad_video_error_container = 0x7f080614;
    public static final int ksad_video_fail_tip = 0x7f080615;
    public static final int ksad_video_first_frame = 0x7f080616;
    public static final int ksad_video_first_frame_container = 0x7f080617;
    public static final int ksad_video_h5_tail_frame = 0x7f080618;
    public static final int ksad_video_immerse_text = 0x7f080619;
    public static final int ksad_video_immerse_text_container = 0x7f08061a;
    /**
     * Last and highest value: 331 entries after the first, 0x7f0804d0 + 0x14b = 0x7f08061b.
     * Because these fields are inlined constants, code compiled against a different value here
     * keeps that old value until it is recompiled.
     */
    public static final int ksad_video_network_unavailable = 0x7f08061b;
}
