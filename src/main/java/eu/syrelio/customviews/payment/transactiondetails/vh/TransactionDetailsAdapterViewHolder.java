/*
 * Row holder for one transaction step, keeping its title, progress spinner and check icon, each
 * found once by id. The adapter toggles the spinner and icon and colours the title to match the
 * step's state.
 */
package eu.syrelio.customviews.payment.transactiondetails.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import eu.syrelio.R;

public class TransactionDetailsAdapterViewHolder extends RecyclerView.ViewHolder {

	public final TextView tvTitle;
	public final ProgressBar progress;
	public final ImageView ivCheck;

	public TransactionDetailsAdapterViewHolder(View itemView) {
		super(itemView);
		tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
		progress = (ProgressBar) itemView.findViewById(R.id.progress);
		ivCheck = (ImageView) itemView.findViewById(R.id.ivCheck);
	}
}
