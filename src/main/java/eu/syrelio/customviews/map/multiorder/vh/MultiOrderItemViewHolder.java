/*
 * Caches the three image layers of one order button: the highlight background, the order image and
 * the status-changed indicator, whose visibilities MultiOrderItemView toggles.
 */
package eu.syrelio.customviews.map.multiorder.vh;

import android.view.View;
import android.widget.ImageView;

import eu.syrelio.R;

public class MultiOrderItemViewHolder
{
	public final ImageView ivBackground;
	public final ImageView ivOrderImage;
	public final ImageView ivOrderStatusChangedIndicator;

	public MultiOrderItemViewHolder(View parentView)
	{
		ivBackground = (ImageView) parentView.findViewById(R.id.ivBackground);
		ivOrderImage = (ImageView) parentView.findViewById(R.id.ivOrderImage);
		ivOrderStatusChangedIndicator = (ImageView) parentView.findViewById(R.id.ivOrderStatusChangedIndicator);
	}
}
