/*
 * Drives the indicator's selection animation from a ViewConfig. Each resetAnimation or onScroll
 * call rereads the line style and the current attributes. It then fetches the matching animation
 * from PlayerOptions, which is created once and reused, and configures it. The animation is either
 * played with start() or moved to the scroll progress with setProgress. The configured animation
 * is remembered so stopAnimation can cancel it, while the NONE style sends null to the update
 * callback instead of animating.
 */
package indicator2;

import animations.Animator;
import app.overlay.settings.Orientation;
import app.overlay.settings.ViewConfig;
import layout.LayoutMeasurer;

/**
 * Manage and coordinate animations.
 */
public class PlayerCore {

    /**
     * Callback shared with every animation through PlayerOptions; it also receives null directly
     * for the NONE style.
     */
    private PlayerOptions.PlayerOptionsBuilder listener;

    /**
     * Lazily built animation instances; the same object is reconfigured on each call.
     */
    private PlayerOptions animators;

    private ViewConfig attributes;

    /**
     * Scroll fraction handed to setProgress; resetAnimation sets it to 0.
     */
    private float progress;

    /**
     * True after onScroll and false after resetAnimation; every start method uses it to choose
     * between setProgress and start.
     */
    private boolean interactive;

    /**
     * Last configured animation, whether started or only positioned. It is null until the first
     * non-NONE apply, and the NONE style leaves it unchanged, so it keeps the previous animation.
     */
    private Animator currentAnimator;

    public PlayerCore(ViewConfig attributes, PlayerOptions.PlayerOptionsBuilder listener) {
        super();
        this.animators = new PlayerOptions(listener);
        this.listener = listener;
        this.attributes = attributes;
    }

    /**
     * Any style not listed falls into default and does nothing.
     */
    private void applyAnimationType() {
        switch (attributes.getLineStyle()) {
            case NONE:
                listener.onValueUpdated(null);
                break;
            case COLOR:
                startColorAnimation();
                break;
            case SCALE:
                startScaleAnimation();
                break;
            case WORM:
                startWormAnimation();
                break;
            case FILL:
                startFillAnimation();
                break;
            case SLIDE:
                startSlideAnimation();
                break;
            case THIN_WORM:
                startThinWormAnimation();
                break;
            case DROP:
                startDropAnimation();
                break;
            case SWAP:
                startSwapAnimation();
                break;
            case SCALE_DOWN:
                startScaleDownAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * Passes getLimit as the first range value and getDepth as the second, with the duration from
     * getTimestamp.
     */
    private void startColorAnimation() {
        int defaultColor = attributes.getDepth();
        int selectedColor = attributes.getLimit();
        long duration = attributes.getTimestamp();
        Animator animation = animators.getColorAnimation()
                .withRange(selectedColor, defaultColor)
                .withDuration(duration);

        // Interactive mode positions the animation at the scroll fraction instead of playing it;
        // every start method repeats this choice.
        if (interactive) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }

        currentAnimator = animation;
    }

    /**
     * When isVisible is true the index pair is (getInset, getMargin), otherwise (getGap,
     * getInset). LayoutMeasurer.getItemOffset turns both indices into offsets, as in the slide,
     * swap and worm methods.
     */
    private void startDropAnimation() {
        int selectedPosition = attributes.isVisible() ? attributes.getInset() : attributes.getGap();
        int previousPosition = attributes.isVisible() ? attributes.getMargin() : attributes.getInset();
        int selectedCoordinate = LayoutMeasurer.getItemOffset(attributes, selectedPosition);
        int previousCoordinate = LayoutMeasurer.getItemOffset(attributes, previousPosition);

        int coordinate = attributes.getOffset();
        int height = attributes.getWidth();
        // Horizontal orientation uses getOffset as the base coordinate; any other orientation uses
        // getWidth.
        if (attributes.getOrientation() != Orientation.HORIZONTAL) {
            coordinate = height;
        }

        int radius = attributes.getSpacing();
        // With a base of 20 and spacing 6, dotWidth is 20 + 18 = 38 and dotHeight is 20 + 6 = 26.
        int dotWidth = coordinate + (radius * 3);
        int dotHeight = coordinate + radius;

        long duration = attributes.getTimestamp();
        Animator animation = animators.getDropAnimation()
                .setDuration(duration)
                .withPositions(selectedCoordinate, previousCoordinate, dotWidth, dotHeight, radius);

        if (interactive) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }

        currentAnimator = animation;
    }

    /**
     * Arguments go to withSizes in the order getLimit, getDepth, getSpacing, getIndex.
     */
    private void startFillAnimation() {
        int fillColor = attributes.getDepth();
        int defaultColor = attributes.getLimit();
        int radius = attributes.getSpacing();
        int stroke = attributes.getIndex();
        long duration = attributes.getTimestamp();

        Animator animation = animators.getFillAnimation()
                .withSizes(defaultColor, fillColor, radius, stroke)
                .withDuration(duration);

        if (interactive) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }

        currentAnimator = animation;
    }

    /**
     * withScale receives getLimit, getDepth, getSpacing and the float from getScale.
     */
    private void startScaleAnimation() {
        int defaultColor = attributes.getDepth();
        int selectedColor = attributes.getLimit();
        int radius = attributes.getSpacing();
        float scaleFactor = attributes.getScale();
        long duration = attributes.getTimestamp();

        Animator animation = animators.getScaleAnimation()
                .withScale(selectedColor, defaultColor, radius, scaleFactor)
                .withDuration(duration);

        if (interactive) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }

        currentAnimator = animation;
    }

    /**
     * Uses the same argument order as the scale animation, on the separate ScaleDown instance.
     */
    private void startScaleDownAnimation() {
        int defaultColor = attributes.getDepth();
        int selectedColor = attributes.getLimit();
        int strokeWidth = attributes.getSpacing();
        float scaleFactor = attributes.getScale();
        long duration = attributes.getTimestamp();

        Animator animation = animators.getScaleDownAnimation()
                .withScale(selectedColor, defaultColor, strokeWidth, scaleFactor)
                .withDuration(duration);

        if (interactive) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }

        currentAnimator = animation;
    }

    /**
     * Slides between the two item offsets, with the selected offset first and the previous one
     * second.
     */
    private void startSlideAnimation() {
        int selectedPosition = attributes.isVisible() ? attributes.getInset() : attributes.getGap();
        int previousPosition = attributes.isVisible() ? attributes.getMargin() : attributes.getInset();
        int selectedCoordinate = LayoutMeasurer.getItemOffset(attributes, selectedPosition);
        int previousCoordinate = LayoutMeasurer.getItemOffset(attributes, previousPosition);

        long duration = attributes.getTimestamp();
        Animator animation = animators.getSlideAnimation()
                .withRange(selectedCoordinate, previousCoordinate)
                .withDuration(duration);

        if (interactive) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }

        currentAnimator = animation;
    }

    /**
     * Computes positions exactly as the slide animation does but configures the swap instance.
     */
    private void startSwapAnimation() {
        int selectedPosition = attributes.isVisible() ? attributes.getInset() : attributes.getGap();
        int previousPosition = attributes.isVisible() ? attributes.getMargin() : attributes.getInset();
        int selectedCoordinate = LayoutMeasurer.getItemOffset(attributes, selectedPosition);
        int previousCoordinate = LayoutMeasurer.getItemOffset(attributes, previousPosition);

        long duration = attributes.getTimestamp();
        Animator animation = animators.getSwapAnimation()
                .withRange(selectedCoordinate, previousCoordinate)
                .withDuration(duration);

        if (interactive) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }

        currentAnimator = animation;
    }

    private void startThinWormAnimation() {
        int selectedPosition = attributes.isVisible() ? attributes.getInset() : attributes.getGap();
        int previousPosition = attributes.isVisible() ? attributes.getMargin() : attributes.getInset();
        int selectedCoordinate = LayoutMeasurer.getItemOffset(attributes, selectedPosition);
        int previousCoordinate = LayoutMeasurer.getItemOffset(attributes, previousPosition);
        // shift is true when the previous index is greater than the selected one, for example
        // previous 3 and selected 1; equal indices give false.
        boolean shift = previousPosition > selectedPosition;
        int padding = attributes.getSpacing();
        long duration = attributes.getTimestamp();

        Animator animation = animators.getThinWormAnimation()
                .withWorm(selectedCoordinate, previousCoordinate, padding, shift)
                .setDuration(duration);

        if (interactive) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }

        currentAnimator = animation;
    }

    private void startWormAnimation() {
        int selectedPosition = attributes.isVisible() ? attributes.getInset() : attributes.getGap();
        int previousPosition = attributes.isVisible() ? attributes.getMargin() : attributes.getInset();
        int selectedCoordinate = LayoutMeasurer.getItemOffset(attributes, selectedPosition);
        int previousCoordinate = LayoutMeasurer.getItemOffset(attributes, previousPosition);
        // Uses the same comparison as thin worm: previous 2 and selected 4 give false.
        boolean isRtl = previousPosition > selectedPosition;
        int spacing = attributes.getSpacing();
        long duration = attributes.getTimestamp();

        Animator animation = animators.getWormAnimation()
                .withWorm(selectedCoordinate, previousCoordinate, spacing, isRtl)
                .setDuration(duration);

        if (interactive) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }

        currentAnimator = animation;
    }

    /**
     * Replays the current style from the beginning with start() instead of setProgress.
     */
    public void resetAnimation() {
        interactive = false;
        progress = 0;
        applyAnimationType();
    }

    /**
     * Cancels only the remembered animation and does nothing before any animation has been
     * applied.
     */
    public void stopAnimation() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
    }

    /**
     * Each scroll event reconfigures the animation from fresh attribute values and moves it to the
     * given progress without starting it.
     */
    public void onScroll(float progress) {
        interactive = true;
        this.progress = progress;
        applyAnimationType();
    }
}
