/*
 * Shows criteria reasons in a RecyclerView, one title row per reason, and reports a tapped row's
 * reason to a listener. The adapter inflates rows and binds each position's reason into its
 * holder. Each holder's click handler reads the adapter's listener field at click time.
 */
package eu.syrelio.features.order.rating;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.api.model.CriteriaReason;

import java.util.List;

public class CriteriaReasonAdapter extends RecyclerView.Adapter<CriteriaReasonAdapter.ReasonViewHolder> {

    /**
     * The list is kept as passed in; item count and binding read it directly.
     */
    private List<CriteriaReason> mItems;
    private ItemListener mListener;

    public CriteriaReasonAdapter(final List<CriteriaReason> items,
                                 final ItemListener listener) {
        mItems = items;
        mListener = listener;
    }

    /**
     * Replaces the listener, and existing rows pick up the change because holders read the field
     * only when clicked.
     */
    public void setListener(final ItemListener listener) {
        mListener = listener;
    }

    protected interface ItemListener {
        void onItemClick(final CriteriaReason reasonItem);
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ReasonViewHolder(inflater.inflate(R.layout.item_rating_criteria_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(final ReasonViewHolder holder, final int position) {
        holder.setData(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Inner, not static, so clicks can reach the adapter's current listener.
     */
    public class ReasonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CriteriaReason item;
        public TextView textView;

        public ReasonViewHolder(final View view) {
            super(view);
            view.setOnClickListener(this);
            textView = view.findViewById(R.id.tvReasonTitle);
        }

        /**
         * Keeps the bound reason so a click reports the row's current item after recycling.
         */
        public void setData(CriteriaReason item) {
            this.item = item;
            textView.setText(item.getTitle());
        }

        @Override
        public void onClick(View v) {
            // With no listener set, a click does nothing.
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        }

    }

}
