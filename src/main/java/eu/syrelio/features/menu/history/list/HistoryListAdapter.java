/*
 * Shows orders as address cards in one flat list and gives a sticky-header decoration a date group
 * for each row: the row's formatted appointment date plus that date's totals per currency. Each
 * batch of orders is added into running sums in sumsByGroup, and those sums are then reformatted
 * into totalsByGroup, which getHeaderItem reads. Row taps and button taps are passed to an
 * OrderActionListener. Compact mode changes what a row shows, and it sends a tap on the row to the
 * pre-order handler.
 */
package eu.syrelio.features.menu.history.list;

import app.binding.AddressCardBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemViewHolder;

import app.res.DrawableRes;
import res.StringRes;

import decoration.StickyHeaderDecoration;

import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.OrderGroup;
import eu.syrelio.common.CurrencyFormatter;
import eu.syrelio.common.DateFormatter;
import eu.syrelio.common.extensions.StringExtensionsKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import kotlin.collections.MapsKt;

import text.TextJoiner;

public class HistoryListAdapter extends RecyclerView.Adapter<ItemViewHolder> implements StickyHeaderDecoration.HeaderAdapter<OrderGroup> {

    private Context context;
    private List<Order> orders;
    private OrderActionListener listener;
    /**
     * Keyed by the string from DateFormatter.formatDate, with each date's sums kept in
     * currency-code order, so formatted totals list currencies alphabetically. The sums grow with
     * each addOrders call until clearOrders or removeOrder clears them.
     */
    private HashMap<String, SortedMap<String, BigDecimal>> sumsByGroup;
    /**
     * Rebuilt from sumsByGroup by each updateTotals call; it starts empty, so a header built
     * before any orders arrive has a null right title.
     */
    private Map<String, String> totalsByGroup = Collections.emptyMap();
    /**
     * Set only through enableCompact; nothing here turns it off again.
     */
    private boolean compact = false;

    public HistoryListAdapter(Context context) {
        this.context = context;
        this.orders = new ArrayList<>();
        this.sumsByGroup = new HashMap<>();
    }

    /**
     * Update totals per date group (heading) as we add orders.
     */
    private void updateTotals(List<Order> orders) {
        // Adds only the given orders to the existing sums, so callers pass either a new batch or
        // the full list after clearing sumsByGroup.
        for (Order order : orders) {
            String date = DateFormatter.formatDate(order.getAppointment());
            SortedMap<String, BigDecimal> sums = sumsByGroup.get(date);
            BigDecimal total = new BigDecimal(order.getAmountTotal());

            // Zero amounts are skipped before a group is created, so a date whose orders are all
            // zero gets no entry and its header's right title is null.
            if (total.equals(BigDecimal.ZERO)) {
                continue;
            }

            // No sums created yet for this date
            if (sums == null) {
                sums = new TreeMap<>();
                sumsByGroup.put(date, sums);
            }

            String currency = order.getCurrency();

            // An order without a currency is counted as EUR, so its amount merges with that date's
            // EUR sum.
            if (currency == null || currency.isEmpty()) {
                currency = "EUR";
            }

            BigDecimal sum = sums.get(currency);

            if (sum == null) {
                sum = new BigDecimal(0.0);
            }

            // For example, 12.50 EUR and 7.50 EUR on one date give {EUR=20.00}; adding 5 CHF on
            // that date gives {CHF=5, EUR=20.00}.
            sum = sum.add(total);
            sums.put(currency, sum);
        }

        // Reformats every date group on each call, not only the groups this batch touched.
        totalsByGroup = MapsKt.mapValues(sumsByGroup, this::formatTotalsEntry);
    }

    /**
     * Format totals for a date group, that usually contains only one currency.
     *
     * @param sums the sum (total) per currency.
     * @return a formatted string.
     */
    private String formatTotals(final SortedMap<String, BigDecimal> sums) {
        // A null or empty map gives an empty string.
        if (sums == null || sums.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, BigDecimal> entry : sums.entrySet()) {
            String currency = entry.getKey();
            // The formatter takes a double, so the exact BigDecimal sum is converted only at
            // display time.
            double total = entry.getValue().doubleValue();

            String formatted = CurrencyFormatter.formatCurrency(currency, total);

            // The separator goes before every entry except the first, so {CHF=5, EUR=20} becomes
            // the CHF text, then ", ", then the EUR text.
            if (sb.length() > 0) {
                sb.append(", ");
            }

            sb.append(formatted);
        }

        return sb.toString();
    }

    /**
     * Format totals for a map entry.
     *
     * @param entry map entry.
     * @return a formatted string.
     */
    private String formatTotalsEntry(final Map.Entry entry) {
        // The raw Map.Entry parameter fits the mapValues method reference; the cast relies on
        // every sumsByGroup value being a SortedMap.
        return formatTotals((SortedMap<String, BigDecimal>) entry.getValue());
    }

    /**
     * Cancel order click event.
     *
     * @param order {@link Order}.
     */
    private void onCancelClicked(Order order, View view) {
        if (listener != null) {
            listener.onCancelClick(order);
        }
    }

    /**
     * Create pre-order click event.
     *
     * @param order {@link Order}.
     */
    private void onPreOrderClicked(Order order, View view) {
        if (listener != null) {
            listener.onPreOrderClick(order);
        }
    }

    /**
     * Item click event.
     *
     * @param order {@link Order}.
     */
    private void onItemClicked(Order order, View view) {
        if (listener != null) {
            // In compact mode a tap on the row opens the pre-order path instead of the order path.
            if (compact) {
                listener.onPreOrderClick(order);
            } else {
                listener.onOrderClick(order);
            }
        }
    }

    /**
     * Order state list adapter.
     *
     * @return the item count.
     */
    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * Appends the batch, adds only that batch to the totals, then rebinds the whole list.
     */
    public void addOrders(List<Order> orders) {
        this.orders.addAll(orders);
        updateTotals(orders);
        notifyDataSetChanged();
    }

    public void clearOrders() {
        orders.clear();
        sumsByGroup.clear();
        notifyDataSetChanged();
    }

    /**
     * Linear search by id; only the first match is removed, and an unknown id changes nothing.
     */
    public void removeOrder(String orderId) {
        int position = -1;

        // Find the position of the order
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).getId().equals(orderId)) {
                position = i;
                break;
            }
        }

        if (position != -1) {
            orders.remove(position);
            notifyDataSetChanged();

            // Clear groups and recalculate titles
            sumsByGroup.clear();
            // Together with the clear above, this rebuilds the totals from every remaining order
            // instead of subtracting the removed amount.
            updateTotals(orders);
        }
    }

    // HeaderProvider
    /**
     * Create a header for the given group of orders.
     *
     * @return the order group.
     */
    @Override
    public OrderGroup getHeaderItem(int position) {
        // Rows with the same appointment date give the same left and right titles, which is how
        // rows share one header.
        Order order = orders.get(position);
        String date = DateFormatter.formatDate(order.getAppointment());
        String total = totalsByGroup.get(date);

        OrderGroup group = new OrderGroup();
        group.setLeftTitle(date);
        group.setRightTitle(total);
        return group;
    }

    /**
     * Binds data from an order into the row item.
     *
     * @param holder view holder.
     * @param position
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        AddressCardBinding binding = holder.item;
        // Reads the order through the holder's adapter position, not through the position
        // argument.
        final Order order = orders.get(holder.getAdapterPosition());

        // Set avatar
        String url = order.getDriverImage();

        // Falls back to the car image when the driver image is null or blank.
        if (StringExtensionsKt.isNullOrBlankSafe(url)) {
            url = order.getCarImage();
        }

        binding.avatar.loadImage(url, DrawableRes.avatar_placeholder);

        // Set title
        if (order.getAmountTotal() > 0) {
            // Amounts of zero or less hide the title with INVISIBLE, which keeps its space in the
            // layout.
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(CurrencyFormatter.formatCurrency(order.getCurrency(), order.getAmountTotal()));
        } else {
            binding.titleText.setVisibility(View.INVISIBLE);
        }

        // Set subtitle to headquarters, license plate and car type
        if (order.isCanceled()) {
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(StringRes.order_cancelled);
        } else {
            String delimiter = " " + context.getString(StringRes.list_separator) + " ";
            String[] texts = { order.getHeadquarterName(), order.getLicensePlate(),
                    order.getCarType()
            };

            StringBuilder sb = new StringBuilder();

            TextJoiner.appendJoined(sb, delimiter, texts);

            // When none of the three parts produce text, the subtitle is removed from the layout
            // with GONE.
            if (sb.length() == 0) {
                binding.subtitleText.setVisibility(View.GONE);
            } else {
                binding.subtitleText.setText(sb.toString());
                binding.subtitleText.setVisibility(View.VISIBLE);
            }
        }

        // Set price text
        if (compact) {
            // Compact rows show the full date and time and the extra row; other rows show only the
            // time.
            binding.extraRow.setVisibility(View.VISIBLE);
            String text = DateFormatter.formatDateTime(order.getAppointment());
            binding.priceText.setText(text);
        } else {
            binding.extraRow.setVisibility(View.GONE);
            binding.priceText.setText(DateFormatter.formatTime(order.getAppointment()));
        }

        // Set start address (from)
        if (order.getStartAddress() != null) {
            binding.actionRow.setVisibility(View.VISIBLE);
            binding.fromAddress.setAddress(order.getStartAddress());
        } else {
            binding.actionRow.setVisibility(View.GONE);
        }

        // Set destination (to)
        if (order.getDestinationAddress() != null) {
            binding.statusIcon.setVisibility(View.VISIBLE);
            binding.detailsRow.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);
            binding.detailsRow.setVisibility(View.VISIBLE);
            binding.toAddress.setAddress(order.getDestinationAddress());
        } else {
            binding.divider.setVisibility(View.GONE);
            binding.detailsRow.setVisibility(View.GONE);
            binding.statusIcon.setVisibility(View.GONE);
        }

        // Bind events
        binding.secondaryButton.setOnClickListener(v -> onCancelClicked(order, v));
        // Listeners are set again on every bind, so they capture the order now bound to the
        // recycled view.
        binding.primaryButton.setOnClickListener(v -> onPreOrderClicked(order, v));
        binding.footerRow.setOnClickListener(v -> onItemClicked(order, v));
    }

    /**
     * Create view holder.
     *
     * @return the view holder.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Not attached here, because RecyclerView attaches the item view itself.
        AddressCardBinding binding = AddressCardBinding.inflate(inflater, parent, false);
        return new ItemViewHolder(binding);
    }

    /**
     * Set listener.
     *
     * @param listener {@link OrderActionListener}.
     */
    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Enable compact view.
     */
    public void enableCompact() {
        compact = true;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so with stable ids turned on, ids follow positions and not
        // particular orders.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same card layout.
        return 1;
    }

    public interface OrderActionListener {
        void onOrderClick(Order order);

        void onPreOrderClick(Order order);

        void onCancelClick(Order order);
    }
}
