/*
 * Holds a flat table of named int identifiers, one public static final field per name, with no
 * methods and no state that changes at run time. Every value is exactly one more than the value
 * above it, running from 0x7f08061c to 0x7f0807ca with no gap, and the names are sorted by
 * character code, so a name's position in the list fixes its value. Because each field is a
 * compile-time constant, Java copies its value into every class that reads it when that class is
 * compiled, so changing a value here does not reach classes compiled earlier.
 */
package com.renrazo.jly;

/**
 * Declared final so it cannot be subclassed; it declares no constructor, so Java supplies a public
 * no-argument one, but an instance would carry no fields of its own, and every member is reached
 * statically, as in R$id.label.
 */
public final class R$id {
    /**
     * The first and lowest value in the table: 0x7f08061c is 2131232284 in decimal (0x7f080000 is
     * 2131230720, plus 0x61c, which is 1564), which is how such an id appears when printed as a
     * plain int. Every value in the table lies above 0x7f000000 and below 0x80000000, so all of
     * them are positive ints.
     */
    public static final int ksad_video_play_bar_app_landscape = 0x7f08061c;
    public static final int ksad_video_play_bar_app_portrait = 0x7f08061d;
    public static final int ksad_video_play_bar_h5 = 0x7f08061e;
    public static final int ksad_video_player = 0x7f08061f;
    public static final int ksad_video_progress = 0x7f080620;
    public static final int ksad_video_root_container = 0x7f080621;
    public static final int ksad_video_sound_switch = 0x7f080622;
    public static final int ksad_video_tail_frame = 0x7f080623;
    public static final int ksad_video_tail_frame_container = 0x7f080624;
    public static final int ksad_video_text_below = 0x7f080625;
    public static final int ksad_video_text_below_action_bar = 0x7f080626;
    public static final int ksad_video_text_below_action_icon = 0x7f080627;
    public static final int ksad_video_text_below_action_icon_layout = 0x7f080628;
    public static final int ksad_video_text_below_action_title = 0x7f080629;
    public static final int ksad_video_tf_logo = 0x7f08062a;
    public static final int ksad_video_thumb_container = 0x7f08062b;
    public static final int ksad_video_thumb_image = 0x7f08062c;
    public static final int ksad_video_thumb_img = 0x7f08062d;
    public static final int ksad_video_thumb_left = 0x7f08062e;
    public static final int ksad_video_thumb_mid = 0x7f08062f;
    public static final int ksad_video_thumb_right = 0x7f080630;
    /**
     * This field and the next differ only in the case of one letter. Java names are
     * case-sensitive, so ksad_video_webView (0x7f080631) and ksad_video_webview (0x7f080632) are
     * two separate constants, and code written against one never sees the other. Upper-case 'V'
     * (code 86) sorts before lower-case 'v' (118), which is why the camel-case name comes first.
     */
    public static final int ksad_video_webView = 0x7f080631;
    public static final int ksad_video_webview = 0x7f080632;
    public static final int ksad_web_bottom_card_webView = 0x7f080633;
    public static final int ksad_web_card_container = 0x7f080634;
    public static final int ksad_web_card_frame = 0x7f080635;
    public static final int ksad_web_card_webView = 0x7f080636;
    public static final int ksad_web_default_bottom_card_webView = 0x7f080637;
    public static final int ksad_web_download_container = 0x7f080638;
    public static final int ksad_web_download_progress = 0x7f080639;
    public static final int ksad_web_exit_intercept_negative_btn = 0x7f08063a;
    public static final int ksad_web_exit_intercept_positive_btn = 0x7f08063b;
    public static final int ksad_web_reward_task_layout = 0x7f08063c;
    public static final int ksad_web_reward_task_text = 0x7f08063d;
    public static final int ksad_web_tip_bar = 0x7f08063e;
    public static final int ksad_web_tip_bar_textview = 0x7f08063f;
    public static final int ksad_web_tip_close_btn = 0x7f080640;
    public static final int ksad_web_video_seek_bar = 0x7f080641;
    /**
     * The kwad_ names follow straight after the last ksad_ name with no gap:
     * ksad_web_video_seek_bar is 0x7f080641 and kwad_actionbar_des_text is 0x7f080642, because
     * 'kw' sorts after 'ks' and no name here sorts between them.
     */
    public static final int kwad_actionbar_des_text = 0x7f080642;
    public static final int kwad_actionbar_title = 0x7f080643;
    /**
     * Worked check of the one-step rule: label sits 40 entries after
     * ksad_video_play_bar_app_landscape, and 0x644 minus 0x61c is 0x28, which is 40. The next
     * three names show the character-code sort: labelBackground comes before label_title because
     * 'B' (66) is lower than '_' (95), and label_title comes before labeled because '_' is lower
     * than 'e' (101).
     */
    public static final int label = 0x7f080644;
    public static final int labelBackground = 0x7f080645;
    public static final int label_title = 0x7f080646;
    public static final int labeled = 0x7f080647;
    public static final int lastReaderHistory = 0x7f080648;
    public static final int layout = 0x7f080649;
    public static final int layoutRadius = 0x7f08064a;
    public static final int layoutScanImage = 0x7f08064b;
    public static final int layout_aspect_ratio = 0x7f08064c;
    public static final int layout_rotate_wheel = 0x7f08064d;
    public static final int layout_scale_wheel = 0x7f08064e;
    /**
     * The left names are also ordered by character code rather than by word. leftToRight comes
     * before leftTop because 'R' (82) is below 'p' (112). left_back comes after all the camel-case
     * names because '_' is above every upper-case letter.
     */
    public static final int left = 0x7f08064f;
    public static final int leftBottom = 0x7f080650;
    public static final int leftContanter = 0x7f080651;
    public static final int leftHander = 0x7f080652;
    public static final int leftToRight = 0x7f080653;
    public static final int leftTop = 0x7f080654;
    public static final int left_back = 0x7f080655;
    public static final int left_icon = 0x7f080656;
    public static final int left_to_right = 0x7f080657;
    public static final int legacy = 0x7f080658;
    public static final int light = 0x7f080659;
    public static final int line = 0x7f08065a;
    public static final int line1 = 0x7f08065b;
    public static final int line2 = 0x7f08065c;
    public static final int line3 = 0x7f08065d;
    public static final int line_tip = 0x7f08065e;
    public static final int linear = 0x7f08065f;
    public static final int linearLayout = 0x7f080660;
    public static final int listMode = 0x7f080661;
    public static final int list_item = 0x7f080662;
    public static final int live_progress_cancel = 0x7f080663;
    public static final int live_tag_layout = 0x7f080664;
    /**
     * The twelve numbered ll_ names are sorted as strings, not as numbers. ll_15 (0x7f080668)
     * falls between ll_125 and ll_150, ll_30 comes after ll_250, and ll_60 and ll_90 come after
     * ll_300. Code that wants these ids in the numeric order of their suffixes cannot rely on
     * their values rising in that order.
     */
    public static final int ll_075 = 0x7f080665;
    public static final int ll_100 = 0x7f080666;
    public static final int ll_125 = 0x7f080667;
    public static final int ll_15 = 0x7f080668;
    public static final int ll_150 = 0x7f080669;
    public static final int ll_175 = 0x7f08066a;
    public static final int ll_200 = 0x7f08066b;
    public static final int ll_250 = 0x7f08066c;
    public static final int ll_30 = 0x7f08066d;
    public static final int ll_300 = 0x7f08066e;
    public static final int ll_60 = 0x7f08066f;
    public static final int ll_90 = 0x7f080670;
    /**
     * The lettered ll_ names start here. ll_account_safe at 0x7f080671 directly follows ll_90 at
     * 0x7f080670 because every digit sorts below every lower-case letter.
     */
    public static final int ll_account_safe = 0x7f080671;
    public static final int ll_ad_cache = 0x7f080672;
    public static final int ll_ad_info_btn = 0x7f080673;
    public static final int ll_add_book_self = 0x7f080674;
    public static final int ll_bar = 0x7f080675;
    public static final int ll_bg = 0x7f080676;
    public static final int ll_book = 0x7f080677;
    public static final int ll_book_cache = 0x7f080678;
    public static final int ll_book_shelf_look_drama_count_tip = 0x7f080679;
    public static final int ll_book_shelf_read_time_sign_tip = 0x7f08067a;
    public static final int ll_book_status = 0x7f08067b;
    public static final int ll_bottom = 0x7f08067c;
    public static final int ll_bottom_menu = 0x7f08067d;
    public static final int ll_cache_setting = 0x7f08067e;
    public static final int ll_camera_setting = 0x7f08067f;
    public static final int ll_categories = 0x7f080680;
    public static final int ll_center = 0x7f080681;
    public static final int ll_center_menu = 0x7f080682;
    public static final int ll_chapter = 0x7f080683;
    public static final int ll_close = 0x7f080684;
    public static final int ll_container = 0x7f080685;
    public static final int ll_detail = 0x7f080686;
    public static final int ll_download = 0x7f080687;
    public static final int ll_download_manager = 0x7f080688;
    public static final int ll_file_data_setting = 0x7f080689;
    public static final int ll_free_read = 0x7f08068a;
    public static final int ll_gold_to_cash = 0x7f08068b;
    public static final int ll_help = 0x7f08068c;
    public static final int ll_history_view = 0x7f08068d;
    public static final int ll_hot_view = 0x7f08068e;
    public static final int ll_icon = 0x7f08068f;
    /**
     * ll_input_serialNo sits among the all-lower-case names because its place is decided at the
     * 'i' after ll_. The capital N would only matter when compared against another name starting
     * with ll_input_serial, and there is none here.
     */
    public static final int ll_input_serialNo = 0x7f080690;
    public static final int ll_invite_friend = 0x7f080691;
    public static final int ll_iv_listitem_image = 0x7f080692;
    public static final int ll_line = 0x7f080693;
    public static final int ll_listitem_creative = 0x7f080694;
    public static final int ll_listitem_image = 0x7f080695;
    public static final int ll_listitem_video = 0x7f080696;
    public static final int ll_login = 0x7f080697;
    public static final int ll_logout = 0x7f080698;
    public static final int ll_look_play_book = 0x7f080699;
    public static final int ll_marquee_view_container = 0x7f08069a;
    public static final int ll_mine_gold = 0x7f08069b;
    public static final int ll_mobile = 0x7f08069c;
    public static final int ll_nick_name = 0x7f08069d;
    public static final int ll_no = 0x7f08069e;
    public static final int ll_notification_setting = 0x7f08069f;
    public static final int ll_notification_setting_desc = 0x7f0806a0;
    public static final int ll_page_back = 0x7f0806a1;
    public static final int ll_personal_info = 0x7f0806a2;
    public static final int ll_personal_info_download = 0x7f0806a3;
    public static final int ll_personalized_ad_setting = 0x7f0806a4;
    public static final int ll_personalized_book_setting = 0x7f0806a5;
    public static final int ll_play = 0x7f0806a6;
    public static final int ll_play_book_time = 0x7f0806a7;
    public static final int ll_play_chapter = 0x7f0806a8;
    public static final int ll_privacy_setting = 0x7f0806a9;
    public static final int ll_programmatic_ad_setting = 0x7f0806aa;
    public static final int ll_read_book_cache_download = 0x7f0806ab;
    public static final int ll_read_favorite = 0x7f0806ac;
    public static final int ll_reader_setting = 0x7f0806ad;
    public static final int ll_search_result = 0x7f0806ae;
    public static final int ll_search_view = 0x7f0806af;
    public static final int ll_select_btn = 0x7f0806b0;
    public static final int ll_select_delete = 0x7f0806b1;
    public static final int ll_setting = 0x7f0806b2;
    public static final int ll_shake_setting = 0x7f0806b3;
    public static final int ll_tap = 0x7f0806b4;
    public static final int ll_teenager = 0x7f0806b5;
    public static final int ll_top_book = 0x7f0806b6;
    public static final int ll_top_menu = 0x7f0806b7;
    public static final int ll_top_view = 0x7f0806b8;
    public static final int ll_userInfo = 0x7f0806b9;
    public static final int ll_vip_buy_items = 0x7f0806ba;
    public static final int ll_vip_buy_items_container = 0x7f0806bb;
    public static final int ll_vip_equity_1 = 0x7f0806bc;
    public static final int ll_vip_equity_2 = 0x7f0806bd;
    /**
     * The ll_ group ends on the line above at ll_vip_equity_2, 0x7f0806bd. Counting from ll_075 at
     * 0x7f080665 gives 0x58, which is 88 steps across 89 constants, with no value skipped.
     */
    public static final int loading = 0x7f0806be;
    public static final int loading_progress = 0x7f0806bf;
    public static final int loading_view = 0x7f0806c0;
    /**
     * lockScreen10 comes before lockScreen5 because '1' sorts below '5', so these values do not
     * follow the size of the number in each name.
     */
    public static final int lockScreen10 = 0x7f0806c1;
    public static final int lockScreen5 = 0x7f0806c2;
    public static final int lockScreenKeep = 0x7f0806c3;
    public static final int lockScreenSystem = 0x7f0806c4;
    public static final int longImg = 0x7f0806c5;
    /**
     * mLeftButton and mRightButton sort ahead of main because the upper-case letter after the
     * leading m is below every lower-case letter.
     */
    public static final int mLeftButton = 0x7f0806c6;
    public static final int mRightButton = 0x7f0806c7;
    public static final int main = 0x7f0806c8;
    public static final int main_contain = 0x7f0806c9;
    public static final int mainframe_error_container_id = 0x7f0806ca;
    public static final int mainframe_error_viewsub_id = 0x7f0806cb;
    public static final int margin_view = 0x7f0806cc;
    public static final int marqueeView = 0x7f0806cd;
    public static final int masked = 0x7f0806ce;
    /**
     * match_constraint and match_parent are plain int fields like every other entry. Because they
     * are constant expressions, any of these fields can serve as a case label in a switch over an
     * id.
     */
    public static final int match_constraint = 0x7f0806cf;
    public static final int match_parent = 0x7f0806d0;
    /**
     * The material_ names run without a gap from 0x7f0806d1 to 0x7f0806e3, nineteen constants.
     * matrix follows at 0x7f0806e4 because 'matr' sorts after 'mate'.
     */
    public static final int material_clock_display = 0x7f0806d1;
    public static final int material_clock_face = 0x7f0806d2;
    public static final int material_clock_hand = 0x7f0806d3;
    public static final int material_clock_period_am_button = 0x7f0806d4;
    public static final int material_clock_period_pm_button = 0x7f0806d5;
    public static final int material_clock_period_toggle = 0x7f0806d6;
    public static final int material_hour_text_input = 0x7f0806d7;
    public static final int material_hour_tv = 0x7f0806d8;
    public static final int material_label = 0x7f0806d9;
    public static final int material_minute_text_input = 0x7f0806da;
    public static final int material_minute_tv = 0x7f0806db;
    public static final int material_textinput_timepicker = 0x7f0806dc;
    public static final int material_timepicker_cancel_button = 0x7f0806dd;
    public static final int material_timepicker_container = 0x7f0806de;
    public static final int material_timepicker_edit_text = 0x7f0806df;
    public static final int material_timepicker_mode_button = 0x7f0806e0;
    public static final int material_timepicker_ok_button = 0x7f0806e1;
    public static final int material_timepicker_view = 0x7f0806e2;
    public static final int material_value_index = 0x7f0806e3;
    public static final int matrix = 0x7f0806e4;
    public static final int media_actions = 0x7f0806e5;
    public static final int menu_crop = 0x7f0806e6;
    public static final int menu_loader = 0x7f0806e7;
    public static final int message = 0x7f0806e8;
    public static final int message2 = 0x7f0806e9;
    public static final int message3 = 0x7f0806ea;
    public static final int message_tv = 0x7f0806eb;
    public static final int middle = 0x7f0806ec;
    public static final int mini = 0x7f0806ed;
    public static final int mixed = 0x7f0806ee;
    public static final int money = 0x7f0806ef;
    public static final int money_tip = 0x7f0806f0;
    public static final int monospace = 0x7f0806f1;
    public static final int month_grid = 0x7f0806f2;
    public static final int month_navigation_bar = 0x7f0806f3;
    public static final int month_navigation_fragment_toggle = 0x7f0806f4;
    public static final int month_navigation_next = 0x7f0806f5;
    public static final int month_navigation_previous = 0x7f0806f6;
    public static final int month_title = 0x7f0806f7;
    public static final int more_text_view = 0x7f0806f8;
    public static final int motion_base = 0x7f0806f9;
    /**
     * The mtrl_ names occupy 0x7f0806fa to 0x7f080710, twenty-three consecutive values. Under the
     * one-step rule, adding or removing a name inside this run shifts every constant from that
     * point to the end of the table by one.
     */
    public static final int mtrl_anchor_parent = 0x7f0806fa;
    public static final int mtrl_calendar_day_selector_frame = 0x7f0806fb;
    public static final int mtrl_calendar_days_of_week = 0x7f0806fc;
    public static final int mtrl_calendar_frame = 0x7f0806fd;
    public static final int mtrl_calendar_main_pane = 0x7f0806fe;
    public static final int mtrl_calendar_months = 0x7f0806ff;
    public static final int mtrl_calendar_selection_frame = 0x7f080700;
    public static final int mtrl_calendar_text_input_frame = 0x7f080701;
    public static final int mtrl_calendar_year_selector_frame = 0x7f080702;
    public static final int mtrl_card_checked_layer_id = 0x7f080703;
    public static final int mtrl_child_content_container = 0x7f080704;
    public static final int mtrl_internal_children_alpha_tag = 0x7f080705;
    public static final int mtrl_motion_snapshot_view = 0x7f080706;
    public static final int mtrl_picker_fullscreen = 0x7f080707;
    public static final int mtrl_picker_header = 0x7f080708;
    public static final int mtrl_picker_header_selection_text = 0x7f080709;
    public static final int mtrl_picker_header_title_and_selection = 0x7f08070a;
    public static final int mtrl_picker_header_toggle = 0x7f08070b;
    public static final int mtrl_picker_text_input_date = 0x7f08070c;
    public static final int mtrl_picker_text_input_range_end = 0x7f08070d;
    public static final int mtrl_picker_text_input_range_start = 0x7f08070e;
    public static final int mtrl_picker_title_text = 0x7f08070f;
    public static final int mtrl_view_tag_bottom_padding = 0x7f080710;
    public static final int multiply = 0x7f080711;
    public static final int musicSeekBar = 0x7f080712;
    /**
     * The my_ names fall into runs by shared prefix. Four my_gold_item_ constants sit at
     * 0x7f080713 to 0x7f080716, then three my_invite_friend_ names and my_invite_huo_dong_rule
     * ('f' sorts before 'h'). my_toolbar closes the run at 0x7f08071b.
     */
    public static final int my_gold_item_create_time = 0x7f080713;
    public static final int my_gold_item_gold_num = 0x7f080714;
    public static final int my_gold_item_gold_tip = 0x7f080715;
    public static final int my_gold_item_title = 0x7f080716;
    public static final int my_invite_friend_gold = 0x7f080717;
    public static final int my_invite_friend_icon = 0x7f080718;
    public static final int my_invite_friend_ji_qiao = 0x7f080719;
    public static final int my_invite_huo_dong_rule = 0x7f08071a;
    public static final int my_toolbar = 0x7f08071b;
    /**
     * Six navigation_bar_item_ names sit at 0x7f08071c through 0x7f080721.
     * navigation_header_container follows because 'h' sorts after 'b'.
     */
    public static final int navigation_bar_item_active_indicator_view = 0x7f08071c;
    public static final int navigation_bar_item_icon_container = 0x7f08071d;
    public static final int navigation_bar_item_icon_view = 0x7f08071e;
    public static final int navigation_bar_item_labels_group = 0x7f08071f;
    public static final int navigation_bar_item_large_label_view = 0x7f080720;
    public static final int navigation_bar_item_small_label_view = 0x7f080721;
    public static final int navigation_header_container = 0x7f080722;
    public static final int nestedScrollView = 0x7f080723;
    public static final int never = 0x7f080724;
    public static final int neverCompleteToEnd = 0x7f080725;
    public static final int neverCompleteToStart = 0x7f080726;
    public static final int newVersionTip = 0x7f080727;
    public static final int next = 0x7f080728;
    public static final int nextChapter = 0x7f080729;
    public static final int night = 0x7f08072a;
    public static final int no = 0x7f08072b;
    /**
     * The no...Corner names mix cases, so they appear in character-code order: noBottomCorner
     * before noLT_RBCorner because 'B' (66) is below 'L' (76), and noLT_RBCorner before
     * noLeftCorner because 'T' (84) is below 'e' (101).
     */
    public static final int noBottomCorner = 0x7f08072c;
    public static final int noLT_RBCorner = 0x7f08072d;
    public static final int noLeftCorner = 0x7f08072e;
    public static final int noRT_LBCorner = 0x7f08072f;
    public static final int noRightCorner = 0x7f080730;
    public static final int noScroll = 0x7f080731;
    public static final int noState = 0x7f080732;
    public static final int noTopCorner = 0x7f080733;
    public static final int no_data = 0x7f080734;
    public static final int none = 0x7f080735;
    public static final int normal = 0x7f080736;
    public static final int north = 0x7f080737;
    public static final int notification_background = 0x7f080738;
    public static final int notification_container = 0x7f080739;
    public static final int notification_main_column = 0x7f08073a;
    public static final int notification_main_column_container = 0x7f08073b;
    public static final int notification_title = 0x7f08073c;
    public static final int nsv_scroll_view = 0x7f08073d;
    public static final int numIndicator = 0x7f08073e;
    public static final int numIndicatorInside = 0x7f08073f;
    /**
     * In the values shown, number_k equals number_0 plus k for k from 0 to 7, that is 0x7f080740
     * through 0x7f080747. This holds only while no other name sorts between number_0 and number_7.
     */
    public static final int number_0 = 0x7f080740;
    public static final int number_1 = 0x7f080741;
    public static final int number_2 = 0x7f080742;
    public static final int number_3 = 0x7f080743;
    public static final int number_4 = 0x7f080744;
    public static final int number_5 = 0x7f080745;
    public static final int number_6 = 0x7f080746;
    public static final int number_7 = 0x7f080747;
    /**
     * off at 0x7f080748 and on at 0x7f080749 follow number_7 with nothing between them, since 'o'
     * sorts after 'n'.
     */
    public static final int off = 0x7f080748;
    public static final int on = 0x7f080749;
    public static final int onInterceptTouchReturnSwipe = 0x7f08074a;
    public static final int only_cur_play_book = 0x7f08074b;
    public static final int open_image_upper_layer_container = 0x7f08074c;
    public static final int open_image_viewPager2_userInput = 0x7f08074d;
    public static final int outline = 0x7f08074e;
    public static final int outward = 0x7f08074f;
    public static final int oval = 0x7f080750;
    public static final int overshoot = 0x7f080751;
    public static final int packed = 0x7f080752;
    public static final int parallax = 0x7f080753;
    public static final int parent = 0x7f080754;
    public static final int parentPanel = 0x7f080755;
    public static final int parentRelative = 0x7f080756;
    public static final int parent_matrix = 0x7f080757;
    public static final int password_toggle = 0x7f080758;
    public static final int path = 0x7f080759;
    public static final int pathRelative = 0x7f08075a;
    public static final int pay_aliPay = 0x7f08075b;
    public static final int pay_bind = 0x7f08075c;
    public static final int pay_title = 0x7f08075d;
    public static final int pay_wechat = 0x7f08075e;
    public static final int pb_load = 0x7f08075f;
    public static final int peekHeight = 0x7f080760;
    public static final int percent = 0x7f080761;
    public static final int performance = 0x7f080762;
    public static final int permission_list = 0x7f080763;
    public static final int permissions = 0x7f080764;
    public static final int personalInfo = 0x7f080765;
    public static final int phone = 0x7f080766;
    public static final int photo_image = 0x7f080767;
    public static final int photo_num = 0x7f080768;
    public static final int photo_view = 0x7f080769;
    public static final int photos_view = 0x7f08076a;
    public static final int pictureLeftBack = 0x7f08076b;
    public static final int picture_id_preview = 0x7f08076c;
    public static final int picture_recycler = 0x7f08076d;
    public static final int picture_right = 0x7f08076e;
    public static final int picture_title = 0x7f08076f;
    public static final int picture_tv_cancel = 0x7f080770;
    public static final int picture_tv_ok = 0x7f080771;
    public static final int picture_tv_photo = 0x7f080772;
    public static final int picture_tv_video = 0x7f080773;
    public static final int pin = 0x7f080774;
    public static final int play = 0x7f080775;
    public static final int play_bg = 0x7f080776;
    public static final int play_book_time = 0x7f080777;
    public static final int play_book_time_add = 0x7f080778;
    public static final int play_speed = 0x7f080779;
    public static final int play_time = 0x7f08077a;
    public static final int playerCover = 0x7f08077b;
    public static final int position = 0x7f08077c;
    public static final int postLayout = 0x7f08077d;
    public static final int prev = 0x7f08077e;
    public static final int prevChapter = 0x7f08077f;
    public static final int preview_image = 0x7f080780;
    public static final int preview_pager = 0x7f080781;
    /**
     * privacyAgreement (0x7f080782) and privacy_agreement (0x7f080783) are distinct fields whose
     * names differ only by case and an underscore. The same holds for progressBar and progress_bar
     * further down, which sit three values apart because progressChapter and progressPage sort
     * between them.
     */
    public static final int privacyAgreement = 0x7f080782;
    public static final int privacy_agreement = 0x7f080783;
    public static final int privacy_webview = 0x7f080784;
    public static final int progress = 0x7f080785;
    public static final int progressBar = 0x7f080786;
    public static final int progressChapter = 0x7f080787;
    public static final int progressPage = 0x7f080788;
    public static final int progress_bar = 0x7f080789;
    public static final int progress_circular = 0x7f08078a;
    public static final int progress_horizontal = 0x7f08078b;
    public static final int qq = 0x7f08078c;
    public static final int radial = 0x7f08078d;
    public static final int radio = 0x7f08078e;
    public static final int ranking_bg = 0x7f08078f;
    public static final int ranking_text = 0x7f080790;
    public static final int ratio = 0x7f080791;
    public static final int rb_score = 0x7f080792;
    /**
     * The read_ names run from 0x7f080793 to 0x7f0807bb. The read_setting_ names within them form
     * their own unbroken run, from 0x7f0807a3 to 0x7f0807b2, sixteen values, with read_time and
     * the read_tv_ names after them.
     */
    public static final int read_abl_top_menu = 0x7f080793;
    public static final int read_bg_view = 0x7f080794;
    public static final int read_book_cache_download = 0x7f080795;
    public static final int read_book_no_ad = 0x7f080796;
    public static final int read_book_player_setting = 0x7f080797;
    public static final int read_book_share = 0x7f080798;
    public static final int read_book_vip = 0x7f080799;
    public static final int read_dl_slide = 0x7f08079a;
    public static final int read_iv_category = 0x7f08079b;
    public static final int read_ll_bottom_chapter_menu = 0x7f08079c;
    public static final int read_ll_bottom_menu = 0x7f08079d;
    public static final int read_ll_bottom_settin_font_menu = 0x7f08079e;
    public static final int read_ll_bottom_settin_menu = 0x7f08079f;
    public static final int read_ll_night_mode = 0x7f0807a0;
    public static final int read_pv_page = 0x7f0807a1;
    public static final int read_sb_chapter_progress = 0x7f0807a2;
    public static final int read_setting_cb_font_default = 0x7f0807a3;
    public static final int read_setting_line_spacing = 0x7f0807a4;
    public static final int read_setting_ll_menu = 0x7f0807a5;
    public static final int read_setting_rb_cover = 0x7f0807a6;
    public static final int read_setting_rb_left = 0x7f0807a7;
    public static final int read_setting_rb_none = 0x7f0807a8;
    public static final int read_setting_rb_scroll = 0x7f0807a9;
    public static final int read_setting_rb_simulation = 0x7f0807aa;
    public static final int read_setting_rb_slide = 0x7f0807ab;
    public static final int read_setting_rg_page_mode = 0x7f0807ac;
    public static final int read_setting_rv_bg = 0x7f0807ad;
    public static final int read_setting_sb_brightness = 0x7f0807ae;
    public static final int read_setting_tv_font = 0x7f0807af;
    public static final int read_setting_tv_font_minus = 0x7f0807b0;
    public static final int read_setting_tv_font_plus = 0x7f0807b1;
    public static final int read_setting_tv_more = 0x7f0807b2;
    public static final int read_time = 0x7f0807b3;
    public static final int read_tv_category = 0x7f0807b4;
    public static final int read_tv_next_chapter = 0x7f0807b5;
    public static final int read_tv_night_mode = 0x7f0807b6;
    public static final int read_tv_page_tip = 0x7f0807b7;
    public static final int read_tv_page_tip_btn = 0x7f0807b8;
    public static final int read_tv_page_tip_top = 0x7f0807b9;
    public static final int read_tv_pre_chapter = 0x7f0807ba;
    public static final int read_tv_setting = 0x7f0807bb;
    /**
     * The camel-case names from readerBookAbility to readerGoldTips come before
     * reader_book_chapters because 'B', 'C' and 'G' all sort below '_'.
     */
    public static final int readerBookAbility = 0x7f0807bc;
    public static final int readerBookBottomChapterBatteryView = 0x7f0807bd;
    public static final int readerBookPlayerBottomAdView = 0x7f0807be;
    public static final int readerBookProgressBarView = 0x7f0807bf;
    public static final int readerBottomTextTips = 0x7f0807c0;
    public static final int readerBottomTips = 0x7f0807c1;
    public static final int readerContentAdView = 0x7f0807c2;
    public static final int readerContentCoverView = 0x7f0807c3;
    public static final int readerContentErrorView = 0x7f0807c4;
    public static final int readerGoldTips = 0x7f0807c5;
    public static final int reader_book_chapters = 0x7f0807c6;
    public static final int reader_book_guide = 0x7f0807c7;
    public static final int reader_book_name = 0x7f0807c8;
    public static final int reader_book_progressbar = 0x7f0807c9;
    /**
     * The last and highest value in the table: 0x7f0807ca is 2131232714 in decimal. 0x7ca minus
     * 0x61c is 0x1ae, which is 430, so the table holds 431 constants with no value repeated.
     */
    public static final int reader_icon_line_spacing_big = 0x7f0807ca;
}
