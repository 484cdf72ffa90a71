/*
 * Holds the camera id and viewfinder size and hands them to a PreviewSizeStrategy to pick a
 * preview size and its placement rect. The strategy is ScaleToFitStrategy until setStrategy
 * replaces it.
 */
package camera;

import android.graphics.Rect;

import java.util.List;

import app.imaging.ImageSize;

public class PreviewConfig {
	private int cameraId;
	private ImageSize viewfinderSize;
	private boolean swapDimensions = false;

	private PreviewSizeStrategy strategy = new ScaleToFitStrategy();

	public PreviewConfig(int cameraId, ImageSize viewfinderSize) {
		this.cameraId = cameraId;
		this.viewfinderSize = viewfinderSize;
	}

	public ImageSize getBestPreviewSize(List<ImageSize> availableSizes, boolean preferSwapped) {
		return strategy.getBestPreviewSize(availableSizes, getTargetSize(preferSwapped));
	}

	public ImageSize getTargetSize(boolean preferSwapped) {
		if (viewfinderSize == null)
			return null;
		// preferSwapped selects the transposed viewfinder size. A null viewfinder returns null, so
		// the strategy leaves the list unsorted and the first available size is chosen.
		if (preferSwapped)
			return viewfinderSize.transpose();
		return viewfinderSize;
	}

	public int getCameraId() {
		return cameraId;
	}

	public Rect getPreviewRect(ImageSize bestPreviewSize) {
		// The rect is computed from viewfinderSize as stored, not transposed.
		return strategy.getPreviewRect(bestPreviewSize, viewfinderSize);
	}

	public void setStrategy(PreviewSizeStrategy strategy) {
		this.strategy = strategy;
	}
}
