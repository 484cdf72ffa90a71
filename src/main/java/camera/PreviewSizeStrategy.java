/*
 * Base for choosing a preview size. Subclasses supply a score and a placement rect, and the base
 * sorts the candidates by descending score and picks the first.
 */
package camera;

import android.graphics.Rect;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.imaging.ImageSize;

public abstract class PreviewSizeStrategy {
	private static final String TAG = "p";

	protected abstract float computeScore(ImageSize option, ImageSize sizeWanted);

	public List<ImageSize> sortByScore(List<ImageSize> available, final ImageSize wantedResult) {
		// Without a wanted size the list is returned in its given order.
		if (wantedResult == null)
			return available;

		// Sorts the caller's list in place, so the list must be mutable. Scores are recomputed on
		// every comparison, and Collections.sort is stable, so equal scores keep their input
		// order.
		Collections.sort(available, new Comparator<ImageSize>() {
			@Override
			public int compare(ImageSize o1, ImageSize o2) {
				float s1 = computeScore(o1, wantedResult);
				float s2 = computeScore(o2, wantedResult);
				return Float.compare(s2, s1);
			}
		});

		return available;
	}

	public abstract Rect getPreviewRect(ImageSize bestPreviewSize, ImageSize wantedResult);

	public ImageSize getBestPreviewSize(List<ImageSize> available, ImageSize wantedResult) {
		List<ImageSize> options = sortByScore(available, wantedResult);

		Log.i(TAG, "Viewfinder size: " + wantedResult);
		Log.i(TAG, "Preview in order of preference: " + options);

		// An empty list makes get(0) throw IndexOutOfBoundsException.
		return options.get(0);
	}
}
