/*
 * Dagger factory that builds a new DialogKeyRegistry on every get call. The factory itself is one
 * shared instance, created lazily through a holder class.
 */
package app.dialogs.actions;

import dagger.internal.Factory;

public final class DefaultDialogFactory implements Factory<DialogKeyRegistry> {
  public static DialogKeyRegistry create() {
    return new DialogKeyRegistry();
  }

  @Override
  public DialogKeyRegistry get() {
    return create();
  }

  private static final class SingletonHolder {
    private static final DefaultDialogFactory INSTANCE = new DefaultDialogFactory();
  }

  public static DefaultDialogFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }
}
