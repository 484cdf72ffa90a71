package eu.syrelio.customviews.order.vh;

import android.view.View;

import eu.syrelio.R;
import eu.syrelio.customviews.order.animatedcar.AnimatedCarLayout;
import eu.syrelio.customviews.order.driverinfo.DriverInfoLayout;

/**
 * The view holder wrapper of the layout, which displays the driver info and the animated car once.
 */
public class DriverInfoAnimatedLayoutViewHolder {

    /**
     * The animated car layout.
     */
    public final AnimatedCarLayout vgAnimatedCar;

    /**
     * The driver info layout.
     */
    public final DriverInfoLayout vgDriverInfo;

    /**
     * Called with the base view of the layout, which contains the driver info layout and
     * the animated car layout.
     *
     * @param view - the base view of the layout, which contains the driver info layout and
     *             the animated car layout
     */
    public DriverInfoAnimatedLayoutViewHolder(View view) {
        // Both ids must resolve to the custom AnimatedCarLayout and DriverInfoLayout types.
        // Otherwise the implicit cast fails when the holder is built.
        this.vgAnimatedCar = view.findViewById(R.id.vgAnimatedCar);
        this.vgDriverInfo = view.findViewById(R.id.vgDriverInfo);
    }
}
