package login;

import android.content.Intent;

/**
 * Helper interface used in order to allow strict API contract with {@link GoogleLoginPresenter}
 */
@FunctionalInterface
public interface ActivityStarter {
    /**
     * Implementations launch the intent and route its result back to
     * GoogleLoginPresenter.onActivityResult.
     */
    void startActivityForResult(Intent intent, int requestCode);
}
