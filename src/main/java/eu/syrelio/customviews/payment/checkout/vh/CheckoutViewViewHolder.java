/*
 * Binds the widgets of an inflated checkout layout to final fields in one pass, so callers look
 * each one up by id only once and then reach it directly: the amount and currency texts, the tip
 * and round-up controls, the coupon and payment method containers with their selection label and
 * icon, and the order button.
 */
package eu.syrelio.customviews.payment.checkout.vh;

import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;
import eu.syrelio.customviews.payment.tipsbutton.TipsButtonView;

public class CheckoutViewViewHolder {

	public final TextView tvCurrency;
	public final TextView tvSumTotal;
	public final TextView tvSumDescription;
	public final TipsButtonView vgTips;
	public final SwitchCompat switchRoundUp;
	public final LinearLayout vgCoupons;
	public final TextView tvSelectedCouponAmount;
	public final LinearLayout vgPaymentMethods;
	public final TextView tvSelectedPaymentMethod;
	public final TaxiImageView ivSelectedPaymentMethod;
	public final LinearLayout vgPaymentMethodFields;
	public final Button btOrder;

	/**
	 * Each lookup searches the given view's tree. An id that is not in it yields null, which the
	 * cast lets through, while a view of another type throws ClassCastException here.
	 */
	public CheckoutViewViewHolder(View view) {
		tvCurrency = (TextView) view.findViewById(R.id.tvCurrency);
		tvSumTotal = (TextView) view.findViewById(R.id.tvSumTotal);
		tvSumDescription = (TextView) view.findViewById(R.id.tvSumDescription);
		vgTips = (TipsButtonView) view.findViewById(R.id.vgTips);
		switchRoundUp = (SwitchCompat) view.findViewById(R.id.switchRoundUp);
		vgCoupons = (LinearLayout) view.findViewById(R.id.vgCoupons);
		tvSelectedCouponAmount = (TextView) view.findViewById(R.id.tvSelectedCouponAmount);
		vgPaymentMethods = (LinearLayout) view.findViewById(R.id.vgPaymentMethods);
		tvSelectedPaymentMethod = (TextView) view.findViewById(R.id.tvSelectedPaymentMethod);
		ivSelectedPaymentMethod = (TaxiImageView) view.findViewById(R.id.ivSelectedPaymentMethod);
		vgPaymentMethodFields = (LinearLayout) view.findViewById(R.id.vgPaymentMethodFields);
		btOrder = (Button) view.findViewById(R.id.btOrder);
	}
}
