/*
 * Shows extra product options for the current order, with a reset menu item and a button that
 * saves the chosen options as defaults. newInstance packs the option list, product and start
 * address into arguments, and onCreateView builds both presenters from them in setup. The list
 * presenter fills the adapter and reverse-geocodes the start address to label the button. Editing
 * an option enables the button. Its click sends the geocoded city and product ID to the
 * default-options presenter, whose result comes back through showDefaultOptionsSaved.
 */
package eu.syrelio.features.moreoptions;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.options.optionmodels.ProductOption;
import eu.syrelio.common.ReverseGeocodingService;
import eu.syrelio.common.list.SeparatorManager;
import eu.syrelio.common.tracking.Tracking;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionChangedCallback;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsRecyclerViewAdapter;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsViewHolderManager;
import eu.syrelio.features.moreoptions.vh.MoreOptionsFragmentViewHolder;
import eu.syrelio.storage.MultiOrderData;

import java.util.ArrayList;
import java.util.List;

public class MoreOptionsFragment extends Fragment implements MoreOptionsContract.View, DefaultOptionValuesContract.View
{
	private static final String TAG = MoreOptionsFragment.class.getSimpleName();
	private MoreOptionsContract.Presenter mMoreOptionsPresenter;
	private MoreOptionsFragmentViewHolder mViewHolder;
	private OptionsRecyclerViewAdapter mAdapter;
	private OptionsViewHolderManager mOptionsViewHolderManager;
	private List<ProductOption> mOptionList;
	private Product mCurrentProduct;
	private DefaultOptionValuesContract.Presenter mDefaultOptionsPresenter;

	/**
	 * The city is read at click time. Until geocoding delivers a locality, getDefaultCity returns
	 * an empty string and that is what gets sent.
	 */
	private View.OnClickListener mOnSaveDefaultClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			mDefaultOptionsPresenter.saveDefaultOptions(mMoreOptionsPresenter.getDefaultCity(),
					mCurrentProduct.getID());
		}
	};

	/**
	 * The options are copied into an ArrayList because the Bundle needs a Serializable list. The
	 * three keys must match the ones setup reads back, and the start address may be null.
	 */
	public static MoreOptionsFragment newInstance(List<ProductOption> moreOptions, Product currentProduct, Address
			currentStartAddress)
	{
		Bundle args = new Bundle();
		MoreOptionsFragment fragment = new MoreOptionsFragment();
		args.putSerializable("optionList", new ArrayList<>(moreOptions));
		args.putSerializable("product", currentProduct);
		args.putSerializable("start", currentStartAddress);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is not called and the reset item never appears.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_more_options, container, false);
		mViewHolder = new MoreOptionsFragmentViewHolder(view);
		// setup uses mViewHolder, so it must run after the view holder is created.
		setup();
		return view;
	}

	@Override
	public void onDestroyView()
	{
		// A locality arriving after the view is gone would reach getString on a detached fragment.
		mMoreOptionsPresenter.unsubscribeAll();
		super.onDestroyView();
	}

	private void setup()
	{
		// A null start address is passed through unchanged; the presenter then skips geocoding and
		// the button label is never replaced.
		Address currentStartAddress = (Address) getArguments().getSerializable("start");
		mMoreOptionsPresenter = new MoreOptionsPresenter(
				this,
				MultiOrderData.getInstance(),
				new ReverseGeocodingService(getContext()),
				currentStartAddress
		);
		// setupList must come before loadOptions, because loadOptions calls addOptions, which
		// writes to mAdapter.
		setupList();
		mCurrentProduct = (Product) getArguments().getSerializable("product");
		mOptionList = (List<ProductOption>) getArguments().getSerializable("optionList");
		mMoreOptionsPresenter.setCurrentProduct(mCurrentProduct);
		mMoreOptionsPresenter.loadOptions(mOptionList);
		// Starts the asynchronous locality lookup; its result later arrives in
		// showDefaultOptionsButtonText on the main thread.
		mMoreOptionsPresenter.setupSaveDefaultOptionsButton();

		// Uses the current order data holder from the same MultiOrderData singleton the list
		// presenter works on, so the saved patch is built from that shared order state.
		mDefaultOptionsPresenter = new DefaultOptionValuesPresenter(
				this,
				App.getInstance().getApiService(),
				MultiOrderData.getInstance().getCurrentOrderDataHolder());
	}

	private void setupList()
	{
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		mViewHolder.optionList.setLayoutManager(linearLayoutManager);
		mOptionsViewHolderManager = new OptionsViewHolderManager(
				(AppCompatActivity) getActivity(),
				linearLayoutManager,
				null,
				MultiOrderData.getInstance()
		);
		mAdapter = new OptionsRecyclerViewAdapter(mOptionsViewHolderManager, mOptionChangedCallback);
		mAdapter.setIsMoreOptionsView();
		mViewHolder.optionList.setAdapter(mAdapter);
		SeparatorManager.setA3SeparatorWithPadding(getContext(), mViewHolder.optionList, 0, 0);
	}


	@Override
	public void addOptions(List<ProductOption> options)
	{
		mAdapter.setDataset(options);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_more_options, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.menuReset)
		{
			Tracking.getInstance().track("ORDER", "RESET_ORDER_OPTIONS");
			// Reset clears each option's stored data and passes the same list to the adapter
			// again; notifyDataSetChanged then makes the rows rebind to the cleared values.
			mMoreOptionsPresenter.resetOptions(mOptionList);
			mAdapter.notifyDataSetChanged();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private OptionChangedCallback mOptionChangedCallback = new OptionChangedCallback()
	{
		@Override
		public void onOptionChanged()
		{
			// Any option edit enables the save button; nothing in this class disables it again.
			mMoreOptionsPresenter.onOptionChanged();
		}
	};

	@Override
	public void enableDefaultOptionsButton()
	{
		mViewHolder.btSaveDefault.setEnabled(true);
		// The listener is attached only here, so the button does nothing on click until the first
		// option change.
		mViewHolder.btSaveDefault.setOnClickListener(mOnSaveDefaultClickListener);
	}

	@Override
	public void showDefaultOptionsButtonText(String buttonText)
	{
		// The locality fills the placeholder of the save_default_options string, for example a
		// city name becoming part of the button text.
		mViewHolder.btSaveDefault.setText(getString(R.string.save_default_options, buttonText));
	}

	@Override
	public void showDefaultOptionsSaved()
	{
		// The save result can arrive after the view is gone, and Snackbar.make needs a non-null
		// view to attach to.
		if (getView() != null)
		{
			Snackbar.make(getView(), R.string.message_saved_successful, Snackbar.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showDefaultOptionsSaveFailed()
	{

	}
}
