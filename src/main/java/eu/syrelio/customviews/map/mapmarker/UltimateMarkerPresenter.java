/*
 * Switches the marker between two rotation images: while animating, only the dot image is visible
 * and spinning; when stopped, the dot stops and is hidden and the plain circle is shown again.
 */
package eu.syrelio.customviews.map.mapmarker;

import android.view.View;

import eu.syrelio.customviews.imageview.RotationImageView;

public class UltimateMarkerPresenter implements UltimateMarkerContract.Presenter
{
	private RotationImageView mCircleImage;
	private RotationImageView mCircleImageDot;

	public UltimateMarkerPresenter(RotationImageView circleImage, RotationImageView circleImageDot)
	{
		mCircleImage = circleImage;
		mCircleImageDot = circleImageDot;
	}

	/**
	 * Visibility is swapped before rotation starts, so the circle and the dot are never both
	 * visible once this returns.
	 */
	@Override
	public void startAnimation()
	{
		mCircleImageDot.setVisibility(View.VISIBLE);
		mCircleImage.setVisibility(View.GONE);
		mCircleImageDot.startRotation();
	}

	@Override
	public void stopAnimation()
	{
		mCircleImageDot.stopRotation();
		mCircleImageDot.setVisibility(View.GONE);
		mCircleImage.setVisibility(View.VISIBLE);
	}
}
