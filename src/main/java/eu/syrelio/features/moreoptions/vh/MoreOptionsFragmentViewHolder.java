/*
 * Looks up the option list and the save-default button in an inflated view once, so callers reach
 * them through final fields.
 */
package eu.syrelio.features.moreoptions.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import eu.syrelio.R;

public class MoreOptionsFragmentViewHolder {

    public final RecyclerView optionList;
    public final Button btSaveDefault;

    public MoreOptionsFragmentViewHolder(final View view) {
        optionList = view.findViewById(R.id.optionList);
        btSaveDefault = view.findViewById(R.id.btSaveDefault);
    }

}
