package indicator;

import android.util.Pair;
import android.view.View.MeasureSpec;

import app.overlay.settings.Orientation;
import app.overlay.settings.ViewConfig;
import com.rd.animation.type.AnimationType;

/**
 * Class that measures the view size
 */
public class IndicatorMeasurer
{
    public IndicatorMeasurer() { }

    /**
     * Main function that measures the view size
     *
     * @param widthSize width measure spec
     * @param heightSize height measure spec
     * @return a Pair of int values
     */
    public Pair<Integer, Integer> measure(ViewConfig config, int widthSize, int heightSize)
    {
        // Get MeasureSpec flags and values
        int widthMode = MeasureSpec.getMode(widthSize);
        // Mode and size are split out of each spec; the spec parameters are then reused to hold
        // the plain size.
        widthSize = MeasureSpec.getSize(widthSize);
        int heightMode = MeasureSpec.getMode(heightSize);
        heightSize = MeasureSpec.getSize(heightSize);

        // Get current config values
        int count = config.getCount();
        int spacing = config.getSpacing();
        int radius = config.getIndex();
        int wind = config.getThreshold();
        int padding = config.getWidth();
        int margin = config.getOffset();
        int items = config.getEndOffset();
        int depth = config.getHeight();

        int stride = 0;
        int anchor = 0;

        // Calculate width and height of the indicator using the settings
        int distance = spacing * 2;
        Orientation orientation = config.getOrientation();
        // With no items both extents stay 0, so only the offsets added below remain.
        if (count != 0)
        {
            // E.g. spacing 6, index 4, threshold 8, count 3: distance 12, width 36 + 24 + 16 = 76,
            // height 12 + 4 = 16.
            int width = (distance * count) + ((radius * 2) * count) + (wind * (count - 1));
            int height = distance + radius;
            if (orientation == Orientation.HORIZONTAL)
            {
                stride = width;
                anchor = height;
            }
            else
            {
                stride = height;
                anchor = width;
            }
        }
        // DROP doubles the cross-axis extent: height when horizontal, width when vertical.
        if (config.getLineStyle() == AnimationType.DROP)
        {
            if (orientation == Orientation.HORIZONTAL)
            {
                anchor *= 2;
            }
            else
            {
                stride *= 2;
            }
        }

        // Add the padding and the margin to the size of the indicator
        int paddingOffset = padding + items;
        int marginOffset = margin + depth;
        stride += paddingOffset;
        anchor += marginOffset;

        // Define values
        int measuredWidth = stride;
        int measuredHeight = anchor;

        // MeasureSpec attributes
        if (widthMode == MeasureSpec.EXACTLY)
        {
            //Must be this size
            measuredWidth = widthSize;
        }
        else if (widthMode == MeasureSpec.AT_MOST)
        {
            //Can't be bigger than...
            measuredWidth = Math.min(stride, widthSize);
        }
        // EXACTLY takes the spec size, AT_MOST caps the content size, UNSPECIFIED keeps it.
        if (heightMode == MeasureSpec.EXACTLY)
        {
            //Must be this size
            measuredHeight = heightSize;
        }
        else if (heightMode == MeasureSpec.AT_MOST)
        {
            //Can't be bigger than...
            measuredHeight = Math.min(anchor, heightSize);
        }

        // Final values
        if (measuredWidth < 0) measuredWidth = 0;
        if (measuredHeight < 0) measuredHeight = 0;

        // The measured size is stored in config as well as returned.
        config.setStride(measuredWidth);
        config.setAnchorStart(measuredHeight);

        return new Pair<>(measuredWidth, measuredHeight);
    }
}
