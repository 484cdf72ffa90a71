/*
 * Hosts the set-password screen: it shows a toolbar with up navigation and, on first creation,
 * sets the title and adds a SetPasswordFragment that carries the old password from the intent
 * extra.
 */
package eu.syrelio.features.login.password.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.res.IdResources;
import app.res.LayoutResources;
import res.StringResources;
import app.ui.ToolbarActivity;

/**
 * Set password activity.
 */
public class SetPasswordActivity extends ToolbarActivity {

    /**
     * The old password travels under the "oldPassword" key, the same key used for the fragment's
     * arguments; null or an empty string makes the fragment show its label.
     */
    public static Intent createIntent(Context context, String oldPassword) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("oldPassword", oldPassword);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activityFragmentContainer);
        enableHomeUp();

        // Skipped on re-creation, because the fragment manager restores the existing fragment
        // there.
        if (savedInstanceState == null) {
            setTitle(StringResources.setPasswordTitle);

            String oldPassword = getIntent().getStringExtra("oldPassword");
            SetPasswordFragment f = SetPasswordFragment.newInstance(oldPassword);
            getSupportFragmentManager().beginTransaction()
                    .add(IdResources.fragmentContainer, f)
                    .commit();
        }

    }
}
