/*
 * Holds numeric animation resource identifiers in public static int fields, grouped by the effect
 * their names give.
 */
package com.drarivia.patternlib;

/**
 * The class is abstract and has only static members. Its fields are not final, so any code can
 * reassign one at run time, and every later reader then gets the new number.
 */
public abstract class AnimationResourceIds {
    // Slide Up
    public static int slide_up = 2130772074;

    // Overflow Menu
    public static int overflow_menu_slide_up = 2130772049;
    public static int overflow_menu_slide_down = 2130772048;

    /**
     * The bottom show and hide pair sits outside the commented groups.
     */
    public static int show_from_bottom = 2130772063;
    public static int hide_to_bottom = 2130772033;

    // Jump
    public static int jump_to_down = 2130772035;
    public static int jump_from_down = 2130772034;

    // Drop
    public static int drop_down = 2130772012;

    // FAB
    public static int fab_close = 2130772018;
    public static int fab_hide = 2130772019;
    public static int fab_menu_scal_up = 2130772020;
    public static int fab_open = 2130772021;
    public static int fab_scale_down = 2130772022;
    public static int fab_scale_up = 2130772023;
    public static int fab_slide_out_to_left = 2130772024;

    // Nudge
    public static int nudge_enter = 2130772046;
    public static int nudge_exit = 2130772047;

    /**
     * The profile switcher pair is declared with slide_up before slide_down, like the overflow
     * menu pair above.
     */
    public static int profile_switcher_slide_up = 2130772054;
    public static int profile_switcher_slide_down = 2130772053;

    public static int rotate_right = 2130772060;

    // Slide
    public static int slid_in_from_right = 2130772065;
    /**
     * The slide group pairs each direction with an in and an out identifier.
     */
    public static int slid_in_from_left = 2130772064;
    public static int slid_out_to_right = 2130772067;
    public static int slid_out_to_left = 2130772066;

    /**
     * These two identifiers stand alone and belong to no group.
     */
    public static int fade_out_micro_attribute = 2130772031;
    public static int pop_up = 2130772050;

    // Scale:
    public static int scale_up = 2130772062;
    public static int scale_down = 2130772061;
}
