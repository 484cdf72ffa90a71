package app.order.payment;

import cache.CacheSnapshot;
import internal.PropertyReference1Impl;

/**
 * Property reference that reads data from a CacheSnapshot.
 */
final class DataGetter extends PropertyReference1Impl {
  public static final DataGetter INSTANCE = new DataGetter();

  DataGetter() {
    super(CacheSnapshot.class, "data", "getData()Ljava/lang/Object;", 0);
  }

  @Override
  @io.a_2
  public Object get(@io.a_2 Object obj) {
    return ((CacheSnapshot) obj).getData();
  }
}
