/*
 * ArrayAdapter that shows each item's toString() beside a call icon. The layout passed to the
 * superclass is not used for rows, because getView builds every row from item_phone_call_choice
 * itself.
 */
package eu.syrelio.common.list;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import eu.syrelio.R;
import eu.syrelio.common.list.vh.PhoneNumberChoiceAdapterViewHolder;

/**
 * Choice adapter that displays a call icon + text for every item
 */
public class PhoneNumberChoiceAdapter extends ArrayAdapter {


    public PhoneNumberChoiceAdapter(Context context, Object[] objects) {
        super(context, R.layout.simple_list_item_1, android.R.id.text1, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // convertView is ignored, so a new row view and view holder are inflated on every call.
        View mainView = LayoutInflater.from(getContext()).inflate(R.layout.item_phone_call_choice, parent, false);
        PhoneNumberChoiceAdapterViewHolder viewHolder = new PhoneNumberChoiceAdapterViewHolder(mainView);

        viewHolder.ivIcon.setImageResource(R.drawable.ic_call);
        // The text comes from the item's toString(), so items can be any objects whose toString()
        // gives the displayed number.
        viewHolder.tvTitle.setText(getItem(position).toString());

        return mainView;
    }
}
