package app.res;

import cache.CacheSnapshot;
import app.kotlin.PropertyReference;

final class DeviceIdGetter extends PropertyReference {
   public static final DeviceIdGetter INSTANCE = new DeviceIdGetter();

   @Override
   @io.Nullable
   public Object get(@io.Nullable Object receiver) {
      // A receiver that is not a CacheSnapshot throws ClassCastException, and a null receiver
      // throws NullPointerException.
      return ((CacheSnapshot) receiver).getData();
   }

   DeviceIdGetter() {
      super(CacheSnapshot.class, "data", "getData()Ljava/lang/Object;", 0);
   }
}
