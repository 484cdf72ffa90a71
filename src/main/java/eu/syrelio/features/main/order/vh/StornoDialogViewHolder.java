/*
 * Resolves the cancellation dialog's container, list, reason field and save button from an
 * inflated view by id and keeps them in final fields. Any view absent from that layout ends up
 * null.
 */
package eu.syrelio.features.main.order.vh;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import eu.syrelio.R;

public class StornoDialogViewHolder {
    public final LinearLayout vgStorno;
    public final ListView listStorno;
    public final EditText etReasonDescription;
    public final Button btSave;

    public StornoDialogViewHolder(View v) {
        vgStorno = (LinearLayout) v.findViewById(R.id.vgStorno);
        listStorno = (ListView) v.findViewById(R.id.listStorno);
        etReasonDescription = (EditText) v.findViewById(R.id.etReasonDescription);
        btSave = (Button) v.findViewById(R.id.btSave);
    }
}
