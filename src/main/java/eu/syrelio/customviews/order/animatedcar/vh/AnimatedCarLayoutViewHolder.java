/*
 * Looks up and keeps the frame and taxi image view of the animated-car layout from a given root
 * view, so callers can reach them without repeated lookups.
 */
package eu.syrelio.customviews.order.animatedcar.vh;

import android.view.View;
import android.widget.FrameLayout;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class AnimatedCarLayoutViewHolder
{
    public final TaxiImageView ivAnimatedCar;
    public final FrameLayout vgCarAnimation;

    public AnimatedCarLayoutViewHolder(View rootView)
    {
        vgCarAnimation = (FrameLayout) rootView.findViewById(R.id.vgCarAnimation);
        ivAnimatedCar = (TaxiImageView) rootView.findViewById(R.id.ivAnimatedCar);
    }
}
