/*
 * Asks for a bookmark label in an alert dialog whose message includes the bookmark's street line,
 * and passes the typed text to the listener when OK is pressed; Cancel only closes. OK is disabled
 * as the dialog is shown, and the text watcher enables it only while the field holds at least one
 * character, so the listener never gets an empty label. The dialog field is assigned in
 * onCreateDialog and is read by both the show listener and the watcher.
 */
package eu.syrelio.features.menu.bookmarks.dialogs;

import app.binding.EditTextRelativeBinding;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import res.StringResources;

import eu.syrelio.api.model.Bookmark;

import keyboard.KeyboardUtils;
import textwatch.SimpleTextWatcher;

/**
 * Dialog asking for a label for a bookmark; setBookmark must be called first. The street line is
 * kept in the saved state so the dialog can be rebuilt after recreation.
 */
public class BookmarkLabelDialog extends DialogFragment
{
    /**
     * Bundle key under which the street line survives recreation.
     */
    private static final String KEY_STREET_LINE = "streetLine";

    private Bookmark bookmark;
    /**
     * Filled from saved state only; used when the bookmark is gone after recreation.
     */
    private String savedStreetLine;
    private OnLabelSetListener listener;
    private AlertDialog dialog;


    public interface OnLabelSetListener
    {
        void onLabelEntered(String name);
    }


    public static BookmarkLabelDialog newInstance()
    {
        final Bundle args = new Bundle();
        final BookmarkLabelDialog fragment = new BookmarkLabelDialog();
        fragment.setArguments(args);
        return fragment;
    }


    private void fillText(EditTextRelativeBinding binding)
    {
        binding.messageText.setText(getString(StringResources.bookmarkLabelMessage, getStreetLine()));
    }


    private String getStreetLine()
    {
        // Prefers the live bookmark. String.valueOf turns a null street line into the text "null".
        // After recreation bookmark is null, so the restored value is used instead.
        return bookmark != null ? String.valueOf(bookmark.getStreetLine()) : savedStreetLine;
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saves the current value whatever its source, so a second recreation still has the text.
        outState.putString(KEY_STREET_LINE, getStreetLine());
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final EditTextRelativeBinding binding = EditTextRelativeBinding.inflate(getLayoutInflater());
        binding.editText.addTextChangedListener(textWatcher);
        if (savedInstanceState != null)
        {
            // Read before fillText so the message is built from the restored street line.
            savedStreetLine = savedInstanceState.getString(KEY_STREET_LINE);
        }
        fillText(binding);

        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(StringResources.bookmarkLabelTitle)
                .setView(binding.getRoot())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (listener != null)
                        {
                            listener.onLabelEntered(binding.editText.getText().toString());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialog)
            {
                // Done on show because AlertDialog only returns its buttons once the dialog
                // exists; the field starts empty, so OK starts disabled. The keyboard is opened
                // for the text field at the same moment.
                BookmarkLabelDialog.this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                KeyboardUtils.showKeyboard(binding.editText);
            }
        });

        return dialog;
    }


    public void setListener(OnLabelSetListener listener)
    {
        this.listener = listener;
    }


    public void setBookmark(Bookmark bm)
    {
        bookmark = bm;
    }


    /**
     * Field initialisers run at construction, so this watcher already exists when onCreateDialog
     * attaches it.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher()
    {
        @Override
        public void onTextChanged(String text)
        {
            // Typing "a" enables OK; deleting back to "" disables it again.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(text.length() > 0);
        }
    };
}
