package app.injection;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;

import dagger.android.AndroidInjector;

import dagger.internal.Preconditions;

/**
 * Helper class to inject activities and broadcast receivers through an {@link Application}
 * that implements {@link HasInjector}.
 */
public final class AndroidInjection {

  /**
   * Injects the given {@link Activity} if its {@link android.app.Application} implements {@link
   * HasInjector}.
   *
   * @throws RuntimeException if the {@link android.app.Application} doesn't implement {@link
   * HasInjector}.
   */
  public static void injectActivity(Activity activity) {
    // Fails fast with a named message instead of a null dereference later on.
    Preconditions.checkNotNull(activity, "activity");
    Application application = activity.getApplication();
    // The application must implement HasInjector; any other application class is rejected here
    // before any injection happens.
    if (!(application instanceof HasInjector)) {
      throw new RuntimeException(String
          .format("%s does not implement %s", application.getClass().getCanonicalName(),
              HasInjector.class.getCanonicalName()));
    }

    injectMember(activity, (HasInjector) application);
  }

  /**
   * Injects a receiver through the application reached from the given context, with the same
   * HasInjector rule as activities.
   */
  public static void injectReceiver(BroadcastReceiver broadcastReceiver, Context context) {
    Preconditions.checkNotNull(broadcastReceiver, "broadcastReceiver");
    Preconditions.checkNotNull(context, "context");
    // The cast assumes the application context is an Application; a different context type fails
    // here with ClassCastException.
    Application application = (Application) context.getApplicationContext();
    if (!(application instanceof HasInjector)) {
      throw new RuntimeException(String
          .format("%s does not implement %s", application.getClass().getCanonicalName(),
              HasInjector.class.getCanonicalName()));
    }

    injectMember(broadcastReceiver, (HasInjector) application);
  }

  private static void injectMember(Object member, HasInjector hasInjector) {
    AndroidInjector<Object> androidInjector = hasInjector.androidInjector();
    // A null injector is reported with the application class in the message rather than failing
    // inside inject.
    Preconditions.checkNotNull(androidInjector, "%s.androidInjector() returned null",
        hasInjector.getClass());

    androidInjector.inject(member);
  }
}
