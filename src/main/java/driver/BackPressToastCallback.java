/*
 * Shows a short toast with a fixed string resource each time it handles a back press.
 */
package driver;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import res.StringResources;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressToastCallback extends OnBackPressedCallback {
    private final Context context;

    public BackPressToastCallback(Context context) {
        // Passing false creates the callback disabled, so it gets no back presses until
        // setEnabled(true) is called on it.
        super(false);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void handleOnBackPressed() {
        Toast.makeText(this.context, StringResources.backPressMessage, Toast.LENGTH_SHORT).show();
    }
}
