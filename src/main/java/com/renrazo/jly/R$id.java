/*
 * Holds one int constant per identifier name, each a fixed 32-bit value that other code compares
 * against or passes wherever such an identifier is expected. The constants have no behavior,
 * shared state or call order; their whole contract is the value bound to each name. Every value
 * has the upper 16 bits 0x7f08. The lower 16 bits count up by one, from 0x0000 to 0x01c0, in the
 * order the names appear, which gives 449 distinct values with no gaps and no repeats.
 */
package com.renrazo.jly;

/**
 * Resource identifier constants.
 */
public final class R$id {
    /**
     * Opens the sequence with lower half 0x0000, so this entry sits at position 0. Every later
     * constant is the one before it plus one, so an entry's position is its value minus
     * 0x7f080000. For example, Album at 0x7f080001 is position 1 and Camera at 0x7f08000a is
     * position 10. As a signed Java int the value is 2131230720. It is positive because the top
     * byte 0x7f leaves the sign bit clear, and the same holds for every entry here.
     */
    public static final int ALT = 0x7f080000;
    /**
     * Names are ordered by raw character code, not by case-insensitive alphabet. ALT comes before
     * Album because at the second character 'L' (0x4c) is smaller than 'l' (0x6c). Album then
     * comes before BLOCK because 'A' is smaller than 'B'. A new name must be placed by this same
     * rule to keep values rising in step with the order of the names.
     */
    public static final int Album = 0x7f080001;
    /**
     * Each field is static final with a constant initializer, so Java treats it as a compile-time
     * constant. That lets code use it directly as a case label in a switch statement, which a
     * plain static field would not allow. It also means two constants in this class can never be
     * equal case labels in the same switch, since no value repeats.
     */
    public static final int BLOCK = 0x7f080002;
    public static final int BOTH = 0x7f080003;
    public static final int BOTTOM = 0x7f080004;
    public static final int BOTTOM_END = 0x7f080005;
    public static final int BOTTOM_START = 0x7f080006;
    public static final int CENTER = 0x7f080007;
    public static final int CIRCLE = 0x7f080008;
    public static final int CTRL = 0x7f080009;
    /**
     * Camera follows CTRL even though 'a' comes before 'T' in the alphabet. In character codes
     * every capital letter (0x41 to 0x5a) is smaller than every lowercase letter (0x61 to 0x7a),
     * so the 'T' in CTRL (0x54) wins over the 'a' in Camera (0x61).
     */
    public static final int Camera = 0x7f08000a;
    public static final int ChasingDots = 0x7f08000b;
    public static final int Circle = 0x7f08000c;
    public static final int CubeGrid = 0x7f08000d;
    public static final int DoubleBounce = 0x7f08000e;
    public static final int FUNCTION = 0x7f08000f;
    public static final int FadingCircle = 0x7f080010;
    public static final int FixedBehind = 0x7f080011;
    public static final int FixedFront = 0x7f080012;
    public static final int FoldingCube = 0x7f080013;
    public static final int LB = 0x7f080014;
    public static final int LEFT = 0x7f080015;
    public static final int LT = 0x7f080016;
    public static final int META = 0x7f080017;
    public static final int MatchLayout = 0x7f080018;
    public static final int MultiplePulse = 0x7f080019;
    public static final int MultiplePulseRing = 0x7f08001a;
    public static final int NONE = 0x7f08001b;
    public static final int NORMAL = 0x7f08001c;
    /**
     * NO_DEBUG comes after NORMAL. At the third character, '_' (0x5f) is larger than 'R' (0x52),
     * so in this ordering an underscore sorts after all capital letters. The next underscore
     * comparison against lowercase letters shows it also sorts before all of them.
     */
    public static final int NO_DEBUG = 0x7f08001d;
    public static final int Pulse = 0x7f08001e;
    public static final int PulseRing = 0x7f08001f;
    public static final int RB = 0x7f080020;
    public static final int RECT = 0x7f080021;
    public static final int RIGHT = 0x7f080022;
    public static final int RT = 0x7f080023;
    public static final int RotatingCircle = 0x7f080024;
    public static final int RotatingPlane = 0x7f080025;
    public static final int SELECT = 0x7f080026;
    public static final int SHIFT = 0x7f080027;
    public static final int SHOW_ALL = 0x7f080028;
    public static final int SHOW_PATH = 0x7f080029;
    public static final int SHOW_PROGRESS = 0x7f08002a;
    public static final int SYM = 0x7f08002b;
    public static final int Scale = 0x7f08002c;
    public static final int TOP = 0x7f08002d;
    public static final int TOP_END = 0x7f08002e;
    public static final int TOP_START = 0x7f08002f;
    public static final int TRIANGLE = 0x7f080030;
    public static final int ThreeBounce = 0x7f080031;
    public static final int Translate = 0x7f080032;
    public static final int WanderingCubes = 0x7f080033;
    public static final int Wave = 0x7f080034;
    /**
     * First name that starts with a lowercase letter. It sits at position 0x35, which is 53, so
     * exactly the 53 constants above it begin with a capital letter. Every name below it begins
     * with a lowercase letter.
     */
    public static final int aboutUs = 0x7f080035;
    public static final int accelerate = 0x7f080036;
    public static final int accessibility_action_clickable_span = 0x7f080037;
    public static final int accessibility_custom_action_0 = 0x7f080038;
    public static final int accessibility_custom_action_1 = 0x7f080039;
    /**
     * The _10 suffix follows _1 rather than _9 because the suffixes are compared as text, digit by
     * digit, not as numbers. After the common prefix "_1", the shorter name _1 sorts first, and
     * _10 through _19 follow before _2.
     */
    public static final int accessibility_custom_action_10 = 0x7f08003a;
    public static final int accessibility_custom_action_11 = 0x7f08003b;
    public static final int accessibility_custom_action_12 = 0x7f08003c;
    public static final int accessibility_custom_action_13 = 0x7f08003d;
    public static final int accessibility_custom_action_14 = 0x7f08003e;
    public static final int accessibility_custom_action_15 = 0x7f08003f;
    public static final int accessibility_custom_action_16 = 0x7f080040;
    public static final int accessibility_custom_action_17 = 0x7f080041;
    public static final int accessibility_custom_action_18 = 0x7f080042;
    public static final int accessibility_custom_action_19 = 0x7f080043;
    /**
     * The _2 suffix lands at 0x7f080044, not at _0 plus two. Twelve names come before it in this
     * run: _0, _1 and the ten names _10 through _19. That gives 0x38 + 12 = 0x44. Code must
     * therefore not find one of these values by adding the numeric suffix to the _0 constant.
     */
    public static final int accessibility_custom_action_2 = 0x7f080044;
    public static final int accessibility_custom_action_20 = 0x7f080045;
    public static final int accessibility_custom_action_21 = 0x7f080046;
    public static final int accessibility_custom_action_22 = 0x7f080047;
    public static final int accessibility_custom_action_23 = 0x7f080048;
    public static final int accessibility_custom_action_24 = 0x7f080049;
    public static final int accessibility_custom_action_25 = 0x7f08004a;
    public static final int accessibility_custom_action_26 = 0x7f08004b;
    public static final int accessibility_custom_action_27 = 0x7f08004c;
    public static final int accessibility_custom_action_28 = 0x7f08004d;
    public static final int accessibility_custom_action_29 = 0x7f08004e;
    /**
     * The same text ordering puts the ten names _20 through _29 between _2 (0x44) and _3. They
     * take 0x45 to 0x4e, so _3 lands at 0x4f.
     */
    public static final int accessibility_custom_action_3 = 0x7f08004f;
    public static final int accessibility_custom_action_30 = 0x7f080050;
    public static final int accessibility_custom_action_31 = 0x7f080051;
    /**
     * Only _30 and _31 sit between _3 and _4, so _4 is three past _3, at 0x52. From here _5
     * through _9 follow one apart, ending at 0x57.
     */
    public static final int accessibility_custom_action_4 = 0x7f080052;
    public static final int accessibility_custom_action_5 = 0x7f080053;
    public static final int accessibility_custom_action_6 = 0x7f080054;
    public static final int accessibility_custom_action_7 = 0x7f080055;
    public static final int accessibility_custom_action_8 = 0x7f080056;
    public static final int accessibility_custom_action_9 = 0x7f080057;
    public static final int account_tv = 0x7f080058;
    /**
     * action0 sorts before actionDown because the digit '0' (0x30) is smaller than 'D' (0x44). In
     * this ordering digits come before every letter of either case.
     */
    public static final int action0 = 0x7f080059;
    public static final int actionDown = 0x7f08005a;
    public static final int actionDownUp = 0x7f08005b;
    public static final int actionUp = 0x7f08005c;
    /**
     * action_bar follows actionUp because '_' (0x5f) is larger than 'U' (0x55). The action_ names
     * then run until actions, which comes after action_text because '_' is smaller than 's'
     * (0x73). This confirms that the underscore sits between capitals and lowercase letters.
     */
    public static final int action_bar = 0x7f08005d;
    public static final int action_bar_activity_content = 0x7f08005e;
    public static final int action_bar_container = 0x7f08005f;
    public static final int action_bar_root = 0x7f080060;
    public static final int action_bar_spinner = 0x7f080061;
    public static final int action_bar_subtitle = 0x7f080062;
    public static final int action_bar_title = 0x7f080063;
    public static final int action_container = 0x7f080064;
    public static final int action_context_bar = 0x7f080065;
    public static final int action_divider = 0x7f080066;
    public static final int action_image = 0x7f080067;
    public static final int action_menu_divider = 0x7f080068;
    public static final int action_menu_presenter = 0x7f080069;
    public static final int action_mode_bar = 0x7f08006a;
    public static final int action_mode_bar_stub = 0x7f08006b;
    public static final int action_mode_close_button = 0x7f08006c;
    public static final int action_text = 0x7f08006d;
    public static final int actions = 0x7f08006e;
    public static final int activity_category_book_layout = 0x7f08006f;
    public static final int activity_chooser_view_content = 0x7f080070;
    /**
     * adContainer comes before ad_contentPanel because 'C' is smaller than '_'. The ad_ entries
     * are in turn all placed before add, because '_' (0x5f) is smaller than 'd' (0x64).
     */
    public static final int adContainer = 0x7f080071;
    public static final int ad_contentPanel = 0x7f080072;
    public static final int ad_logo = 0x7f080073;
    public static final int ad_media = 0x7f080074;
    public static final int ad_title = 0x7f080075;
    public static final int add = 0x7f080076;
    public static final int add_image = 0x7f080077;
    public static final int agentweb_webview_id = 0x7f080078;
    public static final int alertTitle = 0x7f080079;
    public static final int align = 0x7f08007a;
    public static final int align_bottom_to_end = 0x7f08007b;
    public static final int align_bottom_to_start = 0x7f08007c;
    public static final int align_top_to_end = 0x7f08007d;
    public static final int align_top_to_start = 0x7f08007e;
    public static final int aligned = 0x7f08007f;
    public static final int all = 0x7f080080;
    public static final int allStates = 0x7f080081;
    public static final int all_bg = 0x7f080082;
    public static final int always = 0x7f080083;
    public static final int alwaysFixXY = 0x7f080084;
    public static final int anchor_view = 0x7f080085;
    public static final int animateToEnd = 0x7f080086;
    public static final int animateToStart = 0x7f080087;
    public static final int antiClockwise = 0x7f080088;
    public static final int anticipate = 0x7f080089;
    public static final int appVersion = 0x7f08008a;
    public static final int app_info = 0x7f08008b;
    public static final int app_name = 0x7f08008c;
    public static final int applog_tag_ignore = 0x7f08008d;
    public static final int applog_tag_view_exposure_observe_flag = 0x7f08008e;
    public static final int applog_tag_view_id = 0x7f08008f;
    public static final int applog_tag_view_name = 0x7f080090;
    public static final int arc = 0x7f080091;
    public static final int asConfigured = 0x7f080092;
    public static final int async = 0x7f080093;
    public static final int author_name = 0x7f080094;
    public static final int auto = 0x7f080095;
    /**
     * autoAddBookShelf and the other names with a capital after "auto" come before autoTheme and
     * every lowercase continuation in turn. Comparison stops at the first differing character, so
     * later characters never affect where a name lands.
     */
    public static final int autoAddBookShelf = 0x7f080096;
    public static final int autoComplete = 0x7f080097;
    public static final int autoCompleteToEnd = 0x7f080098;
    public static final int autoCompleteToStart = 0x7f080099;
    public static final int autoEndCenterCrop = 0x7f08009a;
    public static final int autoReadBookExit = 0x7f08009b;
    public static final int autoReadBookSpeedProgress = 0x7f08009c;
    public static final int autoReadSeekTip = 0x7f08009d;
    public static final int autoReaderBookCtr = 0x7f08009e;
    public static final int autoReaderBookCtrClose = 0x7f08009f;
    public static final int autoReaderBookTip = 0x7f0800a0;
    public static final int autoScrollNextPage = 0x7f0800a1;
    public static final int autoStartCenterCrop = 0x7f0800a2;
    public static final int autoTheme = 0x7f0800a3;
    /**
     * bGo opens the names starting with "b" because its capital 'G' (0x47) is smaller than the 'a'
     * (0x61) in back. bGo_word follows it directly because "bGo" is a prefix of it, and a shorter
     * prefix sorts first.
     */
    public static final int bGo = 0x7f0800a4;
    public static final int bGo_word = 0x7f0800a5;
    public static final int back = 0x7f0800a6;
    public static final int background_view = 0x7f0800a7;
    public static final int bannerAd = 0x7f0800a8;
    public static final int bannerContainer = 0x7f0800a9;
    public static final int bannerDefaultImage = 0x7f0800aa;
    public static final int bannerTitle = 0x7f0800ab;
    public static final int bannerViewPager = 0x7f0800ac;
    public static final int barrier = 0x7f0800ad;
    public static final int baseline = 0x7f0800ae;
    public static final int batteryTimeView = 0x7f0800af;
    public static final int beginOnFirstDraw = 0x7f0800b0;
    public static final int beginning = 0x7f0800b1;
    public static final int bestChoice = 0x7f0800b2;
    public static final int bg = 0x7f0800b3;
    public static final int bgView = 0x7f0800b4;
    public static final int bg_container = 0x7f0800b5;
    public static final int bind_wechat = 0x7f0800b6;
    public static final int blocking = 0x7f0800b7;
    public static final int bold = 0x7f0800b8;
    public static final int bookTitle = 0x7f0800b9;
    public static final int book_image = 0x7f0800ba;
    public static final int book_list_1 = 0x7f0800bb;
    public static final int book_list_2 = 0x7f0800bc;
    public static final int book_list_3 = 0x7f0800bd;
    public static final int book_name = 0x7f0800be;
    public static final int book_summary = 0x7f0800bf;
    public static final int bookshelf_footer_add_imageView = 0x7f0800c0;
    public static final int bookshelf_to_sign_in_btn = 0x7f0800c1;
    public static final int border = 0x7f0800c2;
    /**
     * bottom here and BOTTOM near the top are separate fields, since Java identifiers are
     * case-sensitive. Their values differ: 0x7f0800c3 here versus 0x7f080004. Code that means one
     * of them cannot substitute the other.
     */
    public static final int bottom = 0x7f0800c3;
    public static final int bottomAd = 0x7f0800c4;
    public static final int bottomBg = 0x7f0800c5;
    public static final int bottomLine = 0x7f0800c6;
    public static final int bottomMenu = 0x7f0800c7;
    public static final int bottomSpan = 0x7f0800c8;
    public static final int bottomTitle = 0x7f0800c9;
    public static final int bottom_advertiser_iv = 0x7f0800ca;
    public static final int bottom_advertiser_ll = 0x7f0800cb;
    public static final int bottom_advertiser_view = 0x7f0800cc;
    public static final int bottom_compliance_iv = 0x7f0800cd;
    public static final int bottom_compliance_ll = 0x7f0800ce;
    public static final int bottom_compliance_view = 0x7f0800cf;
    public static final int bottom_dsa_iv = 0x7f0800d0;
    public static final int bottom_dsa_ll = 0x7f0800d1;
    public static final int bottom_dsa_view = 0x7f0800d2;
    public static final int bottom_feedback_iv = 0x7f0800d3;
    public static final int bottom_feedback_ll = 0x7f0800d4;
    public static final int bottom_feedback_view = 0x7f0800d5;
    public static final int bottom_line = 0x7f0800d6;
    public static final int bottom_to_top = 0x7f0800d7;
    public static final int bounce = 0x7f0800d8;
    public static final int bounceBoth = 0x7f0800d9;
    public static final int bounceEnd = 0x7f0800da;
    public static final int bounceStart = 0x7f0800db;
    public static final int bounds_text_view = 0x7f0800dc;
    public static final int bouns_once_text_view = 0x7f0800dd;
    public static final int boy_bg = 0x7f0800de;
    public static final int btnCheck = 0x7f0800df;
    public static final int btnOk = 0x7f0800e0;
    public static final int btn_action = 0x7f0800e1;
    public static final int btn_cancel = 0x7f0800e2;
    public static final int btn_commit = 0x7f0800e3;
    public static final int btn_content_view = 0x7f0800e4;
    public static final int btn_done = 0x7f0800e5;
    public static final int btn_enter = 0x7f0800e6;
    public static final int btn_exit = 0x7f0800e7;
    public static final int btn_listitem_creative = 0x7f0800e8;
    /**
     * button1 and button2 sit one apart, at 0x7f0800e9 and 0x7f0800ea. This is only because there
     * are no two-digit suffixes to fall between them, unlike the numbered runs elsewhere in the
     * list.
     */
    public static final int button1 = 0x7f0800e9;
    public static final int button2 = 0x7f0800ea;
    public static final int buttonPanel = 0x7f0800eb;
    public static final int buy_rule_tip = 0x7f0800ec;
    public static final int cache_measures = 0x7f0800ed;
    public static final int callMeasure = 0x7f0800ee;
    public static final int cameraPreviewView = 0x7f0800ef;
    public static final int cancel_action = 0x7f0800f0;
    public static final int cancel_button = 0x7f0800f1;
    public static final int cancel_tv = 0x7f0800f2;
    public static final int capture_layout = 0x7f0800f3;
    public static final int carouselImageView = 0x7f0800f4;
    public static final int carryVelocity = 0x7f0800f5;
    public static final int cash_exchange_gold = 0x7f0800f6;
    public static final int cash_exchange_money = 0x7f0800f7;
    public static final int cash_out_gold_num = 0x7f0800f8;
    public static final int cash_out_item_gold_num = 0x7f0800f9;
    public static final int cash_out_item_gold_num_tip = 0x7f0800fa;
    public static final int cash_out_item_old_price = 0x7f0800fb;
    public static final int cash_out_item_sale = 0x7f0800fc;
    public static final int cash_out_item_title = 0x7f0800fd;
    public static final int cash_out_item_vip_exchange = 0x7f0800fe;
    public static final int cash_out_money = 0x7f0800ff;
    public static final int cash_out_tip = 0x7f080100;
    public static final int cash_out_wechat_title = 0x7f080101;
    public static final int cash_quick = 0x7f080102;
    public static final int cash_quick_item = 0x7f080103;
    public static final int category_blank = 0x7f080104;
    public static final int category_item_container = 0x7f080105;
    public static final int category_name = 0x7f080106;
    public static final int category_rank_book_cover = 0x7f080107;
    public static final int category_rank_book_name = 0x7f080108;
    public static final int category_rank_book_tag = 0x7f080109;
    public static final int category_rank_container = 0x7f08010a;
    public static final int category_rank_image = 0x7f08010b;
    public static final int category_rank_image_text = 0x7f08010c;
    public static final int category_rank_title = 0x7f08010d;
    public static final int category_scroll_title_view = 0x7f08010e;
    public static final int category_sex_item_icon = 0x7f08010f;
    public static final int category_sex_item_title = 0x7f080110;
    public static final int category_tv_chapter = 0x7f080111;
    public static final int cb_original = 0x7f080112;
    /**
     * center is followed by centerCrop and centerInside, and only then by the center_ names. The
     * capital letters (0x43, 0x49) sort before '_'. Because center is a prefix of all of them, it
     * comes first at 0x7f080113.
     */
    public static final int center = 0x7f080113;
    public static final int centerCrop = 0x7f080114;
    public static final int centerInside = 0x7f080115;
    public static final int center_book_detail = 0x7f080116;
    public static final int center_crop = 0x7f080117;
    public static final int center_horizontal = 0x7f080118;
    public static final int center_inside = 0x7f080119;
    public static final int center_to_end = 0x7f08011a;
    public static final int center_to_start = 0x7f08011b;
    public static final int center_vertical = 0x7f08011c;
    public static final int chain = 0x7f08011d;
    public static final int chain2 = 0x7f08011e;
    public static final int chains = 0x7f08011f;
    public static final int changing = 0x7f080120;
    public static final int chapterInfo = 0x7f080121;
    public static final int chapter_order = 0x7f080122;
    public static final int check = 0x7f080123;
    public static final int checkbox = 0x7f080124;
    public static final int checked = 0x7f080125;
    public static final int childrenRegulations = 0x7f080126;
    /**
     * chip is placed before chip1, chip2 and chip3 because it is a prefix of each. chip_group
     * follows the digit suffixes because '_' is larger than any digit. The five entries run from
     * 0x127 to 0x12b.
     */
    public static final int chip = 0x7f080127;
    public static final int chip1 = 0x7f080128;
    public static final int chip2 = 0x7f080129;
    public static final int chip3 = 0x7f08012a;
    public static final int chip_group = 0x7f08012b;
    public static final int chronometer = 0x7f08012c;
    /**
     * circle here, Circle at 0x7f08000c and CIRCLE at 0x7f080008 are three distinct constants with
     * three distinct values. The ordering rule scatters them far apart even though they differ
     * only in letter case.
     */
    public static final int circle = 0x7f08012d;
    public static final int circleIndicator = 0x7f08012e;
    public static final int circle_center = 0x7f08012f;
    public static final int cl_bottom_sign = 0x7f080130;
    public static final int cl_header = 0x7f080131;
    public static final int cl_header_name = 0x7f080132;
    public static final int cl_layout = 0x7f080133;
    public static final int cl_rule_view = 0x7f080134;
    public static final int cl_toolbar = 0x7f080135;
    public static final int cl_vip = 0x7f080136;
    public static final int clear_text = 0x7f080137;
    public static final int clip_horizontal = 0x7f080138;
    public static final int clip_vertical = 0x7f080139;
    public static final int clockwise = 0x7f08013a;
    public static final int close = 0x7f08013b;
    public static final int close_image_view = 0x7f08013c;
    public static final int closest = 0x7f08013d;
    public static final int collapseActionView = 0x7f08013e;
    public static final int compatible = 0x7f08013f;
    public static final int complain_extra_area = 0x7f080140;
    public static final int complain_icon = 0x7f080141;
    public static final int complain_line = 0x7f080142;
    public static final int complain_tv = 0x7f080143;
    public static final int compliance_activity_root = 0x7f080144;
    public static final int compliance_anchor_view = 0x7f080145;
    public static final int compliance_icon = 0x7f080146;
    public static final int compliance_icon_banner = 0x7f080147;
    public static final int compliance_info = 0x7f080148;
    public static final int compliance_scrollview = 0x7f080149;
    public static final int compliance_view_root = 0x7f08014a;
    public static final int compress = 0x7f08014b;
    public static final int confirm_button = 0x7f08014c;
    public static final int confirm_tv = 0x7f08014d;
    public static final int constraint = 0x7f08014e;
    public static final int container = 0x7f08014f;
    public static final int content = 0x7f080150;
    public static final int contentPageProgressChapter = 0x7f080151;
    public static final int contentPageProgressPage = 0x7f080152;
    public static final int contentPanel = 0x7f080153;
    public static final int contentTextView = 0x7f080154;
    public static final int content_layout = 0x7f080155;
    public static final int content_status = 0x7f080156;
    public static final int content_text = 0x7f080157;
    public static final int content_view = 0x7f080158;
    public static final int contiguous = 0x7f080159;
    public static final int continuousVelocity = 0x7f08015a;
    public static final int controls_shadow = 0x7f08015b;
    public static final int controls_wrapper = 0x7f08015c;
    public static final int coordinator = 0x7f08015d;
    public static final int cos = 0x7f08015e;
    public static final int counterclockwise = 0x7f08015f;
    public static final int crop_image = 0x7f080160;
    public static final int currentState = 0x7f080161;
    public static final int custom = 0x7f080162;
    public static final int customPanel = 0x7f080163;
    public static final int custom_ad_bg_layout = 0x7f080164;
    public static final int custom_ad_bg_layout_container = 0x7f080165;
    public static final int cut = 0x7f080166;
    public static final int cv_bg = 0x7f080167;
    public static final int cv_image = 0x7f080168;
    public static final int cv_page_tip = 0x7f080169;
    public static final int cycle_view_pager = 0x7f08016a;
    public static final int dark = 0x7f08016b;
    public static final int dash_line = 0x7f08016c;
    public static final int date_picker_actions = 0x7f08016d;
    /**
     * The day names again follow text order, not numeric order: day1, day10, day14, day2, day20,
     * then day3 to day7. day10 is at 0x7f08016f and day2 only at 0x7f080171, so day numbers cannot
     * be turned into values by arithmetic.
     */
    public static final int day1 = 0x7f08016e;
    public static final int day10 = 0x7f08016f;
    public static final int day14 = 0x7f080170;
    public static final int day2 = 0x7f080171;
    public static final int day20 = 0x7f080172;
    public static final int day3 = 0x7f080173;
    public static final int day4 = 0x7f080174;
    public static final int day5 = 0x7f080175;
    public static final int day6 = 0x7f080176;
    public static final int day7 = 0x7f080177;
    public static final int decelerate = 0x7f080178;
    public static final int decelerateAndComplete = 0x7f080179;
    public static final int decor_content_parent = 0x7f08017a;
    public static final int default_activity_button = 0x7f08017b;
    public static final int delete_tv = 0x7f08017c;
    /**
     * deltaRelative lands after delete_tv because at the fifth character 'e' (0x65) is smaller
     * than 't' (0x74). Names that share a prefix with an underscore do not group ahead of names
     * that continue with a letter.
     */
    public static final int deltaRelative = 0x7f08017d;
    public static final int dependency_ordering = 0x7f08017e;
    public static final int desc = 0x7f08017f;
    public static final int design_bottom_sheet = 0x7f080180;
    public static final int design_menu_item_action_area = 0x7f080181;
    public static final int design_menu_item_action_area_stub = 0x7f080182;
    public static final int design_menu_item_text = 0x7f080183;
    public static final int design_navigation_view = 0x7f080184;
    public static final int dialog_button = 0x7f080185;
    public static final int dimensions = 0x7f080186;
    public static final int direct = 0x7f080187;
    public static final int disableHome = 0x7f080188;
    public static final int disableIntraAutoTransition = 0x7f080189;
    public static final int disablePostScroll = 0x7f08018a;
    public static final int disableScroll = 0x7f08018b;
    public static final int disjoint = 0x7f08018c;
    /**
     * Opens the run of names that share the djx_ prefix. Because no other name sorts between them,
     * they form one contiguous block from 0x7f08018d to the last entry, 0x33 + 1 = 52 values.
     * Adding a name that sorts inside this block shifts every later value in it by one.
     */
    public static final int djx_arrow = 0x7f08018d;
    public static final int djx_bottom_banner = 0x7f08018e;
    public static final int djx_btn_draw_favor = 0x7f08018f;
    public static final int djx_btn_draw_like = 0x7f080190;
    public static final int djx_btn_report_commit = 0x7f080191;
    public static final int djx_change_btn = 0x7f080192;
    public static final int djx_change_icon = 0x7f080193;
    public static final int djx_close = 0x7f080194;
    public static final int djx_container = 0x7f080195;
    public static final int djx_content_layout = 0x7f080196;
    public static final int djx_custom_view = 0x7f080197;
    public static final int djx_dialog_layout = 0x7f080198;
    public static final int djx_divider = 0x7f080199;
    public static final int djx_dmt_load_loading = 0x7f08019a;
    /**
     * This entry follows djx_dmt_load_loading because, after the common text "load", '_' (0x5f) is
     * smaller than 'i' (0x69). So the shorter-looking load_ name sorts first here.
     */
    public static final int djx_dmt_loading_double_loading_view = 0x7f08019b;
    public static final int djx_dmt_refresh_loading = 0x7f08019c;
    public static final int djx_drama_banner = 0x7f08019d;
    public static final int djx_drama_card_container = 0x7f08019e;
    public static final int djx_drama_card_cover = 0x7f08019f;
    public static final int djx_drama_card_player = 0x7f0801a0;
    public static final int djx_drama_card_replay = 0x7f0801a1;
    public static final int djx_drama_card_speaker = 0x7f0801a2;
    public static final int djx_drama_container = 0x7f0801a3;
    public static final int djx_drama_cover = 0x7f0801a4;
    public static final int djx_drama_cover_layout = 0x7f0801a5;
    public static final int djx_drama_desc = 0x7f0801a6;
    public static final int djx_drama_desc_hint = 0x7f0801a7;
    public static final int djx_drama_desc_icon = 0x7f0801a8;
    public static final int djx_drama_detail_close = 0x7f0801a9;
    public static final int djx_drama_detail_item_ad_frame = 0x7f0801aa;
    public static final int djx_drama_detail_more = 0x7f0801ab;
    public static final int djx_drama_detail_title = 0x7f0801ac;
    public static final int djx_drama_detail_title_layout = 0x7f0801ad;
    public static final int djx_drama_enter_btn = 0x7f0801ae;
    public static final int djx_drama_enter_layout = 0x7f0801af;
    public static final int djx_drama_error_view = 0x7f0801b0;
    public static final int djx_drama_history_enter_btn = 0x7f0801b1;
    public static final int djx_drama_home_back_btn = 0x7f0801b2;
    public static final int djx_drama_home_loading = 0x7f0801b3;
    public static final int djx_drama_home_title_layout = 0x7f0801b4;
    public static final int djx_drama_home_title_text = 0x7f0801b5;
    public static final int djx_drama_index_hint = 0x7f0801b6;
    public static final int djx_drama_info = 0x7f0801b7;
    public static final int djx_drama_info_layout = 0x7f0801b8;
    public static final int djx_drama_item_layout = 0x7f0801b9;
    /**
     * djx_drama_iv follows djx_drama_item_layout because 't' (0x74) is smaller than 'v' (0x76) at
     * the first point where the two names differ.
     */
    public static final int djx_drama_iv = 0x7f0801ba;
    public static final int djx_drama_label_layout = 0x7f0801bb;
    public static final int djx_drama_leave_reward = 0x7f0801bc;
    public static final int djx_drama_lock_view = 0x7f0801bd;
    public static final int djx_drama_pager = 0x7f0801be;
    public static final int djx_drama_play_frame = 0x7f0801bf;
    /**
     * Ends the sequence at lower half 0x01c0, which is 448, so there are 449 values in total. The
     * signed decimal value is 2131231168. A Java compiler copies compile-time constants into each
     * class that reads them. So if a name is added or removed and later values shift by one, every
     * class that uses these constants must be recompiled with this one, or it keeps using the old
     * numbers.
     */
    public static final int djx_drama_playing_icon = 0x7f0801c0;
}
