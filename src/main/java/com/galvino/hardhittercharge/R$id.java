/*
 * Holds the integer identifiers the app uses to name views and related items, with one public
 * static final int per name and no other state or methods. Callers read a field such as
 * R$id.back_img and pass the int to Android calls that look items up by id, so the table is only
 * read. The names run in case-sensitive character order, and the values climb alongside them from
 * 0x7f090000 for ALT to 0x7f090666 for zero_corner_chip.
 */
package com.galvino.hardhittercharge;

/**
 * The class is final and every member is a static constant, so it is never subclassed and never
 * needs an instance. Each field is a constant variable, so Java copies its number into any class
 * that reads it when that class is compiled. A class built against an older copy of this table
 * keeps the old number until it is rebuilt.
 */
public final class R$id {
  /**
   * First entry, with the lowest value in the table. Because these are constant expressions, they
   * can appear directly as case labels in a switch on an id, for example a click handler that
   * switches on a view's id.
   */
  public static final int ALT = 0x7f090000;

  public static final int BOTTOM_END = 0x7f090001;

  public static final int BOTTOM_START = 0x7f090002;

  public static final int CTRL = 0x7f090003;

  public static final int FUNCTION = 0x7f090004;

  /**
   * FixedBehind (0x7f090005) follows FUNCTION (0x7f090004) because the order compares characters
   * by code: at the second letter, uppercase 'U' (0x55) sorts before lowercase 'i' (0x69).
   */
  public static final int FixedBehind = 0x7f090005;

  public static final int FixedFront = 0x7f090006;

  public static final int META = 0x7f090007;

  /**
   * MatchLayout follows META for the same reason: after the shared 'M', uppercase 'E' sorts ahead
   * of lowercase 'a'. Every uppercase letter sorts before every lowercase one.
   */
  public static final int MatchLayout = 0x7f090008;

  public static final int NO_DEBUG = 0x7f090009;

  public static final int SHIFT = 0x7f09000a;

  public static final int SHOW_ALL = 0x7f09000b;

  public static final int SHOW_PATH = 0x7f09000c;

  public static final int SHOW_PROGRESS = 0x7f09000d;

  public static final int SYM = 0x7f09000e;

  /**
   * Scale (0x7f09000f) lands after SYM (0x7f09000e) because 'Y' sorts before 'c'. It stays ahead
   * of the lowercase scale constant, which has the separate value 0x7f0904db.
   */
  public static final int Scale = 0x7f09000f;

  public static final int TOP_END = 0x7f090010;

  public static final int TOP_START = 0x7f090011;

  public static final int Translate = 0x7f090012;

  /**
   * First name that starts with a lowercase letter. Its value, 0x7f090013, follows directly on
   * Translate, the last uppercase-initial name above it.
   */
  public static final int about_logo = 0x7f090013;

  public static final int about_our = 0x7f090014;

  public static final int ac_gun_num_tv = 0x7f090015;

  public static final int accelerate = 0x7f090016;

  public static final int accessibility_action_clickable_span = 0x7f090017;

  /**
   * The numbered accessibility ids sort as text, not as numbers. Tracing from here: _0 is
   * 0x7f090018, _1 is 0x7f090019, and _10 comes next at 0x7f09001a, before _2.
   */
  public static final int accessibility_custom_action_0 = 0x7f090018;

  public static final int accessibility_custom_action_1 = 0x7f090019;

  public static final int accessibility_custom_action_10 = 0x7f09001a;

  public static final int accessibility_custom_action_11 = 0x7f09001b;

  public static final int accessibility_custom_action_12 = 0x7f09001c;

  public static final int accessibility_custom_action_13 = 0x7f09001d;

  public static final int accessibility_custom_action_14 = 0x7f09001e;

  public static final int accessibility_custom_action_15 = 0x7f09001f;

  public static final int accessibility_custom_action_16 = 0x7f090020;

  public static final int accessibility_custom_action_17 = 0x7f090021;

  public static final int accessibility_custom_action_18 = 0x7f090022;

  public static final int accessibility_custom_action_19 = 0x7f090023;

  /**
   * _2 only arrives at 0x7f090024, after _10 through _19. The number in a name therefore does not
   * give its offset from _0, and code that needs the action for an index must select the named
   * field instead of adding the index to _0's value.
   */
  public static final int accessibility_custom_action_2 = 0x7f090024;

  public static final int accessibility_custom_action_20 = 0x7f090025;

  public static final int accessibility_custom_action_21 = 0x7f090026;

  public static final int accessibility_custom_action_22 = 0x7f090027;

  public static final int accessibility_custom_action_23 = 0x7f090028;

  public static final int accessibility_custom_action_24 = 0x7f090029;

  public static final int accessibility_custom_action_25 = 0x7f09002a;

  public static final int accessibility_custom_action_26 = 0x7f09002b;

  public static final int accessibility_custom_action_27 = 0x7f09002c;

  public static final int accessibility_custom_action_28 = 0x7f09002d;

  public static final int accessibility_custom_action_29 = 0x7f09002e;

  public static final int accessibility_custom_action_3 = 0x7f09002f;

  /**
   * _30 and _31 come right after _3 for the same textual reason. _4 then follows at 0x7f090032,
   * and the run ends with _9 at 0x7f090037.
   */
  public static final int accessibility_custom_action_30 = 0x7f090030;

  public static final int accessibility_custom_action_31 = 0x7f090031;

  public static final int accessibility_custom_action_4 = 0x7f090032;

  public static final int accessibility_custom_action_5 = 0x7f090033;

  public static final int accessibility_custom_action_6 = 0x7f090034;

  public static final int accessibility_custom_action_7 = 0x7f090035;

  public static final int accessibility_custom_action_8 = 0x7f090036;

  public static final int accessibility_custom_action_9 = 0x7f090037;

  public static final int act_email_btn = 0x7f090038;

  public static final int act_phone_btn = 0x7f090039;

  /**
   * action0 (0x7f09003a) comes before action_bar (0x7f09003b) because the digit '0' (0x30) sorts
   * before the underscore (0x5F).
   */
  public static final int action0 = 0x7f09003a;

  public static final int action_bar = 0x7f09003b;

  public static final int action_bar_activity_content = 0x7f09003c;

  public static final int action_bar_container = 0x7f09003d;

  public static final int action_bar_root = 0x7f09003e;

  public static final int action_bar_spinner = 0x7f09003f;

  public static final int action_bar_subtitle = 0x7f090040;

  public static final int action_bar_title = 0x7f090041;

  public static final int action_container = 0x7f090042;

  public static final int action_context_bar = 0x7f090043;

  public static final int action_divider = 0x7f090044;

  public static final int action_image = 0x7f090045;

  public static final int action_menu_divider = 0x7f090046;

  public static final int action_menu_presenter = 0x7f090047;

  public static final int action_mode_bar = 0x7f090048;

  public static final int action_mode_bar_stub = 0x7f090049;

  public static final int action_mode_close_button = 0x7f09004a;

  public static final int action_text = 0x7f09004b;

  /**
   * actions (0x7f09004c) comes after action_text (0x7f09004b), because the underscore sorts before
   * the lowercase 's'. A plain word can therefore sit after the underscored names that share its
   * stem.
   */
  public static final int actions = 0x7f09004c;

  public static final int activate_email_nun = 0x7f09004d;

  public static final int activate_phone_nun = 0x7f09004e;

  public static final int activity_about = 0x7f09004f;

  public static final int activity_base_web = 0x7f090050;

  public static final int activity_capture = 0x7f090051;

  public static final int activity_charge_order_detail_content_view = 0x7f090052;

  public static final int activity_charge_progress = 0x7f090053;

  public static final int activity_chooser_view_content = 0x7f090054;

  public static final int activity_common = 0x7f090055;

  public static final int activity_con = 0x7f090056;

  public static final int activity_feedback = 0x7f090057;

  public static final int activity_home = 0x7f090058;

  public static final int activity_input_num_reg = 0x7f090059;

  public static final int activity_invoice = 0x7f09005a;

  public static final int activity_invoice_detail_content_view = 0x7f09005b;

  public static final int activity_login = 0x7f09005c;

  public static final int activity_logout_auth_content_view = 0x7f09005d;

  public static final int activity_logout_notice_content_view = 0x7f09005e;

  public static final int activity_logout_reason_content_view = 0x7f09005f;

  public static final int activity_modify_paswword = 0x7f090060;

  public static final int activity_more_order_content_view = 0x7f090061;

  public static final int activity_my_account_aty = 0x7f090062;

  public static final int activity_my_account_content_view = 0x7f090063;

  public static final int activity_my_car_info = 0x7f090064;

  public static final int activity_park_order_detail_content_view = 0x7f090065;

  public static final int activity_park_record_content_view = 0x7f090066;

  public static final int activity_park_refund_content_view = 0x7f090067;

  public static final int activity_park_refund_progress_content = 0x7f090068;

  public static final int activity_person_info = 0x7f090069;

  public static final int activity_put_verifiction = 0x7f09006a;

  public static final int activity_refind_password = 0x7f09006b;

  public static final int activity_refund = 0x7f09006c;

  public static final int activity_register = 0x7f09006d;

  public static final int activity_select_pay_type_conten_view = 0x7f09006e;

  public static final int activity_setting = 0x7f09006f;

  public static final int activity_splish = 0x7f090070;

  public static final int activity_station_detail_content_view = 0x7f090071;

  public static final int activity_station_detail_navgation_button = 0x7f090072;

  public static final int activity_welcome = 0x7f090073;

  /**
   * add (0x7f090074) is the exact prefix of the add_address_ and add_car_ names below it. A
   * shorter name sorts ahead of every longer name that begins with it.
   */
  public static final int add = 0x7f090074;

  public static final int add_address_bottom_view = 0x7f090075;

  public static final int add_address_button = 0x7f090076;

  public static final int add_address_detail_input_view = 0x7f090077;

  public static final int add_address_map = 0x7f090078;

  public static final int add_address_person_input_view = 0x7f090079;

  public static final int add_address_phone_input_view = 0x7f09007a;

  public static final int add_address_select_address_line = 0x7f09007b;

  public static final int add_address_select_address_title = 0x7f09007c;

  public static final int add_address_select_gender_female = 0x7f09007d;

  public static final int add_address_select_gender_female_img = 0x7f09007e;

  public static final int add_address_select_gender_male = 0x7f09007f;

  public static final int add_address_select_gender_male_img = 0x7f090080;

  public static final int add_address_select_person_line = 0x7f090081;

  public static final int add_address_select_person_title = 0x7f090082;

  public static final int add_address_select_phone_line = 0x7f090083;

  public static final int add_address_select_phone_title = 0x7f090084;

  public static final int add_address_select_region = 0x7f090085;

  public static final int add_address_select_region_show_text = 0x7f090086;

  public static final int add_address_select_region_title = 0x7f090087;

  public static final int add_address_select_tag_title = 0x7f090088;

  public static final int add_address_set_defaults = 0x7f090089;

  public static final int add_address_set_defaults_img = 0x7f09008a;

  public static final int add_address_tag_campus = 0x7f09008b;

  public static final int add_address_tag_company = 0x7f09008c;

  public static final int add_address_tag_group = 0x7f09008d;

  public static final int add_address_tag_home = 0x7f09008e;

  public static final int add_car_add_image = 0x7f09008f;

  public static final int add_car_add_image_back = 0x7f090090;

  public static final int add_car_auth = 0x7f090091;

  public static final int add_car_commit = 0x7f090092;

  public static final int add_car_content_view = 0x7f090093;

  public static final int add_car_frame_number_input = 0x7f090094;

  public static final int add_car_frame_number_text_view = 0x7f090095;

  public static final int add_car_name = 0x7f090096;

  public static final int add_car_name_select_car_mode = 0x7f090097;

  public static final int add_car_number = 0x7f090098;

  public static final int add_car_select_type = 0x7f090099;

  public static final int add_car_select_type_mine = 0x7f09009a;

  public static final int add_car_select_type_outside = 0x7f09009b;

  public static final int add_car_select_type_public = 0x7f09009c;

  public static final int add_car_selected_img = 0x7f09009d;

  public static final int add_car_unenable_view = 0x7f09009e;

  public static final int add_reason_select_type = 0x7f09009f;

  public static final int address_manager_item_address = 0x7f0900a0;

  public static final int address_manager_item_delete = 0x7f0900a1;

  public static final int address_manager_item_edit = 0x7f0900a2;

  public static final int address_manager_item_line = 0x7f0900a3;

  public static final int address_manager_item_name = 0x7f0900a4;

  public static final int address_manager_item_phone = 0x7f0900a5;

  public static final int address_manager_item_set_default = 0x7f0900a6;

  public static final int address_manager_item_tag = 0x7f0900a7;

  public static final int address_manager_item_tip = 0x7f0900a8;

  public static final int address_manager_list_recycle_view = 0x7f0900a9;

  public static final int agreement = 0x7f0900aa;

  public static final int alertTitle = 0x7f0900ab;

  public static final int alert_content = 0x7f0900ac;

  public static final int alert_title = 0x7f0900ad;

  public static final int aligned = 0x7f0900ae;

  public static final int all = 0x7f0900af;

  public static final int always = 0x7f0900b0;

  public static final int animateToEnd = 0x7f0900b1;

  public static final int animateToStart = 0x7f0900b2;

  public static final int app_name = 0x7f0900b3;

  public static final int apply_refund_border = 0x7f0900b4;

  public static final int apply_refund_img = 0x7f0900b5;

  public static final int apply_refund_solid = 0x7f0900b6;

  public static final int apply_refund_title = 0x7f0900b7;

  public static final int apt_sta_it = 0x7f0900b8;

  public static final int area_tv = 0x7f0900b9;

  public static final int arrive_time_et = 0x7f0900ba;

  public static final int asConfigured = 0x7f0900bb;

  public static final int ascending = 0x7f0900bc;

  public static final int async = 0x7f0900bd;

  public static final int auth_refund_border = 0x7f0900be;

  public static final int auth_refund_img = 0x7f0900bf;

  public static final int auth_refund_solid = 0x7f0900c0;

  public static final int auth_refund_title = 0x7f0900c1;

  public static final int auth_send_code_button = 0x7f0900c2;

  public static final int auth_switch = 0x7f0900c3;

  public static final int auto = 0x7f0900c4;

  public static final int autoComplete = 0x7f0900c5;

  public static final int autoCompleteToEnd = 0x7f0900c6;

  public static final int autoCompleteToStart = 0x7f0900c7;

  public static final int auto_focus = 0x7f0900c8;

  public static final int back_img = 0x7f0900c9;

  public static final int back_img_in = 0x7f0900ca;

  public static final int back_main = 0x7f0900cb;

  public static final int balance_alipay_ll = 0x7f0900cc;

  public static final int balance_question_content = 0x7f0900cd;

  public static final int balance_question_list = 0x7f0900ce;

  public static final int balance_question_text = 0x7f0900cf;

  public static final int balance_recharge_btn = 0x7f0900d0;

  public static final int balance_refund_btn = 0x7f0900d1;

  public static final int balance_tv = 0x7f0900d2;

  public static final int balance_uppay_ll = 0x7f0900d3;

  public static final int balance_wxpay_ll = 0x7f0900d4;

  public static final int barrier = 0x7f0900d5;

  public static final int base_content_container = 0x7f0900d6;

  public static final int base_title_bar = 0x7f0900d7;

  public static final int baseline = 0x7f0900d8;

  public static final int bd_win_con = 0x7f0900d9;

  public static final int beginOnFirstDraw = 0x7f0900da;

  public static final int begin_navitation = 0x7f0900db;

  public static final int beginning = 0x7f0900dc;

  public static final int bgaqrcode_camera_preview = 0x7f0900dd;

  public static final int black_coin_image_view = 0x7f0900de;

  public static final int blocking = 0x7f0900df;

  public static final int bnLogin = 0x7f0900e0;

  public static final int bnLoginOut = 0x7f0900e1;

  public static final int bnRegister = 0x7f0900e2;

  public static final int book_explain_tv = 0x7f0900e3;

  public static final int book_num_bk = 0x7f0900e4;

  public static final int book_num_tv = 0x7f0900e5;

  public static final int book_sta_btn = 0x7f0900e6;

  public static final int book_suc_btn = 0x7f0900e7;

  public static final int both_month_week_view = 0x7f0900e8;

  public static final int bottom = 0x7f0900e9;

  public static final int bounce = 0x7f0900ea;

  public static final int brand_list = 0x7f0900eb;

  public static final int btn_add_invoice_info = 0x7f0900ec;

  public static final int btn_apply_invoice = 0x7f0900ed;

  public static final int btn_apply_refund = 0x7f0900ee;

  public static final int btn_cancel_scan = 0x7f0900ef;

  public static final int btn_delete = 0x7f0900f0;

  public static final int btn_edit = 0x7f0900f1;

  public static final int btn_navigation = 0x7f0900f2;

  public static final int btn_next = 0x7f0900f3;

  public static final int btn_submit = 0x7f0900f4;

  public static final int btn_today = 0x7f0900f5;

  public static final int button2 = 0x7f0900f6;

  public static final int buttonPanel = 0x7f0900f7;

  public static final int cache_measures = 0x7f0900f8;

  public static final int cancel_action = 0x7f0900f9;

  public static final int cancel_book_btn = 0x7f0900fa;

  /**
   * cancel_btn (0x7f0900fb) and cancel_button (0x7f0900fc) are separate ids with different values.
   * Using one where the other was meant finds a different item, or none.
   */
  public static final int cancel_btn = 0x7f0900fb;

  public static final int cancel_button = 0x7f0900fc;

  public static final int cancel_order_button = 0x7f0900fd;

  public static final int cancel_refund_button = 0x7f0900fe;

  public static final int car_brand_con = 0x7f0900ff;

  public static final int car_brand_it = 0x7f090100;

  public static final int car_brand_tv = 0x7f090101;

  public static final int car_engine_tv = 0x7f090102;

  public static final int car_image_view = 0x7f090103;

  public static final int car_manager_add_button = 0x7f090104;

  public static final int car_manager_recycle_view = 0x7f090105;

  public static final int car_model_group_name = 0x7f090106;

  public static final int car_model_it = 0x7f090107;

  public static final int car_model_name = 0x7f090108;

  public static final int car_model_price_name = 0x7f090109;

  public static final int car_num_input = 0x7f09010a;

  public static final int car_plate_con = 0x7f09010b;

  public static final int car_plate_tv = 0x7f09010c;

  public static final int car_select_brand_recycle_view = 0x7f09010d;

  public static final int car_select_model_recycle_view = 0x7f09010e;

  public static final int car_vin_tv = 0x7f09010f;

  public static final int catalog = 0x7f090110;

  public static final int cb_select = 0x7f090111;

  public static final int center = 0x7f090112;

  public static final int center_horizontal = 0x7f090113;

  public static final int center_vertical = 0x7f090114;

  public static final int cg_analyze_con = 0x7f090115;

  public static final int cg_analyze_con_finish = 0x7f090116;

  public static final int cg_gunId_tv = 0x7f090117;

  public static final int cg_id_dt = 0x7f090118;

  public static final int cg_if_c = 0x7f090119;

  public static final int cg_mn_dt = 0x7f09011a;

  public static final int cg_mn_tv = 0x7f09011b;

  public static final int cg_num_et = 0x7f09011c;

  public static final int cg_power_tv = 0x7f09011d;

  public static final int cg_sysId_tv = 0x7f09011e;

  public static final int cg_time_dt = 0x7f09011f;

  public static final int cg_title = 0x7f090120;

  public static final int cg_tp_c = 0x7f090121;

  public static final int cg_unit = 0x7f090122;

  public static final int cge_sta_it = 0x7f090123;

  public static final int chage_detail = 0x7f090124;

  public static final int chain = 0x7f090125;

  public static final int chains = 0x7f090126;

  public static final int change_to_energy_text_view = 0x7f090127;

  public static final int charge_car_con = 0x7f090128;

  public static final int charge_car_tv = 0x7f090129;

  public static final int charge_hst_act = 0x7f09012a;

  public static final int charge_launch_fail_view = 0x7f09012b;

  public static final int charge_launching = 0x7f09012c;

  public static final int charge_launching_background = 0x7f09012d;

  public static final int charge_launching_progress_text_view = 0x7f09012e;

  public static final int charge_launching_tip_text_view = 0x7f09012f;

  public static final int charge_money_count_text_view = 0x7f090130;

  public static final int charge_money_count_view = 0x7f090131;

  public static final int charge_order_detail_gun_collection = 0x7f090132;

  public static final int charge_order_item_address = 0x7f090133;

  public static final int charge_order_item_amount = 0x7f090134;

  public static final int charge_order_item_name = 0x7f090135;

  public static final int charge_order_item_status = 0x7f090136;

  public static final int charge_order_price = 0x7f090137;

  public static final int charge_order_status = 0x7f090138;

  public static final int charge_sta_info_tv = 0x7f090139;

  public static final int charge_state_con = 0x7f09013a;

  public static final int chargere_records_freshLayout = 0x7f09013b;

  public static final int charging_car_img = 0x7f09013c;

  public static final int charging_contact_layout = 0x7f09013d;

  public static final int charging_device_info_title = 0x7f09013e;

  public static final int charging_img_layout = 0x7f09013f;

  public static final int charging_info_coin_icon = 0x7f090140;

  public static final int charging_info_coin_title = 0x7f090141;

  public static final int charging_info_coin_unit = 0x7f090142;

  public static final int charging_info_coin_value = 0x7f090143;

  public static final int charging_info_electricity_count_icon = 0x7f090144;

  public static final int charging_info_electricity_count_title = 0x7f090145;

  public static final int charging_info_electricity_count_unit = 0x7f090146;

  public static final int charging_info_electricity_count_value = 0x7f090147;

  public static final int charging_info_gun_icon = 0x7f090148;

  public static final int charging_info_gun_title = 0x7f090149;

  public static final int charging_info_gun_value = 0x7f09014a;

  public static final int charging_info_money_icon = 0x7f09014b;

  public static final int charging_info_money_title = 0x7f09014c;

  public static final int charging_info_money_unit = 0x7f09014d;

  public static final int charging_info_money_value = 0x7f09014e;

  public static final int charging_info_pile_icon = 0x7f09014f;

  public static final int charging_info_pile_title = 0x7f090150;

  public static final int charging_info_pile_value = 0x7f090151;

  public static final int charging_info_time_icon = 0x7f090152;

  public static final int charging_info_time_title = 0x7f090153;

  public static final int charging_info_time_unit = 0x7f090154;

  public static final int charging_info_time_value = 0x7f090155;

  public static final int charging_info_title = 0x7f090156;

  public static final int charging_middle_img = 0x7f090157;

  public static final int charging_money = 0x7f090158;

  public static final int charging_num = 0x7f090159;

  public static final int charging_offline_tip_text = 0x7f09015a;

  public static final int charging_outside_img = 0x7f09015b;

  public static final int charging_power = 0x7f09015c;

  public static final int charging_progress_text_view = 0x7f09015d;

  public static final int charging_status_text = 0x7f09015e;

  public static final int charging_stop_btn = 0x7f09015f;

  public static final int charging_stop_button = 0x7f090160;

  public static final int charging_time = 0x7f090161;

  public static final int charging_type_group = 0x7f090162;

  public static final int check_ali_img = 0x7f090163;

  public static final int check_password = 0x7f090164;

  public static final int check_up_img = 0x7f090165;

  public static final int check_update = 0x7f090166;

  public static final int check_wx_img = 0x7f090167;

  public static final int checkbox = 0x7f090168;

  public static final int checked = 0x7f090169;

  /**
   * chip, chip1, chip2 and chip3 take 0x7f09016a through 0x7f09016d. chip_group follows at
   * 0x7f09016e because digits sort before the underscore.
   */
  public static final int chip = 0x7f09016a;

  public static final int chip1 = 0x7f09016b;

  public static final int chip2 = 0x7f09016c;

  public static final int chip3 = 0x7f09016d;

  public static final int chip_group = 0x7f09016e;

  public static final int choose_tab = 0x7f09016f;

  public static final int chronometer = 0x7f090170;

  public static final int cityInputText = 0x7f090171;

  public static final int city_listview = 0x7f090172;

  public static final int city_recyclerview = 0x7f090173;

  public static final int city_tv = 0x7f090174;

  public static final int cityname_tv = 0x7f090175;

  public static final int cl_actions = 0x7f090176;

  public static final int cl_container = 0x7f090177;

  public static final int cl_date = 0x7f090178;

  public static final int clc_dt_img = 0x7f090179;

  public static final int clc_dt_tv = 0x7f09017a;

  public static final int clc_it_img = 0x7f09017b;

  public static final int clc_it_tv = 0x7f09017c;

  public static final int clear_text = 0x7f09017d;

  public static final int clip_horizontal = 0x7f09017e;

  public static final int clip_vertical = 0x7f09017f;

  public static final int close_button = 0x7f090180;

  public static final int close_img = 0x7f090181;

  public static final int code_input_textView = 0x7f090182;

  public static final int code_login_button = 0x7f090183;

  public static final int code_login_content_view = 0x7f090184;

  public static final int collapseActionView = 0x7f090185;

  public static final int collection_recycler_view = 0x7f090186;

  /**
   * comfirm_btn (0x7f090187), confirm_btn (0x7f09018a) and confirm_button (0x7f09018e) are three
   * different constants. The spelling chosen at a call site decides which item it reaches.
   */
  public static final int comfirm_btn = 0x7f090187;

  public static final int common_frg_con = 0x7f090188;

  public static final int complete_btn = 0x7f090189;

  public static final int confirm_btn = 0x7f09018a;

  public static final int confirm_btn_coin_icon = 0x7f09018b;

  public static final int confirm_btn_pay_input_value = 0x7f09018c;

  public static final int confirm_btn_pay_value = 0x7f09018d;

  public static final int confirm_button = 0x7f09018e;

  public static final int container = 0x7f09018f;

  public static final int content = 0x7f090190;

  public static final int contentPanel = 0x7f090191;

  public static final int content_pop_close_icon = 0x7f090192;

  public static final int coordinator = 0x7f090193;

  public static final int copyright_title = 0x7f090194;

  public static final int copyright_value = 0x7f090195;

  public static final int cos = 0x7f090196;

  public static final int country_lvcountry = 0x7f090197;

  public static final int coupon_ViewPager = 0x7f090198;

  public static final int coupon_list_recyclerview = 0x7f090199;

  public static final int coupon_recycler_view = 0x7f09019a;

  public static final int coupon_tabLayout = 0x7f09019b;

  public static final int cpv_soc = 0x7f09019c;

  public static final int currentCity = 0x7f09019d;

  public static final int currentCityTag = 0x7f09019e;

  public static final int current_money_count_content_view = 0x7f09019f;

  public static final int current_money_count_text_view = 0x7f0901a0;

  public static final int current_money_count_tip_text_view = 0x7f0901a1;

  public static final int current_money_count_value = 0x7f0901a2;

  public static final int current_money_count_view = 0x7f0901a3;

  public static final int current_point_title = 0x7f0901a4;

  public static final int current_point_value = 0x7f0901a5;

  public static final int current_status_title_text_view = 0x7f0901a6;

  public static final int current_status_value_text_view = 0x7f0901a7;

  public static final int cus_mn_tv = 0x7f0901a8;

  public static final int cus_scale_tv = 0x7f0901a9;

  public static final int custom = 0x7f0901aa;

  public static final int customPanel = 0x7f0901ab;

  public static final int custom_left_item = 0x7f0901ac;

  public static final int custom_left_item_icon = 0x7f0901ad;

  public static final int custom_middle_item = 0x7f0901ae;

  public static final int custom_middle_item_icon = 0x7f0901af;

  public static final int custom_right_item = 0x7f0901b0;

  public static final int custom_right_item_icon = 0x7f0901b1;

  public static final int cut = 0x7f0901b2;

  public static final int cv_apply_invoice = 0x7f0901b3;

  public static final int dateTimePicker = 0x7f0901b4;

  public static final int date_picker_actions = 0x7f0901b5;

  public static final int day_pv = 0x7f0901b6;

  public static final int dc_gun_num_tv = 0x7f0901b7;

  public static final int decelerate = 0x7f0901b8;

  public static final int decelerateAndComplete = 0x7f0901b9;

  /**
   * decode, decode_failed and decode_succeeded (0x7f0901ba to 0x7f0901bc) differ from
   * scankit_decode and its two siblings (0x7f0904ea to 0x7f0904ec). Code that compares against one
   * set does not match the other.
   */
  public static final int decode = 0x7f0901ba;

  public static final int decode_failed = 0x7f0901bb;

  public static final int decode_succeeded = 0x7f0901bc;

  public static final int decor_content_parent = 0x7f0901bd;

  public static final int default_activity_button = 0x7f0901be;

  public static final int default_item_city_name_tv = 0x7f0901bf;

  public static final int default_mode = 0x7f0901c0;

  public static final int delete_img = 0x7f0901c1;

  public static final int delete_img_left = 0x7f0901c2;

  public static final int delete_img_right = 0x7f0901c3;

  public static final int deltaRelative = 0x7f0901c4;

  public static final int dependency_ordering = 0x7f0901c5;

  public static final int descending = 0x7f0901c6;

  public static final int design_bottom_sheet = 0x7f0901c7;

  public static final int design_menu_item_action_area = 0x7f0901c8;

  public static final int design_menu_item_action_area_stub = 0x7f0901c9;

  public static final int design_menu_item_text = 0x7f0901ca;

  public static final int design_navigation_view = 0x7f0901cb;

  public static final int dialog = 0x7f0901cc;

  public static final int dialog_button = 0x7f0901cd;

  public static final int dialog_cancel = 0x7f0901ce;

  public static final int dialog_content = 0x7f0901cf;

  public static final int dialog_icon = 0x7f0901d0;

  public static final int dialog_message = 0x7f0901d1;

  public static final int dialog_select_border = 0x7f0901d2;

  public static final int dialog_submit = 0x7f0901d3;

  public static final int dialog_sure_btn = 0x7f0901d4;

  /**
   * dialog_tilte (0x7f0901d5) and dialog_title (0x7f0901d6) sit next to each other with different
   * values. Each must be referenced by exactly the spelling it has here.
   */
  public static final int dialog_tilte = 0x7f0901d5;

  public static final int dialog_title = 0x7f0901d6;

  public static final int dimensions = 0x7f0901d7;

  public static final int direct = 0x7f0901d8;

  public static final int disableHome = 0x7f0901d9;

  public static final int disablePostScroll = 0x7f0901da;

  public static final int disableScroll = 0x7f0901db;

  public static final int disabled = 0x7f0901dc;

  public static final int divider = 0x7f0901dd;

  public static final int diy_money_content_title = 0x7f0901de;

  public static final int diy_money_content_view = 0x7f0901df;

  public static final int diy_money_line = 0x7f0901e0;

  public static final int done_refund_border = 0x7f0901e1;

  public static final int done_refund_img = 0x7f0901e2;

  public static final int done_refund_solid = 0x7f0901e3;

  public static final int done_refund_title = 0x7f0901e4;

  public static final int dot_view = 0x7f0901e5;

  public static final int double_arrow_img = 0x7f0901e6;

  public static final int dragDown = 0x7f0901e7;

  public static final int dragEnd = 0x7f0901e8;

  public static final int dragLeft = 0x7f0901e9;

  public static final int dragRight = 0x7f0901ea;

  public static final int dragStart = 0x7f0901eb;

  public static final int dragUp = 0x7f0901ec;

  public static final int dropdown_menu = 0x7f0901ed;

  public static final int dump_energy_tv = 0x7f0901ee;

  public static final int easeIn = 0x7f0901ef;

  public static final int easeInOut = 0x7f0901f0;

  public static final int easeOut = 0x7f0901f1;

  public static final int edit_name_add_button = 0x7f0901f2;

  public static final int edit_query = 0x7f0901f3;

  public static final int electricity_rate_fee_close_icon = 0x7f0901f4;

  public static final int electricity_rate_fee_electric = 0x7f0901f5;

  public static final int electricity_rate_fee_icon = 0x7f0901f6;

  public static final int electricity_rate_fee_list_electric_price = 0x7f0901f7;

  public static final int electricity_rate_fee_list_price = 0x7f0901f8;

  public static final int electricity_rate_fee_list_service_price = 0x7f0901f9;

  public static final int electricity_rate_fee_list_time = 0x7f0901fa;

  public static final int electricity_rate_fee_list_view = 0x7f0901fb;

  public static final int electricity_rate_fee_price = 0x7f0901fc;

  public static final int electricity_rate_fee_service = 0x7f0901fd;

  public static final int electricity_rate_fee_show_button = 0x7f0901fe;

  public static final int electricity_rate_fee_time = 0x7f0901ff;

  public static final int electricity_rate_fee_title = 0x7f090200;

  public static final int email_act_ps = 0x7f090201;

  public static final int email_num_a = 0x7f090202;

  public static final int end = 0x7f090203;

  public static final int end_padder = 0x7f090204;

  public static final int engine_con = 0x7f090205;

  public static final int enterAlways = 0x7f090206;

  public static final int enterAlwaysCollapsed = 0x7f090207;

  public static final int et_bank_number = 0x7f090208;

  public static final int et_company_address = 0x7f090209;

  public static final int et_company_bank = 0x7f09020a;

  public static final int et_company_bank_number = 0x7f09020b;

  public static final int et_company_fax = 0x7f09020c;

  public static final int et_company_name = 0x7f09020d;

  public static final int et_company_phone = 0x7f09020e;

  public static final int et_custom_money = 0x7f09020f;

  public static final int et_email = 0x7f090210;

  public static final int et_money = 0x7f090211;

  public static final int et_phone = 0x7f090212;

  public static final int et_reason = 0x7f090213;

  public static final int et_search = 0x7f090214;

  public static final int et_tax_number = 0x7f090215;

  public static final int ewm_back_btn = 0x7f090216;

  public static final int ewm_op_btn = 0x7f090217;

  public static final int exitUntilCollapsed = 0x7f090218;

  public static final int expand = 0x7f090219;

  public static final int expand_activities_button = 0x7f09021a;

  public static final int expanded_menu = 0x7f09021b;

  public static final int facility_recycle_view = 0x7f09021c;

  public static final int facility_tag_view = 0x7f09021d;

  public static final int fade = 0x7f09021e;

  public static final int fail_back = 0x7f09021f;

  public static final int feedback_contact_information_input_textView = 0x7f090220;

  public static final int feedback_contact_information_title_view = 0x7f090221;

  public static final int feedback_image_text_view = 0x7f090222;

  public static final int feedback_images_left = 0x7f090223;

  public static final int feedback_images_right = 0x7f090224;

  public static final int feedback_question_images_statistics = 0x7f090225;

  public static final int feedback_question_input_textView = 0x7f090226;

  public static final int feedback_question_text_statistics = 0x7f090227;

  public static final int feedback_title_text_view = 0x7f090228;

  public static final int female = 0x7f090229;

  public static final int fg_invoice_info = 0x7f09022a;

  public static final int fill = 0x7f09022b;

  public static final int fill_horizontal = 0x7f09022c;

  public static final int fill_vertical = 0x7f09022d;

  public static final int filled = 0x7f09022e;

  public static final int first_carnum = 0x7f09022f;

  public static final int first_carnum_con = 0x7f090230;

  public static final int first_day_of_month = 0x7f090231;

  public static final int fitToContents = 0x7f090232;

  public static final int fixed = 0x7f090233;

  public static final int flash_light_ll = 0x7f090234;

  public static final int flash_light_text = 0x7f090235;

  public static final int flip = 0x7f090236;

  public static final int floating = 0x7f090237;

  public static final int flush_btn = 0x7f090238;

  public static final int forever = 0x7f090239;

  public static final int forget_pwd_lg = 0x7f09023a;

  public static final int fragment_container_view_tag = 0x7f09023b;

  public static final int fragment_station_map_frg_relative_layout = 0x7f09023c;

  public static final int frameContent = 0x7f09023d;

  public static final int fre_gun_num_tv = 0x7f09023e;

  public static final int fre_sta_it = 0x7f09023f;

  public static final int free_question = 0x7f090240;

  public static final int fund_detail_title = 0x7f090241;

  public static final int fund_detail_value = 0x7f090242;

  public static final int fund_list = 0x7f090243;

  public static final int fund_list_back_img = 0x7f090244;

  public static final int fund_list_balance_count = 0x7f090245;

  public static final int fund_list_balance_freeze_value = 0x7f090246;

  public static final int fund_list_balance_title = 0x7f090247;

  public static final int fund_list_current_type_title = 0x7f090248;

  public static final int fund_list_down_arrow_image_view = 0x7f090249;

  public static final int fund_list_freeze_title = 0x7f09024a;

  public static final int fund_list_spacer = 0x7f09024b;

  public static final int fund_list_title = 0x7f09024c;

  public static final int get_vef_btn = 0x7f09024d;

  public static final int get_vfc_btn = 0x7f09024e;

  public static final int ghost_view = 0x7f09024f;

  public static final int ghost_view_holder = 0x7f090250;

  public static final int glide_custom_view_target_tag = 0x7f090251;

  public static final int go_back = 0x7f090252;

  public static final int go_back_web = 0x7f090253;

  public static final int gone = 0x7f090254;

  public static final int graph = 0x7f090255;

  public static final int graph_wrap = 0x7f090256;

  public static final int grid = 0x7f090257;

  public static final int group_divider = 0x7f090258;

  public static final int grouping = 0x7f090259;

  public static final int groups = 0x7f09025a;

  public static final int gun_info_bk = 0x7f09025b;

  public static final int gun_info_tv = 0x7f09025c;

  public static final int gun_list_recycle_view = 0x7f09025d;

  public static final int head = 0x7f09025e;

  public static final int head_Layout = 0x7f09025f;

  public static final int header_balance_detail = 0x7f090260;

  public static final int hideable = 0x7f090261;

  public static final int home = 0x7f090262;

  public static final int homeAsUp = 0x7f090263;

  public static final int home_fragment_content = 0x7f090264;

  public static final int honorRequest = 0x7f090265;

  public static final int horizontal = 0x7f090266;

  public static final int hour_pv = 0x7f090267;

  public static final int hour_text = 0x7f090268;

  public static final int iamge_black_coin = 0x7f090269;

  public static final int iamge_red_coin = 0x7f09026a;

  public static final int icon = 0x7f09026b;

  public static final int icon_again_back_charge_down_lock = 0x7f09026c;

  public static final int icon_again_back_only_charge = 0x7f09026d;

  public static final int icon_again_back_only_down_lock = 0x7f09026e;

  public static final int icon_cancel_collection = 0x7f09026f;

  public static final int icon_car_select_back_img = 0x7f090270;

  public static final int icon_coupon_selected_image_view = 0x7f090271;

  public static final int icon_detail_collection = 0x7f090272;

  public static final int icon_group = 0x7f090273;

  public static final int icon_lock_down_done = 0x7f090274;

  public static final int icon_lock_down_fail = 0x7f090275;

  public static final int icon_lock_down_success = 0x7f090276;

  public static final int icon_lock_down_success_car = 0x7f090277;

  public static final int icon_lock_down_success_dot = 0x7f090278;

  public static final int icon_lock_downing = 0x7f090279;

  public static final int icon_pay_question = 0x7f09027a;

  public static final int icon_refund_success_view = 0x7f09027b;

  public static final int id_city = 0x7f09027c;

  public static final int id_district = 0x7f09027d;

  public static final int id_province = 0x7f09027e;

  public static final int ifRoom = 0x7f09027f;

  public static final int ignore = 0x7f090280;

  public static final int ignoreRequest = 0x7f090281;

  public static final int image = 0x7f090282;

  /**
   * imageView (0x7f090283) and imageView2 precede image_pay_success (0x7f090285), because
   * uppercase 'V' (0x56) sorts before the underscore (0x5F).
   */
  public static final int imageView = 0x7f090283;

  public static final int imageView2 = 0x7f090284;

  public static final int image_pay_success = 0x7f090285;

  public static final int imageview_arrow_down = 0x7f090286;

  public static final int imageview_title = 0x7f090287;

  public static final int imgBack = 0x7f090288;

  public static final int img_btn = 0x7f090289;

  public static final int img_left = 0x7f09028a;

  public static final int immersion_fits_layout_overlap = 0x7f09028b;

  public static final int immersion_navigation_bar_view = 0x7f09028c;

  public static final int immersion_status_bar_view = 0x7f09028d;

  public static final int in_apt_con = 0x7f09028e;

  public static final int in_charging_con = 0x7f09028f;

  public static final int indicator = 0x7f090290;

  public static final int info = 0x7f090291;

  public static final int info_con = 0x7f090292;

  public static final int input_con = 0x7f090293;

  public static final int input_num_pt = 0x7f090294;

  public static final int input_psw_rf = 0x7f090295;

  public static final int input_psw_rg = 0x7f090296;

  public static final int input_valid_code_rg = 0x7f090297;

  public static final int input_view = 0x7f090298;

  public static final int inside = 0x7f090299;

  public static final int invisible = 0x7f09029a;

  public static final int invoice_type_tag = 0x7f09029b;

  public static final int italic = 0x7f09029c;

  public static final int item_car_manager_content = 0x7f09029d;

  public static final int item_car_manager_image = 0x7f09029e;

  public static final int item_car_manager_image_bg = 0x7f09029f;

  public static final int item_car_manager_name = 0x7f0902a0;

  public static final int item_car_manager_number = 0x7f0902a1;

  public static final int item_car_manager_reason = 0x7f0902a2;

  public static final int item_car_manager_space = 0x7f0902a3;

  public static final int item_car_manager_space_top = 0x7f0902a4;

  public static final int item_car_manager_status = 0x7f0902a5;

  public static final int item_charge_order_detail_content_view = 0x7f0902a6;

  public static final int item_collect_list_content_view = 0x7f0902a7;

  public static final int item_collection_system_content_view = 0x7f0902a8;

  public static final int item_coupon_list_background_view = 0x7f0902a9;

  public static final int item_coupon_list_detail_content_view = 0x7f0902aa;

  public static final int item_coupon_list_detail_view = 0x7f0902ab;

  public static final int item_coupon_list_discription = 0x7f0902ac;

  public static final int item_coupon_list_info = 0x7f0902ad;

  public static final int item_coupon_list_info_unit = 0x7f0902ae;

  public static final int item_coupon_list_number = 0x7f0902af;

  public static final int item_coupon_list_price = 0x7f0902b0;

  public static final int item_coupon_list_time = 0x7f0902b1;

  public static final int item_coupon_list_time_title = 0x7f0902b2;

  public static final int item_coupon_list_use_back_view = 0x7f0902b3;

  public static final int item_detail_header_border = 0x7f0902b4;

  public static final int item_detail_header_title = 0x7f0902b5;

  public static final int item_detail_headr_amount = 0x7f0902b6;

  public static final int item_fund_list_alter_count = 0x7f0902b7;

  public static final int item_fund_list_balance = 0x7f0902b8;

  public static final int item_fund_list_content_view = 0x7f0902b9;

  public static final int item_fund_list_time = 0x7f0902ba;

  public static final int item_fund_list_title = 0x7f0902bb;

  public static final int item_fund_list_top_content_view = 0x7f0902bc;

  public static final int item_get_coupon_coin_text_view = 0x7f0902bd;

  public static final int item_get_coupon_name_text_view = 0x7f0902be;

  public static final int item_get_coupon_price_text_view = 0x7f0902bf;

  public static final int item_get_coupon_progress_back_view = 0x7f0902c0;

  public static final int item_get_coupon_progress_content_view = 0x7f0902c1;

  public static final int item_get_coupon_progress_text_view = 0x7f0902c2;

  public static final int item_get_coupon_receive_text = 0x7f0902c3;

  public static final int item_gun_conten_view = 0x7f0902c4;

  public static final int item_gun_name = 0x7f0902c5;

  public static final int item_gun_status_img = 0x7f0902c6;

  public static final int item_park_refund_progress_content_view = 0x7f0902c7;

  public static final int item_reward_point_list_subtitle = 0x7f0902c8;

  public static final int item_reward_point_list_title = 0x7f0902c9;

  public static final int item_reward_point_list_value = 0x7f0902ca;

  public static final int item_reward_point_task_icon = 0x7f0902cb;

  public static final int item_reward_point_task_operate_button = 0x7f0902cc;

  public static final int item_reward_point_task_subtitle = 0x7f0902cd;

  public static final int item_reward_point_task_title = 0x7f0902ce;

  public static final int item_system_icon = 0x7f0902cf;

  public static final int item_system_top_view = 0x7f0902d0;

  public static final int item_touch_helper_previous_elevation = 0x7f0902d1;

  public static final int ivFlash = 0x7f0902d2;

  public static final int ivScan = 0x7f0902d3;

  public static final int iv_bank = 0x7f0902d4;

  public static final int iv_close = 0x7f0902d5;

  public static final int iv_company_address = 0x7f0902d6;

  public static final int iv_company_bank = 0x7f0902d7;

  public static final int iv_company_bank_number = 0x7f0902d8;

  public static final int iv_company_fax = 0x7f0902d9;

  public static final int iv_company_phone = 0x7f0902da;

  public static final int iv_content = 0x7f0902db;

  public static final int iv_error = 0x7f0902dc;

  public static final int iv_pdf = 0x7f0902dd;

  public static final int iv_settings = 0x7f0902de;

  public static final int jumpToEnd = 0x7f0902df;

  public static final int jumpToStart = 0x7f0902e0;

  public static final int jump_img = 0x7f0902e1;

  public static final int keep_time_bk = 0x7f0902e2;

  public static final int keep_upd_btn = 0x7f0902e3;

  public static final int keyboard_wrapper_id = 0x7f0902e4;

  /**
   * lLayout_content (0x7f0902e5) sorts after keyboard_wrapper_id and before labeled, because the
   * uppercase 'L' in second place beats the lowercase 'a' of labeled.
   */
  public static final int lLayout_content = 0x7f0902e5;

  public static final int labeled = 0x7f0902e6;

  public static final int largeLabel = 0x7f0902e7;

  public static final int last_select_day = 0x7f0902e8;

  public static final int last_select_day_ignore_current = 0x7f0902e9;

  public static final int launch_fail_background = 0x7f0902ea;

  public static final int launch_fail_content = 0x7f0902eb;

  public static final int launch_fail_relaunch_button = 0x7f0902ec;

  public static final int launch_fail_result = 0x7f0902ed;

  public static final int launch_product_query = 0x7f0902ee;

  public static final int layLoading = 0x7f0902ef;

  public static final int layLoadingHeader = 0x7f0902f0;

  public static final int layout = 0x7f0902f1;

  public static final int left = 0x7f0902f2;

  public static final int line = 0x7f0902f3;

  /**
   * line1 and line3 (0x7f0902f4, 0x7f0902f5) fall between line (0x7f0902f3) and line_bottom
   * (0x7f0902f6), again because digits come before the underscore.
   */
  public static final int line1 = 0x7f0902f4;

  public static final int line3 = 0x7f0902f5;

  public static final int line_bottom = 0x7f0902f6;

  public static final int line_left = 0x7f0902f7;

  public static final int line_name = 0x7f0902f8;

  public static final int line_psw = 0x7f0902f9;

  public static final int line_pwd = 0x7f0902fa;

  public static final int line_repeat_paw_line = 0x7f0902fb;

  public static final int line_right = 0x7f0902fc;

  public static final int line_top = 0x7f0902fd;

  public static final int line_valid_code = 0x7f0902fe;

  public static final int linear = 0x7f0902ff;

  public static final int linear_bg = 0x7f090300;

  public static final int linear_now = 0x7f090301;

  public static final int link_state_tv = 0x7f090302;

  public static final int listMode = 0x7f090303;

  public static final int list_item = 0x7f090304;

  public static final int list_view = 0x7f090305;

  public static final int ll_ac_gun_count = 0x7f090306;

  public static final int ll_company_info_body = 0x7f090307;

  public static final int ll_company_info_head = 0x7f090308;

  public static final int ll_company_tax_number = 0x7f090309;

  public static final int ll_container = 0x7f09030a;

  public static final int ll_date = 0x7f09030b;

  public static final int ll_dc_gun_count = 0x7f09030c;

  public static final int ll_email = 0x7f09030d;

  public static final int ll_info = 0x7f09030e;

  public static final int ll_invoice_info = 0x7f09030f;

  public static final int ll_invoice_type = 0x7f090310;

  public static final int ll_money = 0x7f090311;

  public static final int ll_navigation = 0x7f090312;

  public static final int ll_operate = 0x7f090313;

  public static final int ll_phone = 0x7f090314;

  public static final int ll_refund_append = 0x7f090315;

  public static final int ll_title = 0x7f090316;

  public static final int ll_title_background = 0x7f090317;

  public static final int ll_top = 0x7f090318;

  public static final int ll_week = 0x7f090319;

  public static final int lnkt_service_agreement = 0x7f09031a;

  public static final int loadingItem1 = 0x7f09031b;

  public static final int loadingItem2 = 0x7f09031c;

  public static final int loadingItem3 = 0x7f09031d;

  public static final int loadingView = 0x7f09031e;

  public static final int loading_progress = 0x7f09031f;

  public static final int loadingimg = 0x7f090320;

  public static final int localCity = 0x7f090321;

  public static final int localCityTag = 0x7f090322;

  public static final int lock_back = 0x7f090323;

  public static final int lock_dowing_content_view = 0x7f090324;

  public static final int lock_down_fail_back_main = 0x7f090325;

  public static final int lock_down_fail_content_view = 0x7f090326;

  public static final int lock_down_fail_tip = 0x7f090327;

  public static final int lock_down_success_content_view = 0x7f090328;

  public static final int lock_down_success_tip = 0x7f090329;

  public static final int lock_type = 0x7f09032a;

  public static final int login_psw = 0x7f09032b;

  public static final int login_user_name = 0x7f09032c;

  public static final int logout_account = 0x7f09032d;

  public static final int logout_auth_phone_text_view = 0x7f09032e;

  public static final int logout_auth_title_text_view = 0x7f09032f;

  public static final int logout_button = 0x7f090330;

  public static final int logout_reason_title_text_view = 0x7f090331;

  public static final int logout_reason_title_value_a_text_view = 0x7f090332;

  public static final int logout_reason_title_value_b_text_view = 0x7f090333;

  public static final int logout_reason_title_value_c_text_view = 0x7f090334;

  public static final int logout_reason_title_value_d_text_view = 0x7f090335;

  public static final int logout_reason_title_value_e_text_view = 0x7f090336;

  public static final int main_charging_car_image_view = 0x7f090337;

  public static final int main_charging_inside_image_view = 0x7f090338;

  public static final int main_page_float_header = 0x7f090339;

  public static final int main_page_header_background_img = 0x7f09033a;

  public static final int main_page_header_img = 0x7f09033b;

  public static final int main_page_id_text_view = 0x7f09033c;

  public static final int main_page_list = 0x7f09033d;

  public static final int main_page_locate = 0x7f09033e;

  public static final int main_page_menu_item_view = 0x7f09033f;

  public static final int main_page_nickname_text_view = 0x7f090340;

  public static final int main_page_recharge = 0x7f090341;

  public static final int main_page_scan_code_icon = 0x7f090342;

  public static final int main_page_scan_code_view = 0x7f090343;

  public static final int main_page_sign = 0x7f090344;

  public static final int mainpage_charging_progress_text_view = 0x7f090345;

  public static final int mainpage_charging_tip_text_view = 0x7f090346;

  public static final int male = 0x7f090347;

  public static final int man_button = 0x7f090348;

  public static final int man_image_view = 0x7f090349;

  public static final int masked = 0x7f09034a;

  public static final int media_actions = 0x7f09034b;

  public static final int member_center_card_background_imageView = 0x7f09034c;

  public static final int member_center_card_level_icon_iamge_view = 0x7f09034d;

  public static final int member_center_card_level_name_text_view = 0x7f09034e;

  public static final int member_center_card_level_point_text_view = 0x7f09034f;

  public static final int member_center_card_level_tip_text_view = 0x7f090350;

  public static final int member_center_card_progress_above_view = 0x7f090351;

  public static final int member_center_card_progress_below_view = 0x7f090352;

  public static final int member_center_card_time_text_view = 0x7f090353;

  public static final int member_center_right_img = 0x7f090354;

  public static final int member_center_right_text = 0x7f090355;

  public static final int member_center_tip_text_view = 0x7f090356;

  public static final int member_level_recycle_view = 0x7f090357;

  public static final int member_right_recycle_view = 0x7f090358;

  public static final int message = 0x7f090359;

  public static final int messagetv = 0x7f09035a;

  public static final int middle = 0x7f09035b;

  public static final int middle_title = 0x7f09035c;

  public static final int mine_center_balance_view = 0x7f09035d;

  public static final int mine_center_coupon_view = 0x7f09035e;

  public static final int mine_center_reward_point_view = 0x7f09035f;

  public static final int mini = 0x7f090360;

  public static final int minute_pv = 0x7f090361;

  public static final int minute_text = 0x7f090362;

  public static final int mlkit_camera_auto_focus = 0x7f090363;

  public static final int mlkit_camera_ha_quit = 0x7f090364;

  public static final int mlkit_camera_picture_ha_begin = 0x7f090365;

  public static final int mlkit_camera_picture_ha_end = 0x7f090366;

  public static final int mlkit_camera_preview_ha_begin = 0x7f090367;

  public static final int mlkit_camera_preview_ha_end = 0x7f090368;

  public static final int mode_all = 0x7f090369;

  public static final int mode_fix = 0x7f09036a;

  public static final int mode_only_current = 0x7f09036b;

  public static final int model_list = 0x7f09036c;

  public static final int mon = 0x7f09036d;

  /**
   * money_1000_rb (0x7f09036e) comes before money_100_rb (0x7f09036f): the fourth digit '0' is
   * compared with '_', and the digit sorts first. The amount in a name says nothing about where
   * its value falls.
   */
  public static final int money_1000_rb = 0x7f09036e;

  public static final int money_100_rb = 0x7f09036f;

  public static final int money_200_rb = 0x7f090370;

  public static final int money_300_rb = 0x7f090371;

  public static final int money_400_rb = 0x7f090372;

  public static final int money_500_rb = 0x7f090373;

  public static final int money_cg_rg1 = 0x7f090374;

  public static final int money_cg_rg2 = 0x7f090375;

  public static final int month_grid = 0x7f090376;

  public static final int month_navigation_bar = 0x7f090377;

  public static final int month_navigation_fragment_toggle = 0x7f090378;

  public static final int month_navigation_next = 0x7f090379;

  public static final int month_navigation_previous = 0x7f09037a;

  public static final int month_pv = 0x7f09037b;

  public static final int month_title = 0x7f09037c;

  public static final int motion_base = 0x7f09037d;

  public static final int mtrl_calendar_day_selector_frame = 0x7f09037e;

  public static final int mtrl_calendar_days_of_week = 0x7f09037f;

  public static final int mtrl_calendar_frame = 0x7f090380;

  public static final int mtrl_calendar_main_pane = 0x7f090381;

  public static final int mtrl_calendar_months = 0x7f090382;

  public static final int mtrl_calendar_selection_frame = 0x7f090383;

  public static final int mtrl_calendar_text_input_frame = 0x7f090384;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090385;

  public static final int mtrl_card_checked_layer_id = 0x7f090386;

  public static final int mtrl_child_content_container = 0x7f090387;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090388;

  public static final int mtrl_motion_snapshot_view = 0x7f090389;

  public static final int mtrl_picker_fullscreen = 0x7f09038a;

  public static final int mtrl_picker_header = 0x7f09038b;

  public static final int mtrl_picker_header_selection_text = 0x7f09038c;

  public static final int mtrl_picker_header_title_and_selection = 0x7f09038d;

  public static final int mtrl_picker_header_toggle = 0x7f09038e;

  public static final int mtrl_picker_text_input_date = 0x7f09038f;

  public static final int mtrl_picker_text_input_range_end = 0x7f090390;

  public static final int mtrl_picker_text_input_range_start = 0x7f090391;

  public static final int mtrl_picker_title_text = 0x7f090392;

  public static final int multi_mode = 0x7f090393;

  public static final int multiply = 0x7f090394;

  public static final int my_act = 0x7f090395;

  public static final int my_apt_act = 0x7f090396;

  public static final int my_car_con = 0x7f090397;

  public static final int my_car_ps = 0x7f090398;

  public static final int my_clt_act = 0x7f090399;

  public static final int my_email_con = 0x7f09039a;

  public static final int my_email_ps = 0x7f09039b;

  public static final int my_head_con = 0x7f09039c;

  public static final int my_head_ps = 0x7f09039d;

  public static final int my_invoice_act = 0x7f09039e;

  public static final int my_name_ps = 0x7f09039f;

  public static final int my_nickname_ps = 0x7f0903a0;

  public static final int my_phone_con = 0x7f0903a1;

  public static final int my_phone_ps = 0x7f0903a2;

  public static final int my_sex_ps = 0x7f0903a3;

  public static final int my_sign_con = 0x7f0903a4;

  public static final int my_sign_ps = 0x7f0903a5;

  public static final int name = 0x7f0903a6;

  public static final int name_con = 0x7f0903a7;

  public static final int nav_charge_rbtn = 0x7f0903a8;

  public static final int nav_mine_rbtn = 0x7f0903a9;

  public static final int nav_news_rbtn = 0x7f0903aa;

  public static final int nav_sta_rbtn = 0x7f0903ab;

  public static final int nav_tab_ctn = 0x7f0903ac;

  public static final int nav_tab_rg = 0x7f0903ad;

  public static final int navigation_header_container = 0x7f0903ae;

  public static final int navigation_map = 0x7f0903af;

  public static final int near_sta_tv = 0x7f0903b0;

  public static final int never = 0x7f0903b1;

  public static final int new_item_con = 0x7f0903b2;

  public static final int new_password = 0x7f0903b3;

  public static final int news_item_img = 0x7f0903b4;

  public static final int news_item_time = 0x7f0903b5;

  public static final int news_item_title = 0x7f0903b6;

  public static final int next_button = 0x7f0903b7;

  public static final int next_rate_tip = 0x7f0903b8;

  public static final int nickname_con = 0x7f0903b9;

  public static final int noScroll = 0x7f0903ba;

  public static final int no_data_view = 0x7f0903bb;

  public static final int nomal_mn_tv = 0x7f0903bc;

  public static final int nomal_scale_tv = 0x7f0903bd;

  public static final int none = 0x7f0903be;

  public static final int normal = 0x7f0903bf;

  public static final int noticeText = 0x7f0903c0;

  public static final int notice_checkbox = 0x7f0903c1;

  public static final int notice_checkbox_text = 0x7f0903c2;

  public static final int notice_content = 0x7f0903c3;

  public static final int notice_next_button = 0x7f0903c4;

  public static final int notice_title = 0x7f0903c5;

  public static final int notification_background = 0x7f0903c6;

  public static final int notification_main_column = 0x7f0903c7;

  public static final int notification_main_column_container = 0x7f0903c8;

  /**
   * np__decrement (0x7f0903c9), with a double underscore, sorts before np_datetime_day
   * (0x7f0903cc), because its third character '_' sorts before 'd'.
   */
  public static final int np__decrement = 0x7f0903c9;

  public static final int np__increment = 0x7f0903ca;

  public static final int np__numberpicker_input = 0x7f0903cb;

  public static final int np_datetime_day = 0x7f0903cc;

  public static final int np_datetime_hour = 0x7f0903cd;

  public static final int np_datetime_minute = 0x7f0903ce;

  public static final int np_datetime_month = 0x7f0903cf;

  public static final int np_datetime_second = 0x7f0903d0;

  public static final int np_datetime_year = 0x7f0903d1;

  public static final int num_con = 0x7f0903d2;

  /**
   * number_0 through number_7 are eight consecutive values, 0x7f0903d3 to 0x7f0903da. No number_8
   * or number_9 exists in this table, so a field named by a digit above 7 does not resolve.
   */
  public static final int number_0 = 0x7f0903d3;

  public static final int number_1 = 0x7f0903d4;

  public static final int number_2 = 0x7f0903d5;

  public static final int number_3 = 0x7f0903d6;

  public static final int number_4 = 0x7f0903d7;

  public static final int number_5 = 0x7f0903d8;

  public static final int number_6 = 0x7f0903d9;

  public static final int number_7 = 0x7f0903da;

  public static final int off = 0x7f0903db;

  public static final int old_password = 0x7f0903dc;

  public static final int on = 0x7f0903dd;

  public static final int only_month_view = 0x7f0903de;

  public static final int only_week_view = 0x7f0903df;

  public static final int order_address = 0x7f0903e0;

  public static final int order_detail_begin_time = 0x7f0903e1;

  public static final int order_detail_car_info = 0x7f0903e2;

  public static final int order_detail_car_info_title = 0x7f0903e3;

  public static final int order_detail_car_info_vin_id = 0x7f0903e4;

  public static final int order_detail_charge_info = 0x7f0903e5;

  public static final int order_detail_charge_info_electric_count = 0x7f0903e6;

  public static final int order_detail_charge_info_electric_free = 0x7f0903e7;

  public static final int order_detail_charge_info_end_soc = 0x7f0903e8;

  public static final int order_detail_charge_info_end_time = 0x7f0903e9;

  public static final int order_detail_charge_info_service_free = 0x7f0903ea;

  public static final int order_detail_charge_info_start_soc = 0x7f0903eb;

  public static final int order_detail_charge_info_start_time = 0x7f0903ec;

  public static final int order_detail_charge_info_title = 0x7f0903ed;

  public static final int order_detail_device_info = 0x7f0903ee;

  public static final int order_detail_device_info_gun_id = 0x7f0903ef;

  public static final int order_detail_device_info_operation = 0x7f0903f0;

  public static final int order_detail_device_info_station = 0x7f0903f1;

  public static final int order_detail_device_info_system_id = 0x7f0903f2;

  public static final int order_detail_device_info_title = 0x7f0903f3;

  public static final int order_detail_drive_into = 0x7f0903f4;

  public static final int order_detail_drive_out = 0x7f0903f5;

  public static final int order_detail_end_time = 0x7f0903f6;

  public static final int order_detail_free_info = 0x7f0903f7;

  public static final int order_detail_free_info_all_free = 0x7f0903f8;

  public static final int order_detail_free_info_title = 0x7f0903f9;

  public static final int order_detail_free_time_length = 0x7f0903fa;

  public static final int order_detail_id = 0x7f0903fb;

  public static final int order_detail_id_value = 0x7f0903fc;

  public static final int order_detail_id_view = 0x7f0903fd;

  public static final int order_detail_info_view = 0x7f0903fe;

  public static final int order_detail_park_total_free = 0x7f0903ff;

  public static final int order_detail_real_free = 0x7f090400;

  public static final int order_detail_subtract_free = 0x7f090401;

  public static final int order_detail_time_length = 0x7f090402;

  public static final int order_detail_user_info = 0x7f090403;

  public static final int order_detail_user_info_id = 0x7f090404;

  public static final int order_detail_user_info_title = 0x7f090405;

  public static final int order_end_time = 0x7f090406;

  public static final int order_energy = 0x7f090407;

  public static final int order_id = 0x7f090408;

  public static final int order_item_con = 0x7f090409;

  public static final int order_name = 0x7f09040a;

  public static final int order_start_time = 0x7f09040b;

  public static final int order_terminal = 0x7f09040c;

  public static final int order_time = 0x7f09040d;

  public static final int order_time_text = 0x7f09040e;

  public static final int out_time_et = 0x7f09040f;

  public static final int outline = 0x7f090410;

  public static final int packed = 0x7f090411;

  public static final int parallax = 0x7f090412;

  public static final int parent = 0x7f090413;

  public static final int parentPanel = 0x7f090414;

  public static final int parentRelative = 0x7f090415;

  public static final int parent_matrix = 0x7f090416;

  public static final int park_free_stand = 0x7f090417;

  public static final int park_num_tv = 0x7f090418;

  public static final int park_order_item_amount = 0x7f090419;

  public static final int park_order_item_content_view = 0x7f09041a;

  public static final int park_order_item_item_name = 0x7f09041b;

  public static final int park_order_item_item_time = 0x7f09041c;

  public static final int park_order_item_status = 0x7f09041d;

  public static final int park_rate_money = 0x7f09041e;

  public static final int park_rate_time = 0x7f09041f;

  public static final int parking_no_bk = 0x7f090420;

  public static final int parking_no_tv = 0x7f090421;

  public static final int password_hint_text_view = 0x7f090422;

  public static final int password_login_button = 0x7f090423;

  public static final int password_toggle = 0x7f090424;

  public static final int path = 0x7f090425;

  public static final int pathRelative = 0x7f090426;

  public static final int paw_con = 0x7f090427;

  public static final int paw_con_rf = 0x7f090428;

  public static final int paw_con_rg = 0x7f090429;

  public static final int pay_add_button = 0x7f09042a;

  /**
   * pay_coupon__line, with a double underscore (0x7f09042b), sorts before pay_coupon_background
   * (0x7f09042c), because '_' comes before 'b'.
   */
  public static final int pay_coupon__line = 0x7f09042b;

  public static final int pay_coupon_background = 0x7f09042c;

  public static final int pay_coupon_detail_text_view = 0x7f09042d;

  public static final int pay_discount_point_content_view = 0x7f09042e;

  public static final int pay_discount_title = 0x7f09042f;

  public static final int pay_info_button = 0x7f090430;

  public static final int pay_info_point_use_tip = 0x7f090431;

  public static final int pay_money_count_content_view = 0x7f090432;

  public static final int pay_money_count_value = 0x7f090433;

  public static final int pay_order_button = 0x7f090434;

  public static final int pay_point_line = 0x7f090435;

  public static final int pay_point_title_text_view = 0x7f090436;

  public static final int pay_point_user_value_text_view = 0x7f090437;

  public static final int pay_point_value_text_view = 0x7f090438;

  public static final int pay_select_coupon_arrow = 0x7f090439;

  public static final int pay_select_discount_title = 0x7f09043a;

  public static final int pay_subtract_button = 0x7f09043b;

  public static final int pay_success_image_view = 0x7f09043c;

  public static final int pay_success_text_view = 0x7f09043d;

  public static final int pay_success_tip_text_view = 0x7f09043e;

  public static final int pay_value_text_value = 0x7f09043f;

  public static final int peak_mn_tv = 0x7f090440;

  public static final int peak_scale_tv = 0x7f090441;

  public static final int peekHeight = 0x7f090442;

  public static final int percent = 0x7f090443;

  public static final int phone_act_ps = 0x7f090444;

  public static final int phone_num_a = 0x7f090445;

  public static final int phone_num_vrf = 0x7f090446;

  public static final int pin = 0x7f090447;

  public static final int point_calendar_view = 0x7f090448;

  public static final int point_continue_days = 0x7f090449;

  public static final int point_month = 0x7f09044a;

  public static final int point_regular = 0x7f09044b;

  public static final int position = 0x7f09044c;

  public static final int postLayout = 0x7f09044d;

  public static final int preview_view = 0x7f09044e;

  public static final int progressBar = 0x7f09044f;

  public static final int progress_circular = 0x7f090450;

  public static final int progress_detail_device_info = 0x7f090451;

  public static final int progress_horizontal = 0x7f090452;

  public static final int progress_list = 0x7f090453;

  public static final int progress_subtitle = 0x7f090454;

  public static final int progress_time = 0x7f090455;

  public static final int progress_title = 0x7f090456;

  public static final int province_tv = 0x7f090457;

  public static final int quit = 0x7f090458;

  public static final int radio = 0x7f090459;

  public static final int radio_engy = 0x7f09045a;

  public static final int radio_engy_input = 0x7f09045b;

  public static final int radio_engy_line = 0x7f09045c;

  public static final int radio_engy_text = 0x7f09045d;

  public static final int radio_engy_title_text = 0x7f09045e;

  public static final int radio_engy_unit_c = 0x7f09045f;

  public static final int radio_engy_unit_e = 0x7f090460;

  public static final int radio_full = 0x7f090461;

  public static final int radio_mny = 0x7f090462;

  public static final int radio_mny_input = 0x7f090463;

  public static final int radio_mny_line = 0x7f090464;

  public static final int radio_mny_text = 0x7f090465;

  public static final int radio_mny_title_text = 0x7f090466;

  public static final int radio_soc = 0x7f090467;

  public static final int radio_soc_input = 0x7f090468;

  public static final int radio_soc_line = 0x7f090469;

  public static final int radio_soc_text = 0x7f09046a;

  public static final int radio_soc_title_text = 0x7f09046b;

  public static final int radio_time = 0x7f09046c;

  public static final int radio_time_input = 0x7f09046d;

  public static final int radio_time_line = 0x7f09046e;

  public static final int radio_time_text = 0x7f09046f;

  public static final int radio_time_title_text = 0x7f090470;

  public static final int range_mode = 0x7f090471;

  public static final int rate_charge_tv = 0x7f090472;

  public static final int rate_service_tv = 0x7f090473;

  public static final int rate_table = 0x7f090474;

  public static final int rate_time_tv = 0x7f090475;

  public static final int rate_total_tv = 0x7f090476;

  public static final int rate_type_tv = 0x7f090477;

  public static final int ratio = 0x7f090478;

  public static final int rb_enterprise = 0x7f090479;

  public static final int rb_personal = 0x7f09047a;

  public static final int rb_plain_invoice = 0x7f09047b;

  public static final int rb_select_all = 0x7f09047c;

  public static final int rb_special_invoice = 0x7f09047d;

  public static final int rcg_id_dt = 0x7f09047e;

  public static final int rcg_mn_dt = 0x7f09047f;

  public static final int rcg_time_dt = 0x7f090480;

  public static final int rcg_type_dt = 0x7f090481;

  public static final int reason_select_type_mine = 0x7f090482;

  public static final int reason_select_type_other = 0x7f090483;

  public static final int reason_select_type_outside = 0x7f090484;

  public static final int reason_select_type_park_drive_into = 0x7f090485;

  public static final int reason_select_type_park_drive_out = 0x7f090486;

  public static final int reason_select_type_public = 0x7f090487;

  public static final int reason_select_type_time_length = 0x7f090488;

  public static final int reason_select_type_unit = 0x7f090489;

  public static final int recharge_btn = 0x7f09048a;

  public static final int recharge_order_item_amount = 0x7f09048b;

  public static final int recharge_order_item_name = 0x7f09048c;

  public static final int recharge_order_item_time = 0x7f09048d;

  public static final int record_list = 0x7f09048e;

  public static final int rectangles = 0x7f09048f;

  /**
   * recyclerView (0x7f090490) and recycler_view (0x7f090491) are distinct constants. Uppercase 'V'
   * sorts before '_', which places recyclerView first.
   */
  public static final int recyclerView = 0x7f090490;

  public static final int recycler_view = 0x7f090491;

  public static final int refreshLayout = 0x7f090492;

  public static final int refund_balance_tv = 0x7f090493;

  public static final int refund_btn = 0x7f090494;

  public static final int refund_btn_apply_refund = 0x7f090495;

  public static final int refund_operation_content_view = 0x7f090496;

  public static final int refund_order_item_amount = 0x7f090497;

  public static final int refund_order_item_item_name = 0x7f090498;

  public static final int refund_order_item_item_time = 0x7f090499;

  public static final int refund_order_item_status = 0x7f09049a;

  public static final int refund_pop_amount_title = 0x7f09049b;

  public static final int refund_pop_close_icon = 0x7f09049c;

  public static final int refund_pop_et_custom_money = 0x7f09049d;

  public static final int refund_pop_et_reason = 0x7f09049e;

  public static final int refund_pop_input_all_button = 0x7f09049f;

  public static final int refund_pop_money_title = 0x7f0904a0;

  public static final int refund_pop_reason_title = 0x7f0904a1;

  public static final int refund_pop_title = 0x7f0904a2;

  public static final int refund_reason_input = 0x7f0904a3;

  public static final int refund_success_back_tip_text = 0x7f0904a4;

  public static final int refund_success_content_view = 0x7f0904a5;

  public static final int refund_success_result_text = 0x7f0904a6;

  public static final int refund_success_time_tip_text = 0x7f0904a7;

  public static final int refund_success_tip_text = 0x7f0904a8;

  public static final int register_lg = 0x7f0904a9;

  public static final int remain_time = 0x7f0904aa;

  public static final int reput_paw_con = 0x7f0904ab;

  public static final int reput_paw_con_rf = 0x7f0904ac;

  public static final int reput_psw_rf = 0x7f0904ad;

  public static final int reput_psw_rg = 0x7f0904ae;

  /**
   * restart_preview (0x7f0904af) and scankit_restart_preview (0x7f0904ef) have different values.
   * The same holds for quit and scankit_quit and for return_scan_result and
   * scankit_return_scan_result.
   */
  public static final int restart_preview = 0x7f0904af;

  public static final int return_scan_result = 0x7f0904b0;

  public static final int reverseSawtooth = 0x7f0904b1;

  public static final int reward_point_calendar = 0x7f0904b2;

  public static final int reward_point_calendar_content = 0x7f0904b3;

  public static final int reward_point_calendar_title = 0x7f0904b4;

  public static final int reward_point_commodity_item_icon_img = 0x7f0904b5;

  public static final int reward_point_commodity_item_point_text_view = 0x7f0904b6;

  public static final int reward_point_commodity_item_price_text_view = 0x7f0904b7;

  public static final int reward_point_commodity_recycle_view = 0x7f0904b8;

  public static final int reward_point_list = 0x7f0904b9;

  public static final int reward_point_list_recycle_view = 0x7f0904ba;

  public static final int reward_point_list_smart_refresh_layout = 0x7f0904bb;

  public static final int reward_point_list_title = 0x7f0904bc;

  public static final int reward_point_task_recycle_view = 0x7f0904bd;

  public static final int reward_point_userinfo = 0x7f0904be;

  public static final int reward_point_userinfo_activity = 0x7f0904bf;

  public static final int reward_point_userinfo_commodity = 0x7f0904c0;

  public static final int reward_point_userinfo_commodity_title = 0x7f0904c1;

  public static final int reward_point_userinfo_menu = 0x7f0904c2;

  public static final int reward_point_userinfo_menu_recyleView = 0x7f0904c3;

  public static final int reward_point_userinfo_task = 0x7f0904c4;

  public static final int reward_point_userinfo_task_title = 0x7f0904c5;

  public static final int right = 0x7f0904c6;

  public static final int right_icon = 0x7f0904c7;

  public static final int right_side = 0x7f0904c8;

  public static final int rim = 0x7f0904c9;

  public static final int rl_right = 0x7f0904ca;

  public static final int rl_title = 0x7f0904cb;

  public static final int root_layout = 0x7f0904cc;

  public static final int rounded = 0x7f0904cd;

  public static final int row_index_key = 0x7f0904ce;

  public static final int rv_charge_list = 0x7f0904cf;

  public static final int rv_items = 0x7f0904d0;

  public static final int rv_rates = 0x7f0904d1;

  public static final int rv_refund_list = 0x7f0904d2;

  public static final int rv_station_list = 0x7f0904d3;

  /**
   * sLayout_content (0x7f0904d4) sorts ahead of sacn_tip_text (0x7f0904d5), because uppercase 'L'
   * precedes lowercase 'a'.
   */
  public static final int sLayout_content = 0x7f0904d4;

  public static final int sacn_tip_text = 0x7f0904d5;

  public static final int sat = 0x7f0904d6;

  public static final int save_button = 0x7f0904d7;

  public static final int save_non_transition_alpha = 0x7f0904d8;

  public static final int save_overlay_view = 0x7f0904d9;

  public static final int sawtooth = 0x7f0904da;

  public static final int scale = 0x7f0904db;

  public static final int scan_balance = 0x7f0904dc;

  public static final int scan_btn_cancel = 0x7f0904dd;

  public static final int scan_code_border = 0x7f0904de;

  public static final int scan_ewm_back_btn = 0x7f0904df;

  public static final int scan_ewm_op_btn = 0x7f0904e0;

  public static final int scan_home_big = 0x7f0904e1;

  public static final int scan_introduce = 0x7f0904e2;

  public static final int scan_off_back_img_out = 0x7f0904e3;

  public static final int scan_off_corn = 0x7f0904e4;

  public static final int scan_preview_view = 0x7f0904e5;

  public static final int scan_title = 0x7f0904e6;

  public static final int scan_to_recharge = 0x7f0904e7;

  public static final int scan_touch_view = 0x7f0904e8;

  public static final int scan_view = 0x7f0904e9;

  /**
   * The scankit_ names sit together at 0x7f0904ea to 0x7f0904f0, between scan_view and screen,
   * because 'k' sorts after '_' and before 'r'.
   */
  public static final int scankit_decode = 0x7f0904ea;

  public static final int scankit_decode_failed = 0x7f0904eb;

  public static final int scankit_decode_succeeded = 0x7f0904ec;

  public static final int scankit_launch_product_query = 0x7f0904ed;

  public static final int scankit_quit = 0x7f0904ee;

  public static final int scankit_restart_preview = 0x7f0904ef;

  public static final int scankit_return_scan_result = 0x7f0904f0;

  public static final int screen = 0x7f0904f1;

  public static final int scroll = 0x7f0904f2;

  public static final int scrollIndicatorDown = 0x7f0904f3;

  public static final int scrollIndicatorUp = 0x7f0904f4;

  public static final int scrollView = 0x7f0904f5;

  public static final int scrollable = 0x7f0904f6;

  public static final int search_badge = 0x7f0904f7;

  public static final int search_bar = 0x7f0904f8;

  public static final int search_button = 0x7f0904f9;

  public static final int search_close_btn = 0x7f0904fa;

  public static final int search_edit_frame = 0x7f0904fb;

  public static final int search_go_btn = 0x7f0904fc;

  public static final int search_mag_icon = 0x7f0904fd;

  public static final int search_plate = 0x7f0904fe;

  public static final int search_src_text = 0x7f0904ff;

  public static final int search_voice_btn = 0x7f090500;

  public static final int section_title_text_view = 0x7f090501;

  public static final int selectImg = 0x7f090502;

  public static final int selectLayout = 0x7f090503;

  public static final int select_car_back_title = 0x7f090504;

  public static final int select_car_model_text_view = 0x7f090505;

  public static final int select_car_title = 0x7f090506;

  public static final int select_coupon_list_recycle_view = 0x7f090507;

  public static final int select_coupon_pop_title = 0x7f090508;

  public static final int select_dialog_listview = 0x7f090509;

  public static final int select_pay_type_menu_view = 0x7f09050a;

  public static final int select_pay_type_value = 0x7f09050b;

  public static final int select_pay_type_value_text_view = 0x7f09050c;

  public static final int select_pay_type_value_title = 0x7f09050d;

  public static final int selected = 0x7f09050e;

  public static final int selectedTextAlignCenter = 0x7f09050f;

  public static final int selectedTextAlignLeft = 0x7f090510;

  public static final int selectedTextAlignRight = 0x7f090511;

  public static final int selected_line = 0x7f090512;

  public static final int send_button = 0x7f090513;

  public static final int send_valid_code_button = 0x7f090514;

  public static final int ser_mn_tv = 0x7f090515;

  public static final int ser_scale_tv = 0x7f090516;

  public static final int server_ptc_act = 0x7f090517;

  public static final int server_time_tv = 0x7f090518;

  public static final int service_ok_check = 0x7f090519;

  public static final int set_password = 0x7f09051a;

  public static final int sex_con = 0x7f09051b;

  public static final int sex_rg = 0x7f09051c;

  public static final int sex_upd_btn = 0x7f09051d;

  public static final int shortcut = 0x7f09051e;

  public static final int showCustom = 0x7f09051f;

  public static final int showHome = 0x7f090520;

  public static final int showTitle = 0x7f090521;

  public static final int shrink = 0x7f090522;

  public static final int side_lines = 0x7f090523;

  public static final int sidrbar = 0x7f090524;

  public static final int sign_con_ud = 0x7f090525;

  public static final int sign_in_get_view = 0x7f090526;

  public static final int sign_in_point_dismiss_button = 0x7f090527;

  public static final int sign_in_point_text_view = 0x7f090528;

  public static final int sign_upd_btn = 0x7f090529;

  public static final int sin = 0x7f09052a;

  public static final int single_mode = 0x7f09052b;

  public static final int skipCollapsed = 0x7f09052c;

  public static final int slide = 0x7f09052d;

  public static final int smallLabel = 0x7f09052e;

  public static final int smart_refresh_layout = 0x7f09052f;

  public static final int snackbar_action = 0x7f090530;

  public static final int snackbar_text = 0x7f090531;

  public static final int snap = 0x7f090532;

  public static final int snapMargins = 0x7f090533;

  public static final int soc_rm = 0x7f090534;

  public static final int spacer = 0x7f090535;

  public static final int spline = 0x7f090536;

  public static final int split_action_bar = 0x7f090537;

  public static final int spread = 0x7f090538;

  public static final int spread_inside = 0x7f090539;

  public static final int square = 0x7f09053a;

  public static final int src_atop = 0x7f09053b;

  public static final int src_in = 0x7f09053c;

  public static final int src_over = 0x7f09053d;

  public static final int srf_refund_list = 0x7f09053e;

  public static final int srl_classics_arrow = 0x7f09053f;

  public static final int srl_classics_center = 0x7f090540;

  public static final int srl_classics_progress = 0x7f090541;

  public static final int srl_classics_title = 0x7f090542;

  public static final int srl_classics_update = 0x7f090543;

  public static final int srl_tag = 0x7f090544;

  public static final int sta_adr_it = 0x7f090545;

  public static final int sta_adr_sd = 0x7f090546;

  public static final int sta_apt_bd = 0x7f090547;

  public static final int sta_apt_sd = 0x7f090548;

  public static final int sta_b_con = 0x7f090549;

  public static final int sta_clc_it = 0x7f09054a;

  public static final int sta_clc_sd = 0x7f09054b;

  public static final int sta_dis_it = 0x7f09054c;

  public static final int sta_dis_tv = 0x7f09054d;

  public static final int sta_fre_bd = 0x7f09054e;

  public static final int sta_item_con = 0x7f09054f;

  public static final int sta_left_list = 0x7f090550;

  public static final int sta_left_map = 0x7f090551;

  public static final int sta_name_dt = 0x7f090552;

  public static final int sta_name_it = 0x7f090553;

  public static final int sta_name_sd = 0x7f090554;

  public static final int sta_nav_it = 0x7f090555;

  public static final int sta_type_sd = 0x7f090556;

  public static final int sta_wok_bd = 0x7f090557;

  public static final int standard = 0x7f090558;

  public static final int start = 0x7f090559;

  public static final int startHorizontal = 0x7f09055a;

  public static final int startVertical = 0x7f09055b;

  public static final int start_charge_btn = 0x7f09055c;

  public static final int staticLayout = 0x7f09055d;

  public static final int staticPostLayout = 0x7f09055e;

  public static final int station_brief_info_view = 0x7f09055f;

  public static final int station_detail_adr_sd = 0x7f090560;

  public static final int station_detail_distance_tv = 0x7f090561;

  public static final int station_detail_img = 0x7f090562;

  public static final int station_detail_name_sd = 0x7f090563;

  public static final int station_detail_notice_content = 0x7f090564;

  public static final int station_detail_notice_title = 0x7f090565;

  public static final int station_detail_notice_view = 0x7f090566;

  public static final int station_detail_open_time = 0x7f090567;

  public static final int station_detail_park_cost = 0x7f090568;

  public static final int station_detail_price_info = 0x7f090569;

  public static final int station_detail_service_phone = 0x7f09056a;

  public static final int station_img = 0x7f09056b;

  public static final int station_list_notice_background_view = 0x7f09056c;

  public static final int station_list_notice_button = 0x7f09056d;

  public static final int station_list_notice_content_view = 0x7f09056e;

  public static final int station_list_sort_distance = 0x7f09056f;

  public static final int station_list_sort_distance_image_view = 0x7f090570;

  public static final int station_list_sort_idle = 0x7f090571;

  public static final int station_list_sort_idle_image_view = 0x7f090572;

  public static final int station_list_sort_price = 0x7f090573;

  public static final int station_list_sort_price_image_view = 0x7f090574;

  public static final int station_map = 0x7f090575;

  public static final int station_tag_a_line_view = 0x7f090576;

  public static final int station_tag_a_text_view = 0x7f090577;

  public static final int station_tag_b_line_view = 0x7f090578;

  public static final int station_tag_b_text_view = 0x7f090579;

  public static final int station_tag_c_text_view = 0x7f09057a;

  public static final int station_tag_content_view = 0x7f09057b;

  public static final int station_tag_name = 0x7f09057c;

  public static final int station_tags_view = 0x7f09057d;

  public static final int status_bar_latest_event_content = 0x7f09057e;

  public static final int stop = 0x7f09057f;

  public static final int stretch = 0x7f090580;

  public static final int submenuarrow = 0x7f090581;

  public static final int submit_area = 0x7f090582;

  public static final int sug_con_et = 0x7f090583;

  public static final int sug_fb_act = 0x7f090584;

  public static final int sug_sub_btn = 0x7f090585;

  public static final int sun = 0x7f090586;

  public static final int surfaceView = 0x7f090587;

  public static final int switch_default_invoice_info = 0x7f090588;

  public static final int sys_info_bk = 0x7f090589;

  public static final int sys_info_tv = 0x7f09058a;

  public static final int tabMode = 0x7f09058b;

  public static final int tab_bar_keyword_et = 0x7f09058c;

  public static final int tag_accessibility_actions = 0x7f09058d;

  public static final int tag_accessibility_clickable_spans = 0x7f09058e;

  public static final int tag_accessibility_heading = 0x7f09058f;

  public static final int tag_accessibility_pane_title = 0x7f090590;

  public static final int tag_screen_reader_focusable = 0x7f090591;

  public static final int tag_transition_group = 0x7f090592;

  public static final int tag_unhandled_key_event_manager = 0x7f090593;

  public static final int tag_unhandled_key_listeners = 0x7f090594;

  public static final int test_checkbox_android_button_tint = 0x7f090595;

  public static final int test_checkbox_app_button_tint = 0x7f090596;

  public static final int test_radiobutton_android_button_tint = 0x7f090597;

  public static final int test_radiobutton_app_button_tint = 0x7f090598;

  public static final int text = 0x7f090599;

  /**
   * text2 (0x7f09059a) sorts before textAlignCenter because the digit '2' precedes uppercase 'A'.
   */
  public static final int text2 = 0x7f09059a;

  public static final int textAlignCenter = 0x7f09059b;

  public static final int textAlignLeft = 0x7f09059c;

  public static final int textAlignRight = 0x7f09059d;

  public static final int textEnd = 0x7f09059e;

  public static final int textSpacerNoButtons = 0x7f09059f;

  public static final int textSpacerNoTitle = 0x7f0905a0;

  public static final int textStart = 0x7f0905a1;

  /**
   * textView2 through textView9 precede textViewArea (0x7f0905a6), because the digits sort before
   * the uppercase 'A' that follows "textView" in textViewArea.
   */
  public static final int textView2 = 0x7f0905a2;

  public static final int textView3 = 0x7f0905a3;

  public static final int textView8 = 0x7f0905a4;

  public static final int textView9 = 0x7f0905a5;

  public static final int textViewArea = 0x7f0905a6;

  public static final int textViewCity = 0x7f0905a7;

  public static final int textViewProvince = 0x7f0905a8;

  public static final int textViewStreet = 0x7f0905a9;

  /**
   * text_input_end_icon (0x7f0905aa) and text_input_start_icon come after every textView name,
   * because '_' sorts after all uppercase letters.
   */
  public static final int text_input_end_icon = 0x7f0905aa;

  public static final int text_input_start_icon = 0x7f0905ab;

  public static final int text_view_cancel_collection = 0x7f0905ac;

  public static final int text_view_detail_collection = 0x7f0905ad;

  /**
   * textinput_counter (0x7f0905ae) comes after text_view_detail_collection, because the lowercase
   * 'i' sorts after the underscore at the fifth character.
   */
  public static final int textinput_counter = 0x7f0905ae;

  public static final int textinput_error = 0x7f0905af;

  public static final int textinput_helper_text = 0x7f0905b0;

  public static final int textinput_placeholder = 0x7f0905b1;

  public static final int textinput_prefix_text = 0x7f0905b2;

  public static final int textinput_suffix_text = 0x7f0905b3;

  public static final int time = 0x7f0905b4;

  public static final int time_con = 0x7f0905b5;

  public static final int title = 0x7f0905b6;

  public static final int titleDividerNoCustom = 0x7f0905b7;

  public static final int title_scan = 0x7f0905b8;

  public static final int title_template = 0x7f0905b9;

  public static final int tl_invoice = 0x7f0905ba;

  public static final int to_charge = 0x7f0905bb;

  public static final int toggle = 0x7f0905bc;

  public static final int top = 0x7f0905bd;

  public static final int topPanel = 0x7f0905be;

  public static final int top_hint_text = 0x7f0905bf;

  public static final int top_image_back = 0x7f0905c0;

  public static final int total_power_tv = 0x7f0905c1;

  public static final int touch_outside = 0x7f0905c2;

  public static final int trans_hst_act = 0x7f0905c3;

  public static final int trans_item_con = 0x7f0905c4;

  public static final int transitionToEnd = 0x7f0905c5;

  public static final int transitionToStart = 0x7f0905c6;

  public static final int transition_current_scene = 0x7f0905c7;

  public static final int transition_layout_save = 0x7f0905c8;

  public static final int transition_position = 0x7f0905c9;

  public static final int transition_scene_layoutid_cache = 0x7f0905ca;

  public static final int transition_transform = 0x7f0905cb;

  public static final int triangle = 0x7f0905cc;

  /**
   * tvLoadMore, tvLoading and tvToast (0x7f0905cd to 0x7f0905cf) come before tv_ac_gun_count
   * (0x7f0905d0), because uppercase letters sort ahead of '_'.
   */
  public static final int tvLoadMore = 0x7f0905cd;

  public static final int tvLoading = 0x7f0905ce;

  public static final int tvToast = 0x7f0905cf;

  public static final int tv_ac_gun_count = 0x7f0905d0;

  public static final int tv_amount = 0x7f0905d1;

  public static final int tv_apply_amount = 0x7f0905d2;

  public static final int tv_apply_date = 0x7f0905d3;

  public static final int tv_apply_date_tip = 0x7f0905d4;

  public static final int tv_balance = 0x7f0905d5;

  public static final int tv_bank_number = 0x7f0905d6;

  public static final int tv_begin_time = 0x7f0905d7;

  public static final int tv_cancel = 0x7f0905d8;

  public static final int tv_cancle = 0x7f0905d9;

  public static final int tv_charge_amount = 0x7f0905da;

  public static final int tv_charge_detail = 0x7f0905db;

  public static final int tv_charge_finish = 0x7f0905dc;

  public static final int tv_charging_number = 0x7f0905dd;

  public static final int tv_choose_date = 0x7f0905de;

  public static final int tv_close = 0x7f0905df;

  public static final int tv_company_address = 0x7f0905e0;

  public static final int tv_company_bank = 0x7f0905e1;

  public static final int tv_company_bank_number = 0x7f0905e2;

  public static final int tv_company_fax = 0x7f0905e3;

  public static final int tv_company_name = 0x7f0905e4;

  public static final int tv_company_phone = 0x7f0905e5;

  public static final int tv_confirm = 0x7f0905e6;

  public static final int tv_content = 0x7f0905e7;

  public static final int tv_coupon = 0x7f0905e8;

  public static final int tv_create_time = 0x7f0905e9;

  public static final int tv_dc_gun_count = 0x7f0905ea;

  public static final int tv_default_invoice_info_tip = 0x7f0905eb;

  public static final int tv_empty = 0x7f0905ec;

  public static final int tv_end_soc = 0x7f0905ed;

  public static final int tv_end_time = 0x7f0905ee;

  public static final int tv_finish_date = 0x7f0905ef;

  public static final int tv_finish_date_tip = 0x7f0905f0;

  public static final int tv_finish_time = 0x7f0905f1;

  public static final int tv_go_back = 0x7f0905f2;

  public static final int tv_gun_state = 0x7f0905f3;

  public static final int tv_idle_gun_count = 0x7f0905f4;

  public static final int tv_invoice_id = 0x7f0905f5;

  public static final int tv_invoice_money = 0x7f0905f6;

  public static final int tv_invoice_status = 0x7f0905f7;

  public static final int tv_invoice_time = 0x7f0905f8;

  public static final int tv_invoice_title = 0x7f0905f9;

  public static final int tv_invoice_type = 0x7f0905fa;

  public static final int tv_money = 0x7f0905fb;

  public static final int tv_order_mount = 0x7f0905fc;

  public static final int tv_order_number = 0x7f0905fd;

  public static final int tv_orders = 0x7f0905fe;

  public static final int tv_papers = 0x7f0905ff;

  public static final int tv_pdf = 0x7f090600;

  public static final int tv_point = 0x7f090601;

  public static final int tv_price = 0x7f090602;

  public static final int tv_refund_amount = 0x7f090603;

  public static final int tv_refund_append = 0x7f090604;

  public static final int tv_refund_append_tip = 0x7f090605;

  public static final int tv_refund_id = 0x7f090606;

  public static final int tv_refund_reason = 0x7f090607;

  public static final int tv_refund_status = 0x7f090608;

  public static final int tv_scan = 0x7f090609;

  public static final int tv_select = 0x7f09060a;

  public static final int tv_select_invoice_info = 0x7f09060b;

  public static final int tv_session_id = 0x7f09060c;

  public static final int tv_start_soc = 0x7f09060d;

  public static final int tv_start_time = 0x7f09060e;

  public static final int tv_status = 0x7f09060f;

  public static final int tv_stop_soc = 0x7f090610;

  public static final int tv_sum = 0x7f090611;

  public static final int tv_sum_money = 0x7f090612;

  public static final int tv_sys_info = 0x7f090613;

  public static final int tv_system_info = 0x7f090614;

  public static final int tv_tax_number = 0x7f090615;

  public static final int tv_title = 0x7f090616;

  public static final int tv_total_cost = 0x7f090617;

  public static final int tv_total_elec = 0x7f090618;

  public static final int tv_total_energy = 0x7f090619;

  public static final int tv_total_money = 0x7f09061a;

  public static final int tv_total_time = 0x7f09061b;

  public static final int tv_unit = 0x7f09061c;

  public static final int tv_user_id = 0x7f09061d;

  public static final int tv_vehicle_vin = 0x7f09061e;

  public static final int txt_cancel = 0x7f09061f;

  public static final int txt_title = 0x7f090620;

  public static final int unchecked = 0x7f090621;

  public static final int underline = 0x7f090622;

  public static final int uniform = 0x7f090623;

  public static final int unlabeled = 0x7f090624;

  public static final int up = 0x7f090625;

  public static final int up_catplate_btn = 0x7f090626;

  public static final int update_con = 0x7f090627;

  public static final int update_type = 0x7f090628;

  public static final int useLogo = 0x7f090629;

  public static final int user_con = 0x7f09062a;

  public static final int user_con_rg = 0x7f09062b;

  public static final int user_fund_detail_recycle_view = 0x7f09062c;

  public static final int user_head_img = 0x7f09062d;

  public static final int user_info_arrow_img = 0x7f09062e;

  public static final int user_info_balance_title_view = 0x7f09062f;

  public static final int user_info_edit_nickname_image = 0x7f090630;

  public static final int user_info_header_blur_image = 0x7f090631;

  public static final int user_info_header_normal_image = 0x7f090632;

  public static final int user_info_header_normal_image_back = 0x7f090633;

  public static final int user_info_id_back_image = 0x7f090634;

  public static final int user_info_id_setting_image = 0x7f090635;

  public static final int user_info_id_text = 0x7f090636;

  public static final int user_info_item_list_recycle_view = 0x7f090637;

  public static final int user_info_item_title = 0x7f090638;

  public static final int user_info_item_value = 0x7f090639;

  public static final int user_info_nickname_text = 0x7f09063a;

  public static final int user_info_rl = 0x7f09063b;

  public static final int user_info_scroll_view = 0x7f09063c;

  public static final int user_name_rg = 0x7f09063d;

  public static final int user_name_tv = 0x7f09063e;

  public static final int user_private = 0x7f09063f;

  public static final int user_protocol_notice_agree_button = 0x7f090640;

  public static final int user_protocol_notice_content = 0x7f090641;

  public static final int user_protocol_notice_quit_button = 0x7f090642;

  public static final int user_protocol_notice_title = 0x7f090643;

  public static final int user_protocol_notice_view = 0x7f090644;

  public static final int user_proxy = 0x7f090645;

  public static final int user_refund_detail_item_list_recycle_view = 0x7f090646;

  public static final int username = 0x7f090647;

  public static final int v_diveder = 0x7f090648;

  public static final int v_head = 0x7f090649;

  public static final int valid_code_con_rg = 0x7f09064a;

  public static final int vef_ipt_con = 0x7f09064b;

  public static final int version_act = 0x7f09064c;

  public static final int version_name = 0x7f09064d;

  public static final int vertical = 0x7f09064e;

  public static final int view_offset_helper = 0x7f09064f;

  public static final int viewfinderView = 0x7f090650;

  public static final int vin_con = 0x7f090651;

  public static final int visible = 0x7f090652;

  public static final int visible_removing_fragment_view_tag = 0x7f090653;

  public static final int vol_mn_tv = 0x7f090654;

  public static final int vol_scale_tv = 0x7f090655;

  public static final int vp2_invoice = 0x7f090656;

  public static final int vp_month = 0x7f090657;

  public static final int vp_week = 0x7f090658;

  public static final int vrf_code_et = 0x7f090659;

  public static final int wave_view = 0x7f09065a;

  public static final int web_head_con = 0x7f09065b;

  public static final int webview_title = 0x7f09065c;

  public static final int wel_viewpg = 0x7f09065d;

  public static final int welcome_text = 0x7f09065e;

  public static final int withText = 0x7f09065f;

  public static final int withinBounds = 0x7f090660;

  public static final int woman_button = 0x7f090661;

  public static final int woman_imageview = 0x7f090662;

  public static final int wrap = 0x7f090663;

  public static final int wrap_content = 0x7f090664;

  public static final int year_pv = 0x7f090665;

  /**
   * Last entry and the highest value in the table, 0x7f090666.
   */
  public static final int zero_corner_chip = 0x7f090666;

  /**
   * A private constructor with an empty body stops code outside this class from creating an
   * instance. All use therefore goes through the static fields.
   */
  private R$id() {}
}
