/*
 * Dagger factory that builds a NotificationPermissionHandler from the activity its provider
 * supplies. Each get() creates a new handler and so registers a new result launcher.
 */
package app.permission;

import androidx.activity.ComponentActivity;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationPermissionHandlerFactory implements Factory<NotificationPermissionHandler> {
  private final Provider<ComponentActivity> activityProvider;

  public NotificationPermissionHandlerFactory(Provider<ComponentActivity> provider) {
    this.activityProvider = provider;
  }

  @Override
  public NotificationPermissionHandler get() {
    return newInstance(this.activityProvider.get());
  }

  public static NotificationPermissionHandlerFactory create(Provider<ComponentActivity> provider) {
    return new NotificationPermissionHandlerFactory(provider);
  }

  /**
   * Calls the constructor directly; the activity must still be in its setup phase because the
   * constructor registers a result launcher.
   */
  public static NotificationPermissionHandler newInstance(ComponentActivity componentActivity) {
    return new NotificationPermissionHandler(componentActivity);
  }
}
