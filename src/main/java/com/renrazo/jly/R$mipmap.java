/*
 * Holds the integer IDs by which the app names its mipmap image resources, one public constant per
 * image. Code passes one of these values to Android resource APIs such as Resources.getDrawable or
 * ImageView.setImageResource, and the platform uses the ID to find the matching image, choosing
 * among density variants at lookup time. The class has no state beyond these constants and cannot
 * be instantiated, so it serves only as a name-to-number table. Each ID packs a package byte, a
 * type byte and an entry index into one int, which is why every value here shares the 0x7f0d
 * prefix.
 */
package com.renrazo.jly;

/**
 * Final and holding only static members, the class is a namespace; since each field is a constant
 * variable, Java copies its value into each class that reads it, so a changed number only reaches
 * callers that are compiled again.
 */
public final class R$mipmap {
    /**
     * Worked example of the packing: 0x7f0d0000 splits into package byte 0x7f, type byte 0x0d
     * shared by every mipmap ID, and entry index 0x0000, the first image; each later line differs
     * only in the low 16 bits.
     */
    public static final int activity_book_details_add_bookshelf = 0x7f0d0000;
    public static final int activity_book_details_free_download = 0x7f0d0001;
    public static final int activity_book_details_free_read = 0x7f0d0002;
    /**
     * The gray, light and half-light star images are three separate IDs, 0x7f0d0003 to 0x7f0d0005;
     * nothing in this table ties them together, so code showing a rating must pick a constant for
     * each star itself.
     */
    public static final int activity_book_details_star_gray = 0x7f0d0003;
    public static final int activity_book_details_star_light = 0x7f0d0004;
    public static final int activity_book_details_star_light_half = 0x7f0d0005;
    public static final int activity_read_menu_category = 0x7f0d0006;
    public static final int activity_read_menu_font = 0x7f0d0007;
    public static final int activity_read_menu_morning = 0x7f0d0008;
    public static final int activity_read_menu_night = 0x7f0d0009;
    /**
     * The index is hexadecimal, so after 0x7f0d0009 the next ID is 0x7f0d000a rather than
     * 0x7f0d0010; entry 0x000a is index 10, the eleventh image counting from zero.
     */
    public static final int activity_reader_ad = 0x7f0d000a;
    public static final int activity_reader_download = 0x7f0d000b;
    public static final int activity_reader_player_download = 0x7f0d000c;
    public static final int activity_reader_player_download_complete = 0x7f0d000d;
    public static final int activity_reader_player_setting_bg = 0x7f0d000e;
    /**
     * Normal and selected thumb images are distinct IDs, 0x7f0d000f and 0x7f0d0010, so whatever
     * draws the seek bar has to choose between them by state.
     */
    public static final int activity_reader_seekbar_thumb_normal = 0x7f0d000f;
    public static final int activity_reader_seekbar_thumb_selected = 0x7f0d0010;
    public static final int activity_reader_share = 0x7f0d0011;
    public static final int activity_reader_vip = 0x7f0d0012;
    public static final int activity_welcome_bg = 0x7f0d0013;
    public static final int activity_welcome_title = 0x7f0d0014;
    public static final int banner1 = 0x7f0d0015;
    public static final int bind_dialog_alipay = 0x7f0d0016;
    public static final int bind_dialog_wechat = 0x7f0d0017;
    public static final int book_detail_header_bg = 0x7f0d0018;
    public static final int book_detail_share_icon = 0x7f0d0019;
    public static final int book_search_delete = 0x7f0d001a;
    public static final int book_search_hot = 0x7f0d001b;
    public static final int bottom_banner_no_ad_image = 0x7f0d001c;
    public static final int buy_rule_normal = 0x7f0d001d;
    public static final int category_book_bottom = 0x7f0d001e;
    /**
     * The three rank images sit at consecutive IDs 0x7f0d001f to 0x7f0d0021, but refer to each by
     * its own constant instead of adding an offset to category_rank_1, since nothing here promises
     * the spacing between names stays fixed.
     */
    public static final int category_rank_1 = 0x7f0d001f;
    public static final int category_rank_2 = 0x7f0d0020;
    public static final int category_rank_3 = 0x7f0d0021;
    public static final int category_rank_arrow_down = 0x7f0d0022;
    public static final int close_ad = 0x7f0d0023;
    public static final int drama_short_play_collect = 0x7f0d0024;
    public static final int drama_short_play_collected = 0x7f0d0025;
    public static final int edit_text_clear = 0x7f0d0026;
    /**
     * Close and open states of this setting image are two IDs, 0x7f0d0027 and 0x7f0d0028, adjacent
     * only because their names sort that way.
     */
    public static final int eye_protection_setting_close = 0x7f0d0027;
    public static final int eye_protection_setting_open = 0x7f0d0028;
    /**
     * Each favorite choice has a background and a selected image, six IDs from 0x7f0d0029 to
     * 0x7f0d002e, listed as all, boy, girl because that is alphabetical order.
     */
    public static final int favorite_all_bg = 0x7f0d0029;
    public static final int favorite_all_selected = 0x7f0d002a;
    public static final int favorite_boy_bg = 0x7f0d002b;
    public static final int favorite_boy_selected = 0x7f0d002c;
    public static final int favorite_girl_bg = 0x7f0d002d;
    public static final int favorite_girl_selected = 0x7f0d002e;
    public static final int fragment_all_select_all_selected = 0x7f0d002f;
    public static final int fragment_all_select_all_un_select = 0x7f0d0030;
    public static final int fragment_all_select_deleted = 0x7f0d0031;
    public static final int fragment_all_un_select_deleted = 0x7f0d0032;
    public static final int fragment_home_search_icon = 0x7f0d0033;
    public static final int framge_bookshelf_book_list_footer_add = 0x7f0d0034;
    public static final int go_right = 0x7f0d0035;
    public static final int gray_logo = 0x7f0d0036;
    public static final int home_book_shelf_top_bg = 0x7f0d0037;
    public static final int home_hot_header_short_movie = 0x7f0d0038;
    public static final int home_lisetn_change_green = 0x7f0d0039;
    public static final int home_lisetn_change_orange = 0x7f0d003a;
    public static final int home_lisetn_header_green = 0x7f0d003b;
    public static final int home_lisetn_title_green = 0x7f0d003c;
    public static final int home_lisetn_title_orange = 0x7f0d003d;
    public static final int home_listen_change_gray = 0x7f0d003e;
    public static final int home_listen_header_orange = 0x7f0d003f;
    public static final int home_listen_play_big = 0x7f0d0040;
    public static final int home_listen_play_middle = 0x7f0d0041;
    public static final int home_listen_play_small = 0x7f0d0042;
    public static final int home_title_line = 0x7f0d0043;
    public static final int home_top_bg = 0x7f0d0044;
    /**
     * The launcher image and its background, foreground and round forms are four separate IDs,
     * 0x7f0d0045 to 0x7f0d0048; referring to one of them does not refer to the others.
     */
    public static final int ic_launcher = 0x7f0d0045;
    public static final int ic_launcher_background = 0x7f0d0046;
    public static final int ic_launcher_foreground = 0x7f0d0047;
    public static final int ic_launcher_round = 0x7f0d0048;
    public static final int invite_big_btn = 0x7f0d0049;
    public static final int invite_face_line = 0x7f0d004a;
    public static final int invite_face_progress = 0x7f0d004b;
    public static final int invite_face_share = 0x7f0d004c;
    public static final int invite_friend_back = 0x7f0d004d;
    public static final int invite_friend_face = 0x7f0d004e;
    public static final int invite_friend_header = 0x7f0d004f;
    public static final int invite_friend_home_gold = 0x7f0d0050;
    public static final int invite_friend_home_huodong_rule = 0x7f0d0051;
    public static final int invite_friend_home_invite_btn = 0x7f0d0052;
    public static final int invite_friend_home_invite_friend_rule = 0x7f0d0053;
    public static final int invite_friend_home_my_invite_icon = 0x7f0d0054;
    public static final int invite_friend_image1 = 0x7f0d0055;
    public static final int invite_friend_image2 = 0x7f0d0056;
    public static final int invite_friend_image3 = 0x7f0d0057;
    public static final int invite_friend_list_bottom = 0x7f0d0058;
    public static final int invite_friend_share_header_image = 0x7f0d0059;
    public static final int invite_friend_share_icon = 0x7f0d005a;
    public static final int invite_friend_timeline = 0x7f0d005b;
    public static final int invite_friend_wechat = 0x7f0d005c;
    public static final int invite_marquee_bg = 0x7f0d005d;
    public static final int invite_marquee_voice = 0x7f0d005e;
    /**
     * Check of the numbering: 0x005f is 5 × 16 + 15 = 95, so left_back_icon is index 95, the 96th
     * image counting from the first entry at 0x7f0d0000.
     */
    public static final int left_back_icon = 0x7f0d005f;
    public static final int live_loading = 0x7f0d0060;
    public static final int live_loading_cancel = 0x7f0d0061;
    /**
     * To the platform, loading, loading_dalog and loading_night are three unrelated IDs; a night
     * or dialog variant is chosen only by which constant the caller passes.
     */
    public static final int loading = 0x7f0d0062;
    public static final int loading_dalog = 0x7f0d0063;
    public static final int loading_night = 0x7f0d0064;
    public static final int login_logo = 0x7f0d0065;
    public static final int login_seleted_bg = 0x7f0d0066;
    public static final int login_unselect_bg = 0x7f0d0067;
    public static final int login_weixin_bg = 0x7f0d0068;
    public static final int logo_100year = 0x7f0d0069;
    public static final int logout_dialog_1 = 0x7f0d006a;
    public static final int logout_dialog_2 = 0x7f0d006b;
    public static final int logout_dialog_3 = 0x7f0d006c;
    public static final int logout_dialog_4 = 0x7f0d006d;
    public static final int look_player_book = 0x7f0d006e;
    public static final int mine_anti_fraud_bg = 0x7f0d006f;
    public static final int mine_download_manager_bg = 0x7f0d0070;
    public static final int mine_fragment_password_eye = 0x7f0d0071;
    public static final int mine_gold_change_vip_bg = 0x7f0d0072;
    public static final int mine_gold_rmb_bg = 0x7f0d0073;
    public static final int mine_help_add = 0x7f0d0074;
    public static final int mine_help_back_bg = 0x7f0d0075;
    public static final int mine_invite_friends_bg = 0x7f0d0076;
    public static final int mine_lucky_draw_bg = 0x7f0d0077;
    public static final int mine_lucky_wheel_bg = 0x7f0d0078;
    public static final int mine_mobile_login_btn = 0x7f0d0079;
    public static final int mine_no_ad_bg = 0x7f0d007a;
    public static final int mine_pay_vip_selected_footer = 0x7f0d007b;
    public static final int mine_read_history_bg = 0x7f0d007c;
    public static final int mine_read_love_bg = 0x7f0d007d;
    public static final int mine_setting_bg = 0x7f0d007e;
    public static final int mine_sign_gray = 0x7f0d007f;
    public static final int mine_sign_last_day_gray_icon = 0x7f0d0080;
    public static final int mine_sign_last_day_icon = 0x7f0d0081;
    public static final int mine_sign_yellow = 0x7f0d0082;
    public static final int mine_teenager_icon = 0x7f0d0083;
    public static final int mine_un_vip = 0x7f0d0084;
    public static final int mine_vip_buy_selected = 0x7f0d0085;
    public static final int mine_vip_header_bg = 0x7f0d0086;
    public static final int mine_vip_icon_bottom = 0x7f0d0087;
    public static final int mine_vip_icon_middle = 0x7f0d0088;
    public static final int mine_vip_icon_top = 0x7f0d0089;
    public static final int mine_vip_more_bg = 0x7f0d008a;
    public static final int mine_wx_login_btn = 0x7f0d008b;
    /**
     * Entries run in alphabetical order of name, which is why minie_vip at 0x7f0d008c follows
     * mine_wx_login_btn: their fourth letters are e and i, and e sorts first.
     */
    public static final int minie_vip = 0x7f0d008c;
    public static final int money_home_alter_close = 0x7f0d008d;
    public static final int money_home_dialog_header_icon = 0x7f0d008e;
    public static final int money_home_header_bg = 0x7f0d008f;
    public static final int money_home_money_icon_gold = 0x7f0d0090;
    /**
     * The three new-user red bag images, disable, received and selected, are 0x7f0d0091 to
     * 0x7f0d0093; mapping a state to one of them is left to the code that reads them.
     */
    public static final int money_new_user_red_bag_disable = 0x7f0d0091;
    public static final int money_new_user_red_bag_received = 0x7f0d0092;
    public static final int money_new_user_red_bag_selected = 0x7f0d0093;
    public static final int money_red_line_highlight = 0x7f0d0094;
    public static final int money_red_line_normal = 0x7f0d0095;
    public static final int money_title = 0x7f0d0096;
    public static final int money_toast_image = 0x7f0d0097;
    public static final int more = 0x7f0d0098;
    public static final int my_gold_info_tip = 0x7f0d0099;
    public static final int my_gold_tip_dian = 0x7f0d009a;
    public static final int my_help_answer = 0x7f0d009b;
    public static final int my_help_ask = 0x7f0d009c;
    public static final int my_help_photo_close = 0x7f0d009d;
    public static final int network_error = 0x7f0d009e;
    public static final int no_data = 0x7f0d009f;
    public static final int play_float_close = 0x7f0d00a0;
    public static final int play_float_pause = 0x7f0d00a1;
    public static final int play_float_play = 0x7f0d00a2;
    /**
     * Adding the _ok suffix gives a separate ID, 0x7f0d00a4 after 0x7f0d00a3, so the before and
     * after images of this action are swapped by passing a different constant.
     */
    public static final int reader_book_add_shelf = 0x7f0d00a3;
    public static final int reader_book_add_shelf_ok = 0x7f0d00a4;
    public static final int reader_book_banner_ad_close = 0x7f0d00a5;
    public static final int reader_book_chapter = 0x7f0d00a6;
    public static final int reader_book_cover = 0x7f0d00a7;
    public static final int reader_book_cover_left_bottom_bg = 0x7f0d00a8;
    public static final int reader_book_cover_right_top_bg = 0x7f0d00a9;
    public static final int reader_book_dark_stars_bg = 0x7f0d00aa;
    public static final int reader_book_desert_bg = 0x7f0d00ab;
    public static final int reader_book_down_btn = 0x7f0d00ac;
    public static final int reader_book_guide = 0x7f0d00ad;
    public static final int reader_book_look_player_book = 0x7f0d00ae;
    public static final int reader_book_next_chapter = 0x7f0d00af;
    public static final int reader_book_pause = 0x7f0d00b0;
    public static final int reader_book_peach_blossom_bg = 0x7f0d00b1;
    public static final int reader_book_play = 0x7f0d00b2;
    public static final int reader_book_play_right_bg = 0x7f0d00b3;
    public static final int reader_book_player_ad_bottom = 0x7f0d00b4;
    public static final int reader_book_prev_chapter = 0x7f0d00b5;
    public static final int reader_book_silvery = 0x7f0d00b6;
    public static final int reader_book_speek = 0x7f0d00b7;
    public static final int reader_book_time = 0x7f0d00b8;
    public static final int reader_category_download = 0x7f0d00b9;
    public static final int reader_category_order = 0x7f0d00ba;
    public static final int reader_category_order_desc = 0x7f0d00bb;
    public static final int reader_content_no_ad = 0x7f0d00bc;
    /**
     * Six line-spacing images run from 0x7f0d00bd to 0x7f0d00c2 in big, middle, small order, which
     * is alphabetical rather than by size, each followed by its selected form.
     */
    public static final int reader_icon_line_spacing_big_default = 0x7f0d00bd;
    public static final int reader_icon_line_spacing_big_selected = 0x7f0d00be;
    public static final int reader_icon_line_spacing_middle_default = 0x7f0d00bf;
    public static final int reader_icon_line_spacing_middle_selected = 0x7f0d00c0;
    public static final int reader_icon_line_spacing_small_default = 0x7f0d00c1;
    public static final int reader_icon_line_spacing_small_selected = 0x7f0d00c2;
    public static final int reader_page_style_checked = 0x7f0d00c3;
    public static final int reader_share_copy = 0x7f0d00c4;
    /**
     * The five remote images, close, next, pause, play and prev, take IDs 0x7f0d00c5 to 0x7f0d00c9
     * in name order.
     */
    public static final int remote_close = 0x7f0d00c5;
    public static final int remote_next = 0x7f0d00c6;
    public static final int remote_pause = 0x7f0d00c7;
    public static final int remote_play = 0x7f0d00c8;
    public static final int remote_prev = 0x7f0d00c9;
    public static final int right_arrow = 0x7f0d00ca;
    public static final int scroll_title_line = 0x7f0d00cb;
    public static final int select_close = 0x7f0d00cc;
    public static final int select_yes_green = 0x7f0d00cd;
    public static final int sign_in_info_item_bg = 0x7f0d00ce;
    public static final int splash_bottom_icon = 0x7f0d00cf;
    public static final int switch_thumb = 0x7f0d00d0;
    public static final int system_font = 0x7f0d00d1;
    /**
     * Alphabetical order splits each tab's images: tab_home at 0x7f0d00d8 has its selected forms
     * right after it, but tab_night_home lands at 0x7f0d00e3 after all tab_money entries, so code
     * picking day or night images must name each constant.
     */
    public static final int tab_bookshelf = 0x7f0d00d2;
    public static final int tab_bookshelf_night_selected = 0x7f0d00d3;
    public static final int tab_bookshelf_selected = 0x7f0d00d4;
    public static final int tab_category = 0x7f0d00d5;
    public static final int tab_category_night_selected = 0x7f0d00d6;
    public static final int tab_category_selected = 0x7f0d00d7;
    public static final int tab_home = 0x7f0d00d8;
    public static final int tab_home_night_seleted = 0x7f0d00d9;
    public static final int tab_home_seleted = 0x7f0d00da;
    public static final int tab_mine = 0x7f0d00db;
    public static final int tab_mine_night_selected = 0x7f0d00dc;
    public static final int tab_mine_selected = 0x7f0d00dd;
    public static final int tab_money = 0x7f0d00de;
    public static final int tab_money_night_selected = 0x7f0d00df;
    public static final int tab_money_selected = 0x7f0d00e0;
    public static final int tab_night_bookshelf = 0x7f0d00e1;
    public static final int tab_night_category = 0x7f0d00e2;
    public static final int tab_night_home = 0x7f0d00e3;
    public static final int tab_night_mine = 0x7f0d00e4;
    public static final int tab_night_money = 0x7f0d00e5;
    public static final int tag_hot = 0x7f0d00e6;
    public static final int tag_new = 0x7f0d00e7;
    public static final int tag_top = 0x7f0d00e8;
    public static final int task_time_line = 0x7f0d00e9;
    public static final int task_wechat = 0x7f0d00ea;
    public static final int teenager_close = 0x7f0d00eb;
    public static final int teenager_entry_arrow_icon = 0x7f0d00ec;
    public static final int teenager_entry_icon = 0x7f0d00ed;
    public static final int teenager_header_bg = 0x7f0d00ee;
    public static final int teenager_piece_1 = 0x7f0d00ef;
    public static final int teenager_piece_2 = 0x7f0d00f0;
    public static final int teenager_piece_3 = 0x7f0d00f1;
    public static final int teenager_rule_selected = 0x7f0d00f2;
    public static final int teenager_rule_unselected = 0x7f0d00f3;
    public static final int tv_cover_horizontal_tip_img = 0x7f0d00f4;
    public static final int tv_cover_vertical_tip_img = 0x7f0d00f5;
    /**
     * Each header image is followed at the next index by its _night form, for example 0x7f0d00f6
     * and 0x7f0d00f7, because the suffix only lengthens the same name.
     */
    public static final int view_home_hot_header_listen = 0x7f0d00f6;
    public static final int view_home_hot_header_listen_night = 0x7f0d00f7;
    public static final int view_home_hot_header_more = 0x7f0d00f8;
    public static final int view_home_hot_header_more_night = 0x7f0d00f9;
    public static final int view_home_hot_header_rank = 0x7f0d00fa;
    public static final int view_home_hot_header_rank_night = 0x7f0d00fb;
    public static final int view_home_hot_header_short_movie = 0x7f0d00fc;
    public static final int view_home_hot_header_short_movie_night = 0x7f0d00fd;
    public static final int view_home_hot_header_short_video = 0x7f0d00fe;
    public static final int view_home_hot_header_short_video_night = 0x7f0d00ff;
    /**
     * Rank images 1 to 4 hold IDs 0x7f0d0100 to 0x7f0d0103; index 0x0100 is 256, so these entries
     * cross into the upper byte of the 16-bit index with no change to the type byte 0x0d.
     */
    public static final int view_home_hot_recommend_book_rank_1 = 0x7f0d0100;
    public static final int view_home_hot_recommend_book_rank_2 = 0x7f0d0101;
    public static final int view_home_hot_recommend_book_rank_3 = 0x7f0d0102;
    public static final int view_home_hot_recommend_book_rank_4 = 0x7f0d0103;
    public static final int view_mine_vip_buy_item_bottom_bg = 0x7f0d0104;
    /**
     * The six vip_item images come before the six vip_remark_item images because vip_i sorts
     * before vip_r, with the vip_pay entries between them at 0x7f0d010b and 0x7f0d010c.
     */
    public static final int vip_item1 = 0x7f0d0105;
    public static final int vip_item2 = 0x7f0d0106;
    public static final int vip_item3 = 0x7f0d0107;
    public static final int vip_item4 = 0x7f0d0108;
    public static final int vip_item5 = 0x7f0d0109;
    public static final int vip_item6 = 0x7f0d010a;
    public static final int vip_pay_alipay = 0x7f0d010b;
    public static final int vip_pay_wechat = 0x7f0d010c;
    public static final int vip_remark_item1 = 0x7f0d010d;
    public static final int vip_remark_item2 = 0x7f0d010e;
    public static final int vip_remark_item3 = 0x7f0d010f;
    public static final int vip_remark_item4 = 0x7f0d0110;
    public static final int vip_remark_item5 = 0x7f0d0111;
    public static final int vip_remark_item6 = 0x7f0d0112;
    /**
     * voice1 to voice3 are three separate IDs, 0x7f0d0113 to 0x7f0d0115, that code has to step
     * through by name, as no array of them is kept here.
     */
    public static final int voice1 = 0x7f0d0113;
    public static final int voice2 = 0x7f0d0114;
    public static final int voice3 = 0x7f0d0115;
    /**
     * As the last entry, index 0x0116 = 278 shows the table holds 279 mipmap IDs counted from
     * zero, with none skipped or repeated.
     */
    public static final int welcome_bottom_logo = 0x7f0d0116;

    /**
     * Private so no instance can be made; with every member static, an instance would hold
     * nothing.
     */
    private R$mipmap() {}
}
