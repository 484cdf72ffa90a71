/*
 * Shows one of four profile setup fragments, chosen by boolean extras that the static
 * create*Intent methods set, one flag per intent. The chosen fragment is kept in setupFragment,
 * either newly added or looked up again after recreation. onNewIntent relies on that reference to
 * pass any incoming URI to the fragment.
 */
package eu.syrelio.features.profile.setup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import eu.syrelio.R;

import androidx.fragment.app.FragmentTransaction;

import eu.syrelio.common.base.BaseActivity2;
import eu.syrelio.presentation.login.profile.ProfileSetupFactory;
import eu.syrelio.features.login.signin.SetupFragment;

public class ProfileSetupActivity extends BaseActivity2 {


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); setContentView(R.layout.activity_base_with_frame);
        setupToolbar();

        final boolean payment                    = getIntent().getBooleanExtra("payment", false);
        final boolean completeUserData           = getIntent().getBooleanExtra("completeUserData", false);
        final boolean phoneNumberCompletionFull= getIntent().getBooleanExtra("phoneNumberCompletionFull", false);

        // This sits outside the savedInstanceState check, so a recreated activity also gets the
        // payment title.
        if (payment) setTitle(R.string.title_payment_registration);

        if (savedInstanceState == null) {

            // Flags are checked in a fixed order: payment wins over completeUserData, which wins
            // over phoneNumberCompletionFull. With no flag set, the default instance is created
            // with null and true.
            if (payment) {

                setupFragment = ProfileSetupFactory.newPaymentFragment();}



            else if (completeUserData) {

                setupFragment = ProfileSetupFactory.newCompleteUserDataFragment();

            }


            else if (phoneNumberCompletionFull) {

                setupFragment = ProfileSetupFactory.newPhoneNumberCompletionFragment();

            }



            else {

                setupFragment = ProfileSetupFactory.newInstance(null, true);
            }

            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.add(R.id.vwContainer, setupFragment); transaction.commit();
        } else setupFragment = (SetupFragment) getSupportFragmentManager().findFragmentById(R.id.vwContainer);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // An intent without data is ignored. Otherwise the URI goes to the current setup fragment.
        final Uri data = intent.getData(); if (data != null) setupFragment.handleUri(data);
    }

    public static Intent createPaymentIntent(final Context context) {
        final Intent intent = new Intent(context, ProfileSetupActivity.class);

        intent.putExtra("payment", true);
        return intent;
    }

    public static Intent createPhoneNumberCompletionIntent(final Context lb) {
        final Intent intent = new Intent(lb, ProfileSetupActivity.class);

        intent.putExtra("phoneNumberCompletionFull", true);
        return intent;
    }

    public static Intent createCompleteUserDataIntent(final Context context) {
        final Intent intent = new Intent(context, ProfileSetupActivity.class);

        intent.putExtra("completeUserData", true);
        return intent;
    }

    /**
     * Set in every path of onCreate. Read by onNewIntent.
     */
    private SetupFragment setupFragment;
}
