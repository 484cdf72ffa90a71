/*
 * Three non-final int literals; resIdB skips 2131952136 after resIdA.
 */
package app.res;

public final class ResourceIdGroupE {
  public static int resIdA = 2131952135;

  public static int resIdB = 2131952137;

  public static int resIdC = 2131952138;
}
