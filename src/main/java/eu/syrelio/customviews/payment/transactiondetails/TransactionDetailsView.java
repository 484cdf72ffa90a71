/*
 * Shows transaction detail rows in a RecyclerView with divider lines between items;
 * setTransactionDetails passes the list straight to the TransactionAdapter built in the
 * constructor.
 */
package eu.syrelio.customviews.payment.transactiondetails;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.RecyclerListBinding2;

import decoration.DividerDecoration;

import eu.syrelio.api.model.payment.process.TransactionDetail;
import eu.syrelio.utils.viewbinding.ViewGroupBindingKt;

import java.util.List;

import app.res.AppColors;

import app.transactions.TransactionAdapter;

public class TransactionDetailsView extends LinearLayout {

    private TransactionAdapter adapter;

    public TransactionDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // The binding is needed only during setup, so it stays a local variable; later calls reach
        // the list only through the adapter field.
        RecyclerListBinding2 binding = ViewGroupBindingKt.inflateBindingAttached(this, RecyclerListBinding2::inflate);

        adapter = new TransactionAdapter(getContext());
        DividerDecoration dec = new DividerDecoration(getResources(),
                ContextCompat.getColor(getContext(), AppColors.divider));
        // Insets of 16 and 0 are handed to the decoration as given.
        dec.setInsets(16, 0);

        binding.recyclerView.addItemDecoration(dec);
        binding.recyclerView.setAdapter(adapter);
        // A LinearLayoutManager with default settings lays the rows out in a vertical,
        // top-to-bottom list.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setTransactionDetails(List<TransactionDetail> details) {
        adapter.setTransactions(details);
    }
}
