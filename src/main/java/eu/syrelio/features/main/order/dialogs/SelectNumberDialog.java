/*
 * Shows a titled dialog that lists number items by label and reports the tapped item to a
 * listener. newInstance packs the items, title and listener into the fragment arguments, and
 * onCreateDialog reads them back, builds the list and wires clicks, so the dialog can be rebuilt
 * from its arguments alone.
 */
package eu.syrelio.features.main.order.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import eu.syrelio.R;

import eu.syrelio.common.views.SimpleListAdapter;
import text.Text;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectNumberDialog extends AppCompatDialogFragment {

    /**
     * Filled from the arguments in onCreateDialog; getItemNames and the click handler both read
     * it, so it must be set before setupList runs.
     */
    private List<NumberItem> items;

    private String[] getItemNames() {
        String[] names = new String[items.size()];

        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getLabel();
        }

        return names;
    }

    public static SelectNumberDialog newInstance(Text title, List<NumberItem> data, ItemSelectListener action) {
        final Bundle args = new Bundle();

        // An ArrayList is stored as is; any other list is copied into one, because the bundle only
        // takes ArrayList.
        if (data instanceof ArrayList) {
            args.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) data);
        } else {
            args.putParcelableArrayList("data", new ArrayList<>(data));
        }
        args.putParcelable("title", title);
        // The listener is stored as Serializable, which is why ItemSelectListener extends
        // Serializable.
        args.putSerializable("action", action);

        final SelectNumberDialog dialog = new SelectNumberDialog();
        dialog.setArguments(args);
        return dialog;
    }

    private void setupList(View root, final ItemSelectListener listener) {
        ListView list = root.findViewById(R.id.list);

        SimpleListAdapter adapter = new SimpleListAdapter(requireContext(), getItemNames());
        list.setAdapter(adapter);

        // The row position indexes items directly, since the adapter was built from getItemNames
        // in the same order.
        list.setOnItemClickListener((parent, view, position, id) -> listener.onItemSelected(this, items.get(position)));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        items = getArguments().getParcelableArrayList("data");
        ItemSelectListener listener = (ItemSelectListener) getArguments().getSerializable("action");

        View content = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_list, null, false);
        setupList(content, listener);

        Text title = getArguments().getParcelable("title");

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setView(content)
                .setTitle(title.resolve(requireContext()));
        return builder.create();
    }

    @FunctionalInterface
    public interface ItemSelectListener extends Serializable {
        void onItemSelected(DialogFragment dialog, NumberItem selected);
    }
}
