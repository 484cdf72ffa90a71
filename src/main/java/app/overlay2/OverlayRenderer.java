/*
 * Draws the layers of one overlay item on a Canvas by delegating to ten specialised renderers that
 * share one anti-aliased fill Paint and the same ViewConfig. setPosition stores the item index and
 * pixel offset that the draw calls then forward, so it must run before drawing each item. The
 * layer methods do not call each other, which leaves the drawing order to the caller.
 */
package app.overlay2;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.drawing.DrawContext;

import app.overlay.settings.ViewConfig;

import app.overlay.renderer.ArrowRenderer;
import app.overlay.renderer.AreaRenderer;
import app.overlay.renderer.BadgeRenderer;
import app.overlay.renderer.BaseRenderer;
import app.overlay.renderer.IconRenderer;
import app.overlay.renderer.LabelRenderer;
import app.overlay.renderer.LineRenderer;
import app.overlay.renderer.MarkerRenderer;
import app.overlay.renderer.PathRenderer;
import app.overlay.renderer.ShadowRenderer;

public class OverlayRenderer {
    /**
     * Set only through setPosition; all three stay 0 until it is called.
     */
    private int index, offsetX, offsetY;

    private BaseRenderer baseRenderer;
    private LabelRenderer labelRenderer;
    private LineRenderer lineRenderer;
    private AreaRenderer areaRenderer;
    private PathRenderer pathRenderer;
    private ShadowRenderer shadowRenderer;
    private MarkerRenderer markerRenderer;
    private IconRenderer iconRenderer;
    private BadgeRenderer badgeRenderer;
    private ArrowRenderer arrowRenderer;

    public OverlayRenderer(ViewConfig config) {
        // One Paint is handed to every renderer, so any setting one renderer changes on it is seen
        // by the others.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        baseRenderer = new BaseRenderer(paint, config);
        labelRenderer = new LabelRenderer(paint, config);
        lineRenderer = new LineRenderer(paint, config);
        areaRenderer = new AreaRenderer(paint, config);
        pathRenderer = new PathRenderer(paint, config);
        shadowRenderer = new ShadowRenderer(paint, config);
        markerRenderer = new MarkerRenderer(paint, config);
        iconRenderer = new IconRenderer(paint, config);
        badgeRenderer = new BadgeRenderer(paint, config);
        arrowRenderer = new ArrowRenderer(paint, config);
    }

    public void drawBase(Canvas canvas, boolean zoneActive) {
        if (labelRenderer != null)
            baseRenderer.draw(canvas, index, zoneActive, offsetX, offsetY);
    }

    public void drawLabels(Canvas canvas, DrawContext overlay) {
        if (labelRenderer != null)
            labelRenderer.draw(canvas, overlay, index, offsetX, offsetY);
    }

    /**
     * The icon, path, marker and area renderers receive only the offset, not the item index.
     */
    public void drawIcon(Canvas canvas, DrawContext context) {
        if (iconRenderer != null)
            iconRenderer.draw(canvas, context, offsetX, offsetY);
    }

    public void drawShadow(Canvas canvas, DrawContext overlay) {
        if (shadowRenderer != null)
            shadowRenderer.draw(canvas, overlay, index, offsetX, offsetY);
    }

    public void drawLine(Canvas canvas, DrawContext overlay) {
        if (lineRenderer != null)
            lineRenderer.draw(canvas, overlay, index, offsetX, offsetY);
    }

    public void drawArrow(Canvas canvas, DrawContext overlay) {
        if (arrowRenderer != null)
            arrowRenderer.draw(canvas, overlay, index, offsetX, offsetY);
    }

    public void drawPath(Canvas canvas, DrawContext overlay) {
        if (pathRenderer != null)
            pathRenderer.draw(canvas, overlay, offsetX, offsetY);
    }

    public void drawBadge(Canvas canvas, DrawContext overlay) {
        if (badgeRenderer != null)
            badgeRenderer.draw(canvas, overlay, index, offsetX, offsetY);
    }

    public void drawMarker(Canvas canvas, DrawContext overlay) {
        if (markerRenderer != null)
            markerRenderer.draw(canvas, overlay, offsetX, offsetY);
    }

    public void drawArea(Canvas canvas, DrawContext overlay) {
        if (areaRenderer != null)
            areaRenderer.draw(canvas, overlay, offsetX, offsetY);
    }

    /**
     * The values persist across draw calls until the next setPosition, so call this before drawing
     * each item.
     */
    public void setPosition(int index, int offsetX, int offsetY) {
        this.index = index;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
