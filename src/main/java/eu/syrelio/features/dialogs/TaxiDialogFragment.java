/*
 * Shows a server-described dialog as an AlertDialog with a title, a message, an optional remote
 * image and up to three labelled buttons, and reports the user's choice back by dialog id.
 * showOnce looks up the order id and dialog id in a shared registry and skips the dialog when that
 * pair is already there; otherwise it shows the dialog and then records the pair. The fragment
 * reads its DialogData from its arguments in onCreate, which runs before onCreateDialog builds the
 * view. A button tap dismisses the dialog and sends YES, NO or LATER through an EventSender, and
 * only YES also runs the dialog's action.
 */
package eu.syrelio.features.dialogs;

import app.binding.FrameImageBinding;
import app.dialogs.actions.DialogActionHandler;
import app.dialogs.actions.DialogKeyRegistry;
import app.dialogs.actions.EventSink;
import app.dialogs.actions.EventSender;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import eu.syrelio.App;
import eu.syrelio.api.model.dialog.DialogButtonData;
import eu.syrelio.api.model.dialog.DialogData;

import java.util.Objects;

/**
 * Dialog.
 */
public class TaxiDialogFragment extends DialogFragment {

    /**
     * Restored from the "data" argument in onCreate; every listener and builder step below reads
     * it, so it is null until onCreate has run.
     */
    private DialogData dialogData;

    /**
     * Sends the chosen answer together with the dialog id; created in onCreate.
     */
    private EventSink responder;
    private DialogActionHandler actionHandler;
    private DismissListener dismissListener;
    /**
     * Shared by all three labelled buttons; the which code picks the answer string, and any code
     * other than the three button constants returns without sending anything.
     */
    private DialogInterface.OnClickListener multiButtonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Closes the dialog before the answer is handled.
            dismiss();
            String actionResponse;
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    actionResponse = "NO";
                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    actionResponse = "LATER";
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    actionResponse = "YES";
                    // Only the positive button triggers the dialog's own action, and it runs
                    // before the answer is sent.
                    actionHandler.performAction(dialogData);
                    break;
                default:
                    return;
            }
            responder.send(dialogData.getId(), actionResponse);
        }
    };
    /**
     * Used for the single OK button shown when no labels are given, so it always answers YES.
     */
    private DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dismiss();
            responder.send(dialogData.getId(), "YES");
        }
    };

    /**
     * True for non-null, non-empty strings, so a label made only of spaces still counts as
     * present.
     */
    private boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    /**
     * Stores the dialog under the "data" key that onCreate reads back, so the data survives
     * re-creation of the fragment.
     */
    public static TaxiDialogFragment newInstance(DialogData dialog) {
        Bundle args = new Bundle();
        args.putParcelable("data", dialog);
        TaxiDialogFragment fragment = new TaxiDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Sets the buttons either without or with labels and listeners.
     *
     * @param builder the dialog builder
     */
    private void setButtons(AlertDialog.Builder builder) {
        final DialogButtonData buttonData = dialogData.getButtonData();
        // Falls back to one OK button when there is no button data or all three labels are empty;
        // e.g. yes="" no=null later="" gives OK only. Otherwise each non-empty label gets its own
        // button, so one, two or three buttons can appear.
        if (buttonData == null || (!isNotEmpty(buttonData.getYes()) && !isNotEmpty(buttonData.getNo()) && !isNotEmpty(buttonData.getLater()))) {
            builder.setPositiveButton(android.R.string.ok, okListener);
        } else {
            if (isNotEmpty(buttonData.getYes()))
                builder.setPositiveButton(buttonData.getYes(), multiButtonListener);
            if (isNotEmpty(buttonData.getNo()))
                builder.setNegativeButton(buttonData.getNo(), multiButtonListener);
            if (isNotEmpty(buttonData.getLater()))
                builder.setNeutralButton(buttonData.getLater(), multiButtonListener);
        }
    }

    /**
     * Loads an image and places it in the frame of the dialog.
     *
     * @param binding frame image binding
     */
    private void loadImage(@NonNull FrameImageBinding binding) {
        // A null or empty image hides the view so it takes no space; otherwise Glide loads the
        // image into the view, tied to the activity's lifecycle.
        if (!TextUtils.isEmpty(dialogData.getImage())) {
            com.bumptech.glide.Glide.with(requireActivity())
                    .load(dialogData.getImage())
                    .into(binding.imageView);
            binding.imageView.setVisibility(View.VISIBLE);
        } else {
            binding.imageView.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the dialog and records it as shown.
     *
     * @param fm   the fragment manager
     * @param data the dialog data
     */
    private static void showAndRecord(FragmentManager fm, DialogData data, DialogKeyRegistry keyRegistry) {
        // The pair is recorded right after show is requested, keyed by order id and dialog id.
        newInstance(data).show(fm, "dialog_dialog");
        keyRegistry.add(data.getOrderId(), data.getId());
    }

    /**
     * Shows the dialog if not already shown.
     *
     * @param fm   the fragment manager
     * @param data the dialog data
     */
    public static void showOnce(FragmentManager fm, DialogData data) {
        DialogKeyRegistry keyRegistry = DialogKeyRegistry.getInstance();
        // An order id and dialog id that are already recorded mean this dialog was shown before,
        // so nothing happens.
        if (keyRegistry.contains(data.getOrderId(), data.getId())) return;
        showAndRecord(fm, data, keyRegistry);
    }


    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The image view lives in this inflated frame; loadImage fills it after the dialog is
        // created.
        FrameImageBinding binding = FrameImageBinding.inflate(getLayoutInflater());

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(dialogData.getTitle());
        builder.setMessage(dialogData.getText());
        builder.setView(binding.getRoot());
        setButtons(builder);
        AlertDialog dialog = builder.create();
        loadImage(binding);

        return dialog;
    }


    /**
     * Optional and not kept in the arguments, so a re-created fragment has no listener until one
     * is set again.
     */
    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Fails at once when the fragment was created without the arguments that newInstance
        // supplies.
        Objects.requireNonNull(arguments);
        dialogData = arguments.getParcelable("data");
        responder = new EventSender(App.getInstance().getApiService());
        // The handler needs the hosting activity, so it is built here and not in a field
        // initializer.
        actionHandler = new DialogActionHandler(requireActivity());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is told before the superclass handles the dismiss; closing the dialog with
        // a button tap also reaches this method.
        if (dismissListener != null)
            dismissListener.onDismissed();
        super.onDismiss(dialog);
    }

    /**
     * Callback for hosts that need to react when the dialog closes.
     */
    public interface DismissListener {
        void onDismissed();
    }
}
