/*
 * Feeds a RecyclerView with transaction steps. Each row shows a step's status text: finished steps
 * get a check mark and a black title, open steps a grey title, and processing steps a spinner and
 * an accent-coloured title. The whole list is replaced through setDataset, which triggers a full
 * rebind.
 */
package eu.syrelio.customviews.payment.transactiondetails;

import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.syrelio.R;
import eu.syrelio.api.model.payment.process.TransactionDetail;
import eu.syrelio.customviews.payment.transactiondetails.vh.TransactionDetailsAdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailsAdapter extends RecyclerView.Adapter<TransactionDetailsAdapterViewHolder> {

	private List<TransactionDetail> mDataset;
	private Context mContext;

	public TransactionDetailsAdapter(Context context) {
		mContext = context;
		mDataset = new ArrayList<>();
	}

	/**
	 * The list is kept as given, without a copy. It must not be null, since getItemCount calls
	 * size() on it.
	 */
	public void setDataset(List<TransactionDetail> details) {
		mDataset = details;

		notifyDataSetChanged();
	}

	@Override
	public TransactionDetailsAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.item_transaction_details, parent, false);
		return new TransactionDetailsAdapterViewHolder(v);
	}

	@Override
	public void onBindViewHolder(TransactionDetailsAdapterViewHolder holder, int position) {
		TransactionDetail transactionDetail = mDataset.get(holder.getAdapterPosition());

		holder.tvTitle.setText(transactionDetail.getStatusText());

		// Rows are recycled, so both indicators are hidden before the state check, or a check or
		// spinner from an earlier item would stay. The title colour is not reset, so a step in
		// none of the three states keeps the old colour.
		holder.ivCheck.setVisibility(View.GONE);
		holder.progress.setVisibility(View.GONE);

		if (transactionDetail.isFinished()) {
			holder.ivCheck.setVisibility(View.VISIBLE);
			holder.tvTitle.setTextColor(Color.BLACK);
		} else if (transactionDetail.isOpen()) {
			holder.tvTitle.setTextColor(Color.GRAY);
		} else if (transactionDetail.isProcessing()) {
			holder.progress.setVisibility(View.VISIBLE);
			holder.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
		}
	}

	@Override
	public int getItemCount() {
		return mDataset.size();
	}
}
