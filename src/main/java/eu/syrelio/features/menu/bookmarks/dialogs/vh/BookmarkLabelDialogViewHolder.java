/*
 * Holds the container, title and text entry found in a label dialog's layout, looked up once in
 * the constructor; a field is null when the layout lacks its id.
 */
package eu.syrelio.features.menu.bookmarks.dialogs.vh;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.syrelio.R;

public class BookmarkLabelDialogViewHolder {

    public final RelativeLayout vgListLayout;
    public final TextView tvTitle;
    public final EditText etLabel;

    public BookmarkLabelDialogViewHolder(View root) {
        vgListLayout = root.findViewById(R.id.vgListLayout);
        tvTitle = root.findViewById(R.id.tvTitle);
        etLabel = root.findViewById(R.id.etLabel);
    }

}
