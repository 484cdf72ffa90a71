/*
 * Callback receiving either a YuvFrame through onResult or an Exception through onError.
 */
package camera;

import app.imaging.YuvFrame;

public interface ResultCallback {
	void onResult(YuvFrame frame);
	void onError(Exception e);
}
