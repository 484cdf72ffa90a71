/*
 * Shows a dialog that lists a product's phone numbers and opens the phone dialer for the entry the
 * user taps. newInstance stores the list in the fragment arguments under "data". onCreateDialog
 * reads the list back and builds the row labels from it through getPhoneNumbers. The click handler
 * then uses the same list by position, so each label and the number it dials share one index.
 */
package eu.syrelio.features.main.order.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import at.norvatix.a3utilities.A3Intent;

import eu.syrelio.R;
import eu.syrelio.api.model.ProductPhoneData;
import eu.syrelio.common.list.PhoneNumberChoiceAdapter;
import eu.syrelio.features.main.order.dialogs.vh.OrderSelectPhoneNumberDialogViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderSelectPhoneNumberDialog extends AppCompatDialogFragment {
    private OrderSelectPhoneNumberDialogViewHolder mViewHolder;
    private List<ProductPhoneData> mProductPhoneData;

    /**
     * The list must be an ArrayList because it is cast to one so it can go into the bundle as a
     * Serializable.
     */
    public static OrderSelectPhoneNumberDialog newInstance(List<ProductPhoneData> data) {
        Bundle args = new Bundle();
        args.putSerializable("data", (ArrayList) data);
        OrderSelectPhoneNumberDialog fragment = new OrderSelectPhoneNumberDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The list is read from the arguments rather than kept from newInstance, because the
        // arguments bundle is what the fragment keeps when the system recreates it.
        mProductPhoneData = (List<ProductPhoneData>) getArguments().getSerializable("data");

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_list_with_custom_message, null, false);
        ListView list = (ListView) view.findViewById(R.id.listStorno);
        mViewHolder = new OrderSelectPhoneNumberDialogViewHolder(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        list.setAdapter(new PhoneNumberChoiceAdapter(getContext(), getPhoneNumbers()));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mProductPhoneData directly; this works because
                // getPhoneNumbers builds the adapter's labels in the same order.
                A3Intent.openDialerActivity(getContext(), mProductPhoneData.get(position).getNumber());
            }
        });

        builder.setView(view);
        builder.setTitle(R.string.order_button_phone_only);

        return builder.create();
    }

    /**
     * Copies each entry's display text into an array of the same size and order; an empty list
     * gives an empty array. It relies on mProductPhoneData being set first, as in onCreateDialog.
     */
    @NonNull
    private String[] getPhoneNumbers() {
        String[] phoneNumbers;
        phoneNumbers = new String[mProductPhoneData.size()];

        for (int i = 0; i < mProductPhoneData.size(); i++) {
            phoneNumbers[i] = mProductPhoneData.get(i).getDisplay();
        }

        return phoneNumbers;
    }

}
