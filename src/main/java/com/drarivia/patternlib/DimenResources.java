/*
 * Named int values in mutable static fields; its left and right differ from IdResources' fields of
 * those names.
 */
package com.drarivia.patternlib;

public abstract class DimenResources {
    public static int center = 2131427334;
    public static int left = 2131427346;
    public static int max_line_button = 2131427348;
    public static int max_line_popover = 2131427349;
    public static int right = 2131427360;
    public static int split_divider_stroke_width = 2131427362;
	public static int care_card_status_code = 2131427333;

}
