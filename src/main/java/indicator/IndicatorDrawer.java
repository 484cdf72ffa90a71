/*
 * Paints the indicator's dots from a ViewConfig, handing each one to an OverlayRenderer built on
 * that same config. draw walks the config's count, gets each dot's coordinates from LayoutMeasurer
 * and passes them to drawItem. drawItem decides whether the dot is selected. A selected dot takes
 * the animated path only after setAnimation has supplied a DrawContext, and drawAnimated then
 * picks a renderer call by the configured line style. Touch events reach onTouchPoint only on
 * ACTION_UP.
 */
package indicator;

import android.graphics.Canvas;
import android.view.MotionEvent;

import animation.DrawContext;
import layout.LayoutMeasurer;
import app.overlay2.OverlayRenderer;
import app.overlay.settings.ViewConfig;
import com.rd.animation.type.AnimationType;

/**
 * Clas that draws indicator
 */
public class IndicatorDrawer
{
    // Settings config
    private ViewConfig config;

    // Draws the indicator
    private OverlayRenderer drawer;

    // Animation instance
    private DrawContext animation;

    public IndicatorDrawer(ViewConfig config)
    {
        this.config = config;
        this.drawer = new OverlayRenderer(config);
    }

    /**
     * Draws one dot; only a selected dot with an animation attached takes the AnimationType-specific
     * path.
     */
    private void drawItem(Canvas c, int index, int itemCoord, int lineCoord)
    {
        // Get values
        boolean interactiveAnimation = config.isVisible();
        int inset = config.getInset();
        int margin = config.getMargin();
        int gap = config.getGap();

        // The visible flag chooses which second value marks selection: gap when false, margin when
        // true. For example, with visible false, inset 2 and gap 4, dots 2 and 4 are selected. The
        // non-short-circuit | evaluates both sides, but at most one side can be true.
        boolean selectedItem = (!interactiveAnimation && (index == inset || index == gap)) |
                (interactiveAnimation && (index == inset || index == margin));

        drawer.setPosition(index, itemCoord, lineCoord);

        // While no animation is set, every dot, selected or not, goes through drawBase.
        if (animation == null || !selectedItem)
        {
            drawer.drawBase(c, selectedItem);
        }
        else
        {
            drawAnimated(c);
        }
    }

    private void drawAnimated(Canvas c)
    {
        // This local shadows the animation field, so the renderer calls below must use
        // this.animation to pass the DrawContext.
        AnimationType animation = config.getLineStyle();
        // Each AnimationType picks exactly one renderer call; NONE draws the plain selected base.
        switch (animation)
        {
            case NONE:
                drawer.drawBase(c, true);
                break;
            case COLOR:
                drawer.drawLabels(c, this.animation);
                break;
            case SCALE:
                drawer.drawLine(c, this.animation);
                break;
            case WORM:
                drawer.drawArea(c, this.animation);
                break;
            case SLIDE:
                drawer.drawPath(c, this.animation);
                break;
            case FILL:
                drawer.drawShadow(c, this.animation);
                break;
            case THIN_WORM:
                drawer.drawMarker(c, this.animation);
                break;
            case DROP:
                drawer.drawIcon(c, this.animation);
                break;
            case SWAP:
                drawer.drawBadge(c, this.animation);
                break;
            case SCALE_DOWN:
                drawer.drawArrow(c, this.animation);
                break;
        }
    }

    private void onTouchPoint(float x, float y)
    {

    }

    /**
     * Draws the whole interface that depends on the type of AnimationType that is set
     *
     * @param c canvas to draw on
     */
    public void draw(Canvas c)
    {
        int count = config.getCount();
        for (int i = 0; i < count; i++)
        {
            int itemCoord = LayoutMeasurer.getHorizontalOffset(config, i);
            int lineCoord = LayoutMeasurer.getVerticalOffset(config, i);
            drawItem(c, i, itemCoord, lineCoord);
        }
    }

    public void setListener(Listener listener)
    {
    }

    public void onTouchEvent(MotionEvent event)
    {
        // A null event is ignored rather than dereferenced.
        if (event == null) return;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP)
        {
            onTouchPoint(event.getX(), event.getY());
        }
    }

    /**
     * Passing null returns all dots to plain drawBase rendering.
     */
    public void setAnimation(DrawContext animation)
    {
        this.animation = animation;
    }

    public interface Listener { }
}
