/*
 * Hosts an options fragment in a single frame container. createIntent packs the option list,
 * product and address as extras under the keys that onCreate reads back. onCreate adds the
 * fragment only on first creation, and onPause writes the stored order options each time the
 * activity pauses.
 */
package eu.syrelio.features.moreoptions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import eu.syrelio.R;

import androidx.fragment.app.FragmentTransaction;

import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.options.optionmodels.ProductOption;
import eu.syrelio.common.base.BaseActivity2;
import eu.syrelio.storage.AppStorage;

import java.util.ArrayList;
import java.util.List;

public class MoreOptionsActivity extends BaseActivity2 {
	public static Intent createIntent(
			final Context metrics, final List<ProductOption> persistent,
			final Product ts, final Address option) {

		final Intent intent = new Intent(metrics, MoreOptionsActivity.class);

		// The list is copied into an ArrayList, which is Serializable, so it can be stored as an
		// extra. A null list throws here.
		intent.putExtra("optionList", new ArrayList<>(persistent));
		intent.putExtra("product", ts);
		intent.putExtra("start", option);

		return intent;
	}


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_base_with_frame);

		if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// After recreation, the fragment manager restores the existing fragment, so adding it
		// again would stack a duplicate.
		if (savedInstanceState == null) {

			final List<ProductOption> persistent = (List<ProductOption>) getIntent().getSerializableExtra("optionList");
			final Address           option     = (Address) getIntent().getSerializableExtra("start");
			final Product           ts       = (Product) getIntent().getSerializableExtra("product");

			// The title falls back to the generic string when there is no product or its name is
			// null or empty.
			if (ts != null && !TextUtils.isEmpty(ts.getName()))
				setTitle(ts.getName());

			else setTitle(R.string.title_order_options);



			final OptionsFragment vwcfgHom = OptionsFragment.newInstance(persistent, ts, option);

			final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

			transaction.add(R.id.vwContainer, vwcfgHom); transaction.commit();
		}
	}

	@Override protected void onPause() {
		// Persisting on every pause keeps option changes made in the fragment even if the process
		// is later killed.
		super.onPause(); AppStorage.getInstance().getPreferences().getOrderOptions().persist();
	}
}
