/*
 * Holds camera options with their defaults: autofocus on, focus mode AUTO, zoom level -1 and the
 * other flags off.
 */
package camera;

public class CameraSettings {

	public enum FocusMode {
		AUTO,
		CONTINUOUS,
		INFINITY,
		MACRO
	}

	/**
	 * Stays -1 until setZoomLevel is called.
	 */
	private int zoomLevel = -1;
	private boolean locked = false;
	private boolean videoMode = false;
	private boolean autoWhiteBalance = false;

	private boolean autoFocus = true;
	private boolean oneShotPreview = false;
	private boolean smoothZoom = false;

	private boolean flash = false;

	private FocusMode focusMode = FocusMode.AUTO;

	public FocusMode getFocusMode() {
		return focusMode;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	public boolean isAutoFocus() {
		return autoFocus;
	}

	public boolean isFlash() {
		return flash;
	}

	public boolean isVideoMode() {
		return videoMode;
	}

	public boolean isSmoothZoom() {
		return smoothZoom;
	}

	public boolean isAutoWhiteBalance() {
		return autoWhiteBalance;
	}

	public boolean isLocked() {
		return locked;
	}

	/**
	 * This is the only setter, so the flags and focus mode keep their initial values. Any int is
	 * stored without a range check.
	 */
	public void setZoomLevel(int zoomLevel) {
		this.zoomLevel = zoomLevel;
	}
}
