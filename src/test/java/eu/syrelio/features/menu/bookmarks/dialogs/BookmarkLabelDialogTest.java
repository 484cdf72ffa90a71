/*
 * Shows the bookmark label dialog under Robolectric and checks it from the outside. shown() builds
 * an activity, hands a new dialog a bookmark with a street and house number, and shows it under
 * the tag "label". The tests then read the positive button, the text field and the message from
 * the resulting AlertDialog. The rotation test instead keeps the ActivityController so it can
 * recreate the activity and look the dialog up again by that tag.
 */
package eu.syrelio.features.menu.bookmarks.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import eu.syrelio.R;
import eu.syrelio.api.model.Bookmark;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Labelling a bookmark: an empty label can't be confirmed (a label is given in MenuJobsTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookmarkLabelDialogTest {

    /**
     * Builds a new activity on every call, so each test gets its own dialog, and sets the bookmark
     * before show is called.
     */
    private static AlertDialog shown() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bookmark bookmark = new Bookmark();
        bookmark.setStreetName("Main Street");
        bookmark.setHouseNumber("1");
        BookmarkLabelDialog dialog = BookmarkLabelDialog.newInstance();
        dialog.setBookmark(bookmark);
        dialog.show(activity.getSupportFragmentManager(), "label");
        // Idling the main looper runs the pending fragment transaction, so the dialog has been
        // created and shown before getDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) dialog.getDialog();
    }

    @Test
    public void anEmptyLabelIsRefused() {
        AlertDialog alert = shown();
        Button ok = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        EditText input = alert.findViewById(R.id.editText);
        // The button is checked after each edit, so the rule holds on every change: disabled at
        // first, enabled for "Home", disabled again once the text is cleared.
        assertFalse(ok.isEnabled());
        input.setText("Home");
        assertTrue(ok.isEnabled());
        input.setText("");
        assertFalse(ok.isEnabled());
    }

    @Test
    public void theDialogIsRebuiltAfterARotation() {
        Bookmark bookmark = new Bookmark();
        bookmark.setStreetName("Main Street");
        bookmark.setHouseNumber("1");
        BookmarkLabelDialog dialog = BookmarkLabelDialog.newInstance();
        dialog.setBookmark(bookmark);
        org.robolectric.android.controller.ActivityController<AppCompatActivity> controller =
                Robolectric.buildActivity(AppCompatActivity.class).setup();
        dialog.show(controller.get().getSupportFragmentManager(), "label");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate replaces the activity, and the fragment manager rebuilds the dialog fragment;
        // the message can still name the address only if the rebuilt fragment kept the bookmark.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // controller.get() now returns the new activity instance, and the fragment is found there
        // under the same "label" tag.
        BookmarkLabelDialog rebuilt = (BookmarkLabelDialog) controller.get().getSupportFragmentManager().findFragmentByTag("label");
        TextView message = rebuilt.getDialog().findViewById(R.id.messageText);
        assertEquals("Name for Main Street 1", message.getText().toString());
    }

    @Test
    public void theMessageNamesTheAddressAboveTheInput() {
        AlertDialog alert = shown();
        TextView message = alert.findViewById(R.id.messageText);
        EditText input = alert.findViewById(R.id.editText);
        assertEquals("Name for Main Street 1", message.getText().toString());
        // The message must end at or above the top of the input and be exactly as wide as it.
        assertTrue(message.getBottom() <= input.getTop());
        assertEquals(message.getWidth(), input.getWidth());
    }
}
