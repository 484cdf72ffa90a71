/*
 * Resolves the location button's root frame and its image button once from an already inflated
 * parent view into final fields; an id absent from that view leaves its field null.
 */
package eu.syrelio.customviews.map.locationbutton.vh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import eu.syrelio.R;

public class MyLocationButtonViewHolder
{
	public final FrameLayout vgMyLocationRoot;
	public final ImageView btMyLocation;

	public MyLocationButtonViewHolder(View parentView)
	{
		vgMyLocationRoot = (FrameLayout) parentView.findViewById(R.id.vgMyLocationRoot);
		btMyLocation = (ImageView) parentView.findViewById(R.id.btMyLocation);
	}
}
