/*
 * Scores preview sizes by how far their size and aspect ratio differ from the wanted size, then
 * stretches the chosen preview over the whole wanted area.
 */
package camera;

import android.graphics.Rect;

import app.imaging.ImageSize;

public class StretchStrategy extends PreviewSizeStrategy {

	/**
	 * Maps a ratio below 1 to its inverse, so 0.5 and 2 both give 2.
	 */
	private static float symmetricRatio(float ratio) {
		if (ratio < 1.0f)
			ratio = 1f / ratio;
		return ratio;
	}

	@Override
	protected float computeScore(ImageSize preview, ImageSize want) {
		if (preview.width <= 0 || preview.height <= 0)
			return 0;
		float lossRatioWidth = symmetricRatio(preview.width * 1f / want.width);
		float lossRatioHeight = symmetricRatio(preview.height * 1f / want.height);

		float loss = 1f / lossRatioWidth / lossRatioHeight;

		// For a 640x480 preview and 640x360 want, loss is 0.75. The aspect quotient is 0.75, which
		// becomes 1.333 and then 0.42 after inverse cubing, for a score of about 0.32.
		float ratio = symmetricRatio(preview.width * 1f / preview.height / (want.width * 1f / want.height));
		ratio = 1f / ratio / ratio / ratio;

		return loss * ratio;
	}

	@Override
	public Rect getPreviewRect(ImageSize bestPreviewSize, ImageSize wantedResult) {
		return new Rect(0, 0, wantedResult.width, wantedResult.height);
	}
}
