/*
 * Shows the payment overview by hosting a PaymentFragment in the layout's fragment container, with
 * an up button in the toolbar. The boolean given to newIntent is stored under "is_first" and
 * passed to the fragment; it defaults to false when absent.
 */
package eu.syrelio.features.payment.overview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.ToolbarActivity;

import app.res.IdResources;
import app.res.LayoutResources;

public class PaymentActivity extends ToolbarActivity {
    public static Intent newIntent(Context context) {
        return newIntent(context, false);
    }

    public static Intent newIntent(Context context, boolean fromCredit) {
        return new Intent(context, PaymentActivity.class)
                .putExtra("is_first", fromCredit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activityPayment);

        if (getSupportActionBar() != null) {
            getSupportActionBar()
                    .setDisplayHomeAsUpEnabled(true);
        }

        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            PaymentFragment paymentFragment = PaymentFragment.newInstance(getIntent().getBooleanExtra("is_first", false));

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(IdResources.fragmentContainer, paymentFragment)
                    .commit();
        }
    }
}
