/*
 * Holds the RecyclerView found by id in an inflated transaction details layout.
 */
package eu.syrelio.customviews.payment.transactiondetails.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import eu.syrelio.R;

public class TransactionDetailsViewViewHolder {

	public final RecyclerView list;

	public TransactionDetailsViewViewHolder(View view) {
		list = (RecyclerView) view.findViewById(R.id.list);
	}
}
