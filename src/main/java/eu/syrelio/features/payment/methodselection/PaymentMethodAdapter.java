/*
 * Binds payment methods into RecyclerView rows showing title, optional subtitle, icon, optional
 * formatted amount and a check mark for selected methods. The selection is kept in an id-ordered
 * set apart from the list itself, so it survives setPaymentMethods and changes only through
 * toggleSelection or setSelectedMethods. Active rows forward taps to the listener set by
 * setClickListener, while inactive rows are dimmed and show their inactive reason. Methods whose
 * balance can be queried get a more button that opens a popup with open and remove entries. Remove
 * passes the method id to the listener given to the constructor.
 */
package eu.syrelio.features.payment.methodselection;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.payment.PaymentMethodViewHolder;
import app.res.IdResources;
import app.res.LayoutResources;
import res.StringResources;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.common.CurrencyFormatter;
import eu.syrelio.common.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodViewHolder> {
    private OnPaymentMethodClickListener clickListener;
    private List<PaymentMethod> paymentMethods = new ArrayList<>();

    /**
     * Equality here goes by getId alone: two PaymentMethod objects with the same id are one entry,
     * contains matches by id, and a null id makes the comparison throw.
     */
    private final Set<PaymentMethod> selectedMethods = new TreeSet<>((o1, o2)
            -> o1.getId().compareTo(o2.getId()));

    private final OnPaymentMethodIdListener removeListener;

    public PaymentMethodAdapter(@NonNull OnPaymentMethodIdListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * Returning null for methods without a balance query clears any listener a recycled row's more
     * button kept from an earlier binding.
     */
    private View.OnClickListener createClickListener(PaymentMethod method) {
        if (!method.isBalanceQueryable()) {
            return null;
        }

        return v -> onItemViewClick(method, v);
    }

    private boolean isSelected(PaymentMethod method) {
        return selectedMethods.contains(method);
    }

    private void onItemClick(PaymentMethod method, View v) {
        clickListener.onPaymentMethodClick(method, v);
    }

    private void onItemRemove(PaymentMethod method) {
        removeListener.onPaymentMethodId(method.getId());
    }

    private void onItemViewClick(PaymentMethod method, View v) {
        showPopupMenu(v, () -> onItemClick(method, v), () -> onItemRemove(method));
    }

    private void onHolderItemClick(PaymentMethod method, PaymentMethodViewHolder holder, View v) {
        // The title container is passed instead of the tapped view, so the listener always gets
        // the same anchor wherever the row was tapped.
        clickListener.onPaymentMethodClick(method, holder.titleContainer);
    }

    /**
     * Returns true, marking the click consumed, only for the two ids added in showPopupMenu; any
     * other item returns false.
     */
    private static boolean onMenuItemSelected(@NonNull Runnable clickRunnable,
            @NonNull Runnable removeRunnable, final MenuItem item) {
        final int id = item.getItemId();

        if (id == IdResources.menuOpen) {
            clickRunnable.run();

            return true;
        } else if (id == IdResources.menuRemove) {
            removeRunnable.run();

            return true;
        }

        return false;
    }

    private void showPopupMenu(View v, @NonNull Runnable clickRunnable,
            @NonNull Runnable removeRunnable) {
        final PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemSelected(clickRunnable, removeRunnable, item));

        Menu menu = popupMenu.getMenu();
        menu.add(0, IdResources.menuOpen, 0, StringResources.menuOpenTitle);
        menu.add(0, IdResources.menuRemove, 0, StringResources.menuRemoveTitle);

        popupMenu.show();
    }

    /**
     * Set.remove returns false when the id was not selected, so one call either deselects or
     * selects it; toggling the same method twice leaves the selection unchanged.
     */
    public void toggleSelection(@NonNull PaymentMethod paymentMethod) {
        if (!selectedMethods.remove(paymentMethod)) {
            selectedMethods.add(paymentMethod);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paymentMethods.size();
    }

    /**
     * The copy is ordered by id, and changing it does not affect the adapter's selection.
     */
    public List<PaymentMethod> getSelectedMethods() {
        return new ArrayList<>(selectedMethods);
    }

    @Override
    public void onBindViewHolder(final PaymentMethodViewHolder holder, int position) {
        // Uses the holder's current adapter position rather than the position argument.
        final int pos = holder.getAdapterPosition();
        final PaymentMethod method = paymentMethods.get(pos);

        holder.title.setText(method.getTitle());

        if (!TextUtils.isEmpty(method.getText())) {
            holder.subtitle.setText(method.getText());
            holder.subtitle.setVisibility(View.VISIBLE);
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }

        ImageViewLoader.showPaymentIcon(holder.icon, method);

        boolean selected = isSelected(method);
        holder.checkIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

        if (method.hasAmount()) {
            String formatted = CurrencyFormatter.formatCurrency(method.getCurrency(),
                    method.getAmount());
            holder.amount.setText(formatted);
            holder.amount.setVisibility(View.VISIBLE);
        } else {
            holder.amount.setVisibility(View.GONE);
        }
        if (method.isActive()) {
            holder.paymentContainer.setEnabled(true);
            holder.paymentContainer.setOnClickListener(v -> onHolderItemClick(method, holder, v));

            holder.icon.setImageAlpha(255);

            holder.explanation.setVisibility(View.GONE);
        } else {
            // Clearing the listener and the clickable flag, not just disabling the view, stops a
            // recycled row that was active before from still forwarding taps.
            holder.paymentContainer.setOnClickListener(null);
            holder.paymentContainer.setClickable(false);
            holder.paymentContainer.setEnabled(false);

            // An alpha of 96 out of 255 shows inactive icons at about 38 percent opacity; the
            // active branch resets it to 255 because views are reused.
            holder.icon.setImageAlpha(96);

            final String inactiveReason = method.getInactiveReasonText();

            // A null or empty reason hides the explanation, and setText still runs with that
            // value.
            holder.explanation.setVisibility(TextUtils.isEmpty(inactiveReason) ? View.GONE
                    : View.VISIBLE);
            holder.explanation.setText(inactiveReason);
        }

        // Visibility and the listener both depend on isBalanceQueryable, so a hidden button also
        // has no listener.
        holder.moreButton.setVisibility(method.isBalanceQueryable() ? View.VISIBLE
                : View.GONE);

        holder.moreButton.setOnClickListener(createClickListener(method));
    }

    @Override
    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(LayoutResources.itemPaymentMethod, parent, false);

        return new PaymentMethodViewHolder(itemView);
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        // The list is kept by reference, not copied, so the caller's later changes show only after
        // the next notify.
        this.paymentMethods = paymentMethods;
        notifyDataSetChanged();
    }

    public void setClickListener(OnPaymentMethodClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the whole selection, and null clears it; entries are matched to rows by id through
     * the set's comparator.
     */
    public void setSelectedMethods(@Nullable List<PaymentMethod> selectedMethods) {
        this.selectedMethods.clear();

        if (selectedMethods != null) {
            this.selectedMethods.addAll(selectedMethods);
        }

        notifyDataSetChanged();
    }

    @FunctionalInterface
    public interface OnPaymentMethodClickListener {
        void onPaymentMethodClick(PaymentMethod paymentMethod, View view);
    }

    @FunctionalInterface
    public interface OnPaymentMethodIdListener {
        void onPaymentMethodId(String paymentMethodId);
    }
}
