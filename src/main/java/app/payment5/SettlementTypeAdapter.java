/*
 * An adapter that shows each SettlementType's title in a newly inflated row. setItems replaces the
 * whole list and notifies observers. The adapter keeps the list reference it was given, so later
 * changes to that list are not announced to observers.
 */
package app.payment5;

import app.binding.RelativeTextBinding2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import eu.syrelio.api.model.payment.SettlementType;

import java.util.ArrayList;
import java.util.List;

public class SettlementTypeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount is 0 before the first setItems.
     */
    private List<SettlementType> items = new ArrayList();


    public SettlementTypeAdapter(final Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SettlementType getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Every row reports id 0, so ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
       // convertView is ignored, and each call inflates a new binding.
       final RelativeTextBinding2 binding = RelativeTextBinding2.inflate(LayoutInflater.from(context), parent, false);
       final SettlementType item = items.get(position);
       binding.text.setText(item.getTitle());
       return binding.getRoot();

    }



    public void setItems(final List<SettlementType> items) {
        // A null list is stored as given and makes getCount throw.
        this.items = items;
        notifyDataSetChanged();
    }

}
