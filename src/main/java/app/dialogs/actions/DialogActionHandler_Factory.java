/*
 * Dagger factory for DialogActionHandler that holds providers for the context, the API service and
 * the user store. Each get call takes one value from each provider and passes them through
 * newInstance to the three-argument constructor. create only wraps the providers; nothing is built
 * until get is called.
 */
package app.dialogs.actions;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.user.UserDataRepository;

import api.ApiService;

public final class DialogActionHandler_Factory implements Factory<DialogActionHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiProvider;

  private final Provider<UserDataRepository> sessionProvider;

  public DialogActionHandler_Factory(Provider<Context> contextProvider,
      Provider<ApiService> apiProvider, Provider<UserDataRepository> sessionProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DialogActionHandler get() {
    // Whether handlers share a context, API or store depends on how each provider is scoped.
    return newInstance(contextProvider.get(), apiProvider.get(), sessionProvider.get());
  }

  public static DialogActionHandler_Factory create(Provider<Context> contextProvider,
      Provider<ApiService> apiProvider, Provider<UserDataRepository> sessionProvider) {
    return new DialogActionHandler_Factory(contextProvider, apiProvider, sessionProvider);
  }

  public static DialogActionHandler newInstance(Context context, ApiService api,
      UserDataRepository session) {
    return new DialogActionHandler(context, api, session);
  }
}
