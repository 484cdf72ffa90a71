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

import app.holder.PaymentMethodViewHolder;
import app.res.IdResources;
import app.res.LayoutResources;
import app.res.StringResources;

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

    private final Set<PaymentMethod> selectedMethods = new TreeSet<>((o1, o2)
            -> o1.getId().compareTo(o2.getId()));

    private final OnPaymentMethodIdListener removeListener;

    public PaymentMethodAdapter(@NonNull OnPaymentMethodIdListener removeListener) {
        this.removeListener = removeListener;
    }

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
        clickListener.onPaymentMethodClick(method, holder.contentView);
    }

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

    public List<PaymentMethod> getSelectedMethods() {
        return new ArrayList<>(selectedMethods);
    }

    @Override
    public void onBindViewHolder(final PaymentMethodViewHolder holder, int position) {
        final int pos = holder.getAdapterPosition();
        final PaymentMethod method = paymentMethods.get(pos);

        holder.titleView.setText(method.getTitle());

        if (!TextUtils.isEmpty(method.getText())) {
            holder.textView.setText(method.getText());
            holder.textView.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setVisibility(View.GONE);
        }

        ImageViewLoader.loadIcon(holder.iconView, method);

        boolean selected = isSelected(method);
        holder.checkView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

        if (method.hasAmount()) {
            String formatted = CurrencyFormatter.formatCurrency(method.getCurrency(),
                    method.getAmount());
            holder.amountView.setText(formatted);
            holder.amountView.setVisibility(View.VISIBLE);
        } else {
            holder.amountView.setVisibility(View.GONE);
        }
        if (method.isActive()) {
            holder.containerView.setEnabled(true);
            holder.containerView.setOnClickListener(v -> onHolderItemClick(method, holder, v));

            holder.iconView.setImageAlpha(255);

            holder.inactiveReasonView.setVisibility(View.GONE);
        } else {
            holder.containerView.setOnClickListener(null);
            holder.containerView.setClickable(false);
            holder.containerView.setEnabled(false);

            holder.iconView.setImageAlpha(96);

            final String inactiveReason = method.getInactiveReasonText();

            holder.inactiveReasonView.setVisibility(TextUtils.isEmpty(inactiveReason) ? View.GONE
                    : View.VISIBLE);
            holder.inactiveReasonView.setText(inactiveReason);
        }

        holder.balanceButton.setVisibility(method.isBalanceQueryable() ? View.VISIBLE
                : View.GONE);

        holder.balanceButton.setOnClickListener(createClickListener(method));
    }

    @Override
    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(LayoutResources.itemPaymentMethod, parent, false);

        return new PaymentMethodViewHolder(itemView);
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
        notifyDataSetChanged();
    }

    public void setClickListener(OnPaymentMethodClickListener clickListener) {
        this.clickListener = clickListener;
    }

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
