/*
 * Hosts NewPaymentMethodListFragment in a single-fragment layout with an up button. The fragment
 * is built either to preselect a type by id or from settlement types and product, process and
 * order ids. Two kinds of external result go back to the fragment. Braintree results with request
 * code 2005 come to this activity's onActivityResult, and browser payment redirects come in as the
 * data URI of a new intent.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import eu.syrelio.R;

import app.di.TrackedScreen;

import eu.syrelio.api.model.payment.SettlementType;

import java.util.ArrayList;
import java.util.List;

import app.ui.ToolbarActivity;

public class NewPaymentMethodListActivity extends ToolbarActivity implements TrackedScreen {

    /**
     * Only the "id" extra is set. onCreate sees it as non-empty and creates the fragment in
     * preselect mode, ignoring the other extras.
     */
    public static Intent createIntentForId(Context context, String id) {
        Intent intent = new Intent(context, NewPaymentMethodListActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    /**
     * The list is cast to ArrayList so it can be stored as a Serializable extra. The caller must
     * pass an ArrayList or null, or the cast throws ClassCastException.
     */
    public static Intent createIntent(Context context, List<SettlementType> settlementTypes, String productId, String paymentProcessId, String orderId) {
        Intent intent = new Intent(context, NewPaymentMethodListActivity.class);
        intent.putExtra("settlementTypes", (ArrayList) settlementTypes);
        intent.putExtra("productId", productId);
        intent.putExtra("paymentProcessId", paymentProcessId);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    /**
     * This is assigned in both branches of onCreate and used by onNewIntent. That means
     * onNewIntent relies on onCreate having run first.
     */
    private NewPaymentMethodListFragment fragment;

    @Override
    public String getScreenName() {
        return getIntent().getStringExtra("user_id");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Braintree drop-in is launched with this activity as its result target, so its result
        // arrives here. It is handed to the first attached fragment, which this layout expects to
        // be the list fragment.
        if (requestCode == 2005) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            fragments.get(0).onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.single_fragment);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // On a fresh start the fragment is built from the intent extras. After recreation the
        // fragment manager has already restored it, so it is only looked up again, which avoids
        // adding a second copy.
        if (savedInstanceState == null) {
            List<SettlementType> settlementTypes = (List<SettlementType>) getIntent().getSerializableExtra("settlementTypes");
            String id = getIntent().getStringExtra("id");

            // A non-empty "id" wins over the settlement, product, process and order extras.
            if (!TextUtils.isEmpty(id)) {
                fragment = NewPaymentMethodListFragment.newInstanceForId(id);
            } else {
                fragment = NewPaymentMethodListFragment.newInstance(
                        settlementTypes, getIntent().getStringExtra("productId"),
                        getIntent().getStringExtra("paymentProcessId"),
                        getIntent().getStringExtra("orderId")
                );
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment, fragment)
                    .commit();
        } else {
            fragment = (NewPaymentMethodListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The URI carries the "status", "message" and "request_id" query parameters that
        // handlePaymentCallback reads. An intent with no data is ignored.
        Uri uri = intent.getData();

        timber.log.Timber.d("%s", uri);
        if (uri == null) {
            return;
        }
        fragment.handlePaymentCallback(uri);
    }
}
