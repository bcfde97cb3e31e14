/*
 * Resource id constants grouped by resource type, with integer resources in IntegerRes and boolean
 * resources in BoolRes. The fields are listed by name, not by value. Within each group, no two
 * fields share a value. Most ids are literal initializers, while a few blank finals get their
 * values in a static initializer.
 */
package app.promo;

public final class ResourceIds2 {

    /**
     * Ids of integer resources; the values are not contiguous.
     */
    public static final class IntegerRes {
        public static final int abc_config_activityDefaultDur = 2131492865;
        public static final int abc_config_activityShortDur = 2131492866;
        public static final int abc_max_action_buttons = 2131492864;
        /**
         * Blank final, so it is not a compile-time constant and is not inlined into other classes'
         * bytecode.
         */
        public static final int adi;
        public static final int age = 2131492868;
        public static final int age_restrictions = 2131492869;
        public static final int alcohol = 2131492870;
        public static final int cancel_button_image_alpha = 2131492871;
        public static final int columns = 2131492873;
        public static final int cp_badge_refresh_interval = 2131492874;
        public static final int cp_columns = 2131492875;
        public static final int cp_notification_cycle = 2131492876;
        public static final int cp_restrict_rows = 2131492877;
        public static final int cp_spacing = 2131492878;
        /**
         * One-letter names such as this are kept as declared.
         */
        public static final int d = 2131492879;
        public static final int gender = 2131492881;
        public static final int google_play_services_version = 2131492882;
        public static final int mc = 2131492885;
        public static final int na = 2131492886;
        /**
         * Blank final like adi; its value is assigned in the static block below.
         */
        public static final int nal;
        public static final int native_batch_size = 2131492888;
        public static final int native_freq = 2131492889;
        public static final int native_max_ads = 2131492890;
        public static final int native_max_life = 2131492891;
        public static final int native_throttled_batch_size = 2131492892;
        /**
         * Every blank final in this class must be assigned exactly once in the static block, or
         * compilation fails.
         */
        public static final int of;
        public static final int orsci;
        public static final int ot = 2131492898;
        public static final int r = 2131492899;
        public static final int re;
        public static final int sb1;
        public static final int sb2;
        public static final int si1;
        public static final int si2;
        public static final int si3;
        public static final int smoke = 2131492906;
        public static final int ss;
        public static final int status_bar_notification_info_maxnum = 2131492909;
        public static final int ul;

        static {
            adi = 2131492867;
            nal = 2131492887;
            of = 2131492896;
            orsci = 2131492897;
            re = 2131492900;
            sb1 = 2131492901;
            sb2 = 2131492902;
            si1 = 2131492903;
            si2 = 2131492904;
            si3 = 2131492905;
            ss = 2131492907;
            // This is the last and largest id assigned in this block.
            ul = 2131492910;
        }
    }

    /**
     * Ids of boolean resources. The values come from a range separate from IntegerRes, and like
     * those values they are not contiguous.
     */
    public static final class BoolRes {
        public static final int abc_action_bar_embed_tabs = 2131296259;
        public static final int abc_action_bar_embed_tabs_pre_jb = 2131296257;
        public static final int abc_action_bar_expanded_action_views_exclusive = 2131296260;
        public static final int abc_allow_stacked_button_bar = 2131296256;
        public static final int abc_config_actionMenuItemAllCaps = 2131296261;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 2131296258;
        public static final int abc_config_closeDialogWhenTouchOutside = 2131296262;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131296263;
        public static final int cp_badge_enable = 2131296265;
        public static final int cp_badge_refresh = 2131296266;
        public static final int cp_cut = 2131296267;
        public static final int cp_enable = 2131296268;
        public static final int cp_shuffle = 2131296269;
        public static final int native_no_video = 2131296272;
        public static final int native_refresh = 2131296273;
        /**
         * The only blank final in this class; it is assigned in the static block below.
         */
        public static final int testing;

        static {
            testing = 2131296276;
        }
    }
}
