/*
 * Shows transaction steps in a RecyclerView, with one inflated progress row per TransactionDetail
 * displaying its status text. Each row's icon, spinner and text color reflect whether the step is
 * finished, open or processing. setTransactions swaps in a new list and redraws every row.
 */
package app.transactions;

import app.binding.ProgressRowBinding;
import app.recycler.BindingViewHolder;
import app.res.AppColors;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.api.model.payment.process.TransactionDetail;

import java.util.ArrayList;
import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount is zero before setTransactions; the list passed there is kept
     * as given, not copied.
     */
    private List<TransactionDetail> transactions;

    public TransactionAdapter(Context context) {
        this.context = context;
        transactions = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        ProgressRowBinding binding = holder.item;
        // Reads the item by the holder's adapter position rather than the position argument.
        TransactionDetail transaction = transactions.get(holder.getAdapterPosition());
        binding.messageText.setText(transaction.getStatusText());

        // Both indicators are hidden first because holders are reused, so a recycled row cannot
        // keep an icon or spinner from an earlier item.
        binding.iconView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);

        // The checks run finished, then open, then processing, and the first match wins; a step
        // matching none leaves both indicators hidden.
        if (transaction.isFinished()) {
            binding.iconView.setVisibility(View.VISIBLE);
            binding.messageText.setTextColor(Color.BLACK);
        } else if (transaction.isOpen()) {
            binding.messageText.setTextColor(Color.GRAY);
        } else if (transaction.isProcessing()) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.messageText.setTextColor(ContextCompat.getColor(context, AppColors.PRIMARY));
        }
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProgressRowBinding binding = ProgressRowBinding.inflate(LayoutInflater.from(context),
                parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public void setTransactions(List<TransactionDetail> transactions) {
        this.transactions = transactions;
        // Redraws every row, since no per-item change is computed.
        notifyDataSetChanged();
    }
}
