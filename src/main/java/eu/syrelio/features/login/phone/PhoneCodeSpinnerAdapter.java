/*
 * Feeds PhoneCode entries to a spinner: the closed spinner shows only the dialing code, while the
 * drop-down shows the localized country name with the code in parentheses. Items come from a list
 * handed over by setPhoneCodeList, not from ArrayAdapter's own storage.
 */
package eu.syrelio.features.login.phone;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.api.model.signup.PhoneCode;

import java.util.ArrayList;
import java.util.List;

public class PhoneCodeSpinnerAdapter extends ArrayAdapter<PhoneCode> {

    private List<PhoneCode> mPhoneCodeList = new ArrayList<>();

    public PhoneCodeSpinnerAdapter(Context context) {
        // No items go to the superclass; getItem and getCount read mPhoneCodeList instead, which
        // starts empty, so the spinner shows nothing until a list is set.
        super(context, android.R.layout.simple_spinner_item);
    }

    public void setPhoneCodeList(List<PhoneCode> phoneCodeList){
        // The given list is kept by reference, so later changes to it appear after the next
        // notify.
        mPhoneCodeList = phoneCodeList;
        notifyDataSetChanged();
    }

    @Nullable
    @Override
    public PhoneCode getItem(int position) {
        return mPhoneCodeList.get(position);
    }

    @Override
    public int getCount() {
        return mPhoneCodeList.size();
    }

    @NonNull
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PhoneCode item = getItem(position);

        // A new row is inflated on every call; the recycled view argument is not used.
        View selectedView = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner_phone_code, null);
        TextView selectedCode = (TextView) selectedView.findViewById(R.id.text1);
        selectedCode.setText(item.getPhoneCode());

        return selectedView;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        PhoneCode item = getItem(position);

        View selectedView = LayoutInflater.from(getContext()).inflate(R.layout.item_phone_code_spinner_dropdown, null);
        TextView selectedCode = (TextView) selectedView.findViewById(android.R.id.text1);
        // The blank entry, marked by CODE_EMPTY as its ISO code, shows as an empty row; every
        // other entry shows its localized name followed by the dialing code in parentheses.
        String text = PhoneCode.CODE_EMPTY.equals(item.getIsoCode()) ? "" : item.getLocalizedName() + " (" + item.getPhoneCode() + ")";
        selectedCode.setText(text);

        return selectedView;
    }
}
