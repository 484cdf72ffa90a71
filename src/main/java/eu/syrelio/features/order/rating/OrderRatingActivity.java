/*
 * Hosts the rating fragment in a plain frame and turns its result into the activity result.
 * createIntent puts the option rating and the order id into the extras, onCreate passes them to
 * the fragment without the checkout flag, and onCriteriaRated returns the ratings and finishes.
 */
package eu.syrelio.features.order.rating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import eu.syrelio.R;

import eu.syrelio.api.model.order.CriteriaRating;
import eu.syrelio.api.model.order.OptionRating;
import eu.syrelio.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Activity that hosts the order rating screen.
 */
@Deprecated
public class OrderRatingActivity extends BaseActivity implements BaseOrderRatingFragment.RatingResultListener {

    public static Intent createIntent(Context ctx, OptionRating orderHistoryItem, String orderId) {
        final Intent intent = new Intent(ctx, OrderRatingActivity.class);
        // The extra keys match those read in onCreate, where the option rating is read back as a
        // Serializable.
        intent.putExtra("data", orderHistoryItem);
        intent.putExtra("orderID", orderId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_with_frame);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            final BaseOrderRatingFragment baseOrderRatingFragment = BaseOrderRatingFragment.newInstance((OptionRating) getIntent().getSerializableExtra("data"), getIntent().getStringExtra("orderID"), false);
            baseOrderRatingFragment.setResultListener(this);
            getSupportFragmentManager().beginTransaction().add(R.id.vwContainer, baseOrderRatingFragment).commit();
        }
    }

    @Override
    public void onCriteriaRated(final Collection<CriteriaRating> rates) {
        // The ratings are copied into an ArrayList so they can be put into the intent as an extra.
        setResult(Activity.RESULT_OK, new Intent().putExtra("data", new ArrayList<>(rates)));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
