package eu.syrelio.features.maps.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import app.injection.HasInjector;

import dagger.android.AndroidInjector;

import eu.syrelio.R;
import eu.syrelio.features.maps.active.OrderMessageActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import text.Text;

/** Picking the reason of a low rating (SelectMessageActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(application = RatingJobsTest.ScreenApp.class)
public class RatingJobsTest {

    /** The screen injects nothing of its own. */
    public static class ScreenApp extends Application implements HasInjector {
        @Override
        public AndroidInjector<Object> androidInjector() {
            return instance -> { };
        }
    }

    private static SelectMessageActivity open() {
        Intent intent = SelectMessageActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), new Text.RawText("What went wrong?"),
                Arrays.asList(new OrderMessageActivity.Message("late", "Driver was late"), new OrderMessageActivity.Message("rude", "Driver was rude")),
                new OrderMessageActivity.Message("other", "Something else"));
        SelectMessageActivity activity = Robolectric.buildActivity(SelectMessageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static CheckBox row(View view, String text) {
        if (view instanceof CheckBox && text.equals(((CheckBox) view).getText().toString())) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aPredefinedReasonIsPickedAndReturned() {
        SelectMessageActivity activity = open();
        Button send = activity.findViewById(R.id.button);
        assertFalse(send.isEnabled());

        row(activity.findViewById(R.id.recyclerView), "Driver was rude").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(send.isEnabled());
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("rude", shadowOf(activity).getResultIntent().getStringExtra("id"));
        assertEquals("Driver was rude", shadowOf(activity).getResultIntent().getStringExtra("message"));
    }

    @Test
    public void theOtherReasonNeedsAText() {
        SelectMessageActivity activity = open();
        Button send = activity.findViewById(R.id.button);

        row(activity.findViewById(R.id.recyclerView), "").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(send.isEnabled());
        EditText input = activity.findViewById(R.id.inputField);
        input.setText("Took a detour");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(send.isEnabled());
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("other", shadowOf(activity).getResultIntent().getStringExtra("id"));
        assertEquals("Took a detour", shadowOf(activity).getResultIntent().getStringExtra("message"));
    }
}
