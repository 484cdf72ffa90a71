package eu.syrelio.common.list;

import android.content.Context;
import android.widget.ArrayAdapter;

import eu.syrelio.R;

/**
 * Simple single line adapter for single choice dialogs
 */
public class DialogSingleChoiceAdapter extends ArrayAdapter {

    public DialogSingleChoiceAdapter(Context context, Object[] objects) {
        // Every item is shown as its toString() inside the text1 view of the app's own single-line
        // layout.
        super(context, R.layout.simple_list_item_1, android.R.id.text1, objects);
    }

}
