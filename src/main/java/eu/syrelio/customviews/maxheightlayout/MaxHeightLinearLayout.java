/*
 * Limits a LinearLayout's height to 65 percent of the default display's height in pixels. The
 * display height is read through the WindowManager service once, in the constructor, and applied
 * on every measure pass as an AT_MOST spec.
 */
package eu.syrelio.customviews.maxheightlayout;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

@Deprecated
public class MaxHeightLinearLayout extends LinearLayout {
    private int maxHeight;

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateMaxHeight();
    }

    private static float getScreenHeight(Context context) {
        return getDisplaySize(context).y;
    }

    private static Point getDisplaySize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);

        return size;
    }

    private void updateMaxHeight() {
        // Integer division runs first: a 1920-pixel display gives 1920 / 100 = 19, and 19 * 65 =
        // 1235 pixels.
        maxHeight = (((int) getScreenHeight(getContext())) / 100) * 65;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }

}
