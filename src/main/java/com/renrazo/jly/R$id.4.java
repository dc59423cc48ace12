/*
 * Holds 330 public int constants, each a distinct view id that layouts assign to views and that
 * code passes to lookups such as findViewById to get those views back. No method runs here:
 * callers read the fields directly. Each field is static final with a constant initializer, so the
 * Java compiler copies its number into every class that reads it. The values run from 0x7f080980
 * to 0x7f080ac9 in steps of one. The names appear in ascending character order, so each name's
 * position fixes its value.
 */
package com.renrazo.jly;

/**
 * Resource identifier constants used to look up views in the layouts.
 */
public final class R$id {
    /**
     * The ttdp_author2_ group covers nine ids, 0x7f080980 through 0x7f080988. findViewById returns
     * null when the inflated hierarchy holds no view with the requested id, so a caller using one
     * of these against another layout must expect null.
     */
    public static final int ttdp_author2_loading = 0x7f080980;
    public static final int ttdp_author2_recycler = 0x7f080981;
    public static final int ttdp_author2_recycler_mix = 0x7f080982;
    public static final int ttdp_author2_scroller_layout = 0x7f080983;
    public static final int ttdp_author2_title_close = 0x7f080984;
    public static final int ttdp_author2_title_cover = 0x7f080985;
    public static final int ttdp_author2_title_hover = 0x7f080986;
    public static final int ttdp_author2_title_layout = 0x7f080987;
    public static final int ttdp_author2_title_menu = 0x7f080988;
    /**
     * ttdp_author_ sorts after ttdp_author2_ because the character '_' ranks above '2'. The
     * numbering continues with no gap, giving seven ids from 0x7f080989 to 0x7f08098f.
     */
    public static final int ttdp_author_browser = 0x7f080989;
    public static final int ttdp_author_close = 0x7f08098a;
    public static final int ttdp_author_error_view = 0x7f08098b;
    public static final int ttdp_author_follow_cancel1 = 0x7f08098c;
    public static final int ttdp_author_follow_cancel2 = 0x7f08098d;
    public static final int ttdp_author_follow_name = 0x7f08098e;
    public static final int ttdp_author_follow_no = 0x7f08098f;
    /**
     * Values stay consecutive across prefixes: ttdp_author_follow_no is 0x7f08098f and ttdp_back
     * takes the next value, 0x7f080990. The number alone therefore says nothing about which screen
     * a view belongs to; only the field name does.
     */
    public static final int ttdp_back = 0x7f080990;
    public static final int ttdp_back_image_layout = 0x7f080991;
    public static final int ttdp_back_in_title_bar = 0x7f080992;
    public static final int ttdp_background_shake_view = 0x7f080993;
    /**
     * Each value is a compile-time constant, so it can serve as a case label in a switch over
     * View.getId(). If a value here changes, other classes see the new number only after they are
     * recompiled, because they hold a copied literal rather than a field reference.
     */
    public static final int ttdp_banner = 0x7f080994;
    public static final int ttdp_banner_content_container = 0x7f080995;
    public static final int ttdp_banner_cover = 0x7f080996;
    public static final int ttdp_banner_empty_view = 0x7f080997;
    public static final int ttdp_banner_layout = 0x7f080998;
    public static final int ttdp_banner_title = 0x7f080999;
    public static final int ttdp_banner_title_layout = 0x7f08099a;
    public static final int ttdp_banner_up_text = 0x7f08099b;
    /**
     * Single ids such as this one follow the same rule as grouped ones. The value is one more than
     * the previous line: 0x7f08099b plus one gives 0x7f08099c.
     */
    public static final int ttdp_block_author_view = 0x7f08099c;
    public static final int ttdp_bottom_banner = 0x7f08099d;
    /**
     * ttdp_browser_close sorts before ttdp_btn_report_commit because "br" precedes "bt". The value
     * follows the same plus-one step, 0x7f08099e.
     */
    public static final int ttdp_browser_close = 0x7f08099e;
    public static final int ttdp_browser_error_view = 0x7f08099f;
    public static final int ttdp_browser_web = 0x7f0809a0;
    public static final int ttdp_btn_report_commit = 0x7f0809a1;
    public static final int ttdp_bubble_text = 0x7f0809a2;
    /**
     * All values are positive because the top byte 0x7f is below 0x80. None of them can equal
     * View.NO_ID, which is -1, so a check against NO_ID never hides one of these ids.
     */
    public static final int ttdp_close = 0x7f0809a3;
    public static final int ttdp_comment = 0x7f0809a4;
    /**
     * The ttdp_compliance_ group spans seven ids, 0x7f0809a5 to 0x7f0809ab. Its members sort by
     * suffix, so app_version comes first and privacy comes last.
     */
    public static final int ttdp_compliance_app_version_tv = 0x7f0809a5;
    public static final int ttdp_compliance_develop_name_tv = 0x7f0809a6;
    public static final int ttdp_compliance_function_divider = 0x7f0809a7;
    public static final int ttdp_compliance_function_tv = 0x7f0809a8;
    public static final int ttdp_compliance_info_layout = 0x7f0809a9;
    public static final int ttdp_compliance_permission_tv = 0x7f0809aa;
    public static final int ttdp_compliance_privacy_tv = 0x7f0809ab;
    public static final int ttdp_container = 0x7f0809ac;
    public static final int ttdp_content_layout = 0x7f0809ad;
    public static final int ttdp_cps_tab_channel = 0x7f0809ae;
    public static final int ttdp_cps_vp_content = 0x7f0809af;
    public static final int ttdp_default_iv = 0x7f0809b0;
    /**
     * The ttdp_detail_text_ group holds fourteen ids, 0x7f0809b1 to 0x7f0809be. Within it, ad1 and
     * ad2 precede close because digits rank below letters.
     */
    public static final int ttdp_detail_text_ad1 = 0x7f0809b1;
    public static final int ttdp_detail_text_ad2 = 0x7f0809b2;
    public static final int ttdp_detail_text_close = 0x7f0809b3;
    public static final int ttdp_detail_text_container = 0x7f0809b4;
    public static final int ttdp_detail_text_related_view = 0x7f0809b5;
    public static final int ttdp_detail_text_scroller_layout = 0x7f0809b6;
    public static final int ttdp_detail_text_source = 0x7f0809b7;
    public static final int ttdp_detail_text_status = 0x7f0809b8;
    public static final int ttdp_detail_text_status_error = 0x7f0809b9;
    public static final int ttdp_detail_text_status_loading = 0x7f0809ba;
    public static final int ttdp_detail_text_title = 0x7f0809bb;
    public static final int ttdp_detail_text_web_comment = 0x7f0809bc;
    public static final int ttdp_detail_text_web_comment_error = 0x7f0809bd;
    public static final int ttdp_detail_text_web_news = 0x7f0809be;
    /**
     * The ttdp_detail_video_ group is larger, with twenty-one ids from 0x7f0809bf to 0x7f0809d3.
     * ad2 comes before ad_back because '2' ranks below '_'.
     */
    public static final int ttdp_detail_video_ad1 = 0x7f0809bf;
    public static final int ttdp_detail_video_ad2 = 0x7f0809c0;
    public static final int ttdp_detail_video_ad_back = 0x7f0809c1;
    public static final int ttdp_detail_video_ad_close_btn = 0x7f0809c2;
    public static final int ttdp_detail_video_ad_layout = 0x7f0809c3;
    public static final int ttdp_detail_video_ad_logo = 0x7f0809c4;
    public static final int ttdp_detail_video_ad_title = 0x7f0809c5;
    public static final int ttdp_detail_video_avatar = 0x7f0809c6;
    public static final int ttdp_detail_video_close = 0x7f0809c7;
    public static final int ttdp_detail_video_container = 0x7f0809c8;
    public static final int ttdp_detail_video_layout = 0x7f0809c9;
    public static final int ttdp_detail_video_look_more = 0x7f0809ca;
    public static final int ttdp_detail_video_more = 0x7f0809cb;
    public static final int ttdp_detail_video_name = 0x7f0809cc;
    public static final int ttdp_detail_video_player = 0x7f0809cd;
    public static final int ttdp_detail_video_ptime = 0x7f0809ce;
    public static final int ttdp_detail_video_related_view = 0x7f0809cf;
    public static final int ttdp_detail_video_scroller_layout = 0x7f0809d0;
    public static final int ttdp_detail_video_title = 0x7f0809d1;
    public static final int ttdp_detail_video_web_comment = 0x7f0809d2;
    public static final int ttdp_detail_video_web_comment_error = 0x7f0809d3;
    public static final int ttdp_dialog_layout = 0x7f0809d4;
    /**
     * The ttdp_dislike_ group spans nine ids, 0x7f0809d5 to 0x7f0809dd. Because every id is
     * unique, code may key a map or a switch on any of them without collisions.
     */
    public static final int ttdp_dislike_bottom_arrow = 0x7f0809d5;
    public static final int ttdp_dislike_content_view = 0x7f0809d6;
    public static final int ttdp_dislike_label_recyclerview = 0x7f0809d7;
    public static final int ttdp_dislike_main_layout = 0x7f0809d8;
    public static final int ttdp_dislike_no_dislike_description = 0x7f0809d9;
    public static final int ttdp_dislike_no_dislike_icon = 0x7f0809da;
    public static final int ttdp_dislike_no_dislike_item = 0x7f0809db;
    public static final int ttdp_dislike_no_dislike_text = 0x7f0809dc;
    public static final int ttdp_dislike_top_arrow = 0x7f0809dd;
    public static final int ttdp_divider = 0x7f0809de;
    /**
     * ttdp_dmt_load_loading sorts before ttdp_dmt_loading_double_loading_view because, after the
     * shared prefix "load", '_' ranks below 'i'. Their values are 0x7f0809df and 0x7f0809e0.
     */
    public static final int ttdp_dmt_load_loading = 0x7f0809df;
    public static final int ttdp_dmt_loading_double_loading_view = 0x7f0809e0;
    public static final int ttdp_dmt_refresh_loading = 0x7f0809e1;
    /**
     * The coupon ids run from 0x7f0809e2 to 0x7f0809e5, and the permission title takes 0x7f0809e6.
     */
    public static final int ttdp_draw_ad_coupon_amount = 0x7f0809e2;
    public static final int ttdp_draw_ad_coupon_expired = 0x7f0809e3;
    public static final int ttdp_draw_ad_coupon_rmb = 0x7f0809e4;
    public static final int ttdp_draw_ad_coupon_type = 0x7f0809e5;
    public static final int ttdp_draw_ad_permission_title = 0x7f0809e6;
    /**
     * These three ids, 0x7f0809e7 to 0x7f0809e9, are only values. Which view class a lookup
     * returns depends on the layout that declares the id, so a caller's cast must match that
     * layout.
     */
    public static final int ttdp_draw_box_pager = 0x7f0809e7;
    public static final int ttdp_draw_box_title_bar = 0x7f0809e8;
    public static final int ttdp_draw_box_title_refresh = 0x7f0809e9;
    /**
     * The ttdp_draw_comment_ group holds ten ids, 0x7f0809ea to 0x7f0809f3. container sorts before
     * container_layout because a name that is a prefix of another comes first.
     */
    public static final int ttdp_draw_comment_close = 0x7f0809ea;
    public static final int ttdp_draw_comment_container = 0x7f0809eb;
    public static final int ttdp_draw_comment_container_layout = 0x7f0809ec;
    public static final int ttdp_draw_comment_error_view = 0x7f0809ed;
    public static final int ttdp_draw_comment_frame = 0x7f0809ee;
    public static final int ttdp_draw_comment_line = 0x7f0809ef;
    public static final int ttdp_draw_comment_out = 0x7f0809f0;
    public static final int ttdp_draw_comment_swipeback = 0x7f0809f1;
    public static final int ttdp_draw_comment_title = 0x7f0809f2;
    public static final int ttdp_draw_comment_web = 0x7f0809f3;
    public static final int ttdp_draw_copy_link = 0x7f0809f4;
    public static final int ttdp_draw_error_view = 0x7f0809f5;
    /**
     * The follow ids take 0x7f0809f6 through 0x7f0809f9 in the same sorted order.
     */
    public static final int ttdp_draw_follow_no_data_stub = 0x7f0809f6;
    public static final int ttdp_draw_follow_tip1_btn = 0x7f0809f7;
    public static final int ttdp_draw_follow_tip1_btn_text = 0x7f0809f8;
    public static final int ttdp_draw_follow_tip1_tip = 0x7f0809f9;
    /**
     * The ttdp_draw_item_ad_ group holds twenty-one ids, 0x7f0809fa to 0x7f080a0e. Within it the
     * hex value carries: 0x7f0809ff plus one is 0x7f080a00, so the step from control_layout to
     * enter_live_btn is still one.
     */
    public static final int ttdp_draw_item_ad_avatar = 0x7f0809fa;
    public static final int ttdp_draw_item_ad_comm_content_layout = 0x7f0809fb;
    public static final int ttdp_draw_item_ad_comm_layout = 0x7f0809fc;
    public static final int ttdp_draw_item_ad_comment = 0x7f0809fd;
    public static final int ttdp_draw_item_ad_comment_icon = 0x7f0809fe;
    public static final int ttdp_draw_item_ad_control_layout = 0x7f0809ff;
    public static final int ttdp_draw_item_ad_enter_live_btn = 0x7f080a00;
    public static final int ttdp_draw_item_ad_enter_live_tv = 0x7f080a01;
    public static final int ttdp_draw_item_ad_frame = 0x7f080a02;
    public static final int ttdp_draw_item_ad_inner_stroke = 0x7f080a03;
    public static final int ttdp_draw_item_ad_interstitial = 0x7f080a04;
    /**
     * ttdp_draw_item_ad_l2 sorts before like because '2' ranks below 'i'. The value 0x7f080a05
     * follows inner_stroke at 0x7f080a03 and interstitial at 0x7f080a04.
     */
    public static final int ttdp_draw_item_ad_l2 = 0x7f080a05;
    public static final int ttdp_draw_item_ad_like = 0x7f080a06;
    public static final int ttdp_draw_item_ad_like_button = 0x7f080a07;
    public static final int ttdp_draw_item_ad_music_layout = 0x7f080a08;
    public static final int ttdp_draw_item_ad_music_name = 0x7f080a09;
    public static final int ttdp_draw_item_ad_music_name_layout = 0x7f080a0a;
    public static final int ttdp_draw_item_ad_outer_stroke = 0x7f080a0b;
    public static final int ttdp_draw_item_ad_player = 0x7f080a0c;
    public static final int ttdp_draw_item_ad_share = 0x7f080a0d;
    public static final int ttdp_draw_item_ad_share_icon = 0x7f080a0e;
    /**
     * The ttdp_draw_item_ ids without the ad_ part begin here at 0x7f080a0f. They sort after the
     * ad_ ids because "avatar" follows "ad_" at its second character.
     */
    public static final int ttdp_draw_item_avatar = 0x7f080a0f;
    public static final int ttdp_draw_item_comment = 0x7f080a10;
    public static final int ttdp_draw_item_comment_icon = 0x7f080a11;
    public static final int ttdp_draw_item_control_layout = 0x7f080a12;
    /**
     * controller sorts after control_layout because, after the shared prefix "control", '_' ranks
     * below 'l'. That gives 0x7f080a12 for control_layout and 0x7f080a13 for controller.
     */
    public static final int ttdp_draw_item_controller = 0x7f080a13;
    public static final int ttdp_draw_item_cover = 0x7f080a14;
    public static final int ttdp_draw_item_desc = 0x7f080a15;
    public static final int ttdp_draw_item_desc_scroll_view = 0x7f080a16;
    public static final int ttdp_draw_item_error = 0x7f080a17;
    public static final int ttdp_draw_item_expand_text = 0x7f080a18;
    public static final int ttdp_draw_item_follow = 0x7f080a19;
    public static final int ttdp_draw_item_follow_succ = 0x7f080a1a;
    public static final int ttdp_draw_item_follow_tip1 = 0x7f080a1b;
    /**
     * ttdp_draw_item_l11 comes before l2 because the sort compares characters, not whole numbers:
     * '1' ranks below '2'. The values are 0x7f080a1c and 0x7f080a1d.
     */
    public static final int ttdp_draw_item_l11 = 0x7f080a1c;
    public static final int ttdp_draw_item_l2 = 0x7f080a1d;
    public static final int ttdp_draw_item_like = 0x7f080a1e;
    public static final int ttdp_draw_item_like_anim_layout = 0x7f080a1f;
    public static final int ttdp_draw_item_like_button = 0x7f080a20;
    public static final int ttdp_draw_item_line_bar = 0x7f080a21;
    public static final int ttdp_draw_item_live_frame = 0x7f080a22;
    public static final int ttdp_draw_item_music_layout = 0x7f080a23;
    public static final int ttdp_draw_item_music_name = 0x7f080a24;
    public static final int ttdp_draw_item_music_name_layout = 0x7f080a25;
    public static final int ttdp_draw_item_name = 0x7f080a26;
    public static final int ttdp_draw_item_play = 0x7f080a27;
    public static final int ttdp_draw_item_player = 0x7f080a28;
    public static final int ttdp_draw_item_publish_info = 0x7f080a29;
    public static final int ttdp_draw_item_publish_location = 0x7f080a2a;
    public static final int ttdp_draw_item_publish_time = 0x7f080a2b;
    public static final int ttdp_draw_item_ringtone = 0x7f080a2c;
    public static final int ttdp_draw_item_ringtone_icon = 0x7f080a2d;
    public static final int ttdp_draw_item_ringtone_title = 0x7f080a2e;
    public static final int ttdp_draw_item_seek_layout = 0x7f080a2f;
    public static final int ttdp_draw_item_share = 0x7f080a30;
    public static final int ttdp_draw_item_share_icon = 0x7f080a31;
    /**
     * The ttdp_draw_item_video_ad_ group holds twenty-four ids, 0x7f080a32 to 0x7f080a49.
     * big_card1_layout precedes big_card_layout because '1' ranks below '_'.
     */
    public static final int ttdp_draw_item_video_ad_big_card1_layout = 0x7f080a32;
    public static final int ttdp_draw_item_video_ad_big_card_layout = 0x7f080a33;
    public static final int ttdp_draw_item_video_ad_btn = 0x7f080a34;
    public static final int ttdp_draw_item_video_ad_btn_layout = 0x7f080a35;
    public static final int ttdp_draw_item_video_ad_btn_text_v2 = 0x7f080a36;
    public static final int ttdp_draw_item_video_ad_btn_v2 = 0x7f080a37;
    public static final int ttdp_draw_item_video_ad_close = 0x7f080a38;
    public static final int ttdp_draw_item_video_ad_content = 0x7f080a39;
    public static final int ttdp_draw_item_video_ad_coupon_layout = 0x7f080a3a;
    public static final int ttdp_draw_item_video_ad_cover = 0x7f080a3b;
    public static final int ttdp_draw_item_video_ad_desc = 0x7f080a3c;
    public static final int ttdp_draw_item_video_ad_desc_tv = 0x7f080a3d;
    public static final int ttdp_draw_item_video_ad_icon = 0x7f080a3e;
    public static final int ttdp_draw_item_video_ad_logo = 0x7f080a3f;
    public static final int ttdp_draw_item_video_ad_over_layout = 0x7f080a40;
    public static final int ttdp_draw_item_video_ad_play = 0x7f080a41;
    public static final int ttdp_draw_item_video_ad_retry = 0x7f080a42;
    public static final int ttdp_draw_item_video_ad_shake_layout = 0x7f080a43;
    /**
     * small_card1, small_card2 and then small_card_layout follow the same digit-before-underscore
     * rule, taking 0x7f080a44, 0x7f080a45 and 0x7f080a46.
     */
    public static final int ttdp_draw_item_video_ad_small_card1_layout = 0x7f080a44;
    public static final int ttdp_draw_item_video_ad_small_card2_layout = 0x7f080a45;
    public static final int ttdp_draw_item_video_ad_small_card_layout = 0x7f080a46;
    public static final int ttdp_draw_item_video_ad_source = 0x7f080a47;
    public static final int ttdp_draw_item_video_ad_source_layout = 0x7f080a48;
    public static final int ttdp_draw_item_video_ad_title = 0x7f080a49;
    public static final int ttdp_draw_linebar_line_below = 0x7f080a4a;
    public static final int ttdp_draw_linebar_line_up = 0x7f080a4b;
    /**
     * The ttdp_draw_mix_ ids run from 0x7f080a4c to 0x7f080a51, ending with layout and then title.
     */
    public static final int ttdp_draw_mix_dialog_title = 0x7f080a4c;
    public static final int ttdp_draw_mix_inner_layout = 0x7f080a4d;
    public static final int ttdp_draw_mix_inner_title = 0x7f080a4e;
    public static final int ttdp_draw_mix_item_layout = 0x7f080a4f;
    public static final int ttdp_draw_mix_layout = 0x7f080a50;
    public static final int ttdp_draw_mix_title = 0x7f080a51;
    public static final int ttdp_draw_pager = 0x7f080a52;
    public static final int ttdp_draw_play_frame = 0x7f080a53;
    public static final int ttdp_draw_refresh = 0x7f080a54;
    public static final int ttdp_draw_report_frame = 0x7f080a55;
    /**
     * The five ttdp_draw_seekview_ ids span 0x7f080a56 to 0x7f080a5a. Each value is the index of
     * the name in the list added to 0x7f080980; seekbar is the 214th entry counting from zero, and
     * 0x980 plus 0xd6 gives 0xa56.
     */
    public static final int ttdp_draw_seekview_seekbar = 0x7f080a56;
    public static final int ttdp_draw_seekview_seekcontainer = 0x7f080a57;
    public static final int ttdp_draw_seekview_tip_current = 0x7f080a58;
    public static final int ttdp_draw_seekview_tip_layout = 0x7f080a59;
    public static final int ttdp_draw_seekview_tip_total = 0x7f080a5a;
    /**
     * The ttdp_draw_title_bar_ group has six ids, 0x7f080a5b to 0x7f080a60. title_refresh_ comes
     * next because 'b' precedes 'r'.
     */
    public static final int ttdp_draw_title_bar_close = 0x7f080a5b;
    public static final int ttdp_draw_title_bar_enter_live_icon = 0x7f080a5c;
    public static final int ttdp_draw_title_bar_loading = 0x7f080a5d;
    public static final int ttdp_draw_title_bar_tabs = 0x7f080a5e;
    public static final int ttdp_draw_title_bar_tabs_layout = 0x7f080a5f;
    public static final int ttdp_draw_title_bar_top_layout = 0x7f080a60;
    public static final int ttdp_draw_title_refresh_content = 0x7f080a61;
    public static final int ttdp_draw_title_refresh_loading = 0x7f080a62;
    public static final int ttdp_draw_video_ad_shake_layout = 0x7f080a63;
    /**
     * The empty-content ids take 0x7f080a64 to 0x7f080a66. hint1 and hint2 precede icon because
     * digits rank below letters.
     */
    public static final int ttdp_empty_content_hint1 = 0x7f080a64;
    public static final int ttdp_empty_content_hint2 = 0x7f080a65;
    public static final int ttdp_empty_content_icon = 0x7f080a66;
    public static final int ttdp_enter_live_room_tv = 0x7f080a67;
    public static final int ttdp_error_btn = 0x7f080a68;
    public static final int ttdp_error_tip = 0x7f080a69;
    /**
     * ttdp_fav_invalid_ ids precede ttdp_favorite_ because '_' ranks below 'o'. They give
     * 0x7f080a6a to 0x7f080a6c, followed by 0x7f080a6d.
     */
    public static final int ttdp_fav_invalid_layout_bg = 0x7f080a6a;
    public static final int ttdp_fav_invalid_layout_cancel = 0x7f080a6b;
    public static final int ttdp_fav_invalid_layout_yes = 0x7f080a6c;
    public static final int ttdp_favorite_video_recycler_view = 0x7f080a6d;
    public static final int ttdp_feed_survey_option_iv = 0x7f080a6e;
    public static final int ttdp_feed_survey_option_text = 0x7f080a6f;
    public static final int ttdp_feed_survey_title = 0x7f080a70;
    /**
     * This name is used exactly as spelled. A lookup must use this field, because a name spelled
     * differently refers to no field here and does not compile.
     */
    public static final int ttdp_feed_suvey_option_container = 0x7f080a71;
    public static final int ttdp_finger = 0x7f080a72;
    public static final int ttdp_follow_no_data_go = 0x7f080a73;
    public static final int ttdp_follow_step1_content = 0x7f080a74;
    public static final int ttdp_footer_status = 0x7f080a75;
    public static final int ttdp_footer_text = 0x7f080a76;
    public static final int ttdp_fragment_container = 0x7f080a77;
    public static final int ttdp_gesture_effect = 0x7f080a78;
    public static final int ttdp_got_it = 0x7f080a79;
    public static final int ttdp_grid_error_view = 0x7f080a7a;
    /**
     * The ttdp_grid_item_ group covers fifteen ids, 0x7f080a7b to 0x7f080a89. As a check, cover is
     * the 258th entry counting from zero; 0x980 plus 0x102 gives 0xa82.
     */
    public static final int ttdp_grid_item_ad_frame = 0x7f080a7b;
    public static final int ttdp_grid_item_anchor_view = 0x7f080a7c;
    public static final int ttdp_grid_item_author = 0x7f080a7d;
    public static final int ttdp_grid_item_author_layout = 0x7f080a7e;
    public static final int ttdp_grid_item_avatar = 0x7f080a7f;
    public static final int ttdp_grid_item_close = 0x7f080a80;
    public static final int ttdp_grid_item_coupon = 0x7f080a81;
    public static final int ttdp_grid_item_cover = 0x7f080a82;
    public static final int ttdp_grid_item_desc = 0x7f080a83;
    public static final int ttdp_grid_item_layout = 0x7f080a84;
    public static final int ttdp_grid_item_like = 0x7f080a85;
    public static final int ttdp_grid_item_like_icon = 0x7f080a86;
    public static final int ttdp_grid_item_price = 0x7f080a87;
    public static final int ttdp_grid_item_price_ll = 0x7f080a88;
    public static final int ttdp_grid_item_sales = 0x7f080a89;
    public static final int ttdp_grid_layout = 0x7f080a8a;
    public static final int ttdp_grid_loading_view = 0x7f080a8b;
    public static final int ttdp_grid_progress = 0x7f080a8c;
    public static final int ttdp_grid_recycler_view = 0x7f080a8d;
    /**
     * grid_recycler_view sorts before grid_refresh because 'c' ranks below 'f'. Their values are
     * 0x7f080a8d and 0x7f080a8e.
     */
    public static final int ttdp_grid_refresh = 0x7f080a8e;
    public static final int ttdp_header_layout = 0x7f080a8f;
    public static final int ttdp_home_page_title = 0x7f080a90;
    public static final int ttdp_icon = 0x7f080a91;
    public static final int ttdp_icon_pen = 0x7f080a92;
    /**
     * The ttdp_id_ names sort after ttdp_icon_pen because 'c' ranks below 'd'. The odd double
     * underscore in tt_player__media_source is part of the name and must be used as written.
     */
    public static final int ttdp_id_dpplayer_view_host = 0x7f080a93;
    public static final int ttdp_id_draw_video_music = 0x7f080a94;
    public static final int ttdp_id_guide_line = 0x7f080a95;
    public static final int ttdp_id_guide_link_image_view = 0x7f080a96;
    public static final int ttdp_id_tt_player__media_source = 0x7f080a97;
    public static final int ttdp_indicator_layout = 0x7f080a98;
    public static final int ttdp_input_hint = 0x7f080a99;
    public static final int ttdp_item_author2_cover = 0x7f080a9a;
    public static final int ttdp_item_author2_like = 0x7f080a9b;
    public static final int ttdp_item_dislike = 0x7f080a9c;
    public static final int ttdp_item_radio_btn = 0x7f080a9d;
    public static final int ttdp_iv_icon = 0x7f080a9e;
    public static final int ttdp_iv_live_circle = 0x7f080a9f;
    /**
     * The ttdp_layer_bottom_ group spans seven ids, 0x7f080aa0 to 0x7f080aa6. pg precedes play_btn
     * because 'g' ranks below 'l'.
     */
    public static final int ttdp_layer_bottom_container = 0x7f080aa0;
    public static final int ttdp_layer_bottom_current = 0x7f080aa1;
    public static final int ttdp_layer_bottom_fullscreen = 0x7f080aa2;
    public static final int ttdp_layer_bottom_pg = 0x7f080aa3;
    public static final int ttdp_layer_bottom_play_btn = 0x7f080aa4;
    public static final int ttdp_layer_bottom_seekbar = 0x7f080aa5;
    public static final int ttdp_layer_bottom_total = 0x7f080aa6;
    /**
     * The four ttdp_layer_error_ ids, 0x7f080aa7 to 0x7f080aaa, come before the fullscreen title
     * pair at 0x7f080aab and 0x7f080aac.
     */
    public static final int ttdp_layer_error_error = 0x7f080aa7;
    public static final int ttdp_layer_error_replay_btn = 0x7f080aa8;
    public static final int ttdp_layer_error_replay_layout = 0x7f080aa9;
    public static final int ttdp_layer_error_replay_tip = 0x7f080aaa;
    public static final int ttdp_layer_fullscreen_title_back = 0x7f080aab;
    public static final int ttdp_layer_fullscreen_title_title = 0x7f080aac;
    public static final int ttdp_layout_report_commit = 0x7f080aad;
    public static final int ttdp_like_btn_icon = 0x7f080aae;
    public static final int ttdp_like_btn_line = 0x7f080aaf;
    public static final int ttdp_like_count = 0x7f080ab0;
    /**
     * The ttdp_live_ group holds eleven ids, 0x7f080ab1 to 0x7f080abb. ttdp_ll_channel follows it
     * because 'i' ranks below 'l'.
     */
    public static final int ttdp_live_card_item_ad_card = 0x7f080ab1;
    public static final int ttdp_live_card_item_frame = 0x7f080ab2;
    public static final int ttdp_live_card_refresh_layout = 0x7f080ab3;
    public static final int ttdp_live_card_rv = 0x7f080ab4;
    public static final int ttdp_live_error_toast_layout = 0x7f080ab5;
    public static final int ttdp_live_error_toast_text = 0x7f080ab6;
    public static final int ttdp_live_error_view = 0x7f080ab7;
    public static final int ttdp_live_follow_list_frame = 0x7f080ab8;
    public static final int ttdp_live_loading_layout = 0x7f080ab9;
    public static final int ttdp_live_loading_view = 0x7f080aba;
    public static final int ttdp_live_tag = 0x7f080abb;
    public static final int ttdp_ll_channel = 0x7f080abc;
    public static final int ttdp_ll_report_original_link = 0x7f080abd;
    public static final int ttdp_load_more_text = 0x7f080abe;
    public static final int ttdp_loading_layout = 0x7f080abf;
    public static final int ttdp_loading_view = 0x7f080ac0;
    public static final int ttdp_network_error_hint = 0x7f080ac1;
    /**
     * The final ttdp_news_ group holds eight ids, 0x7f080ac2 to 0x7f080ac9. It comes after
     * ttdp_network_error_hint because 't' ranks below 'w'.
     */
    public static final int ttdp_news_big_image = 0x7f080ac2;
    public static final int ttdp_news_bottom_divide_line = 0x7f080ac3;
    public static final int ttdp_news_bottom_layout = 0x7f080ac4;
    public static final int ttdp_news_comment_count = 0x7f080ac5;
    public static final int ttdp_news_comment_scroll_layout = 0x7f080ac6;
    public static final int ttdp_news_comment_text = 0x7f080ac7;
    public static final int ttdp_news_detail_close = 0x7f080ac8;
    /**
     * This is the highest value, 0x7f080ac9. It equals 0x7f080980 plus 329, which matches 330
     * entries numbered from zero.
     */
    public static final int ttdp_news_detail_frame = 0x7f080ac9;
}
