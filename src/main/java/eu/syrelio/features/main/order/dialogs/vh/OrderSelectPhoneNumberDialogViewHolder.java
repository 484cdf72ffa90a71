/*
 * Looks up the list, container, reason field and save button of an inflated dialog view by their
 * ids and exposes them as final fields. Any id missing from the given layout leaves its field
 * null.
 */
package eu.syrelio.features.main.order.dialogs.vh;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import eu.syrelio.R;

public class OrderSelectPhoneNumberDialogViewHolder {
    public final ListView listStorno;
    public final LinearLayout vgStorno;
    public final EditText etReasonDescription;
    public final Button btSave;

    public OrderSelectPhoneNumberDialogViewHolder(View v) {
        listStorno = (ListView) v.findViewById(R.id.listStorno);
        vgStorno = (LinearLayout) v.findViewById(R.id.vgStorno);
        etReasonDescription = (EditText) v.findViewById(R.id.etReasonDescription);
        btSave = (Button) v.findViewById(R.id.btSave);
    }
}
