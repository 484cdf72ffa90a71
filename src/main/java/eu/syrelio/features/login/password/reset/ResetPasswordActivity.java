/*
 * Hosts the password reset screen: it shows a toolbar with an up button and adds a
 * ResetPasswordFragment prefilled with the email from the "mail" extra.
 */
package eu.syrelio.features.login.password.reset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.res.IdResources;
import app.res.LayoutResources;
import app.ui.ToolbarActivity;

/**
 * Reset password activity.
 */
public class ResetPasswordActivity extends ToolbarActivity {

    public static Intent createIntent(Context context, String email) {
        return new Intent(context, ResetPasswordActivity.class)
                .putExtra("mail", email);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activityFragmentContainer);
        enableHomeUp();

        // Only on first creation, because after a configuration change the fragment manager
        // restores the existing fragment and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            String email = getIntent().getStringExtra("mail");
            ResetPasswordFragment f = ResetPasswordFragment.newInstance(email);
            getSupportFragmentManager().beginTransaction()
                    .add(IdResources.fragmentContainer, f)
                    .commit();
        }
    }
}
