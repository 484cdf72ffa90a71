package layout;

import android.util.Pair;

import app.overlay.settings.Orientation;
import app.overlay.settings.ViewConfig;

import com.rd.animation.type.AnimationType;

/**
 * Utility methods for layout and measurement calculations.
 */
public class LayoutMeasurer {

    /**
     * Gets the offset of an item.
     *
     * @param config the view config
     * @param position the position
     * @return the item offset
     */
    public static int getItemOffset(ViewConfig config, int position) {
        int result;
        // A null config yields 0 rather than failing.
        if (config == null) {
            result = 0;
        } else if (config.getOrientation() == Orientation.HORIZONTAL) {
            result = getHorizontalOffset(config, position);
        } else {
            result = getVerticalOffset(config, position);
        }
        return result;
    }

    /**
     * Calculates the offset for a position, accounting for spacing, item size, thresholds, and line style.
     *
     * @param config the view config
     * @param position the position for which to calculate the offset
     * @return the calculated offset
     */
    private static int computeOffset(ViewConfig config, int position) {
        // Example: spacing 4, index 6 and threshold 2 give 7 for position 0 and 7 + 9 + 7 = 23 for
        // position 1, and index/2 truncates. A position outside 0..count-1 gets the full total,
        // plus 2 × spacing for DROP.
        int count = config.getColumns();
        int spacing = config.getSpacing();
        int index = config.getIndex();
        int threshold = config.getThreshold();

        int offset = 0;
        for (int i = 0; i < count; i++) {
            offset += spacing + index / 2;
            if (position == i) {
                return offset;
            }
            offset += spacing + threshold + index / 2;
        }
        return config.getLineStyle() == AnimationType.DROP ? offset + spacing * 2 : offset;
    }

    /**
     * Resolves the scroll position and offset based on the current position and offset and whether the scroll is reversed.
     *
     * @param config the view config
     * @param currentPosition the current position
     * @param currentOffset the current offset
     * @param isReversed whether the scroll is reversed
     * @return a Pair containing the resolved position and offset
     */
    public static Pair<Integer, Float> resolveScrollPosition(ViewConfig config, int currentPosition, float currentOffset, boolean isReversed) {
        // Also updates the config's inset as a side effect.
        int count = config.getColumns();
        int previousInset = config.getInset();
        int position;
        float offset;

        // Mirrored before clamping, so position 0 of 5 becomes 4.
        if (isReversed) {
            currentPosition = count - 1 - currentPosition;
        }
        if (currentPosition < 0) {
            position = 0;
        } else if (currentPosition > count - 1) {
            position = count - 1;
        } else {
            position = currentPosition;
        }

        // The inset jumps to position when position passes it, or when position is more than one
        // step short of it in the scroll direction.
        boolean resetInset = position > previousInset
                || (isReversed ? position - 1 < previousInset : position + 1 < previousInset);
        if (resetInset) {
            config.setInset(position);
            previousInset = position;
        }

        // Adjust position if at the inset, otherwise invert the offset
        if (previousInset == position && currentOffset != 0f) {
            position = isReversed ? position - 1 : position + 1;
            offset = currentOffset;
        } else {
            offset = 1f - currentOffset;
        }

        // Normalize offset
        if (offset > 1f) {
            offset = 1f;
        } else if (offset < 0f) {
            offset = 0f;
        }

        return new Pair<>(position, offset);
    }

    /**
     * Gets the item extent based on the line style.
     *
     * @param config the view config
     * @return the item extent
     */
    private static int getItemExtent(ViewConfig config) {
        int extent = config.getSpacing();
        // DROP triples the extent, so spacing 4 gives 12.
        return config.getLineStyle() == AnimationType.DROP ? 3 * extent : extent;
    }

    /**
     * Gets the horizontal offset of an item.
     *
     * @param config the view config
     * @param position the position
     * @return the horizontal offset
     */
    public static int getHorizontalOffset(ViewConfig config, int position) {
        int offset = 0;
        int width;
        if (config == null) {
            width = 0;
        } else {
            // The axis along the orientation uses the per-position offset, and the other axis uses
            // the fixed extent.
            if (config.getOrientation() == Orientation.HORIZONTAL) {
                offset = computeOffset(config, position);
            } else {
                offset = getItemExtent(config);
            }
            width = config.getWidth() + offset;
        }
        return width;
    }

    /**
     * Gets the vertical offset of an item.
     *
     * @param config the view config
     * @param position the position
     * @return the vertical offset
     */
    public static int getVerticalOffset(ViewConfig config, int position) {
        int offset = 0;
        int result;
        if (config == null) {
            result = 0;
        } else {
            if (config.getOrientation() == Orientation.HORIZONTAL) {
                offset = getItemExtent(config);
            } else {
                offset = computeOffset(config, position);
            }
            result = config.getOffset() + offset;
        }
        return result;
    }
}
