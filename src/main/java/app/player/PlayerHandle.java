/*
 * Thin wrapper that owns a PlayerCore built from a view config and an options builder. It forwards
 * stop, volume and release to that core, skipping each call when no core is held.
 */
package app.player;

import app.overlay.settings.ViewConfig;
import indicator2.PlayerCore;
import indicator2.PlayerOptions;

public class PlayerHandle {

    private PlayerCore delegate;

    public PlayerHandle(final ViewConfig viewConfig, final PlayerOptions.PlayerOptionsBuilder playerOptions) {
        this.delegate = new PlayerCore(viewConfig, playerOptions);
    }

    /**
     * Stops playback before releasing the core.
     */
    public void release() {
        if (delegate != null) {
            delegate.stop();
            delegate.release();
        }
    }

    public void stop() {
        if(delegate != null) {
            delegate.stop();
        }
    }

    public void setVolume(float currentVolume) {
        if (delegate != null) {
            delegate.setVolume(currentVolume);
        }
    }
}
