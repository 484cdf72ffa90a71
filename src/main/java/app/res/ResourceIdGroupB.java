/*
 * Fifteen public static non-final int literals, resIdA to resIdO, whose values rise with the
 * letter from 2131623936 to 2131623952; 2131623940 and 2131623948 are skipped, between resIdD and
 * resIdE and between resIdK and resIdL.
 */
package app.res;

public final class ResourceIdGroupB {
  public static int resIdA = 2131623936;

  public static int resIdB = 2131623937;

  public static int resIdC = 2131623938;

  public static int resIdD = 2131623939;

  public static int resIdE = 2131623941;

  public static int resIdF = 2131623942;

  public static int resIdG = 2131623943;

  public static int resIdH = 2131623944;

  public static int resIdI = 2131623945;

  public static int resIdJ = 2131623946;

  public static int resIdK = 2131623947;

  public static int resIdL = 2131623949;

  public static int resIdM = 2131623950;

  public static int resIdN = 2131623951;

  public static int resIdO = 2131623952;
}
