/*
 * Holds integer identifier constants. The Dimen class lists single int values. The Styleable class
 * pairs each int array of attribute identifiers with index constants that give each attribute's
 * position in that array. Callers take an array and look up an entry with its matching index
 * constant. Nothing here holds state or runs code beyond static initialisation.
 */
package android.support.v7.resources;

/**
 * Final class holding only nested classes, so callers reach every value through a nested class
 * name.
 */
public final class SupportResources {

    /**
     * Each field is a static final int with a constant initialiser, so Java inlines the value into
     * every class compiled against it; changing a value here means recompiling those callers.
     */
    public static final class Dimen {

        public static final int compat_button_inset_horizontal_material = 2131165268;
        public static final int compat_button_inset_vertical_material = 2131165269;
        public static final int compat_button_padding_horizontal_material = 2131165270;
        public static final int compat_button_padding_vertical_material = 2131165271;
        public static final int compat_control_corner_material = 2131165272;
        public static final int fastscroll_default_thickness = 2131165313;
        public static final int fastscroll_margin = 2131165314;
        public static final int fastscroll_minimum_range = 2131165315;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165332;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165333;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165334;
        public static final int notification_action_icon_size = 2131165343;
        public static final int notification_action_text_size = 2131165344;
        public static final int notification_big_circle_margin = 2131165345;
        public static final int notification_content_margin_start = 2131165346;
        public static final int notification_large_icon_height = 2131165347;
        public static final int notification_large_icon_width = 2131165348;
        public static final int notification_main_column_padding_top = 2131165349;
        public static final int notification_media_narrow_margin = 2131165350;
        public static final int notification_right_icon_size = 2131165351;
        public static final int notification_right_side_padding_top = 2131165352;
        public static final int notification_small_icon_background_padding = 2131165353;
        public static final int notification_small_icon_size_as_large = 2131165354;
        public static final int notification_subtext_size = 2131165355;
        public static final int notification_top_pad = 2131165356;
        public static final int notification_top_pad_large_text = 2131165357;

    }

    public static final class Styleable {

        /**
         * The six FontFamily index constants run 0 through 5, one per entry of the FontFamily
         * array below, so each index must stay equal to its attribute's position there.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * Reordering or inserting entries shifts positions and silently breaks the index constants
         * above.
         */
        public static final int[] FontFamily = {
                2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779
        };

        /**
         * For example, FontFamilyFont_fontStyle is 1, so it selects 2130968780, the second entry
         * of FontFamilyFont.
         */
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] FontFamilyFont = {
                2130968772, 2130968780, 2130968781
        };

        /**
         * Indices follow array order, not name order: orientation is first in the array, so
         * RecyclerView_android_orientation is 0 and descendantFocusability is 1.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        /**
         * The first two entries come from the platform's android.R.attr and the remaining nine are
         * literals; the eleven entries match indices 0 through 10.
         */
        public static final int[] RecyclerView = {
                android.R.attr.orientation, android.R.attr.descendantFocusability, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968813, 2130968920, 2130968936, 2130968942
        };
    }
}
