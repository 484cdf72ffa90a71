/*
 * Lists payment methods in detail cards with title, optional subtitle and icon. A method with an
 * amount shows it formatted and is not tappable; a method without one is tappable and shows a
 * check mark when its id equals selectedId. Inactive methods are dimmed and show their inactive
 * reason. setPaymentMethods and setSelectedId rebind every row, while removeItemById drops a
 * single row with an item-removed notification.
 */
package eu.syrelio.features.payment.overview;

import app.binding.DetailCardBinding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.common.CurrencyFormatter;
import eu.syrelio.common.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import ui.holder.BindingViewHolder;

public class PaymentOverviewAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    /**
     * Null or empty means nothing is selected; isSelected checks for emptiness before comparing
     * ids.
     */
    private String selectedId;

    @Nullable
    private PaymentOverviewClickListener clickListener;

    private List<PaymentMethod> paymentMethods = new ArrayList<>();

    private boolean isSelected(@NonNull PaymentMethod paymentMethod) {
        return !TextUtils.isEmpty(selectedId) && selectedId.equals(paymentMethod.getId());
    }

    /**
     * The listener is optional, so taps are ignored when none is set; the card's first row is
     * passed as the view instead of the tapped one.
     */
    private void onItemClick(PaymentMethod paymentMethod, DetailCardBinding binding, View view) {
        if (clickListener != null) {
            clickListener.onPaymentMethodClick(paymentMethod, binding.firstRowLayout);
        }
    }

    /**
     * Removes only the first method whose id matches and notifies that one position, while an
     * unknown id changes nothing. It changes the list passed to setPaymentMethods in place, so
     * that list must be modifiable.
     */
    protected void removeItemById(final String id) {
        for (int i = 0; i < paymentMethods.size(); ++i) {
            final PaymentMethod p = paymentMethods.get(i);
            if (p.getId().equals(id)) {
                paymentMethods.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return paymentMethods.size();
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        DetailCardBinding binding = holder.getBinding();
        final int pos = holder.getAdapterPosition();
        final PaymentMethod method = paymentMethods.get(pos);

        binding.thirdTextView.setText(method.getTitle());

        if (!TextUtils.isEmpty(method.getText())) {
            binding.secondTextView.setText(method.getText());
            binding.secondTextView.setVisibility(View.VISIBLE);
        } else {
            binding.secondTextView.setVisibility(View.GONE);
        }

        ImageViewLoader.showPaymentIcon(binding.photoView, method);

        if (method.isActive()) {
            binding.footerLayout.setEnabled(true);

            binding.photoView.setImageAlpha(255);
            binding.titleView.setVisibility(View.GONE);
        } else {
            binding.footerLayout.setEnabled(false);

            // Inactive icons are drawn at alpha 96 of 255, and active ones are reset to 255
            // because cards are reused.
            binding.photoView.setImageAlpha(96);

            final String inactiveReason = method.getInactiveReasonText();

            binding.titleView.setVisibility(TextUtils.isEmpty(inactiveReason) ? View.GONE
                    : View.VISIBLE);
            binding.titleView.setText(inactiveReason);
        }

        if (method.hasAmount()) {
            String formatted = CurrencyFormatter.formatCurrency(method.getCurrency(),
                    method.getAmount());
            binding.firstTextView.setText(formatted);
            binding.firstTextView.setVisibility(View.VISIBLE);

            // Clearing the listener matters because this card may be recycled from one that was
            // bound to a tappable method.
            binding.contentLayout.setOnClickListener(null);
            binding.contentLayout.setClickable(false);
            binding.iconView.setVisibility(View.GONE);
        } else {
            binding.firstTextView.setVisibility(View.GONE);

            binding.contentLayout.setOnClickListener(v -> onItemClick(method, binding, v));

            // Only the row whose id equals selectedId gets the mark: with selectedId "m1", just
            // the method with id "m1" shows the icon, and methods with an amount never do.
            if (isSelected(method)) {
                binding.iconView.setVisibility(View.VISIBLE);
            } else {
                binding.iconView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DetailCardBinding detailCardBinding = DetailCardBinding.inflate(LayoutInflater.from(
                parent.getContext()), parent, false);
        return new BindingViewHolder(detailCardBinding);
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
        notifyDataSetChanged();
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    public void setClickListener(@Nullable PaymentOverviewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @FunctionalInterface
    public interface PaymentOverviewClickListener {
        void onPaymentMethodClick(PaymentMethod paymentMethod, View view);
    }
}
