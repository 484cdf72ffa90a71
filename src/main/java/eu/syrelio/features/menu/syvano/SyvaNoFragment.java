/*
 * Fragment acting as the SyvaNoView for a SyvaNoPresenterImpl. It builds a refreshable list,
 * creates the presenter from the app's SyvaNo store and API service, and asks it to load drivers.
 * The presenter delivers results through showDrivers. Row actions go back to the presenter: select
 * is passed on directly, and edit first opens a text input dialog and renames only when the input
 * is non-empty. Pull-to-refresh reloads. The empty text can be replaced by a string resource named
 * by the current branding.
 */
package eu.syrelio.features.menu.syvano;

import app.binding.TextViewBinding3;
import app.binding.ListRefreshBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adjust.BrandingRepository;

import app.dialogs.actions.TextInputDialog;

import decoration.BindingHeaderCallbacks;
import decoration.DividerHelper;
import decoration.StickyHeaderDecoration;

import eu.syrelio.App;
import eu.syrelio.api.model.SyvaNo;
import eu.syrelio.api.model.OrderGroup;
import eu.syrelio.utils.viewbinding.FragmentViewBindingHolder;

import java.util.List;

import api.ApiService;

import app.syvano.SyvaNoPresenter;
import app.syvano.SyvaNoPresenterImpl;
import app.syvano.SyvaNoView;

public class SyvaNoFragment extends Fragment implements SyvaNoView
{
    /**
     * Created anew in each onCreateView and cleared in onDestroyView, so it spans one view
     * lifetime.
     */
    private SyvaNoPresenter presenter;
    /**
     * The holder keeps the binding inflated in onCreateView so showDrivers can fetch it later
     * through requireBinding.
     */
    private final FragmentViewBindingHolder<ListRefreshBinding> binding = FragmentViewBindingHolder.create(ListRefreshBinding::inflate, this);
    private SyvaNoAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final ListRefreshBinding binding = this.binding.inflate(inflater, container);
        initViews(binding);
        return binding.getRoot();
    }


    @Override
    public void onDestroyView()
    {
        // The presenter is cleared before the view is torn down.
        presenter.clear();
        super.onDestroyView();
    }


    private void initViews(ListRefreshBinding binding)
    {
        // The adapter is set up before loadDrivers, since showDrivers submits into it.
        setupRecyclerView(binding);
        setupTitle(binding);

        final App application = (App) requireActivity().getApplication();
        final ApiService apiService = application.getApiService();
        presenter = new SyvaNoPresenterImpl(
                application.getSyvaNoStore(),
                this,
                apiService);
        presenter.loadDrivers();
    }


    private void setupTitle(ListRefreshBinding binding)
    {
        // The branding supplies a resource name, not an id, so it is resolved by name.
        // getIdentifier returns 0 when no such string exists, and the default empty text then
        // stays.
        final String descriptionId = BrandingRepository.getInstance().getCurrentBranding().getSyvaNoStringResourceID();
        if (!TextUtils.isEmpty(descriptionId))
        {
            final int resourceId = getResources().getIdentifier(descriptionId, "string", requireContext().getPackageName());
            if (resourceId > 0)
            {
                binding.emptyText.setText(resourceId);
            }
        }
    }


    private void setupRecyclerView(ListRefreshBinding binding)
    {
        adapter = new SyvaNoAdapter();
        adapter.setActionListener(new SyvaNoAdapter.OnDriverActionListener()
        {
            @Override
            public void onDriverSelected(SyvaNo driver)
            {
                presenter.selectDriver(driver);
            }


            @Override
            public void onDriverEdit(SyvaNo driver)
            {
                showRenameDialog(driver);
            }
        });
        binding.list.setAdapter(adapter);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.list.setLayoutManager(layoutManager);

        // One header view is inflated here and reused by the decoration for every sticky header.
        final TextViewBinding3 headerBinding = TextViewBinding3.inflate(LayoutInflater.from(getContext()), binding.list, false);
        binding.list.addItemDecoration(new StickyHeaderDecoration<>(new OrderGroupHolder(headerBinding)));

        binding.refreshLayout.setOnRefreshListener(this::onRefresh);

        DividerHelper.addDivider(requireContext(), binding.list, 72, 0);
    }


    private void showRenameDialog(SyvaNo driver)
    {
        TextInputDialog.show(getContext(), driver.getName(), driver.getLabel(), text -> {
            onNameEntered(driver, text);
        });
    }


    private void updateEmptyState(ListRefreshBinding binding)
    {
        binding.progressBar.setVisibility(View.GONE);
        // Loading is over once a list arrives, so the progress bar is hidden. An empty list swaps
        // the list for the footer.
        if (adapter.getItemCount() == 0)
        {
            binding.list.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.list.setVisibility(View.VISIBLE);
            binding.footerLayout.setVisibility(View.GONE);
        }
    }


    private void onNameEntered(SyvaNo driver, String newName)
    {
        // Null or empty input is ignored, so a driver is never renamed to blank.
        if (!TextUtils.isEmpty(newName))
        {
            presenter.renameDriver(newName, driver);
        }
    }


    private void onRefresh()
    {
        presenter.loadDrivers();
    }


    @Override
    public void showDrivers(List<SyvaNo> drivers)
    {
        final ListRefreshBinding binding = this.binding.requireBinding();
        // Stops the pull-to-refresh spinner as soon as results arrive.
        binding.refreshLayout.setRefreshing(false);

        // submitList diffs in the background, so the empty state is updated once the new list is
        // committed.
        adapter.submitList(drivers, () -> updateEmptyState(binding));
    }


    @Override
    public void showError()
    {
    }


    public static SyvaNoFragment newInstance()
    {
        return new SyvaNoFragment();
    }


    private static class OrderGroupHolder extends BindingHeaderCallbacks<TextViewBinding3, OrderGroup>
    {
        private OrderGroupHolder(TextViewBinding3 binding)
        {
            super(binding);
        }


        @Override
        protected void bindHeader(TextViewBinding3 binding, OrderGroup group)
        {
            // A null group comes from a header position outside the list; the header then keeps
            // its previous text.
            if (group != null)
            {
                binding.textView.setText(group.getLeftTitle());
            }
        }
    }
}
