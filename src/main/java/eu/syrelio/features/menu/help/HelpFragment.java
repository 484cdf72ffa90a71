/*
 * Lists help entries and routes taps through a HelpPresenterImpl, implementing HelpListView so the
 * presenter can switch the screen between loading, error, empty and list states and open entries.
 * onAttach reads the arguments first: a selected help entry supplies its sub-items as the list,
 * and otherwise the filter is kept for loading. onCreateView then builds the presenter and
 * recycler and calls reload, which either shows the held sub-items directly or asks the presenter
 * to load entries for the filter. An entry is opened either as a new HelpActivity carrying it or
 * as its URL in a page screen.
 */
package eu.syrelio.features.menu.help;

import app.binding.ListOverlayBinding;

import app.help.HelpListView;
import app.help.HelpPresenter;
import app.help.HelpPresenterImpl;

import app.res.AppColors;

import api.ApiService;

import decoration.DividerDecoration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import eu.syrelio.App;
import eu.syrelio.api.model.Help;
import eu.syrelio.features.dataprivacy.UrlLoadingActivity;
import eu.syrelio.utils.viewbinding.FragmentViewBindingHolder;

import java.util.List;

public class HelpFragment extends Fragment implements HelpListView {

    private static final String ARG_SELECTED_HELP = "ARG_SELECTED_HELP";
    private static final String ARG_SELECTED_FILTER = "ARG_SELECTED_FILTER";

    /**
     * The holder owns the view binding; requireBinding in the state methods below relies on
     * onCreateView having inflated it.
     */
    private FragmentViewBindingHolder<ListOverlayBinding> binding =
            FragmentViewBindingHolder.create(ListOverlayBinding::inflate, HelpFragment.this);
    private HelpPresenter presenter;

    private HelpAdapter adapter;
    /**
     * Sub-items of the selected entry; while null, reload fetches entries through the presenter
     * instead.
     */
    private List<Help> helps;
    private String filter;

    private void onRetryClick(View view) {
        reload();
    }

    /**
     * Serves both the first display and the retry button; when sub-items are held no request is
     * made, so a retry shows the same list again.
     */
    private void reload() {
        if (helps != null) {
            showHelpList(helps);
        } else {
            presenter.loadHelp(filter);
        }
    }

    public HelpFragment() {
        // Both listeners are built once per fragment instance and reused each time the view is
        // rebuilt.
        retryClickListener = (v) -> onRetryClick(v);

        itemClickListener = new HelpAdapter.OnHelpClickListener() {
            @Override
            public void onHelpClick(Help help) {
                presenter.onHelpClicked(help);
            }
        };
    }

    private HelpAdapter.OnHelpClickListener itemClickListener;
    private View.OnClickListener retryClickListener;

    public static HelpFragment newInstanceWithHelp(Help help) {
        HelpFragment fragment = new HelpFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_SELECTED_HELP, help);
        fragment.setArguments(args);
        return fragment;
    }

    public static HelpFragment newInstanceWithFilter(String filter) {
        HelpFragment fragment = new HelpFragment();

        Bundle args = new Bundle();
        // Stored with putSerializable but read in onAttach with getString, which works because the
        // stored value is a String.
        args.putSerializable(ARG_SELECTED_FILTER, filter);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindView(ListOverlayBinding binding) {
        ApiService apiService = ((App) requireActivity().getApplication()).getApiService();

        // The presenter has to exist before reload runs below, since reload can call loadHelp on
        // it.
        presenter = new HelpPresenterImpl(this, apiService);

        setupRecycler(binding);

        binding.button.setOnClickListener(retryClickListener);

        reload();
    }

    private void setupRecycler(ListOverlayBinding binding) {
        adapter = new HelpAdapter(getActivity());
        adapter.setOnItemClickListener(itemClickListener);
        // Stable ids let the RecyclerView match rows across setHelps calls by getItemId.
        adapter.setHasStableIds(true);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        DividerDecoration itemDecoration = new DividerDecoration(getResources(),
                ContextCompat.getColor(requireContext(), AppColors.divider));

        itemDecoration.setInsets(16, 0);
        binding.recyclerView.addItemDecoration(itemDecoration);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(llm);
    }

    @Override
    public void showHelpContent(Help help) {
        openHelpWebPage(help);
        // After the page opens, the hosting activity closes, so going back from the page skips
        // this list.
        requireActivity().finish();
    }

    @Override
    public void openHelpWebPage(Help help) {
        Intent intent = UrlLoadingActivity.createIntent(requireContext(), help.getTitle(), help.getUrl());
        startActivity(intent);
    }

    @Override
    public void openHelpLink(Help help) {
        // Opens a new help screen for the tapped entry; its fragment shows that entry's sub-items
        // without a request.
        Intent intent = HelpActivity.newIntentWithHelp(requireActivity(), help);
        startActivity(intent);
    }

    @Override
    public void showHelpList(List<Help> helps) {
        // A null list leaves the current views as they are.
        if (helps == null) {
            return;
        }

        ListOverlayBinding binding = this.binding.requireBinding();
        // Each state method sets the same three areas: the frame that only showEmptyState shows,
        // the layout that only showLoadError shows, and the list.
        binding.leftFrame.setVisibility(View.GONE);
        binding.centerLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);

        adapter.setHelps(helps);
    }

    @Override
    public void showLoading() {
        ListOverlayBinding binding = this.binding.requireBinding();
        // Loading shows the right frame and hides the list, and hideLoading shows the list again;
        // neither one changes the error layout.
        binding.rightFrame.setVisibility(View.VISIBLE);
        binding.leftFrame.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        ListOverlayBinding binding = this.binding.requireBinding();
        binding.rightFrame.setVisibility(View.GONE);
        binding.leftFrame.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadError() {
        ListOverlayBinding binding = this.binding.requireBinding();
        binding.leftFrame.setVisibility(View.GONE);
        binding.centerLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        ListOverlayBinding binding = this.binding.requireBinding();
        binding.leftFrame.setVisibility(View.VISIBLE);
        binding.centerLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListOverlayBinding binding = this.binding.inflate(inflater, container);
        bindView(binding);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Help help = (Help) getArguments().getSerializable(ARG_SELECTED_HELP);
        // onAttach runs before onCreateView, so filter and helps are already set when bindView
        // calls reload.
        this.filter = getArguments().getString(ARG_SELECTED_FILTER, null);

        if (help != null) {
            helps = help.getSubItems();
        }
    }
}
