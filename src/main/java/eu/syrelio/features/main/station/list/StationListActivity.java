/*
 * Hosts the station list screen. newIntent packs the option data, address and product ID as
 * extras, and onCreate passes them on to a StationListFragment, which ends this activity with the
 * chosen result.
 */
package eu.syrelio.features.main.station.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;

import eu.syrelio.R;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.options.optionmodels.OptionStation;
import eu.syrelio.common.base.BaseAppCompatActivity;

public class StationListActivity extends BaseAppCompatActivity {

	/**
	 * data must not be null, because the fragment reads its placeholders and stations without a
	 * null check.
	 */
	public static Intent newIntent(@NonNull Context context, OptionStation data, Address currentAddress, String productID) {
		Intent intent = new Intent(context, StationListActivity.class);
		intent.putExtra("data", data);
		intent.putExtra("address", currentAddress);
		intent.putExtra("productID", productID);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_without_toolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// This runs only on first creation. After recreation the fragment manager restores the
		// existing fragment, and adding again would put a second copy in vwContainer.
		if (savedInstanceState == null) {
			StationListFragment fragment = StationListFragment.newInstance(
					(OptionStation) getIntent().getSerializableExtra("data"),
					(Address) getIntent().getSerializableExtra("address"),
					getIntent().getStringExtra("productID")
			);

			getSupportFragmentManager().beginTransaction()
					.add(R.id.vwContainer, fragment)
					.commit();
		}
	}
}
