/*
 * Gathers each child of the marker layout once from an inflated parent: the marker shown while the
 * map moves, the default marker frame with two rotating circle images and a loading image, and a
 * time block with two text lines. ivCircle and ivCircleDot have the RotationImageView type that
 * UltimateMarkerPresenter takes for its circle and dot, and findViewById leaves a field null when
 * its id is absent.
 */
package eu.syrelio.customviews.map.mapmarker.vh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.RotationImageView;

public class UltimateMarkerViewHolder
{
	public final ImageView ivMapMoveMarker;
	public final FrameLayout vgDefaultMarker;
	public final RotationImageView ivCircleDot;
	public final RotationImageView ivCircle;
	public final ImageView ivLoading;
	public final LinearLayout vgTime;
	public final TextView tvFirstLine;
	public final TextView tvSecondLine;

	public UltimateMarkerViewHolder(View parentView)
	{
		ivMapMoveMarker = (ImageView) parentView.findViewById(R.id.ivMapMoveMarker);
		vgDefaultMarker = (FrameLayout) parentView.findViewById(R.id.vgDefaultMarker);
		// A view with this id that is not a RotationImageView makes this cast throw
		// ClassCastException.
		ivCircleDot = (RotationImageView) parentView.findViewById(R.id.ivCircleDot);
		ivCircle = (RotationImageView) parentView.findViewById(R.id.ivCircle);
		ivLoading = (ImageView) parentView.findViewById(R.id.ivLoading);
		vgTime = (LinearLayout) parentView.findViewById(R.id.vgTime);
		tvFirstLine = (TextView) parentView.findViewById(R.id.tvFirstLine);
		tvSecondLine = (TextView) parentView.findViewById(R.id.tvSecondLine);
	}
}
