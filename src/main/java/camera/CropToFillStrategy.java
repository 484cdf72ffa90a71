/*
 * Scores preview sizes by comparing the preview scaled with scaleToFit to the wanted size,
 * penalising upscaling. It then places that scaled size centred on the wanted area.
 */
package camera;

import android.graphics.Rect;
import android.util.Log;

import app.imaging.ImageSize;

public class CropToFillStrategy extends PreviewSizeStrategy {
	private static final String TAG = "k";

	@Override
	protected float computeScore(ImageSize preview, ImageSize want) {
		if (preview.width <= 0 || preview.height <= 0)
			return 0;

		ImageSize guess = preview.scaleToFit(want);

		// Upscaling lowers the score. For example, a 640-wide preview scaled to 1280 gives 2,
		// which becomes 0.5^1.1 ≈ 0.47.
		float scaleKeptRatio = guess.width * 1.0f / preview.width;
		if (scaleKeptRatio > 1.0f)
			// Penalize scaling beyond the preview size
			scaleKeptRatio = (float)Math.pow(1.0f / scaleKeptRatio, 1.1);

		float scale1 = guess.width * 1.0f / want.width;
		float scale2 = guess.height * 1.0f / want.height;
		float scale = scale1 + scale2;

		// Scale is the sum of the two axis ratios. A guess equal to the wanted size gives 2 and a
		// fill ratio of 0.25; a 1000x500 guess for 1000x1000 gives 1.5 and about 0.44.
		float fillRatio = 1f / scale / scale;

		return scaleKeptRatio * fillRatio;
	}

	@Override
	public Rect getPreviewRect(ImageSize bestPreviewSize, ImageSize wantedResult) {
		ImageSize scaledSize = bestPreviewSize.scaleToFit(wantedResult);
		Log.i(TAG, "Preview: " + bestPreviewSize + "; Scaled: " + scaledSize + "; Want: " + wantedResult);
		// Half of each overflow centres the scaled size. For 1200x800 over 1000x800, dx is 100 and
		// the rect is (-100,0,1100,800); a smaller scaled size gives negative offsets and an inset
		// rect.
		int dx = (scaledSize.width - wantedResult.width) / 2;
		int dy = (scaledSize.height - wantedResult.height) / 2;
		return new Rect(-dx, -dy, scaledSize.width - dx, scaledSize.height - dy);
	}
}
