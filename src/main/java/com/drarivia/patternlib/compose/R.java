package com.drarivia.patternlib.compose;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_arrow_down = 2131231165;
        public static int ic_banner_alert = 2131231181;
        public static int ic_banner_confirmation = 2131231182;
        public static int ic_banner_info = 2131231183;
        public static int ic_banner_tips = 2131231184;
        public static int ic_banner_warning = 2131231186;
        public static int ic_booking_clock_small = 2131231213;
        public static int ic_calendar_updated_gray = 2131231221;
        public static int ic_close_circle = 2131231281;
        public static int ic_daycare = 2131231301;
        public static int ic_diamond = 2131231303;
        public static int ic_enrollment_child_care = 2131231322;
        public static int ic_enrollment_housekeeping = 2131231323;
        public static int ic_enrollment_pet_care = 2131231324;
        public static int ic_enrollment_senior_care = 2131231325;
        public static int ic_enrollment_tutoring = 2131231326;
        public static int ic_example_icon_message_bubble_system = 2131231334;
        public static int ic_hoopla_add = 2131231362;
        public static int ic_hoopla_back_arrow = 2131231364;
        public static int ic_line = 2131231527;
        public static int ic_manual_bio = 2131231542;
        public static int ic_milk = 2131231552;
        public static int ic_oval_full = 2131231574;
        public static int ic_oval_normal = 2131231575;
        public static int ic_plus = 2131231617;
        public static int ic_sparkle = 2131231700;
        public static int ic_star_empty = 2131231708;
        public static int ic_star_empty_gray = 2131231709;
        public static int ic_star_filled = 2131231710;
        public static int ic_star_half_gray = 2131231711;
        public static int ic_start_half = 2131231712;
        public static int ic_tooltip_arrow_down = 2131231735;

        private drawable() {}
    }

    public static final class font {
        public static int lora_variable_font = 2131296265;
        public static int proximanova = 2131296266;
        public static int proximanova_bold = 2131296267;

        private font() {}
    }

    public static final class raw {
        public static int loader_3dotsbounce_white = 2131820545;

        private raw() {}
    }

    public static final class string {
        public static int back_button_description = 2131886270;
        public static int boarding = 2131886302;
        public static int childcare = 2131886485;
        public static int control_down_description = 2131886553;
        public static int control_up_description = 2131886554;
        public static int daycare = 2131886595;
        public static int dog_walking = 2131886634;
        public static int doggy_daycare = 2131886635;
        public static int empty = 2131886673;
        public static int end_time = 2131886709;
        public static int error_state_button = 2131886749;
        public static int error_state_message = 2131886750;
        public static int error_state_title = 2131886751;
        public static int fam_normal_ok_action = 2131886775;
        public static int friday = 2131886818;
        public static int housekeeping = 2131887013;
        public static int monday = 2131887224;
        public static int pet_care = 2131887435;
        public static int pet_sitting = 2131887440;
        public static int petcare = 2131887442;
        public static int saturday = 2131887666;
        public static int senior_care_enrollment = 2131887768;
        public static int special_needs = 2131887821;
        public static int start_time = 2131887832;
        public static int stepper_max = 2131887842;
        public static int stepper_minus = 2131887843;
        public static int successful_banner_text = 2131887875;
        public static int sunday = 2131887876;
        public static int thursday = 2131887917;
        public static int time_format = 2131887924;
        public static int timepicker_divider = 2131887929;
        public static int timepicker_done = 2131887930;
        public static int tuesday = 2131887975;
        public static int tutoring = 2131887976;
        public static int upgrade_banner_text = 2131888022;
        public static int wednesday = 2131888091;

        private string() {
        }
    }
}
