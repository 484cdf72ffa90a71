/*
 * Holds one lazily created instance of each of the nine animation types used by PlayerCore, all
 * built with the same callback. Each getter creates its animation on the first call and returns
 * that same object afterwards. Settings from an earlier call therefore persist until the caller
 * overwrites them.
 */
package indicator2;

import animations.ColorAnimation;
import animations.DropAnimation;
import animations.FillAnimation;
import animations.ScaleAnimation;
import animations.ScaleDownAnimation;
import animations.SlideAnimation;
import animations.SwapAnimation;
import animations.ThinWormAnimation;
import animations.WormAnimation;
import drawing.DrawContext;

public class PlayerOptions {

    /**
     * Passed unchanged to every animation constructor, so all nine animations report to the same
     * callback.
     */
    private PlayerOptionsBuilder controller;

    private ColorAnimation colorAnimation;
    private ScaleAnimation scaleAnimation;
    private WormAnimation wormAnimation;
    private SlideAnimation slideAnimation;
    private FillAnimation fillAnimation;
    private ThinWormAnimation thinWormAnimation;
    private DropAnimation dropAnimation;
    private SwapAnimation swapAnimation;
    private ScaleDownAnimation scaleDownAnimation;

    public PlayerOptions(PlayerOptionsBuilder controller) {
        this.controller = controller;
    }

    /**
     * The getter null-checks, then creates: the first call constructs the object and every later
     * call returns the cached one. The other eight getters follow the same pattern.
     */
    public ColorAnimation getColorAnimation() {
        if (colorAnimation == null) {
            colorAnimation = new ColorAnimation(controller);
        }

        return colorAnimation;
    }

    public DropAnimation getDropAnimation() {
        if (dropAnimation == null) {
            dropAnimation = new DropAnimation(controller);
        }

        return dropAnimation;
    }

    public FillAnimation getFillAnimation() {
        if (fillAnimation == null) {
            fillAnimation = new FillAnimation(controller);
        }

        return fillAnimation;
    }

    public ScaleAnimation getScaleAnimation() {
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(controller);
        }

        return scaleAnimation;
    }

    public ScaleDownAnimation getScaleDownAnimation() {
        if (scaleDownAnimation == null) {
            scaleDownAnimation = new ScaleDownAnimation(controller);
        }

        return scaleDownAnimation;
    }

    public SlideAnimation getSlideAnimation() {
        if (slideAnimation == null) {
            slideAnimation = new SlideAnimation(controller);
        }

        return slideAnimation;
    }

    public SwapAnimation getSwapAnimation() {
        if (swapAnimation == null) {
            swapAnimation = new SwapAnimation(controller);
        }

        return swapAnimation;
    }

    public ThinWormAnimation getThinWormAnimation() {
        if (thinWormAnimation == null) {
            thinWormAnimation = new ThinWormAnimation(controller);
        }

        return thinWormAnimation;
    }

    public WormAnimation getWormAnimation() {
        if (wormAnimation == null) {
            wormAnimation = new WormAnimation(controller);
        }

        return wormAnimation;
    }

    /**
     * Callback type that every animation is constructed with.
     */
    public interface PlayerOptionsBuilder {

        /**
         * Called with a DrawContext value; implementations must accept null, which PlayerCore
         * sends for the NONE style.
         */
        void onValueUpdated(DrawContext value);
    }
}
