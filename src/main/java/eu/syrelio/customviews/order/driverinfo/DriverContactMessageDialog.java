/*
 * Shows a dialog listing the contact messages of an OptionContact, reports the user's choice
 * through ContactMessageDialogCallback, then closes. When the option allows free text, an extra
 * entry with ID OWN_MESSAGE_ID is appended. Choosing that entry reveals a text field, and the save
 * button then sends the typed text as the message title. Picking any other entry reports it at
 * once with its own ID and title. If no callback was set with setContactMessageDialog, the choice
 * is dropped but the dialog still dismisses.
 */
package eu.syrelio.customviews.order.driverinfo;

import android.app.Dialog;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import eu.syrelio.R;
import eu.syrelio.api.model.ContactMessage;
import eu.syrelio.api.model.options.optionmodels.OptionContact;
import eu.syrelio.common.list.DialogSingleChoiceAdapter;
import eu.syrelio.customviews.order.driverinfo.vh.DriverContactMessageDialogViewHolder;

import java.util.List;

public class DriverContactMessageDialog extends AppCompatDialogFragment
{
    /**
     * Marks the appended free-text entry; DriverInfoPresenter checks for this ID to send the typed
     * text rather than a message ID.
     */
    public static final String OWN_MESSAGE_ID = "-1";

    private OptionContact mContactOptionData;
    private List<ContactMessage> mContactMessages;
    /**
     * Set by the list click listener and read by the save button listener, which reports this
     * entry's ID together with the typed text.
     */
    private ContactMessage mSelectedMessage;

    private ContactMessageDialogCallback mContactMessageDialogCallback;

    private DriverContactMessageDialogViewHolder mViewHolder;

    private View.OnClickListener mOnOkClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            onMessageSelected(mSelectedMessage.getID(), mViewHolder.etReasonDescription.getText().toString());
        }
    };

    /**
     * Stores the option in the arguments bundle so that the dialog can rebuild itself from it when
     * the fragment is recreated.
     */
    public static DriverContactMessageDialog newInstance(OptionContact optionContact)
    {
        Bundle data = new Bundle();
        data.putSerializable("data", optionContact);

        DriverContactMessageDialog newInstance = new DriverContactMessageDialog();
        newInstance.setArguments(data);

        return newInstance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        mContactOptionData = (OptionContact) getArguments().getSerializable("data");
        mContactMessages = mContactOptionData.getContactMessages();
        // The list comes from the argument object and is changed in place, so this check keeps a
        // recreated dialog from appending a second free-text entry.
        if (mContactOptionData.isMessageAvailable() && !hasFreeTextMessageOptionAdded())
            addFreeTextMessage();

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_list_with_custom_message, null,
                false);
        mViewHolder = new DriverContactMessageDialogViewHolder(dialogView);
        mViewHolder.btSave.setOnClickListener(mOnOkClickListener);
        mViewHolder.etReasonDescription.setHint(R.string.order_message_description_hint);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setTitle(mContactOptionData.getTitle());

        // Titles are read after the free-text entry is added, so list positions map one to one
        // onto mContactMessages indices, which the click listener relies on.
        final DialogSingleChoiceAdapter messageListAdapter = new DialogSingleChoiceAdapter(getContext(),
                getMessageTitles());
        mViewHolder.listStorno.setAdapter(messageListAdapter);

        AlertDialog alertDialog = alertDialogBuilder.create();
        mViewHolder.listStorno.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                mSelectedMessage = mContactMessages.get(position);

                // The free-text entry reports nothing yet; it only shows the input area and waits
                // for the save button.
                if (mSelectedMessage.getID().equals(OWN_MESSAGE_ID))
                {
                    mViewHolder.vgStorno.setVisibility(View.VISIBLE);
                    mViewHolder.etReasonDescription.setVisibility(View.VISIBLE);
                    return;
                }

                onMessageSelected(mSelectedMessage.getID(), mSelectedMessage.getTitle());
            }
        });

        return alertDialog;
    }

    private void addFreeTextMessage()
    {
        ContactMessage freeMessage = new ContactMessage();
        freeMessage.setID(OWN_MESSAGE_ID);

        freeMessage.setTitle(getString(R.string.order_own_message_title));
        mContactMessages.add(freeMessage);
    }

    private boolean hasFreeTextMessageOptionAdded()
    {
        for (ContactMessage message : mContactMessages)
            if (message.getID().equals(OWN_MESSAGE_ID))
                return true;

        return false;
    }

    /**
     * Builds a new ContactMessage from the ID and title instead of passing the list entry, so for
     * free text the title carries the user's own text.
     */
    private void onMessageSelected(String messageID, String messageTitle)
    {
        ContactMessage selectedMessage = new ContactMessage();
        selectedMessage.setID(messageID);
        selectedMessage.setTitle(messageTitle);
        if (mContactMessageDialogCallback != null)
            mContactMessageDialogCallback.onContactMessageSelected(selectedMessage);
        dismiss();
    }

    private String[] getMessageTitles()
    {
        String[] messageTitles = new String[mContactMessages.size()];
        for (int i = 0; i < mContactMessages.size(); i++)
            messageTitles[i] = mContactMessages.get(i).getTitle();

        return messageTitles;
    }

    public void setContactMessageDialog(ContactMessageDialogCallback contactMessageDialogCallback)
    {
        this.mContactMessageDialogCallback = contactMessageDialogCallback;
    }

    public interface ContactMessageDialogCallback
    {
        void onContactMessageSelected(ContactMessage selectedMessage);
    }

}
