/*
 * Hosts the coupon entry screen inside a toolbar activity. Callers build its launch intent with
 * the static factories, which store the payment method type and an optional follow-up intent as
 * extras. onCreate reads both extras back and hands them to a new NewCouponFragment placed in the
 * fragment container.
 */
package eu.syrelio.features.payment.addpaymentmethod.coupon.input;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.res.IdResources;
import app.res.LayoutResources;
import app.ui.ToolbarActivity;

import eu.syrelio.api.model.payment.PaymentMethodType;

public class NewCouponActivity extends ToolbarActivity {

    public static Intent createIntent(Context context, PaymentMethodType type) {
        return createIntentWithLaunch(context, type, null);
    }

    /**
     * launchIntent may be null, as createIntent passes it. In that case the fragment's success
     * dialog only finishes the activity and starts nothing.
     */
    public static Intent createIntentWithLaunch(Context context, PaymentMethodType paymentMethodType, Intent launchIntent) {
        Intent intent = new Intent(context, NewCouponActivity.class);
        intent.putExtra("type", paymentMethodType);
        intent.putExtra("launchOnSuccess", launchIntent);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.newCouponActivity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            NewCouponFragment newCouponFragment = NewCouponFragment.newInstance((PaymentMethodType) getIntent().getSerializableExtra("type"), getIntent().getParcelableExtra("launchOnSuccess"));
            getSupportFragmentManager().beginTransaction().add(IdResources.fragmentContainer, newCouponFragment).commit();
        }
    }
}
