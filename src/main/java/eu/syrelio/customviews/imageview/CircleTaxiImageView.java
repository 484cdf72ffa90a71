/*
 * Clips a TaxiImageView to an oval that fills its bounds, using an outline provider together with
 * outline clipping.
 */
package eu.syrelio.customviews.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A TaxiImageView clipped to a circle.
 */
public class CircleTaxiImageView extends TaxiImageView {

    public CircleTaxiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Width and height are read at each outline request, so equal ones give a circle
                // and others an ellipse.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
