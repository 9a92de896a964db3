/*
 * Holds int view ids as compile-time constants for findViewById; AppViewHolder uses the three
 * app-item ids to reach the image and text views of a row. Values rise down the list, with gaps,
 * and the names are in character-code order.
 */
package com.seldetor.vinsdk;

public final class ResourceIds {
  /**
   * As static final ints with constant values, these are copied into each class that reads them
   * when that class compiles, so a changed value reaches a caller only after the caller is
   * recompiled.
   */
  public static final int accessibility_action_clickable_span = 2131361798;
  public static final int accessibility_custom_action_0 = 2131361799;
  /**
   * Suffixes follow string order, not numeric order: _1 is 2131361800, _10 is the next value,
   * 2131361801, and _2 comes after _19 as 2131361811.
   */
  public static final int accessibility_custom_action_1 = 2131361800;
  public static final int accessibility_custom_action_10 = 2131361801;
  public static final int accessibility_custom_action_11 = 2131361802;
  public static final int accessibility_custom_action_12 = 2131361803;
  public static final int accessibility_custom_action_13 = 2131361804;
  public static final int accessibility_custom_action_14 = 2131361805;
  public static final int accessibility_custom_action_15 = 2131361806;
  public static final int accessibility_custom_action_16 = 2131361807;
  public static final int accessibility_custom_action_17 = 2131361808;
  public static final int accessibility_custom_action_18 = 2131361809;
  public static final int accessibility_custom_action_19 = 2131361810;
  public static final int accessibility_custom_action_2 = 2131361811;
  public static final int accessibility_custom_action_20 = 2131361812;
  public static final int accessibility_custom_action_21 = 2131361813;
  public static final int accessibility_custom_action_22 = 2131361814;
  public static final int accessibility_custom_action_23 = 2131361815;
  public static final int accessibility_custom_action_24 = 2131361816;
  public static final int accessibility_custom_action_25 = 2131361817;
  public static final int accessibility_custom_action_26 = 2131361818;
  public static final int accessibility_custom_action_27 = 2131361819;
  public static final int accessibility_custom_action_28 = 2131361820;
  public static final int accessibility_custom_action_29 = 2131361821;
  public static final int accessibility_custom_action_3 = 2131361822;
  public static final int accessibility_custom_action_30 = 2131361823;
  public static final int accessibility_custom_action_31 = 2131361824;
  public static final int accessibility_custom_action_4 = 2131361825;
  public static final int accessibility_custom_action_5 = 2131361826;
  public static final int accessibility_custom_action_6 = 2131361827;
  public static final int accessibility_custom_action_7 = 2131361828;
  public static final int accessibility_custom_action_8 = 2131361829;
  public static final int accessibility_custom_action_9 = 2131361830;
  public static final int action_bar = 2131361832;
  public static final int action_bar_activity_content = 2131361833;
  public static final int action_bar_container = 2131361834;
  public static final int action_bar_root = 2131361835;
  public static final int action_bar_spinner = 2131361836;
  public static final int action_bar_subtitle = 2131361837;
  public static final int action_bar_title = 2131361838;
  public static final int action_container = 2131361839;
  public static final int action_context_bar = 2131361840;
  public static final int action_divider = 2131361841;
  public static final int action_image = 2131361842;
  public static final int action_menu_divider = 2131361843;
  public static final int action_menu_presenter = 2131361844;
  public static final int action_mode_bar = 2131361845;
  public static final int action_mode_bar_stub = 2131361846;
  public static final int action_mode_close_button = 2131361847;
  public static final int action_text = 2131361848;
  public static final int actions = 2131361849;
  public static final int activity_chooser_view_content = 2131361850;
  public static final int add = 2131361853;
  public static final int alertTitle = 2131361854;
  public static final int async = 2131361859;
  public static final int auto = 2131361860;
  public static final int blocking = 2131361864;
  public static final int bottom = 2131361865;
  public static final int buttonPanel = 2131361884;
  public static final int center = 2131361903;
  public static final int checkbox = 2131361907;
  public static final int checked = 2131361908;
  public static final int chronometer = 2131361909;
  public static final int container = 2131361925;
  public static final int content = 2131361926;
  public static final int contentPanel = 2131361927;
  public static final int coordinator = 2131361928;
  public static final int custom = 2131361929;
  public static final int customPanel = 2131361930;
  public static final int decor_content_parent = 2131361931;
  public static final int default_activity_button = 2131361932;
  public static final int design_bottom_sheet = 2131361933;
  public static final int design_menu_item_action_area = 2131361934;
  public static final int design_menu_item_action_area_stub = 2131361935;
  public static final int design_menu_item_text = 2131361936;
  public static final int design_navigation_view = 2131361937;
  public static final int dialog_button = 2131361938;
  public static final int edit_query = 2131361943;
  public static final int end = 2131361944;
  public static final int expand_activities_button = 2131361952;
  public static final int expanded_menu = 2131361953;
  public static final int fill = 2131361955;
  public static final int filled = 2131361958;
  public static final int fixed = 2131361963;
  public static final int forever = 2131361964;
  public static final int ghost_view = 2131361966;
  public static final int glide_custom_view_target_tag = 2131361967;
  public static final int gone = 2131361968;
  public static final int group_divider = 2131361969;
  public static final int guideline = 2131361971;
  public static final int home = 2131361973;
  public static final int icon = 2131361977;
  public static final int icon_group = 2131361978;
  public static final int image = 2131361980;
  public static final int imageCancelDialog = 2131361981;

  public static final int imageViewAppDialog = 2131361983;

  /**
   * bind looks this id up in the row's view tree on every call, without caching the view; if the
   * inflated row layout has no view with this id, findViewById returns null and bind cannot fill
   * the image.
   */
  public static final int imageViewAppItem = 2131361984;

  public static final int imageViewBack = 2131361985;

  public static final int info = 2131362018;
  public static final int invisible = 2131362020;
  public static final int italic = 2131362021;
  public static final int item_touch_helper_previous_elevation = 2131362022;
  public static final int labeled = 2131362027;
  public static final int largeLabel = 2131362029;
  public static final int left = 2131362030;
  public static final int line1 = 2131362031;
  public static final int line3 = 2131362032;
  public static final int linearLayoutDialog = 2131362033;
  public static final int linerLayoutText = 2131362034;
  public static final int listMode = 2131362035;
  public static final int list_item = 2131362036;
  public static final int masked = 2131362044;
  public static final int message = 2131362046;
  public static final int mini = 2131362049;
  public static final int mtrl_child_content_container = 2131362050;
  public static final int mtrl_internal_children_alpha_tag = 2131362051;
  public static final int multiply = 2131362052;
  public static final int navigation_header_container = 2131362053;
  public static final int none = 2131362056;
  public static final int normal = 2131362057;
  public static final int notification_background = 2131362058;
  public static final int notification_main_column = 2131362059;
  public static final int notification_main_column_container = 2131362060;
  public static final int off = 2131362061;
  public static final int on = 2131362062;
  public static final int outline = 2131362064;
  public static final int packed = 2131362065;
  public static final int parallax = 2131362067;
  public static final int parent = 2131362068;
  public static final int parentPanel = 2131362069;
  public static final int parent_matrix = 2131362070;
  public static final int percent = 2131362071;
  public static final int pin = 2131362072;
  public static final int progress_circular = 2131362075;
  public static final int progress_horizontal = 2131362076;
  public static final int radio = 2131362077;

  public static final int recyclerViewApps = 2131362078;

  public static final int right = 2131362084;
  public static final int right_icon = 2131362085;
  public static final int right_side = 2131362086;
  public static final int save_image_matrix = 2131362091;
  public static final int save_non_transition_alpha = 2131362092;
  public static final int save_scale_type = 2131362093;
  public static final int screen = 2131362094;
  public static final int scrollIndicatorDown = 2131362096;
  public static final int scrollIndicatorUp = 2131362097;
  public static final int scrollView = 2131362098;
  public static final int scrollable = 2131362099;
  public static final int search_badge = 2131362100;
  public static final int search_bar = 2131362101;
  public static final int search_button = 2131362102;
  public static final int search_close_btn = 2131362103;
  public static final int search_edit_frame = 2131362104;
  public static final int search_go_btn = 2131362105;
  public static final int search_mag_icon = 2131362106;
  public static final int search_plate = 2131362107;
  public static final int search_src_text = 2131362108;
  public static final int search_voice_btn = 2131362109;
  public static final int select_dialog_listview = 2131362110;
  public static final int selected = 2131362111;
  public static final int shortcut = 2131362112;
  public static final int smallLabel = 2131362117;
  public static final int snackbar_action = 2131362118;
  public static final int snackbar_text = 2131362119;
  public static final int spacer = 2131362122;
  public static final int split_action_bar = 2131362125;
  public static final int spread = 2131362126;
  public static final int spread_inside = 2131362127;
  public static final int src_atop = 2131362128;
  public static final int src_in = 2131362129;
  public static final int src_over = 2131362130;
  public static final int start = 2131362132;
  public static final int stretch = 2131362134;
  public static final int submenuarrow = 2131362135;
  public static final int submit_area = 2131362136;
  public static final int tabMode = 2131362139;
  public static final int tag_accessibility_actions = 2131362140;
  public static final int tag_accessibility_clickable_spans = 2131362141;
  public static final int tag_accessibility_heading = 2131362142;
  public static final int tag_accessibility_pane_title = 2131362143;
  public static final int tag_screen_reader_focusable = 2131362144;
  public static final int tag_transition_group = 2131362145;
  public static final int tag_unhandled_key_event_manager = 2131362146;
  public static final int tag_unhandled_key_listeners = 2131362147;
  public static final int text = 2131362148;
  public static final int text2 = 2131362149;
  public static final int textSpacerNoButtons = 2131362150;
  public static final int textSpacerNoTitle = 2131362151;

  public static final int textViewDescriptionAppDialog = 2131362154;

  /**
   * bind sets the app description on the view with this id; the generic findViewById is assigned
   * to a TextView, so a view of another type here throws ClassCastException at that assignment.
   */
  public static final int textViewDescriptionAppItem = 2131362155;

  public static final int textViewNameAppDialog = 2131362156;

  /**
   * bind sets the app name on this view; like the description id, it must name a TextView inside
   * the row layout that the adapter inflates.
   */
  public static final int textViewNameAppItem = 2131362157;

  public static final int text_input_password_toggle = 2131362158;
  public static final int textinput_counter = 2131362159;
  public static final int textinput_error = 2131362160;
  public static final int textinput_helper_text = 2131362161;
  public static final int time = 2131362162;
  public static final int title = 2131362163;
  public static final int titleDividerNoCustom = 2131362164;
  public static final int title_template = 2131362165;

  public static final int toolbarApp = 2131362168;

  public static final int top = 2131362169;
  public static final int topPanel = 2131362170;
  public static final int touch_outside = 2131362171;
  public static final int transition_current_scene = 2131362172;
  public static final int transition_layout_save = 2131362173;
  public static final int transition_position = 2131362174;
  public static final int transition_scene_layoutid_cache = 2131362175;
  public static final int transition_transform = 2131362176;
  /**
   * The jump from 2131362176 above to 2131362208 skips values that no constant here holds, so an
   * id cannot be found by counting on from a neighbour.
   */
  public static final int unchecked = 2131362208;
  public static final int uniform = 2131362209;
  public static final int unlabeled = 2131362211;
  public static final int up = 2131362212;
  public static final int view_offset_helper = 2131362232;
  public static final int visible = 2131362233;
  public static final int wrap = 2131362235;
  public static final int wrap_content = 2131362236;
}
