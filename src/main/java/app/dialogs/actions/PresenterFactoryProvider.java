/*
 * Adapts PresenterFactory to the DialogFetcher.Factory interface by forwarding create(activity,
 * screen) to its get method. The static create wraps one adapter in Dagger's InstanceFactory, so
 * every lookup returns that same adapter.
 */
package app.dialogs.actions;

import android.app.Activity;

import javax.inject.Provider;

public final class PresenterFactoryProvider
    implements DialogDisplayManager.DialogFetcher.Factory {
  private final PresenterFactory factory;

  PresenterFactoryProvider(PresenterFactory factory) {
    this.factory = factory;
  }

  public static Provider<DialogDisplayManager.DialogFetcher.Factory> create(
      PresenterFactory factory) {
    return dagger.internal.InstanceFactory.create(new PresenterFactoryProvider(factory));
  }

  @Override
  public DialogDisplayManager.DialogFetcher create(Activity activity,
      DialogDisplayManager.DialogScreen dialogScreen) {
    return factory.get(activity, dialogScreen);
  }
}
