/*
 * Reads the data property of a CacheSnapshot as a reusable function object; SettingsLoader maps
 * fresh cache entries through INSTANCE to reach the stored settings.
 */
package app.order.payment;

import cache.CacheSnapshot;
import kotlin.jvm.internal.PropertyReference1Impl;

final class DataGetter extends PropertyReference1Impl {
  public static final DataGetter INSTANCE = new DataGetter();

  DataGetter() {
    super(CacheSnapshot.class, "data", "getData()Ljava/lang/Object;", 0);
  }

  @Override
  @org.jetbrains.annotations.Nullable
  public Object get(@org.jetbrains.annotations.Nullable Object obj) {
    return ((CacheSnapshot) obj).getData();
  }
}
