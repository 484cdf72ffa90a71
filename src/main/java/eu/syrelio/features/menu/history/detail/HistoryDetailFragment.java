/*
 * Shows the details of one past order: addresses and trip summary, invoice, tax, voucher and
 * payment lines, the driver with a favorite toggle, per-criterion ratings, and buttons for
 * support, help and receipt. The order arrives either serialized in the arguments or as an id;
 * onCreate reads them, onCreateView inflates the binding and calls initViewModel, which either
 * renders the passed order at once or asks the view model to reload. onViewCreated subscribes to
 * the view model's order stream, so each order with a value goes through setOrder into
 * updateViews. Delete goes from the menu through a confirmation dialog and the view model, then
 * finishes the host activity with a result. Ratings returned by the rating screen are kept in
 * ratingsByCriteria and take precedence over stored values whenever bindRatings redraws.
 */
package eu.syrelio.features.menu.history.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.binding.OrderDetailsBinding;
import app.binding.RatingCardBinding;
import app.binding.RelativeTextPairBinding;
import app.binding.TaxiImageRowBinding;
import app.di.ScreenContext;
import app.dialogs.actions.TextInputDialog;
import app.res.DrawableRes;
import app.res.IdResources;
import res.MenuResources;
import res.StringResources;
import app.resource.Resource;
import app.ui.ToolbarActivity;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import com.google.android.material.snackbar.Snackbar;

import eu.syrelio.App;
import eu.syrelio.api.model.SyvaNo;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.order.CriteriaRating;
import eu.syrelio.api.model.order.OptionRating;
import eu.syrelio.api.model.order.RatingCriteria;
import eu.syrelio.api.model.payment.InvoiceLineItem;
import eu.syrelio.api.model.payment.PaymentInstrument;
import eu.syrelio.api.model.payment.TaxLineItem;
import eu.syrelio.common.base.BaseFragment;
import eu.syrelio.common.DateFormatter;
import eu.syrelio.common.CurrencyFormatter;
import eu.syrelio.common.extensions.StringExtensionsKt;
import eu.syrelio.customviews.Divider;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.menu.help.HelpActivity;
import eu.syrelio.features.menu.history.list.HistoryListFragment;
import eu.syrelio.features.support.SupportCallActivity;
import eu.syrelio.forms.Dimension;
import eu.syrelio.utils.viewbinding.FragmentViewBindingHolder;

import syvano.SyvaNoActions;
import syvano.SyvaNoPresenter;
import syvano.SyvaNoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import text.TextJoiner;

import api.ApiService;

import orderfavorite.SyvaNoCallback;
import orderfavorite.OrderSyvaNoActions;
import orderfavorite.OrderSyvaNoPresenter;

public class HistoryDetailFragment extends BaseFragment implements ScreenContext,
        SyvaNoCallback, SyvaNoView {

    /**
     * The holder inflates the layout in onCreateView; every method that calls requireBinding
     * depends on the view existing, so the bind and snackbar methods are only usable between
     * onCreateView and onDestroyView.
     */
    private final FragmentViewBindingHolder<OrderDetailsBinding> binding =
            FragmentViewBindingHolder.create(OrderDetailsBinding::inflate, this);
    /**
     * Ratings returned by the rating screen, keyed by criterion id; a later rating for the same id
     * replaces the earlier one, and entries persist across redraws of the rating cards.
     */
    private Map<String, CriteriaRating> ratingsByCriteria = new HashMap<>();
    private static final String ARG_ORDER = "ARG_ORDER";
    private static final String ARG_ORDER_ID = "ARG_ORDER_ID";
    /**
     * Request code for the rating screen started by mapClickListener; onActivityResult only reads
     * ratings for this code with RESULT_OK.
     */
    private static final int REQUEST_CODE_DETAILS = 101;

    /**
     * Implemented optionally by the host activity: onAttach casts the activity to it and
     * updateViews notifies it each time an order is rendered.
     */
    interface OnOrderUpdatedListener {
        void onOrderUpdated(Order order);
    }

    /**
     * Builds the view model for the current orderId; used only inside the provider factory in
     * initViewModel.
     */
    HistoryDetailViewModel.ViewModelFactory viewModelFactory;
    private HistoryDetailViewModel viewModel;
    /**
     * Adds the current driver as a favorite, given the order and an entered name.
     */
    private OrderSyvaNoActions syvaNoPresenter;
    /**
     * Removes the favorite by order id; bindDriver hands it the order's favorite option before any
     * click.
     */
    private SyvaNoActions orderPresenter;

    private HistoryDetailFragment.OnOrderUpdatedListener listener;
    private AlertDialog dialog;
    private ProgressDialog progressDialog;

    private Order order;
    private String orderId;

    /**
     * Asks for a name through a text input dialog, passing the order's driver name, and sends the
     * entered text with the order as a new favorite.
     */
    private View.OnClickListener addFavoriteListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            TextInputDialog.showWithoutInitial(getContext(), order.getDriverName(),
                    input -> sendFavorite(input)
            );
        }

        private void sendFavorite(final String driverName) {
            syvaNoPresenter.sendSyvaNo(order, driverName);
        }
    };

    /**
     * Removes the favorite for this order; wired to the icon while it is selected.
     */
    private View.OnClickListener removeFavoriteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            orderPresenter.sendSyvaNo(order.getId());
        }
    };

    /**
     * Opens the rating screen for orderId and waits for its result, which onActivityResult turns
     * into new ratings.
     */
    private View.OnClickListener mapClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Intent intent = MapsActivity.createRatingIntentWithDetails(requireContext(), orderId, true);
            startActivityForResult(intent, REQUEST_CODE_DETAILS);
        }
    };

    /**
     * An index of -1 appends the divider at the end; any other index inserts it at that position.
     * startPadding is in dp, e.g. bindRatings passes 32 and -1.
     */
    private void addDivider(final ViewGroup layout, final int startPadding,  final int index) {
        final Divider divider = new Divider(requireContext());
        divider.setPaddingStart(new Dimension.DpDimension(startPadding));
        if (index != -1) {
            layout.addView(divider, index);
        } else {
            layout.addView(divider);
        }
    }

    /**
     * Expects a serializable list of CriteriaRating under the "data" extra and stores each by its
     * id, so later results for the same criterion overwrite earlier ones.
     */
    private void readRatings(final Intent intent) {
        final List<CriteriaRating> ratings = (List<CriteriaRating>) intent.getSerializableExtra("data");

        for (final CriteriaRating rating : ratings) {
            ratingsByCriteria.put(rating.getId(), rating);
        }

    }

    /**
     * Relies on showProgressDialog having set progressDialog first.
     */
    private void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Delete is enabled only while the resource carries a value, so it stays disabled while
     * loading or after an error with no data.
     */
    private static void updateMenuItem(final MenuItem item, final Resource order) {
        final boolean enabled = order.getValue() != null;
        item.setEnabled(enabled);
    }

    private void onLoadError(final Throwable error) {
        showErrorSnackbar();
    }

    /**
     * A resource with a value is rendered; an Error with no value shows the error state; any other
     * resource without a value leaves the screen unchanged.
     */
    private void handleOrderResult(final Resource resource) {
        final Order order = (Order) resource.getValue();
        if (order != null) {
            setOrder(order);
        } else {
            if (resource instanceof Resource.Error) {
                showErrorState();
            }
        }
    }

    /**
     * The order is serialized into the arguments; initViewModel then renders it immediately
     * instead of loading it.
     */
    public static HistoryDetailFragment newInstanceForOrder(Order order) {
        HistoryDetailFragment fragment = new HistoryDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ORDER, order);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the id is stored; initViewModel then triggers a reload and the order arrives through
     * the observable.
     */
    public static HistoryDetailFragment newInstanceForOrderId(String orderId) {
        HistoryDetailFragment fragment = new HistoryDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, orderId);
        fragment.setArguments(args);
        return fragment;
    }

    private void callCustomerService() {
        Analytics.logEvent(AnalyticsCategory.HISTORY, "CUSTOMER_SERVICE");
        // Passes the order's support id and customer service phone to the support call screen.
        Intent intent = SupportCallActivity.Companion.newIntent(requireContext(), order.getSupportId(), order.getCustomerServicePhone());
        requireContext().startActivity(intent);
    }

    private void openHelp() {
        startActivity(HelpActivity.newIntentWithFilter(getActivity(), order.getHelpOption().getFilter()));
    }

    /**
     * The view model has already started the request; this subscription only reacts to its
     * outcome, showing the receipt snackbar on completion or the generic error otherwise.
     */
    private void sendReceipt() {
        Disposable d = viewModel.updateBillOption(order.getBillOption())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReceiptSent, this::onLoadError);
        getDisposables().add(d);
    }

    /**
     * Must run after onCreate has read the arguments, since orderId must be known before the
     * factory builds the view model.
     */
    private void initViewModel() {
        final App application = (App) getActivity().getApplication();

        final ApiService apiService = application.getApiService();
        // The factory ignores modelClass and always builds a HistoryDetailViewModel for the
        // current orderId. When only an Order was passed, orderId is taken from it first.
        if (order != null) {
            orderId = order.getId();
        }
        // The provider is scoped to this fragment, so an existing view model is reused and the
        // anonymous factory runs only when none exists yet.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {

                // The cast holds because the factory always produces a HistoryDetailViewModel,
                // whatever class is requested.
                return (T) viewModelFactory.create(orderId);
            }
        }).get(HistoryDetailViewModel.class);

        syvaNoPresenter = new OrderSyvaNoPresenter(
                application.getSyvaNoStore(), this, apiService
        );
        orderPresenter = new SyvaNoPresenter(this, apiService);

        // A passed order is shown without a network round trip; otherwise reload fetches it and
        // the result reaches handleOrderResult through the subscription made in onViewCreated.
        if (order != null) {
            orderId = order.getId();
            updateViews();
        } else {
            viewModel.reload();
        }
    }

    /**
     * Needs a non-null order and an inflated binding. It notifies the listener, swaps the loading
     * and error views for the content, then runs every section binder, each of which reads the
     * order field.
     */
    private void updateViews() {
        if (listener != null) listener.onOrderUpdated(order);

        final OrderDetailsBinding bb = binding.requireBinding();
        bb.mapContainer.setVisibility(View.GONE);
        bb.loadingProgress.setVisibility(View.GONE);
        bb.contentLayout.setVisibility(View.VISIBLE);

        bindCustomerServiceButton(bb);
        updateTitle();
        bindHelpButton(bb);
        bindAddresses(bb);
        bindLineItems(bb);
        bindDriver(bb);
        bindRatings();
        bindReceiptButton(bb);
    }

    /**
     * The third button appears only when the order has a bill option and then sends the receipt.
     */
    private void bindReceiptButton(OrderDetailsBinding bb) {
        if (order.hasBillOption()) {
            bb.thirdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReceipt();
                }
            });
            bb.thirdButton.setVisibility(View.VISIBLE);
        } else {

            bb.thirdButton.setVisibility(View.GONE);
        }
    }

    /**
     * The first button gets a call action only when the order has a customer service phone;
     * otherwise it is hidden.
     */
    private void bindCustomerServiceButton(OrderDetailsBinding bb) {
        if (!TextUtils.isEmpty(order.getCustomerServicePhone())) {
            bb.firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callCustomerService();
                }
            });
        } else {
            bb.firstButton.setVisibility(View.GONE);
        }
    }

    /**
     * Kept in the dialog field so both buttons can dismiss it. Yes shows a progress dialog and
     * deletes; success finishes the activity with a deleted result, failure shows the generic
     * error snackbar.
     */
    private void showDeleteDialog() {
        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(StringResources.delete_order_title)
                .setMessage(StringResources.delete_order_message)
                .setCancelable(true)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        HistoryDetailFragment.this.dialog.dismiss();
                        showProgressDialog();

                        // The view model starts the delete itself and caches it, so this
                        // subscription observes that one request rather than sending another.
                        final Disposable d = viewModel.deleteOrder()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::onConfirmed, this::onDeleteError);
                        getDisposables().add(d);
                    }

                    private void onConfirmed() {
                        dismissProgressDialog();
                        finishWithDeletedResult();
                    }

                    private void onDeleteError(final Throwable error) {
                        dismissProgressDialog();
                        showErrorSnackbar();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HistoryDetailFragment.this.dialog.dismiss();
                    }
                })
                .create();

        dialog.show();
    }

    /**
     * Hands the deleted id back under "orderID" with result code -11, then closes the host
     * activity.
     */
    private void finishWithDeletedResult() {
        Analytics.logEvent(AnalyticsCategory.HISTORY, "ORDER_DELETED");
        Intent data = new Intent().putExtra("orderID", orderId);
        final Activity activity = requireActivity();
        activity.setResult(-11, data);
        activity.finish();
    }

    /**
     * The start address shows the pickup and appointment date, and the destination shows the
     * finished time and payment area. The summary appears only for an order that is not canceled,
     * has a destination, and has a nonzero duration or distance.
     */
    private void bindAddresses(OrderDetailsBinding bb) {
        if (order.getStartAddress() != null) {
            bb.pickupAddress.setAddress(order.getStartAddress());
            bb.dateText.setText(DateFormatter.formatDate(order.getAppointment()));
            bb.notesLayout.setVisibility(View.VISIBLE);
        } else {
            bb.notesLayout.setVisibility(View.GONE);
        }


        // Example: duration 12.6 and distance 4.2 on a finished, uncanceled trip show "13" via
        // Math.round and "4.2" via String.valueOf; duration 0 and distance 0 hide the summary.
        if ((order.getDuration() == 0D && order.getDistance() == 0D) || order.isCanceled()
                || order.getDestinationAddress() == null) {
            bb.summaryLayout.setVisibility(View.GONE);
        } else {
            bb.summaryLayout.setVisibility(View.VISIBLE);
            String duration = getString(StringResources.duration_format,
                    String.valueOf(Math.round(order.getDuration())));
            bb.totalText.setText(duration);
            bb.titleText.setText(getString(StringResources.distance_format,
                    String.valueOf(order.getDistance())));
        }
        if (order.getDestinationAddress() != null) {
            bb.destinationAddress.setAddress(order.getDestinationAddress());
            bb.timeText.setText(DateFormatter.formatDate(order.getFinished()));
            bb.paymentLayout.setVisibility(View.VISIBLE);
            bb.extraIcon.setVisibility(View.VISIBLE);
        } else {
            bb.paymentLayout.setVisibility(View.GONE);
            bb.extraIcon.setVisibility(View.GONE);
        }
        // With neither address there is nothing to show in the bottom block, so it is hidden.
        if (order.getStartAddress() == null && order.getDestinationAddress() == null) {
            bb.bottomLayout.setVisibility(View.GONE);
        }
        if (order.isCanceled()) {
            bb.topBarLayout.setVisibility(View.VISIBLE);
        } else {
            bb.topBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Without a driver name the whole driver block is hidden and nothing else here runs. Otherwise
     * the photo falls back to the car image when the driver image is blank, and an info line joins
     * headquarter, plate and car type.
     */
    private void bindDriver(OrderDetailsBinding bb) {
        if (TextUtils.isEmpty(order.getDriverName())) {
            bb.actionLayout.setVisibility(View.GONE);
            bb.labelText.setVisibility(View.GONE);
            return;
        }

        bb.actionLayout.setVisibility(View.VISIBLE);
        bb.labelText.setVisibility(View.VISIBLE);

        String driverImage = order.getDriverImage();

        if (StringExtensionsKt.isNullOrBlankSafe(driverImage)) {
            driverImage = order.getCarImage();
        }

        bb.driverPhoto.loadImage(driverImage, DrawableRes.driver_placeholder);
        bb.statusText.setText(order.getDriverName());

        // The separator resource is padded with a space on each side before joining.
        final String separator = " " + getString(StringResources.info_separator) + " ";
        final String[] items = {order.getHeadquarterName(),
                order.getLicensePlate(),
                order.getCarType()};
        final StringBuilder builder = new StringBuilder();
        TextJoiner.appendJoined(builder, separator, items);
        // An empty joined string hides the info line instead of showing a blank row.
        if (builder.length() == 0) {
            bb.noteText.setVisibility(View.GONE);
        } else {
            bb.noteText.setText(builder.toString());
            bb.noteText.setVisibility(View.VISIBLE);
        }

        // With no favorite option the star is hidden; otherwise it is selected with a remove
        // action when an active favorite exists, or unselected with an add action.
        if (order.getSyvaNoOption() == null) {
            bb.statusIcon.setVisibility(View.GONE);
        } else {
            // The presenter receives the option here, before any click can ask it to remove the
            // favorite.
            orderPresenter.setOptionSyvaNo(order.getSyvaNoOption());
            if (order.getSyvaNoOption().getSyvaNo() != null && order.getSyvaNoOption().getSyvaNo().isActive()) {
                bb.statusIcon.setSelected(true);
                bb.statusIcon.setOnClickListener(removeFavoriteListener);
            } else {
                bb.statusIcon.setSelected(false);
                bb.statusIcon.setOnClickListener(addFavoriteListener);
            }
        }
    }

    /**
     * Hides loading and content and shows the map container, which updateViews hides again once an
     * order arrives.
     */
    private void showErrorState() {
        final OrderDetailsBinding bb = binding.requireBinding();
        bb.loadingProgress.setVisibility(View.GONE);
        bb.contentLayout.setVisibility(View.GONE);
        bb.mapContainer.setVisibility(View.VISIBLE);
    }

    private void bindHelpButton(OrderDetailsBinding bb) {
        if (order.hasHelpOption()) {
            bb.secondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHelp();
                }
            });
            bb.secondButton.setVisibility(View.VISIBLE);
        } else {
            bb.secondButton.setVisibility(View.GONE);
        }
    }

    /**
     * driverLayout is hidden first and shown again when any of invoice lines, tax lines, voucher
     * or payment instruments is present. Each row container is cleared before it is filled, so
     * redrawing does not duplicate rows.
     */
    private void bindLineItems(OrderDetailsBinding bb) {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        bb.driverLayout.setVisibility(View.GONE);

        if (order.getInvoiceLines() != null && !order.getInvoiceLines().isEmpty()) {
            // The divider is shown only when an address block sits above the line items.
            if (order.getStartAddress() != null) {
                bb.divider.setVisibility(View.VISIBLE);
            }

            bb.driverLayout.setVisibility(View.VISIBLE);

            bb.vehicleLayout.removeAllViews();

            // Add each line item to the container.
            for (InvoiceLineItem lineItem : order.getInvoiceLines()) {

                final RelativeTextPairBinding pairBinding = RelativeTextPairBinding.inflate(inflater, bb.vehicleLayout, false);

                pairBinding.subtitleText.setText(lineItem.getTitle());
                pairBinding.titleText.setText(CurrencyFormatter.formatCurrency(order.getCurrency(), lineItem.getAmountNet()));

                // Add the new view to the layout.
                bb.vehicleLayout.addView(pairBinding.getRoot());
            }
        }

        if (order.getTaxLines() != null && !order.getTaxLines().isEmpty()) {

            bb.driverLayout.setVisibility(View.VISIBLE);
            // Remove all existing views.
            bb.supportLayout.removeAllViews();

            // Add each line item to the container.
            for (TaxLineItem taxLine : order.getTaxLines()) {

                final RelativeTextPairBinding pairBinding = RelativeTextPairBinding.inflate(inflater, bb.vehicleLayout, false);
                // The tax rate is printed with no decimals in the device locale, e.g. 19.0 gives
                // "19" and 7.5 rounds half up to "8".
                String format = getString(StringResources.tax_rate_format,
                    String.format(Locale.getDefault(), "%.0f", taxLine.getTaxRate()));
                pairBinding.subtitleText.setText(format);
                pairBinding.titleText.setText(CurrencyFormatter.formatCurrency(order.getCurrency(), taxLine.getAmount()));

                // Add the new view to the layout.
                bb.supportLayout.addView(pairBinding.getRoot());
            }
        }

        // A voucher shows the order total, its title and its amount negated, e.g. an amount of 5
        // is formatted as -5 in the order currency.
        if (order.getVoucher() != null) {
            bb.driverLayout.setVisibility(View.VISIBLE);

            bb.hintText.setText(CurrencyFormatter.formatCurrency(order.getCurrency(), order.getAmountTotal()));
            bb.detailText.setText(order.getVoucher().getTitle());
            String minus = CurrencyFormatter.formatCurrency(order.getCurrency(), (-order.getVoucher().getAmount()));
            bb.footerText.setText(minus);

        } else {
            bb.valueText.setVisibility(View.GONE);
            bb.hintText.setVisibility(View.GONE);
            bb.detailText.setVisibility(View.GONE);
            bb.footerText.setVisibility(View.GONE);
        }

        // Each payment instrument becomes an icon row with its title and amount in the order
        // currency.
        if (order.getPaymentInstruments() != null && !order.getPaymentInstruments().isEmpty()) {

            bb.driverLayout.setVisibility(View.VISIBLE);
            bb.priceLayout.removeAllViews();

            for (PaymentInstrument paymentInstrument : order.getPaymentInstruments()) {

                final TaxiImageRowBinding imageRow = TaxiImageRowBinding.inflate(inflater, bb.priceLayout, false);

                imageRow.taxiImage.loadImage(paymentInstrument.getIcon());
                imageRow.subtitleText.setText(paymentInstrument.getTitle());
                imageRow.titleText.setText(CurrencyFormatter.formatCurrency(order.getCurrency(), paymentInstrument.getAmount()));

                // Add the new view to the layout.
                bb.priceLayout.addView(imageRow.getRoot());

            }
        }
    }

    /**
     * Indeterminate and cancelable, with no title or message; the instance is stored so
     * dismissProgressDialog can close it.
     */
    private void showProgressDialog() {
        progressDialog = ProgressDialog.show(getActivity(), null, null, true, true);
    }

    /**
     * Anchored to the content layout, so it needs the binding.
     */
    private void showErrorSnackbar() {
        if (!isResumed()) {
            // Avoid putting up a snackbar when the fragment is not visible.
            return;
        }

        Snackbar.make(
                binding.requireBinding().contentLayout,
                StringResources.generic_error,
                Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Also called again from onActivityResult, which is why extrasLayout is cleared before cards
     * are added. Each criterion gets a card showing either a rating bar or a button that opens the
     * rating screen.
     */
    private void bindRatings() {
        final OrderDetailsBinding bb = binding.requireBinding();

        if (!order.hasRatingOption()) {
            bb.detailsLayout.setVisibility(View.GONE);
            return;
        }
        bb.extrasLayout.removeAllViews();
        bb.detailsLayout.setVisibility(View.VISIBLE);
        final OptionRating optionRating = order.getRatingOption();

        final List<RatingCriteria> criteriaList = optionRating.getRatingCriteriaList();
        final int last = criteriaList.size();

        for (int i = 0; i < criteriaList.size(); i++) {

            final RatingCriteria criteria = criteriaList.get(i);

            final RatingCardBinding bc = RatingCardBinding.inflate(LayoutInflater.from(getContext()), bb.detailsLayout, false);
            bc.titleView.setText(criteria.getTitle());
            bc.photoView.loadImage(criteria.getIcon(), DrawableRes.rating_placeholder);
            bc.actionButton.setTag(optionRating);
            bc.actionButton.setOnClickListener(mapClickListener);
            final CriteriaRating data = ratingsByCriteria.get(criteria.getId());
            // A rating returned from the rating screen overrides the order's stored value
            final int ratingValue = data == null ? criteria.getValue() : data.getRating();

            // A value of 0 means not rated yet: the card shows the button to rate instead of the
            // bar.
            if (ratingValue != 0D) {
                bc.ratingBar.setVisibility(View.VISIBLE);
                bc.actionButton.setVisibility(View.GONE);

                final String reason = criteria.getReason();

                // The reason line is hidden when the reason is null or empty.
                bc.subtitleView.setVisibility(reason == null || reason.isEmpty() ? View.GONE : View.VISIBLE);
                bc.subtitleView.setText(reason);
                bc.ratingBar.setRating(ratingValue);
            } else {
                bc.ratingBar.setVisibility(View.GONE);
                bc.actionButton.setVisibility(View.VISIBLE);
            }

            bb.extrasLayout.addView(bc.getRoot());

            // Dividers go only between cards: three criteria give card, divider, card, divider,
            // card.
            if (i != last - 1) {
                addDivider(bb.extrasLayout, 32, -1);
            }
        }
    }

    /**
     * The analytics event is logged even when the fragment is not resumed; only the snackbar is
     * skipped.
     */
    private void onReceiptSent() {
        Analytics.logEvent(AnalyticsCategory.HISTORY, "SEND_RECEIPT");
        if (!isResumed()) {
            // Avoid putting up a snackbar when the fragment is not visible.
            return;
        }

        Snackbar.make(
                binding.requireBinding().contentLayout, StringResources.receipt_sent,
                Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Only a ToolbarActivity host gets titles: the formatted appointment as title and the order
     * number label followed by the support id in the action bar.
     */
    private void updateTitle() {
        if (getActivity() instanceof ToolbarActivity) {
            ToolbarActivity activity = (ToolbarActivity) getActivity();
            if (activity != null) {
                activity.setTitle(DateFormatter.formatTitle(order.getAppointment()));
                StringBuilder builder = new StringBuilder();
                builder.append(getString(StringResources.order_number_label)).append(" ").append(order.getSupportId());
                activity.setActionBarTitle(builder.toString());
            }
        }
    }

    /**
     * Stores the order before rendering because every binder reads the field.
     */
    private void setOrder(Order order) {
        this.order = order;
        updateViews();
    }

    /**
     * listener stays null when the host activity does not implement OnOrderUpdatedListener.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            listener = (HistoryDetailFragment.OnOrderUpdatedListener) getActivity();
        } catch (ClassCastException e) {
            listener = null;
        }
    }

    /**
     * Either argument may be absent depending on which factory method built the fragment; the
     * options menu is requested here so delete can be shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            this.order = (Order) getArguments().getSerializable(ARG_ORDER);
            this.orderId = getArguments().getString(ARG_ORDER_ID);
        }
    }

    /**
     * Delete starts enabled only when an order was passed, then follows each resource from the
     * view model. This uses viewModel, which is set in onCreateView.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuResources.history_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
        final MenuItem item = menu.findItem(IdResources.action_delete);
        item.setEnabled(order != null);

        final Disposable d = viewModel.getOrderObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resource -> updateMenuItem(item, resource));
        getDisposables().add(d);
    }

    /**
     * The binding is inflated before initViewModel because that may call updateViews, which needs
     * the binding.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState ) {
        final OrderDetailsBinding bb = binding.inflate(inflater, container);
        initViewModel();
        return bb.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == IdResources.action_delete) {
            showDeleteDialog();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Subscribes on the main thread so each order result can touch views; the disposable is
     * tracked with the fragment's others.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Disposable d = viewModel.getOrderObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleOrderResult);
        getDisposables().add(d);
    }

    /**
     * Both presenters were created in initViewModel and are cleared before the view goes away.
     */
    @Override
    public void onDestroyView() {
        syvaNoPresenter.clear();
        orderPresenter.clear();
        super.onDestroyView();
    }

    /**
     * The new favorite makes the star selected and switches its click to removal.
     */
    @Override
    public void onFavoriteAdded() {
        Analytics.logEventWithLabel(AnalyticsCategory.FAVORITES, "DRIVER_CREATED", "IN_HISTORY");
        final OrderDetailsBinding bb = binding.requireBinding();
        bb.statusIcon.setSelected(true);
        bb.statusIcon.setOnClickListener(removeFavoriteListener);
    }

    /**
     * Logs the deletion, unselects the star and switches its click back to adding.
     */
    @Override
    public void setFavorite(boolean active) {
        Analytics.logEvent(AnalyticsCategory.FAVORITES, "DRIVER_DELETED");
        final OrderDetailsBinding bb = binding.requireBinding();
        bb.statusIcon.setSelected(false);
        bb.statusIcon.setOnClickListener(addFavoriteListener);
    }

    @Override
    public void showError() {
        binding.requireBinding().statusIcon.setSelected(true);
    }

    @Override
    public void onFavoritesLoaded(List<SyvaNo> syvaNo) {

    }

    /**
     * Only an OK result from the rating screen is used: its ratings are stored, the rating cards
     * redrawn and the static reloadRequested flag on HistoryListFragment raised.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == REQUEST_CODE_DETAILS && resultCode == Activity.RESULT_OK) {
            readRatings(data);
            bindRatings();
            HistoryListFragment.reloadRequested = true;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
