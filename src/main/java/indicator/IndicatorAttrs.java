package indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import attrs.StyleableIds;
import com.rd.utils.DensityUtils;
import app.overlay.settings.Orientation;
import app.overlay.settings.ScrollMode;
import app.overlay.settings.ViewConfig;
import com.rd.animation.type.AnimationType;

/**
 * Class that generates configuration to apply through attrs.xml file
 */
public class IndicatorAttrs
{
    private ViewConfig config;

    public IndicatorAttrs(ViewConfig config)
    {
        this.config = config;
    }

    /**
     * Maps attribute values 0–9 onto AnimationType in that order; any other value falls back to NONE.
     */
    private AnimationType parseAnimationType(int value)
    {
        AnimationType animation;
        switch(value)
        {
            case 0:
                animation = AnimationType.NONE;
                break;
            case 1:
                animation = AnimationType.COLOR;
                break;
            case 2:
                animation = AnimationType.SCALE;
                break;
            case 3:
                animation = AnimationType.WORM;
                break;
            case 4:
                animation = AnimationType.SLIDE;
                break;
            case 5:
                animation = AnimationType.FILL;
                break;
            case 6:
                animation = AnimationType.THIN_WORM;
                break;
            case 7:
                animation = AnimationType.DROP;
                break;
            case 8:
                animation = AnimationType.SWAP;
                break;
            case 9:
                animation = AnimationType.SCALE_DOWN;
                break;
            default:
                animation = AnimationType.NONE;
        }
        return animation;
    }

    /**
     * 0 is On, 1 is Off and 2 is Auto; out-of-range values become Auto.
     */
    private ScrollMode parseInteractivity(int value)
    {
        switch(value)
        {
            case 0:
                return ScrollMode.On;
            case 1:
                return ScrollMode.Off;
            case 2:
                return ScrollMode.Auto;
            default:
                return ScrollMode.Auto;
        }
    }

    private void readAnimationAttrs(TypedArray array)
    {
        boolean visible = array.getBoolean(StyleableIds.visible, false);

        // Negative values are clamped to zero
        long timestamp = array.getInt(StyleableIds.timestamp, 350);
        if (timestamp < 0) timestamp = 0;

        // Line style used by the indicator
        AnimationType type = parseAnimationType(array.getInt(
                StyleableIds.animationType, AnimationType.NONE.ordinal()));

        // The fallback is Off's ordinal passed back through parseInteractivity, so it yields Off
        // only while ScrollMode declares On, Off, Auto in that order.
        ScrollMode mode = parseInteractivity(array.getInt(
                StyleableIds.interactivity, ScrollMode.Off.ordinal()));

        // Flag that indicates is animation is enabled or not
        boolean animated = array.getBoolean(StyleableIds.animated, false);

        long duration = array.getInt(StyleableIds.duration, 3000);

        // Apply settings
        config.setTimestamp(timestamp);
        config.setVisible(visible);
        config.setLineStyle(type);
        config.setMode(mode);
        config.setAnimated(animated);
        config.setDuration(duration);
    }

    private void readColorAttrs(TypedArray array)
    {
        // Color of the indicator (unselected)
        int unselectedColor = array.getColor(StyleableIds.unselectedColor,
                Color.parseColor("#33ffffff"));

        // Color of the indicator (selected)
        int selectedColor = array.getColor(StyleableIds.selectedColor,
                Color.parseColor("#ffffff"));

        // Apply settings
        config.setLimit(unselectedColor);
        config.setDepth(selectedColor);
    }

    private void readSelectionAttrs(TypedArray array)
    {
        int resId = array.getResourceId(StyleableIds.resourceId, -1);

        // Indicates if dots are scrollable or not
        boolean scrollable = array.getBoolean(StyleableIds.scrollable, true);

        boolean inverted = array.getBoolean(StyleableIds.inverted, false);

        // Amount of dots that will be shown
        int columns = array.getInt(StyleableIds.columns, -1);
        // -1 marks the attribute as unset and becomes three columns; an explicit 0 or negative
        // count is kept.
        if (columns == -1) columns = 3;

        // Initial index, clamped to the last column; negative values become zero
        int index = array.getInt(StyleableIds.initialIndex, 0);
        if (index >= 0)
        {
            if (columns > 0)
            {
                // E.g. 3 columns and index 7 give 2; with columns at 0 or below the index is left
                // as read.
                index = (index > columns - 1) ? columns - 1 : index;
            }
        }
        else
        {
            index = 0;
        }

        // Apply settings
        config.setSelection(resId);
        config.setScrollable(scrollable);
        config.setInverted(inverted);
        config.setColumns(columns);
        // The one clamped index seeds inset, margin and gap alike.
        config.setInset(index);
        config.setMargin(index);
        config.setGap(index);
    }

    private void readSizeAttrs(TypedArray array)
    {
        // Orientation of the indicator which can be vertical or horizontal
        Orientation orientation =
                array.getInt(StyleableIds.orientation,
                        Orientation.HORIZONTAL.ordinal()) == 0 ?
                        Orientation.HORIZONTAL :
                        Orientation.VERTICAL;

        // Distance between the dots that compose the indicator
        int spacing = (int) array.getDimension(StyleableIds.spacing,
                DensityUtils.dpToPx(6));
        // Negative dimensions are clamped to zero, as is the threshold below.
        if (spacing < 0) spacing = 0;

        int threshold = (int) array.getDimension(StyleableIds.threshold,
                DensityUtils.dpToPx(8));
        if (threshold < 0) threshold = 0;

        // Scale of the dots that compose the indicator
        float scale = array.getFloat(StyleableIds.scale, 0.7f);
        // Scale is kept within 0.3 to 1.
        if (scale < 0.3f) scale = 0.3f;
        else if (scale > 1f) scale = 1f;

        // Stroke width of the dots which will be shown depending on AnimationType.FILL is set
        int strokeWidth = (int) array.getDimension(StyleableIds.strokeWidth,
                DensityUtils.dpToPx(1));
        // Stroke never exceeds spacing, e.g. spacing 4px and stroke 6px give 4px.
        if (strokeWidth > spacing) strokeWidth = spacing;

        // Reads the line style already stored in config, so readAnimationAttrs must run first;
        // outside FILL the stored value is 0.
        int index = config.getLineStyle() == AnimationType.FILL ? strokeWidth : 0;

        // Apply settings
        config.setSpacing(spacing);
        config.setOrientation(orientation);
        config.setThreshold(threshold);
        config.setScale(scale);
        config.setIndex(index);
    }

    /**
     * Initializes the indicator configuration from attrs
     */
    public void applyAttributes(Context context, AttributeSet attrs)
    {
        TypedArray array = context.obtainStyledAttributes(
                attrs, StyleableIds.styleable, 0, 0);
        // Order matters: readSizeAttrs depends on the line style set by readAnimationAttrs.
        readSelectionAttrs(array);
        readColorAttrs(array);
        readAnimationAttrs(array);
        readSizeAttrs(array);
        // Recycled only after every reader is done; the array must not be read afterwards.
        array.recycle();
    }
}
