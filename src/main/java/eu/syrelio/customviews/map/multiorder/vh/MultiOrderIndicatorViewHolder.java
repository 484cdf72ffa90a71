/*
 * Holds the multi-order bar's parts, found once from the inflated parent: the frame for the create
 * button, the linear layout that lists the order items, and the pre-orders button.
 */
package eu.syrelio.customviews.map.multiorder.vh;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import eu.syrelio.R;

public class MultiOrderIndicatorViewHolder
{
	public final FrameLayout vgAddCreateButton;
	public final LinearLayout vgOrderItems;
	public final Button btPreOrders;

	public MultiOrderIndicatorViewHolder(View parentView)
	{
		vgAddCreateButton = (FrameLayout) parentView.findViewById(R.id.vgAddCreateButton);
		vgOrderItems = (LinearLayout) parentView.findViewById(R.id.vgOrderItems);
		btPreOrders = (Button) parentView.findViewById(R.id.btPreOrders);
	}
}
