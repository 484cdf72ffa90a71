// Stand-in for the Facebook SDK's LoginManager: the Facebook login screen can't be shown here, so every login
// ends cancelled ("not signed in"), reported through the registered callback on the main thread.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private Callbacks callbacks;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks = (Callbacks) callbackManager;
        callbacks.callback = callback;
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        cancelled();
    }

    public void logIn(Fragment fragment, Collection<String> permissions) {
        cancelled();
    }

    /**
     * Empty here; the Facebook SDK clears the current access token.
     */
    public void logOut() {}

    private void cancelled() {
        Callbacks target = callbacks;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null && target.callback != null) target.callback.onCancel();
        });
    }

    /** What CallbackManager.Factory.create() makes. */
    public static final class Callbacks implements CallbackManager {
        FacebookCallback<LoginResult> callback;

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // Always false and calls no callback, unlike the Facebook SDK, which routes the result
            // to the registered callback.
            return false;
        }
    }
}
