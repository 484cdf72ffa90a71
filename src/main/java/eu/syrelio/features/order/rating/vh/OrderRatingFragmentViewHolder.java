/*
 * Looks up the rating screen's description text, the layout that holds the rating rows and the
 * send button once, exposing each as a final field.
 */
package eu.syrelio.features.order.rating.vh;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;

public class OrderRatingFragmentViewHolder {

    public final TextView tvDescription;
    public final LinearLayout vgRating;
    public final Button btSendRating;

    public OrderRatingFragmentViewHolder(final View view) {
        tvDescription = view.findViewById(R.id.tvDescription);
        vgRating = view.findViewById(R.id.vgRating);
        btSendRating = view.findViewById(R.id.btSendRating);
    }
}
