package eu.syrelio.features.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.dialogs.actions.DialogKeyRegistry;
import app.ui.BaseActivity;

import eu.syrelio.api.model.dialog.DialogData;

/**
 * Activity that hosts a {@link TaxiDialogFragment}.
 */
public class ActionDialogActivity extends BaseActivity implements TaxiDialogFragment.DismissListener {

    /**
     * The extra key "data" must match the key read back in onCreate; DialogData travels as a
     * Parcelable.
     */
    public static Intent createIntent(Context context, DialogData data) {
        Intent intent = new Intent(context, ActionDialogActivity.class);
        intent.putExtra("data", data);
        return intent;
    }

    /**
     * Starts the activity if not already started to display the given DialogData.
     *
     * @param context the context
     * @param data    the dialog data
     */
    public static void startOnce(Context context, DialogData data) {
        // A dialog already recorded for this order and dialog id is never shown twice, whichever
        // host showed it first.
        if (DialogKeyRegistry.getInstance().contains(data.getOrderId(), data.getId())) return;
        Intent i = createIntent(context, data);
        // Required because the context may not be an activity, for example an application or
        // service context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        // The key is recorded right after the start request, so a second call before the activity
        // appears is still skipped.
        DialogKeyRegistry.getInstance().add(data.getOrderId(), data.getId());
    }

    @Override
    public void onDismissed() {
        // The activity only exists to host the dialog, so it closes together with it.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Disables the window animation before the window is set up, so only the dialog is seen
        // appearing.
        getWindow().setWindowAnimations(0);
        super.onCreate(savedInstanceState);
        DialogData dialog = getIntent().getParcelableExtra("data");
        TaxiDialogFragment fragment = TaxiDialogFragment.newInstance(dialog);
        fragment.setDismissListener(this);
        fragment.show(getSupportFragmentManager(), "dialog_dialog");
    }
}
