/*
 * Kotlin property reference to CacheSnapshot.data, kept as one shared instance. get casts its
 * receiver, so any argument that isn't a CacheSnapshot throws ClassCastException.
 */
package app.res;

import cache.CacheSnapshot;
import kotlin.jvm.internal.PropertyReference1Impl;

final class DeviceIdGetter extends PropertyReference1Impl {
   public static final DeviceIdGetter INSTANCE = new DeviceIdGetter();

   @Override
   @org.jetbrains.annotations.Nullable
   public Object get(@org.jetbrains.annotations.Nullable Object receiver) {
      return ((CacheSnapshot) receiver).getData();
   }

   DeviceIdGetter() {
      super(CacheSnapshot.class, "data", "getData()Ljava/lang/Object;", 0);
   }
}
