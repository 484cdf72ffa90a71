package eu.syrelio.customviews.order.orderbuttonlayout.vh;

import android.view.View;
import android.widget.Button;

import eu.syrelio.R;

/**
 * The view holder for the {@link eu.syrelio.customviews.order.orderbuttonlayout.OrderButtonsView}.
 */
public class OrderButtonsViewViewHolder {

    /**
     * The order button.
     */
    public final Button btOrder;

    /**
     * The close button.
     */
    public final Button btFinish;

    /**
     * The storno button.
     */
    public final Button btStorno;

    /**
     * @param view - the base view of the order button view.
     */
    public OrderButtonsViewViewHolder(View view) {
        // The view must contain all three buttons. Any id not found leaves that final field null
        // for the holder's lifetime.
        this.btOrder = view.findViewById(R.id.btOrder);
        this.btFinish = view.findViewById(R.id.btFinish);
        this.btStorno = view.findViewById(R.id.btStorno);
    }
}
