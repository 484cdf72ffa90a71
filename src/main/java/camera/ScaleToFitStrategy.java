/*
 * Scores preview sizes from the size returned by scaleToFill, penalising upscaling and favouring
 * scaled sizes close to the wanted area. It places the scaled size centred on the wanted area.
 */
package camera;

import android.graphics.Rect;
import android.util.Log;

import app.imaging.ImageSize;

public class ScaleToFitStrategy extends PreviewSizeStrategy {
	private static final String TAG = "m";

	@Override
	protected float computeScore(ImageSize preview, ImageSize want) {
		if (preview.width <= 0 || preview.height <= 0)
			return 0;

		ImageSize guess = preview.scaleToFill(want);

		float scaleKeptRatio = guess.width * 1.0f / preview.width;
		if (scaleKeptRatio > 1.0f)
			// Penalize scaling beyond the preview size
			scaleKeptRatio = (float)Math.pow(1.0f / scaleKeptRatio, 1.1);

		float scale1 = want.width * 1.0f / guess.width;
		float scale2 = want.height * 1.0f / guess.height;
		// Scale is the product of both axis ratios. A 1200x800 guess for 1000x800 gives 0.833 and
		// a fill ratio of 1/0.579 ≈ 1.73; an exact match gives 1.
		float scale = scale1 * scale2;

		float fillRatio = 1f / scale / scale / scale;

		return scaleKeptRatio * fillRatio;
	}

	@Override
	public Rect getPreviewRect(ImageSize bestPreviewSize, ImageSize wantedResult) {
		ImageSize scaledSize = bestPreviewSize.scaleToFill(wantedResult);
		Log.i(TAG, "Preview: " + bestPreviewSize + "; Scaled: " + scaledSize + "; Want: " + wantedResult);
		// Integer division truncates each half-overflow toward zero, so an odd overflow leaves the
		// rect one pixel off centre.
		int dx = (scaledSize.width - wantedResult.width) / 2;
		int dy = (scaledSize.height - wantedResult.height) / 2;
		return new Rect(-dx, -dy, scaledSize.width - dx, scaledSize.height - dy);
	}
}
