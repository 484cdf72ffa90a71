/*
 * Shows one list of orders for an OrderState whose ordinal is stored in the fragment arguments.
 * onCreateView inflates the binding, then creates a HistoryListPresenter and a StornoPresenter,
 * sets up the adapter and the sticky date header, and starts loading. The presenter reports back
 * through the HistoryView methods: showOrders replaces the list and appendOrders adds to it.
 * Detail and pre-order screens are started with request code 101, and their results either refresh
 * the list or drop one row. Cancelling goes from the row button through CancelOrderDialog to the
 * StornoPresenter, and sendStorno then refreshes the list. The static reloadRequested flag asks
 * that the first visible position be kept for the next showOrders.
 */
package eu.syrelio.features.menu.history.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.RefreshListBinding;
import app.binding.TextPairBinding2;

import app.history.HistoryListPresenter;
import app.history.HistoryPresenter;
import app.history.HistoryView;

import res.StringRes;

import com.google.android.material.snackbar.Snackbar;

import decoration.EndlessScrollListener;
import decoration.BindingHeaderCallbacks;
import decoration.StickyHeaderDecoration;

import eu.syrelio.App;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.OrderGroup;
import eu.syrelio.api.model.order.CriteriaReason;
import eu.syrelio.api.model.order.SelectedStornoReason;
import eu.syrelio.features.main.map.OrderState;
import eu.syrelio.features.main.order.CancelOrderDialog;
import eu.syrelio.features.menu.history.detail.HistoryDetailActivity;
import eu.syrelio.features.menu.history.preorder.PreOrderDetailActivity;
import eu.syrelio.utils.viewbinding.FragmentViewBindingHolder;

import app.order.active.ActiveOrderRepository;

import storno.StornoCallback;
import storno.StornoNotifier;
import storno.StornoPresenter;

import java.util.List;

import api.ApiService;

public class HistoryListFragment extends Fragment implements HistoryView, StornoNotifier,
                                                             CancelOrderDialog.CancelOrderCallback
{
    /* Layout binding */
    private final FragmentViewBindingHolder<RefreshListBinding> bindingHolder = FragmentViewBindingHolder.create(RefreshListBinding::inflate, this);

    /* Presenter */
    private HistoryPresenter presenter;
    /**
     * Holds the order chosen in onCancelClick, so a reason later passed in by onOrderCancelled
     * applies to that order.
     */
    private StornoCallback cancelPresenter;

    /* User interface */
    private LinearLayoutManager layoutManager;
    private HistoryListAdapter adapter;
    /**
     * Captured in onResume when a reload was requested; showOrders uses it and then resets it to
     * 0.
     */
    private int scrollPosition;

    /* When set, the first visible position is kept for the next list update */
    public static boolean reloadRequested = false;

    private HistoryListAdapter.OrderActionListener itemActionListener = new HistoryListAdapter.OrderActionListener() {
        @Override
        public void onOrderClick(Order order) {
            presenter.openOrder(order);
        }

        @Override
        public void onPreOrderClick(Order order) {
            Intent intent = PreOrderDetailActivity.newIntent(requireContext(), order.getId());
            // Uses the same request code as the detail screen, so onActivityResult handles the
            // results of both screens the same way.
            startActivityForResult(intent, 101);
        }

        @Override
        public void onCancelClick(Order order) {
            // The order is given to the cancel presenter before the dialog opens, because the
            // dialog's callback passes only the chosen reason on to it.
            cancelPresenter.setOrder(order);
            cancelPresenter.onOrderLoaded(order);
            showCancelDialog(order.getStornoOption().getReasons());
        }
    };

    /**
     * Initialize the view and presenter.
     *
     * @param binding the binding.
     */
    private void setupView(RefreshListBinding binding) {
        // Setup presenter
        App app = (App) requireActivity().getApplication();
        ApiService apiService = app.getApiService();
        ActiveOrderRepository activeOrderRepository = app.userComponent().activeOrderRepository();

        presenter = new HistoryListPresenter(this, apiService);
        cancelPresenter = new StornoPresenter(this, apiService, activeOrderRepository);

        // Setup layout variables
        binding.refreshLayout.setOnRefreshListener(() -> refreshOrders());

        // Setup view
        OrderState state = OrderState.values()[getArguments().getInt("state")];
        // The state is looked up by the ordinal that newInstance stored, so arguments must come
        // from newInstance, and reordering OrderState changes which state an ordinal maps to.
        boolean isPreOrder = OrderState.PRE_ORDER == state;

        // Setup items
        if (isPreOrder) {
            binding.errorText.setText(StringRes.pre_order_list_empty);
        }

        // Setup RecyclerView
        setupRecyclerView(binding, isPreOrder);
        // The adapter is created before loading starts, because the presenter's callbacks write
        // into it.
        presenter.setOrderState(state);
        presenter.loadOrders();
    }

    private void setupRecyclerView(RefreshListBinding binding, boolean isPreOrder) {
        adapter = new HistoryListAdapter(getActivity());
        if (isPreOrder) {
            // Pre-order lists use compact rows: the full date and time appear on each row, and a
            // tap on the row opens the pre-order detail.
            adapter.enableCompact();
        }

        adapter.setListener(itemActionListener);
        // Stable ids here use the adapter's position-based ids.
        adapter.setHasStableIds(true);
        binding.itemList.setHasFixedSize(true);
        binding.itemList.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.itemList.setLayoutManager(layoutManager);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated against the list for its layout parameters but not attached; the decoration
        // draws it as the sticky header.
        TextPairBinding2 titleBinding = TextPairBinding2.inflate(inflater, binding.itemList, false);

        binding.itemList.addItemDecoration(new StickyHeaderDecoration<>(new OrderGroupViewHolder(titleBinding)));

        // Only lists that are not pre-order lists page on scroll; onLoadMore ignores its page and
        // total arguments and simply asks the presenter for more orders.
        if (!isPreOrder) {
            binding.itemList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int pageNr, int total) {
                    presenter.loadOrders();
                }
            });
        }
    }

    /**
     * Tapping the empty-state text finishes the hosting activity.
     */
    private void onRetryClicked(View view) {
        closeScreen();
    }

    /**
     * Create instance of this fragment.
     *
     * @param state The {@link OrderState}.
     * @return the fragment.
     */
    public static HistoryListFragment newInstance(OrderState state) {
        HistoryListFragment fragment = new HistoryListFragment();

        Bundle args = new Bundle();
        // Stores the enum ordinal, which setupView turns back into the state.
        args.putInt("state", state.ordinal());
        fragment.setArguments(args);

        return fragment;
    }

    // HistoryView
    @Override
    public void showProgress() {
        // contentContainer serves as the loading indicator: it is visible while loading and hidden
        // when loading ends.
        bindingHolder.requireBinding().contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        RefreshListBinding binding = bindingHolder.requireBinding();
        binding.contentContainer.setVisibility(View.GONE);
        binding.footer.setVisibility(View.GONE);
        // Also stops any pull-to-refresh spinner still running.
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmptyView() {
        RefreshListBinding binding = bindingHolder.requireBinding();

        // Show error view
        binding.footer.setVisibility(View.VISIBLE);
        // Hides the whole list and shows the footer; a later appendOrders reverses this.
        binding.refreshLayout.setVisibility(View.GONE);
        binding.emptyText.setOnClickListener(this::onRetryClicked);
    }

    @Override
    public void showInitialLoading() {
        RefreshListBinding binding = bindingHolder.requireBinding();

        // Show loader
        binding.contentContainer.setVisibility(View.VISIBLE);

        // Hide message
        binding.footer.setVisibility(View.GONE);
    }

    @Override
    public void showLoadError() {
        // getView is null once the view is destroyed, so a late load error shows nothing.
        if (getView() != null) {
            Snackbar.make(getView(), StringRes.botton_leiste_nachricht_hinzufuegen_alert_titel_title,
                    Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideLoading() {
        bindingHolder.requireBinding().contentContainer.setVisibility(View.GONE);
    }

    @Override
    public void appendOrders(List<Order> orders) {
        if (orders == null) {
            return;
        }

        // Hide message and show list
        RefreshListBinding binding = bindingHolder.requireBinding();
        // Undoes showEmptyView, so adding orders always shows the list again.
        binding.footer.setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.VISIBLE);
        adapter.addOrders(orders);
    }

    @Override
    public void showOrders(List<Order> orders) {
        if (orders == null) {
            return;
        }

        // Clearing first lets the adapter rebuild its date totals from this list alone.
        adapter.clearOrders();
        appendOrders(orders);
        // Restores the position captured in onResume, or the top by default, and then resets it so
        // later loads start at the top.
        layoutManager.scrollToPosition(scrollPosition);
        scrollPosition = 0;
    }

    @Override
    public void openOrder(Order order) {
        // Open order on tap
        Intent intent = HistoryDetailActivity.newIntent(requireContext(), order.getId());
        startActivityForResult(intent, 101);
    }

    /**
     * Activity callback.
     *
     * @param requestCode Calling request code.
     * @param resultCode Result code.
     * @param data {@link Intent}.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 101 are handled here; every other combination goes to the
        // default handling.
        switch (requestCode) {
            case 101:
                switch (resultCode) {
                    case 123:
                        refreshOrders();
                        break;

                    case -11:
                        // Remove row from list view
                        String orderId = data.getStringExtra("orderID");

                        // Removes the row for the id returned in the "orderID" extra, and shows
                        // the empty view if that was the last row.
                        adapter.removeOrder(orderId);
                        if (adapter.getItemCount() == 0) {
                            showEmptyView();
                        }
                        break;

                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Create view.
     *
     * @param inflater {@link LayoutInflater}.
     * @param container Parent {@link ViewGroup}.
     * @param savedInstanceState Bundle.
     * @return The {@link View}.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The holder keeps the binding for the view's lifetime, which is why the view callbacks
        // can call requireBinding.
        RefreshListBinding binding = bindingHolder.inflate(inflater, container);
        setupView(binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Clears the presenter before the view goes away, so the presenter's work for this view is
        // dropped before the binding is released.
        presenter.clear();
        super.onDestroyView();
    }

    /**
     * Refresh orders.
     */
    private void refreshOrders() {
        // The adapter is emptied right away and the spinner is stopped at once, without waiting
        // for the refreshed data.
        presenter.refresh();
        adapter.clearOrders();
        bindingHolder.requireBinding().refreshLayout.setRefreshing(false);
    }

    /**
     * Close the screen.
     */
    public void closeScreen() {
        requireActivity().finish();
    }

    /**
     * Show storno dialog.
     */
    public void showCancelDialog(List<CriteriaReason> stornoOptions) {
        // The dialog is created with an empty first argument and the reasons from the order's
        // cancel option.
        CancelOrderDialog dialog = CancelOrderDialog.newInstance("", stornoOptions);
        dialog.show(getChildFragmentManager(), "dialog_storno");
    }

    /**
     * User confirmed cancellation.
     *
     * @param orderId Order id.
     * @param option Selected option.
     */
    @Override
    public void onOrderCancelled(String orderId, SelectedStornoReason option) {
        // Passes only the reason on; the presenter already holds the order from onCancelClick.
        cancelPresenter.onReasonSelected(option);
    }

    @Override
    public void sendStorno(Order order, String reason) {
        // Ignores both arguments and only reloads the list.
        presenter.refresh();
    }

    /**
     * {@link androidx.fragment.app.Fragment} lifecycle method.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The flag is static, so it is shared by every instance and cleared by the first one that
        // resumes.
        if (reloadRequested) {
            reloadRequested = false;
            scrollPosition = layoutManager.findFirstVisibleItemPosition();
        }
    }

    /**
     * Binds an OrderGroup into the header view: the date goes in subtitleText and the totals in
     * titleText.
     */
    private static class OrderGroupViewHolder extends BindingHeaderCallbacks<TextPairBinding2, OrderGroup> {
        public OrderGroupViewHolder(TextPairBinding2 binding) {
            super(binding);

            // After each layout pass of the totals text, checks whether it was cut short.
            binding.titleText.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop,
                                                         oldRight, oldBottom) -> {
                updateEllipsis(binding, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
            });
        }

        @Override
        protected void bindHeader(TextPairBinding2 binding, OrderGroup orderGroup) {
            if (orderGroup == null) {
                return;
            }

            String leftTitle = orderGroup.getLeftTitle();
            String rightTitle = orderGroup.getRightTitle();
            // Text is set only when a title changed; a null right title never equals the current
            // text, so in that case the titles are set again on each bind.
            boolean sameLeft = binding.subtitleText.getText().toString().equals(leftTitle);
            boolean sameRight = binding.titleText.getText().toString().equals(rightTitle);

            if (!sameLeft || !sameRight) {
                binding.subtitleText.setText(leftTitle);
                binding.titleText.setText(rightTitle);
                // Shown again after an earlier ellipsis check may have hidden it; the layout
                // listener then checks the new text.
                binding.titleText.setVisibility(View.VISIBLE);
            }
        }

        private static void updateEllipsis(final TextPairBinding2 binding,
                                           View view, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
            Layout layout = binding.titleText.getLayout();

            if (layout == null) {
                return;
            }

            int lines = layout.getLineCount();

            if (lines <= 0) {
                return;
            }

            // An ellipsis on the last line means the totals were truncated, and the whole total is
            // then hidden instead of showing a cut-off amount.
            int ellipsisCount = layout.getEllipsisCount(lines - 1);

            if (ellipsisCount > 0) {
                binding.titleText.setVisibility(View.GONE);
            } else {
                binding.titleText.setVisibility(View.VISIBLE);
            }
        }
    }
}
