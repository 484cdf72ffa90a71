/*
 * Four non-final int literals; resIdD jumps from 2131755010 to 2131755015.
 */
package app.res;

public final class ResourceIdGroupC {
  public static int resIdA = 2131755008;

  public static int resIdB = 2131755009;

  public static int resIdC = 2131755010;

  public static int resIdD = 2131755015;
}
