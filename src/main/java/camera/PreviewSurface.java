/*
 * Wraps a single preview target, either a SurfaceHolder or a SurfaceTexture, and binds it to an
 * android.hardware.Camera. Each constructor rejects null, so exactly one field is set.
 */
package camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

public class PreviewSurface {
	private SurfaceHolder surfaceHolder;
	private SurfaceTexture surfaceTexture;

	public PreviewSurface(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null)
			throw new IllegalArgumentException("surfaceHolder may not be null");
		this.surfaceHolder = surfaceHolder;
	}

	public PreviewSurface(SurfaceTexture surfaceTexture) {
		if (surfaceTexture == null)
			throw new IllegalArgumentException("surfaceTexture may not be null");
		this.surfaceTexture = surfaceTexture;
	}

	public void applyPreview(Camera camera) throws IOException {
		// The holder is used when present; otherwise the texture is used. The IOException from
		// either Camera call propagates to the caller.
		if (surfaceHolder != null)
			camera.setPreviewDisplay(surfaceHolder);
		else
			camera.setPreviewTexture(surfaceTexture);
	}
}
