/*
 * Indexes into the PageIndicatorView attribute set, copied from the app's R class so code outside
 * it can read the view's XML attributes.
 */
package attrs;

import eu.syrelio.R;

public final class StyleableIds {
    /**
     * Each value is copied from R when this class is first loaded.
     */
    public static int animated = R.styleable.PageIndicatorView_piv_animated;
    public static int animationType = R.styleable.PageIndicatorView_piv_animationType;
    public static int columns = R.styleable.PageIndicatorView_piv_columns;
    public static int duration = R.styleable.PageIndicatorView_piv_duration;
    public static int initialIndex = R.styleable.PageIndicatorView_piv_initialIndex;
    public static int interactivity = R.styleable.PageIndicatorView_piv_interactivity;
    public static int inverted = R.styleable.PageIndicatorView_piv_inverted;
    public static int orientation = R.styleable.PageIndicatorView_piv_orientation;
    public static int resourceId = R.styleable.PageIndicatorView_piv_resourceId;
    public static int scale = R.styleable.PageIndicatorView_piv_scale;
    public static int scrollable = R.styleable.PageIndicatorView_piv_scrollable;
    public static int selectedColor = R.styleable.PageIndicatorView_piv_selectedColor;
    public static int spacing = R.styleable.PageIndicatorView_piv_spacing;
    public static int strokeWidth = R.styleable.PageIndicatorView_piv_strokeWidth;
    /**
     * Pass this array to obtainStyledAttributes; every other field here is an index into the
     * TypedArray it returns.
     */
    public static int[] styleable = R.styleable.PageIndicatorView;
    public static int threshold = R.styleable.PageIndicatorView_piv_threshold;
    public static int timestamp = R.styleable.PageIndicatorView_piv_timestamp;
    public static int unselectedColor = R.styleable.PageIndicatorView_piv_unselectedColor;
    public static int visible = R.styleable.PageIndicatorView_piv_visible;
}
