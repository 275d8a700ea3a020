/*
 * Holds a flat table of drawable resource identifiers as public static final int fields, one per
 * drawable name that this module can reference. Values rise strictly in declaration order, so no
 * two fields here share an identifier. Every name that also appears in FancamDrawables carries the
 * same number there, so an identifier taken from either class compares equal. Most fields are
 * compile-time constants, but badgeqr_bg, badgeqr_frame, ic_flashlight and qrscanneroverlay are
 * blank finals that the static initializer assigns when the class is first initialized. There is
 * no shared mutable state and no call order to keep.
 */
package com.telrenia.module.eventpass;

/**
 * Declared final so the table cannot be subclassed. No method reads or writes these fields. They
 * only supply integers for callers to pass where a drawable identifier is expected.
 */
public final class EventPassDrawables {
    /**
     * Fields set with a literal are compile-time constants, so the compiler copies the number into
     * any class that reads them. A caller built against an older table keeps the old number until
     * it is recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165222;
    public static final int abc_action_bar_item_background_material = 2131165223;
    public static final int abc_btn_borderless_material = 2131165224;
    public static final int abc_btn_check_material = 2131165225;
    public static final int abc_btn_check_material_anim = 2131165226;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165227;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165228;
    public static final int abc_btn_colored_material = 2131165229;
    public static final int abc_btn_default_mtrl_shape = 2131165230;
    public static final int abc_btn_radio_material = 2131165231;
    public static final int abc_btn_radio_material_anim = 2131165232;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165233;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165234;
    /**
     * Follows straight on from the radio entries above: 2131165234 then 2131165235. The numbers
     * run in the same order as the alphabetical names rather than by widget group.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165235;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165236;
    public static final int abc_cab_background_internal_bg = 2131165237;
    public static final int abc_cab_background_top_material = 2131165238;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165239;
    public static final int abc_control_background_material = 2131165240;
    public static final int abc_dialog_material_background = 2131165241;
    public static final int abc_edit_text_material = 2131165242;
    public static final int abc_ic_ab_back_material = 2131165243;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165244;
    public static final int abc_ic_clear_material = 2131165245;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165246;
    public static final int abc_ic_go_search_api_material = 2131165247;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165248;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165249;
    public static final int abc_ic_menu_overflow_material = 2131165250;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165251;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165252;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165253;
    public static final int abc_ic_search_api_material = 2131165254;
    public static final int abc_ic_voice_search_api_material = 2131165255;
    public static final int abc_item_background_holo_dark = 2131165256;
    public static final int abc_item_background_holo_light = 2131165257;
    public static final int abc_list_divider_material = 2131165258;
    public static final int abc_list_divider_mtrl_alpha = 2131165259;
    public static final int abc_list_focused_holo = 2131165260;
    public static final int abc_list_longpressed_holo = 2131165261;
    public static final int abc_list_pressed_holo_dark = 2131165262;
    public static final int abc_list_pressed_holo_light = 2131165263;
    /**
     * Dark and light variants of one selector sit next to each other, so their identifiers differ
     * by exactly one: 2131165264 and 2131165265.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131165264;
    public static final int abc_list_selector_background_transition_holo_light = 2131165265;
    public static final int abc_list_selector_disabled_holo_dark = 2131165266;
    public static final int abc_list_selector_disabled_holo_light = 2131165267;
    public static final int abc_list_selector_holo_dark = 2131165268;
    public static final int abc_list_selector_holo_light = 2131165269;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165270;
    public static final int abc_popup_background_mtrl_mult = 2131165271;
    public static final int abc_ratingbar_indicator_material = 2131165272;
    public static final int abc_ratingbar_material = 2131165273;
    public static final int abc_ratingbar_small_material = 2131165274;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165275;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165276;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165277;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165278;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165279;
    public static final int abc_seekbar_thumb_material = 2131165280;
    public static final int abc_seekbar_tick_mark_material = 2131165281;
    public static final int abc_seekbar_track_material = 2131165282;
    public static final int abc_spinner_mtrl_am_alpha = 2131165283;
    public static final int abc_spinner_textfield_background_material = 2131165284;
    /**
     * The two star entries, 2131165285 and 2131165286, have no counterpart in FancamDrawables.
     * There the numbering jumps from 2131165284 straight to 2131165287 for
     * abc_switch_thumb_material.
     */
    public static final int abc_star_black_48dp = 2131165285;
    public static final int abc_star_half_black_48dp = 2131165286;
    public static final int abc_switch_thumb_material = 2131165287;
    public static final int abc_switch_track_mtrl_alpha = 2131165288;
    public static final int abc_tab_indicator_material = 2131165289;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165290;
    public static final int abc_text_cursor_material = 2131165291;
    /**
     * The three text-select-handle entries, 2131165292 through 2131165294, also exist only in this
     * class, which is why FancamDrawables goes from 2131165291 to 2131165295.
     */
    public static final int abc_text_select_handle_left_mtrl = 2131165292;
    public static final int abc_text_select_handle_middle_mtrl = 2131165293;
    public static final int abc_text_select_handle_right_mtrl = 2131165294;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165295;
    public static final int abc_textfield_default_mtrl_alpha = 2131165296;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165297;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165298;
    public static final int abc_textfield_search_material = 2131165299;
    /**
     * After this entry the numbering jumps from 2131165300 to 2131165306. Identifiers are not
     * contiguous, so code cannot derive one drawable's id by adding an offset to another's.
     */
    public static final int abc_vector_test = 2131165300;
    public static final int avd_hide_password = 2131165306;
    public static final int avd_show_password = 2131165307;
    /**
     * Blank final with no initializer, so it is not a compile-time constant. Each read goes
     * through this class at run time and triggers its static initialization first. It cannot
     * appear as a switch case label or annotation value the way the literal fields can.
     */
    public static final int badgeqr_bg;
    /**
     * Also assigned in the static block, as 2131165314. It still sits in sequence between
     * badgeqr_bg (2131165313) and badgeqr_scanner.
     */
    public static final int badgeqr_frame;
    /**
     * Unlike its two neighbours above, this entry has a literal initializer. It is inlined at
     * compile time even though the two fields just before it are not.
     */
    public static final int badgeqr_scanner = 2131165315;
    public static final int baseline_flash_off_black_24 = 2131165316;
    public static final int baseline_flash_on_black_24 = 2131165317;
    /**
     * The checkbox and radio entries from 2131165328 to 2131165335 carry the same numbers in
     * FancamDrawables, so a view set up from either table resolves to the same drawable.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165328;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165329;
    public static final int btn_checkbox_unchecked_mtrl = 2131165330;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165331;
    public static final int btn_radio_off_mtrl = 2131165332;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165333;
    public static final int btn_radio_on_mtrl = 2131165334;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165335;
    public static final int circle_bg_accent = 2131165346;
    /**
     * The run of common_ entries, 2131165372 to 2131165390, is contiguous and has no gaps, unlike
     * the jump before it from 2131165346.
     */
    public static final int common_full_open_on_phone = 2131165372;
    public static final int common_google_signin_btn_icon_dark = 2131165373;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165374;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165375;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165376;
    public static final int common_google_signin_btn_icon_disabled = 2131165377;
    public static final int common_google_signin_btn_icon_light = 2131165378;
    public static final int common_google_signin_btn_icon_light_focused = 2131165379;
    public static final int common_google_signin_btn_icon_light_normal = 2131165380;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165381;
    public static final int common_google_signin_btn_text_dark = 2131165382;
    public static final int common_google_signin_btn_text_dark_focused = 2131165383;
    public static final int common_google_signin_btn_text_dark_normal = 2131165384;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165385;
    public static final int common_google_signin_btn_text_disabled = 2131165386;
    public static final int common_google_signin_btn_text_light = 2131165387;
    public static final int common_google_signin_btn_text_light_focused = 2131165388;
    public static final int common_google_signin_btn_text_light_normal = 2131165389;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165390;
    public static final int design_fab_background = 2131165398;
    public static final int design_ic_visibility = 2131165399;
    public static final int design_ic_visibility_off = 2131165400;
    public static final int design_password_eye = 2131165402;
    public static final int design_snackbar_background = 2131165403;
    /**
     * Shared with FancamDrawables under the same numbers, 2131165576 and 2131165577.
     */
    public static final int googleg_disabled_color_18 = 2131165576;
    public static final int googleg_standard_color_18 = 2131165577;
    /**
     * Identical in both tables: hamburger is 2131165579 and openhamburger is 2131165680 in
     * EventPassDrawables and in FancamDrawables.
     */
    public static final int hamburger = 2131165579;
    public static final int ic_clock_black_24dp = 2131165590;
    /**
     * Blank final, assigned 2131165598 in the static block. It is read at run time rather than
     * inlined, like the two badgeqr fields above.
     */
    public static final int ic_flashlight;
    public static final int ic_keyboard_black_24dp = 2131165602;
    public static final int ic_mtrl_checked_circle = 2131165604;
    public static final int ic_mtrl_chip_checked_black = 2131165605;
    public static final int ic_mtrl_chip_checked_circle = 2131165606;
    public static final int ic_mtrl_chip_close_circle = 2131165607;
    /**
     * The material_ entries, 2131165628 to 2131165637, appear only in this class. FancamDrawables
     * goes from its ic_ entries straight to mtrl_dialog_background at 2131165656.
     */
    public static final int material_cursor_drawable = 2131165628;
    public static final int material_ic_calendar_black_24dp = 2131165629;
    public static final int material_ic_clear_black_24dp = 2131165630;
    public static final int material_ic_edit_black_24dp = 2131165631;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165632;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165633;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165634;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165635;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131165636;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131165637;
    public static final int mtrl_dialog_background = 2131165656;
    public static final int mtrl_dropdown_arrow = 2131165657;
    public static final int mtrl_ic_arrow_drop_down = 2131165658;
    public static final int mtrl_ic_arrow_drop_up = 2131165659;
    public static final int mtrl_ic_cancel = 2131165660;
    public static final int mtrl_ic_error = 2131165661;
    /**
     * The two popup-menu backgrounds are adjacent, 2131165663 and 2131165664.
     * mtrl_tabs_default_indicator follows at 2131165665, while 2131165662 is not used by any field
     * here.
     */
    public static final int mtrl_popupmenu_background = 2131165663;
    public static final int mtrl_popupmenu_background_dark = 2131165664;
    public static final int mtrl_tabs_default_indicator = 2131165665;
    public static final int navigation_empty_icon = 2131165667;
    /**
     * The notification entries, 2131165668 to 2131165679, match FancamDrawables one for one.
     */
    public static final int notification_action_background = 2131165668;
    public static final int notification_bg = 2131165669;
    public static final int notification_bg_low = 2131165670;
    public static final int notification_bg_low_normal = 2131165671;
    public static final int notification_bg_low_pressed = 2131165672;
    public static final int notification_bg_normal = 2131165673;
    public static final int notification_bg_normal_pressed = 2131165674;
    public static final int notification_icon_background = 2131165675;
    public static final int notification_template_icon_bg = 2131165676;
    public static final int notification_template_icon_low_bg = 2131165677;
    public static final int notification_tile_bg = 2131165678;
    public static final int notify_panel_notification_icon_bg = 2131165679;
    public static final int openhamburger = 2131165680;
    /**
     * Last blank final in this class. It gets 2131165717 in the static block, which keeps it in
     * order between openhamburger (2131165680) and scanner_description_background (2131165742).
     */
    public static final int qrscanneroverlay;
    public static final int scanner_description_background = 2131165742;
    public static final int test_custom_background = 2131165792;
    public static final int tooltip_frame_dark = 2131165879;
    /**
     * Highest identifier in the table, 2131165880. It is the same value FancamDrawables uses for
     * this name.
     */
    public static final int tooltip_frame_light = 2131165880;

    static {
        // Runs once, during class initialization, and must give each of the four blank finals
        // exactly one value. Java rejects a static final that is left unassigned or assigned
        // twice. Until this block finishes, another static initializer caught in a cycle with this
        // class would read those fields as zero.
        badgeqr_bg = 2131165313;
        badgeqr_frame = 2131165314;
        ic_flashlight = 2131165598;
        qrscanneroverlay = 2131165717;
    }
}
