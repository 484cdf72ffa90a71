package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import eu.syrelio.R;

import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The history's password prompt: a wrong password is refused and the prompt stays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordPromptDialogTest {

    @Test
    public void aWrongPasswordIsRefusedUntilTheRightOneIsGiven() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TestObserver<Void> result = PasswordPromptDialog.Companion.show(activity, "Please enter your password", null, false,
                password -> password.equals("secret") ? Completable.complete() : Completable.error(new IllegalStateException("Password is wrong")))
                .test();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.editText);

        input.setText("guess");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.passwordInvalid), String.valueOf(input.getError()));
        result.assertNotComplete();

        input.setText("secret");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        result.assertComplete();
    }
}
