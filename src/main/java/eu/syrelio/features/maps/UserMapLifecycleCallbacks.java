/*
 * Routes an incoming Intent to the UserMapFragment once a matching one has started. onNewIntent
 * stores the intent keyed by a user id, replacing any earlier undelivered one, and tries to
 * deliver it; onFragmentStarted records the fragment and tries again, and onFragmentStopped
 * forgets it. Delivery clears the pending pair, so each intent is handed to parseIntent at most
 * once.
 */
package eu.syrelio.features.maps;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import user.session.di.UserSessionManager;

public final class UserMapLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

  private UserMapFragment userMapFragment;

  private Pair<String, ? extends Intent> pendingIntent;

  private final UserSessionManager userManager;

  public UserMapLifecycleCallbacks(UserSessionManager userManager) {
    this.userManager = userManager;
  }

  private void applyPendingIntent() {

    Pair<String, ? extends Intent> pendingIntent = this.pendingIntent;
    if (pendingIntent == null) return;

    UserMapFragment userMapFragment = this.userMapFragment;
    // Delivers only when the fragment's getScreenName equals the stored key. Example: key "42"
    // with screen name "42" delivers, while screen name "7", or no tracked fragment, leaves the
    // intent pending.
    if (Intrinsics.areEqual(userMapFragment == null ? null : userMapFragment.getScreenName(), pendingIntent.getFirst())) {

      this.userMapFragment.parseIntent(pendingIntent.getSecond());
      this.pendingIntent = null;
    }
  }

  private void setPendingIntent(String screenName, Intent intent) {
    pendingIntent = new Pair<>(screenName, intent);
  }

  @Override
  public void onFragmentStarted(FragmentManager fm, Fragment f) {
    if (!(f instanceof UserMapFragment)) return;

    userMapFragment = (UserMapFragment) f;
    applyPendingIntent();
  }

  @Override
  public void onFragmentStopped(FragmentManager fm, Fragment f) {
    if (!(f instanceof UserMapFragment)) return;
    // Cleared for any stopped UserMapFragment, so an intent arriving before the next start waits.
    userMapFragment = null;

  }

  public void onNewIntent(Intent intent) {
    // Intents that arrive while logged out are dropped, not queued.
    if (!userManager.isLoggedIn()) return;

    String userId = intent.getStringExtra("user_id");

    // A user_id extra first switches the session to that user and becomes the key; otherwise the
    // current user's id is used.
    if (userId != null) {
      userManager.switchToUser(userId);
      setPendingIntent(userId, intent);
    } else {
      setPendingIntent(userManager.requireCurrent().userId(), intent);
    }

    applyPendingIntent();
  }
}
