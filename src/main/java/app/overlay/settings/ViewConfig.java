/*
 * Mutable holder of layout and animation settings for an overlay view, accessed through plain
 * getters and setters with no range or cross-field checks. Three reference fields (mode,
 * orientation, lineStyle) are defaulted lazily. When one is read while null, its getter stores a
 * fallback and returns it, so those getters never return null. Other fields start at Java defaults
 * (0, 0f, 0L, false), except selection, which starts at -1, and columns, which starts at 3.
 */
package app.overlay.settings;

import com.rd.animation.type.AnimationType;

public class ViewConfig {

    /**
     * Stays null until set or first read through getMode.
     */
    private ScrollMode mode;
    private Orientation orientation;

    /**
     * All flags start false, so a new config is not visible, scrollable, inverted, animated or
     * clipped until a setter changes that.
     */
    private boolean visible;
    private boolean scrollable;
    private boolean inverted;
    private boolean animated;
    private boolean clipped;

    /**
     * These sizes and counts start at 0, and setters store negative or zero values as given.
     */
    private int anchorStart;
    private int height;
    private int width;
    private int spacing;
    private int offset;
    private int endOffset;
    private int stride;
    private int count;
    private int gap;
    private int inset;
    private int margin;
    private int depth;
    private int threshold;

    private int index;
    private int limit;
    /**
     * Starting at -1 rather than 0 lets a fresh config be told apart from one whose selection was
     * set to 0.
     */
    private int selection = -1;
    /**
     * Defaults to 3 rather than 0, but setColumns accepts any int, including 0.
     */
    private int columns = 3;

    /**
     * Starts at 0f, not 1f, so a caller that multiplies a size by it before setScale is called
     * gets 0.
     */
    private float scale;
    private long duration;
    private long timestamp;

    private AnimationType lineStyle;

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setAnchorStart(int anchorStart) {
        this.anchorStart = anchorStart;
    }

    public void setClipped(boolean clipped) {
        this.clipped = clipped;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setMode(ScrollMode scrollMode) {
        this.mode = scrollMode;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setInset(int inset) {
        this.inset = inset;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * A null style is replaced with AnimationType.NONE on first read and stored, so callers never get
     * null here even after setLineStyle(null).
     */
    public AnimationType getLineStyle() {
        if (lineStyle == null) {
            lineStyle = AnimationType.NONE;
        }
        return this.lineStyle;
    }

    public int getColumns() {
        return this.columns;
    }

    public long getDuration() {
        return this.duration;
    }

    public int getGap() {
        return this.gap;
    }

    public Orientation getOrientation() {
        // A null orientation, whether never set or set to null, becomes HORIZONTAL and is stored,
        // so setOrientation(null) is undone on the next read.
        if (orientation == null) {
            orientation = Orientation.HORIZONTAL;
        }
        return this.orientation;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getCount() {
        return this.count;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public int getSpacing() {
        return this.spacing;
    }

    public ScrollMode getMode() {
        // Same lazy default as orientation: a null mode is replaced with ScrollMode.Off and kept.
        if (mode == null) {
            mode = ScrollMode.Off;
        }
        return this.mode;
    }

    public float getScale() {
        return this.scale;
    }

    public int getDepth() {
        return this.depth;
    }

    public int getInset() {
        return this.inset;
    }

    public int getMargin() {
        return this.margin;
    }

    public int getIndex() {
        return this.index;
    }

    public int getLimit() {
        return this.limit;
    }

    public int getSelection() {
        return this.selection;
    }

    public boolean isScrollable() {
        return this.scrollable;
    }

    public boolean isInverted() {
        return this.inverted;
    }

    public boolean isAnimated() {
        return this.animated;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLineStyle(AnimationType lineStyle) {
        this.lineStyle = lineStyle;
    }
}
