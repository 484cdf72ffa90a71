package app.dialogs.actions;

import android.content.Context;

import im.a_2;

import rf.e_2;

import app.user.UserDataRepository;

import api.ApiService;

/**
 * Builds a handler per get() call, reading each provider anew, so instances are not shared unless
 * the providers share them.
 */
public final class DialogActionHandler_Factory implements e_2<DialogActionHandler> {
  private final a_2<Context> contextProvider;

  private final a_2<ApiService> apiProvider;

  private final a_2<UserDataRepository> sessionProvider;

  public DialogActionHandler_Factory(a_2<Context> contextProvider,
      a_2<ApiService> apiProvider, a_2<UserDataRepository> sessionProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DialogActionHandler get() {
    return newInstance(contextProvider.get(), apiProvider.get(), sessionProvider.get());
  }

  public static DialogActionHandler_Factory create(a_2<Context> contextProvider,
      a_2<ApiService> apiProvider, a_2<UserDataRepository> sessionProvider) {
    return new DialogActionHandler_Factory(contextProvider, apiProvider, sessionProvider);
  }

  /**
   * Uses the constructor that takes explicit dependencies, not the one that reads them from App.
   */
  public static DialogActionHandler newInstance(Context context, ApiService api,
      UserDataRepository session) {
    return new DialogActionHandler(context, api, session);
  }
}
