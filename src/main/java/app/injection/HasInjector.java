package app.injection;

import dagger.android.AndroidInjector;

/**
 * Implemented by the {@code Application} to supply the {@link AndroidInjector} used by
 * {@link AndroidInjection}.
 */
public interface HasInjector {

  /**
   * Returns the {@link AndroidInjector} that injects members into Android components.
   */
  AndroidInjector<Object> androidInjector();
}
