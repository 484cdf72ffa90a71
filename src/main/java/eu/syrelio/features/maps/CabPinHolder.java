/*
 * Holds a single shared marker icon for cab pins, built once as a static field and returned by the
 * singleton's getter.
 */
package eu.syrelio.features.maps;

import app.location.MarkerIcon;

import app.res.DrawableRes;

public final class CabPinHolder {

  public static final CabPinHolder INSTANCE = new CabPinHolder();

  // anchor is left at the icon's default
  private static final MarkerIcon.Resource cabPin =
      new MarkerIcon.Resource("cab", DrawableRes.cab);

  private CabPinHolder() {
  }

  public final MarkerIcon.Resource getCabPin() {
    return cabPin;
  }
}
