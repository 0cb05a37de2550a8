package android.support.v7.appcompat;

public final class R {
    /**
     * Holds only int constants. Every value but one is a compile-time constant, so classes compiled
     * against this one copy those numbers in and must be rebuilt if a value changes.
     */
    public static final class color {
        /**
         * Values do not follow name order. For example, the _normal, _pressed and _selected entries
         * below end in 279, 281 and 280.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131296369;
        public static final int abc_background_cache_hint_selector_material_light = 2131296370;
        /**
         * This field has no initializer, so it is not a constant variable. Readers fetch it at
         * runtime, and it cannot be used as a switch case label.
         */
        public static final int abc_input_method_navigation_guard;
        public static final int abc_primary_text_disable_only_material_dark = 2131296371;
        public static final int abc_primary_text_disable_only_material_light = 2131296372;
        public static final int abc_primary_text_material_dark = 2131296373;
        public static final int abc_primary_text_material_light = 2131296374;
        public static final int abc_search_url_text = 2131296375;
        public static final int abc_search_url_text_normal = 2131296279;
        public static final int abc_search_url_text_pressed = 2131296281;
        public static final int abc_search_url_text_selected = 2131296280;
        public static final int abc_secondary_text_material_dark = 2131296376;
        public static final int abc_secondary_text_material_light = 2131296377;
        public static final int accent_material_dark = 2131296294;
        public static final int accent_material_light = 2131296293;
        public static final int background_floating_material_dark = 2131296285;
        public static final int background_floating_material_light = 2131296286;
        public static final int background_material_dark = 2131296283;
        public static final int background_material_light = 2131296284;
        public static final int bright_foreground_disabled_material_dark = 2131296301;
        public static final int bright_foreground_disabled_material_light = 2131296302;
        public static final int bright_foreground_inverse_material_dark = 2131296303;
        public static final int bright_foreground_inverse_material_light = 2131296304;
        public static final int bright_foreground_material_dark = 2131296299;
        public static final int bright_foreground_material_light = 2131296300;
        public static final int button_material_dark = 2131296295;
        public static final int button_material_light = 2131296296;
        public static final int dim_foreground_disabled_material_dark = 2131296307;
        public static final int dim_foreground_disabled_material_light = 2131296308;
        public static final int dim_foreground_material_dark = 2131296305;
        public static final int dim_foreground_material_light = 2131296306;
        public static final int highlighted_text_material_dark = 2131296311;
        public static final int highlighted_text_material_light = 2131296312;
        public static final int hint_foreground_material_dark = 2131296309;
        public static final int hint_foreground_material_light = 2131296310;
        public static final int link_text_material_dark = 2131296313;
        public static final int link_text_material_light = 2131296314;
        public static final int material_blue_grey_800 = 2131296325;
        public static final int material_blue_grey_900 = 2131296326;
        public static final int material_blue_grey_950 = 2131296327;
        public static final int material_deep_teal_200 = 2131296323;
        public static final int material_deep_teal_500 = 2131296324;
        public static final int primary_dark_material_dark = 2131296289;
        public static final int primary_dark_material_light = 2131296290;
        public static final int primary_material_dark = 2131296287;
        public static final int primary_material_light = 2131296288;
        public static final int primary_text_default_material_dark = 2131296317;
        public static final int primary_text_default_material_light = 2131296315;
        public static final int primary_text_disabled_material_dark = 2131296321;
        public static final int primary_text_disabled_material_light = 2131296319;
        public static final int ripple_material_dark = 2131296291;
        public static final int ripple_material_light = 2131296292;
        public static final int secondary_text_default_material_dark = 2131296318;
        public static final int secondary_text_default_material_light = 2131296316;
        public static final int secondary_text_disabled_material_dark = 2131296322;
        public static final int secondary_text_disabled_material_light = 2131296320;
        public static final int switch_thumb_normal_material_dark = 2131296297;
        public static final int switch_thumb_normal_material_light = 2131296298;

        static {
            // This is the only assignment of the field. It runs once at class initialization, before
            // any other code can read it.
            abc_input_method_navigation_guard = 2131296282;
        }
    }
}
