/*
 * Property reference to CacheSnapshot.data. Its get returns the snapshot's data, and
 * concatWithCache uses the shared INSTANCE to unwrap snapshots.
 */
package cache;

import kotlin.jvm.internal.PropertyReference1Impl;

final class SnapshotDataAccessor extends PropertyReference1Impl {
  public static final SnapshotDataAccessor INSTANCE = new SnapshotDataAccessor();

  SnapshotDataAccessor() {
    super(CacheSnapshot.class, "data", "getData()Ljava/lang/Object;", 0);
  }

  @Override
  public Object get(Object obj) {
    return ((CacheSnapshot) obj).getData();
  }
}
