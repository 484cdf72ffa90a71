/*
 * Shows one order as an image button with an optional highlight background and a status-changed
 * indicator. initButton stores the order and decides whether the whole view is shown at all. The
 * highlight has no field of its own: it lives only in the background image's visibility, which
 * isHighlighted reads back, so showStatusChangedIndicatorIfNotHighlighted depends on what
 * initButton, showHighlight or hideHighlight last set. Images come in through Glide, either from
 * the order's icon or from the add icon.
 */
package eu.syrelio.customviews.map.multiorder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import at.norvatix.a3utilities.A3Device;

import com.bumptech.glide.Glide;

import eu.syrelio.R;
import eu.syrelio.api.model.Order;
import eu.syrelio.customviews.map.multiorder.vh.MultiOrderItemViewHolder;

public class MultiOrderItemView extends FrameLayout
{
	private MultiOrderItemViewHolder mViewHolder;
	private Order mCurrentOrder;

	public MultiOrderItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		setup();
	}

	private void setup()
	{
		inflate(getContext(), R.layout.custom_multi_order_button, this);
		mViewHolder = new MultiOrderItemViewHolder(this);
	}

	/**
	 * A hidden order skips the image load, the padding and the background, so those keep whatever
	 * an earlier call set.
	 */
	public void initButton(Order order, boolean showBackground)
	{
		mCurrentOrder = order;

		if (shouldBeVisible())
		{
			setVisibility(View.VISIBLE);
			updateImage(order);

			// Converted to pixels so the inset scales with screen density.
			int padding = A3Device.getPixelForDp(getContext(), 6); // 6 dp
			mViewHolder.ivOrderImage.setPadding(padding, padding, padding, padding);

			// INVISIBLE rather than GONE keeps the background's space in the layout, so the button
			// size stays the same whether highlighted or not.
			mViewHolder.ivBackground.setVisibility(showBackground ? View.VISIBLE : View.INVISIBLE);
		}
		else
		{
			setVisibility(View.GONE);
		}
	}

	private boolean shouldBeVisible()
	{
		// A null order, or one whose status number equals "VORGEMERKT", hides the button and
		// blocks the status-changed indicator.
		return mCurrentOrder != null && !mCurrentOrder.getStatusNumber().equals("VORGEMERKT");
	}

	/**
	 * Showing the highlight also hides the status-changed indicator, and while the background
	 * stays visible, later indicator requests do nothing.
	 */
	public void showHighlight()
	{
		mViewHolder.ivBackground.setVisibility(View.VISIBLE);
		hideStatusChangedIndicator();
	}

	public void hideHighlight()
	{
		mViewHolder.ivBackground.setVisibility(View.INVISIBLE);
	}

	/**
	 * Turns the view into the add button; mCurrentOrder is not set here, so shouldBeVisible stays
	 * false unless initButton ran before.
	 */
	public void initCreateNewButton()
	{
		Glide.with(getContext())
				.load(R.drawable.icon_add_taxi)
				.into(mViewHolder.ivOrderImage);

		mViewHolder.ivOrderImage.setBackground(null);
	}

	public void showStatusChangedIndicatorIfNotHighlighted()
	{
		if (shouldBeVisible() && !isHighlighted())
		{
			mViewHolder.ivOrderStatusChangedIndicator.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * INVISIBLE and GONE both count as not highlighted.
	 */
	private boolean isHighlighted()
	{
		return (mViewHolder.ivBackground.getVisibility() == View.VISIBLE);
	}

	public void hideStatusChangedIndicator()
	{
		mViewHolder.ivOrderStatusChangedIndicator.setVisibility(View.GONE);
	}

	public Order getOrder()
	{
		return mCurrentOrder;
	}

	/**
	 * A null or empty icon keeps whatever image was loaded before.
	 */
	public void updateImage(Order order)
	{
		if (!TextUtils.isEmpty(order.getOrderIcon()))
		{
			Glide.with(getContext())
					.load(order.getOrderIcon())
					.into(mViewHolder.ivOrderImage);
		}
	}
}
