/*
 * Builds DialogDisplayManager.DialogFetcher instances. The caller supplies the activity and
 * screen, and each get call pulls the order dialog repository and action handler from their
 * providers. newInstance is the only place that calls the fetcher constructor.
 * PresenterFactoryProvider exposes get through the DialogFetcher.Factory interface.
 */
package app.dialogs.actions;

import android.app.Activity;

import javax.inject.Provider;

import app.orderdialog.OrderDialogRepository;

public final class PresenterFactory {
  private final Provider<OrderDialogRepository> repositoryProvider;

  private final Provider<DialogActionHandler> handlerProvider;

  public PresenterFactory(Provider<OrderDialogRepository> repositoryProvider,
      Provider<DialogActionHandler> handlerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.handlerProvider = handlerProvider;
  }

  public DialogDisplayManager.DialogFetcher get(Activity activity,
      DialogDisplayManager.DialogScreen screen) {
    // Each fetcher receives the values its providers return at this moment, so sharing between
    // fetchers depends on the providers' scope.
    return newInstance(activity, screen, repositoryProvider.get(), handlerProvider.get());
  }

  public static PresenterFactory create(Provider<OrderDialogRepository> repositoryProvider,
      Provider<DialogActionHandler> handlerProvider) {
    return new PresenterFactory(repositoryProvider, handlerProvider);
  }

  public static DialogDisplayManager.DialogFetcher newInstance(Activity activity,
      DialogDisplayManager.DialogScreen screen, OrderDialogRepository repository,
      DialogActionHandler handler) {
    return new DialogDisplayManager.DialogFetcher(activity, screen, repository, handler);
  }
}
