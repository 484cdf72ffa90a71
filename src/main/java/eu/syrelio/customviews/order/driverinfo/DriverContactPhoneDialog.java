/*
 * Shows a dialog listing the driver and headquarter phone entries of an OptionContact and reports
 * the number of the tapped entry through ContactPhoneCallback before dismissing. Only entries
 * whose number is non-empty are listed, with the driver first, and the click handler maps list
 * positions back to numbers by the same rule. If no callback is set, a tap only dismisses the
 * dialog.
 */
package eu.syrelio.customviews.order.driverinfo;

import android.app.Dialog;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import eu.syrelio.R;
import eu.syrelio.api.model.options.optionmodels.OptionContact;
import eu.syrelio.common.list.PhoneNumberChoiceAdapter;

import java.util.Vector;

public class DriverContactPhoneDialog extends AppCompatDialogFragment
{

    private OptionContact mContactOptionData;

    private ContactPhoneCallback mContactPhoneCallback;

    /**
     * Passes the option through the arguments bundle so that onCreateDialog can read it again
     * after recreation.
     */
    public static DriverContactPhoneDialog newInstance(OptionContact optionContact)
    {
        Bundle data = new Bundle();
        data.putSerializable("data", optionContact);

        DriverContactPhoneDialog newInstance = new DriverContactPhoneDialog();
        newInstance.setArguments(data);

        return newInstance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        mContactOptionData = (OptionContact) getArguments().getSerializable("data");

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_list_with_custom_message, null,
                false);
        // Only the list of the shared layout is used here; its custom message parts are left
        // untouched.
        ListView listStorno = (ListView) dialogView.findViewById(R.id.listStorno);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(mContactOptionData.getTitle());

        PhoneNumberChoiceAdapter listStornoAdapter = new PhoneNumberChoiceAdapter(getContext(), getMessageTitles());
        listStorno.setAdapter(listStornoAdapter);
        listStorno.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Example: with the driver number empty and the headquarter number set, there is
                // one entry at position 0, which falls to the else branch and reports the
                // headquarter number. With both numbers set, position 1 reports the headquarter.
                if (mContactPhoneCallback != null)
                    // the driver entry is only listed (first) when a driver phone exists
                    if (position == 0 && !TextUtils.isEmpty(mContactOptionData.getPhoneDriver()))
                        mContactPhoneCallback.onPhoneSelected(mContactOptionData.getPhoneDriver());
                    else
                        mContactPhoneCallback.onPhoneSelected(mContactOptionData.getPhoneHeadquarter());

                dismiss();
            }
        });

        alertDialogBuilder.setView(dialogView);
        return alertDialogBuilder.create();
    }

    /**
     * Returns the labels in display order; if both numbers are empty, the array is empty and the
     * list shows nothing.
     */
    private String[] getMessageTitles()
    {
        Vector<String> titles = new Vector<>();
        if (!TextUtils.isEmpty(mContactOptionData.getPhoneDriver()))
            titles.add(getString(R.string.order_phone_driver));
        if (!TextUtils.isEmpty(mContactOptionData.getPhoneHeadquarter()))
            titles.add(getString(R.string.order_phone_headquarter));

        String[] titleValues = new String[titles.size()];
        titles.toArray(titleValues);

        return titleValues;
    }

    public void setContactPhoneCallback(ContactPhoneCallback contactPhoneCallback)
    {
        this.mContactPhoneCallback = contactPhoneCallback;
    }

    public interface ContactPhoneCallback
    {
        void onPhoneSelected(String phone);
    }
}
