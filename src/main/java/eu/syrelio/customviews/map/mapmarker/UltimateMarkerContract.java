/*
 * Pairs the marker's two animation commands with the three display states a marker view can show.
 */
package eu.syrelio.customviews.map.mapmarker;

public interface UltimateMarkerContract
{
	interface Presenter
	{
		void startAnimation();

		void stopAnimation();
	}

	interface View
	{
		void showLoadingState();

		void showMapMoveState();

		void showInfoState();
	}
}
