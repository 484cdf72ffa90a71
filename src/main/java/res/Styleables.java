/*
 * RatingBar is the attribute array for obtainStyledAttributes, and RatingBar_size holds the
 * starSize index into it.
 */
package res;

import eu.syrelio.R;

public final class Styleables {
    public static int[] RatingBar = R.styleable.RatingBar;
    public static int RatingBar_size = R.styleable.RatingBar_starSize;
}
