/*
 * Bound property reference over a UserDataRepository whose get returns getCurrentResult, so
 * loadCurrentUser reads the current resource only when its Single runs.
 */
package app.user;

final class ResourceValueGetter extends kotlin.jvm.internal.PropertyReference0Impl {
  ResourceValueGetter(Object receiver) {
    super(receiver, UserDataRepository.class, "value", "getValue()Leu/syrelio/repository/Resource;", 0);
  }

  @Override
  @org.jetbrains.annotations.Nullable
  public Object get() {
    return ((UserDataRepository) this.receiver).getCurrentResult();
  }
}
