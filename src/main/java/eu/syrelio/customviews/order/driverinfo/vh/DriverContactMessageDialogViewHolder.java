package eu.syrelio.customviews.order.driverinfo.vh;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import eu.syrelio.R;

/**
 * This class is responsible for the storno dialog.
 */
public class DriverContactMessageDialogViewHolder {

    /**
     * The list of the predefined stornos.
     */
    public final ListView listStorno;

    /**
     * The linear layout of the predefined stornos.
     */
    public final LinearLayout vgStorno;

    /**
     * The text field to the other reason text.
     */
    public final EditText etReasonDescription;

    /**
     * The button to confirm the storno.
     */
    public final Button btSave;

    /**
     * Looks up each child once from the inflated dialog view so callers reuse the references.
     * findViewById returns null if the id is absent from that layout, and a cast exception is
     * thrown at assignment if the view type differs.
     */
    public DriverContactMessageDialogViewHolder(View view) {
        this.listStorno = view.findViewById(R.id.listStorno);
        this.vgStorno = view.findViewById(R.id.vgStorno);
        this.etReasonDescription = view.findViewById(R.id.etReasonDescription);
        this.btSave = view.findViewById(R.id.btSave);
    }
}
