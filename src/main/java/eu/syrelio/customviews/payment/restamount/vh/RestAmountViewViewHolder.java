/*
 * Holds the title, message, currency icon, amount text and OK button of an inflated rest amount
 * layout, each found once by id in the constructor and kept in a final field.
 */
package eu.syrelio.customviews.payment.restamount.vh;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import eu.syrelio.R;

public class RestAmountViewViewHolder {

	public final TextView tvTitle;
	public final TextView tvMessage;
	public final ImageView ivCurrency;
	public final TextView tvRestAmount;
	public final Button btOK;

	public RestAmountViewViewHolder(View view) {
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		tvMessage = (TextView) view.findViewById(R.id.tvMessage);
		ivCurrency = (ImageView) view.findViewById(R.id.ivCurrency);
		tvRestAmount = (TextView) view.findViewById(R.id.tvRestAmount);
		btOK = (Button) view.findViewById(R.id.btOK);
	}
}
