/*
 * Shared marker icons for red and green pins and for cars, each built once as a static field and
 * returned by the singleton's getters.
 */
package eu.syrelio.features.maps;

import app.location.MarkerIcon;

import app.res.DrawableRes;

public final class PinStyles {

  public static final PinStyles INSTANCE = new PinStyles();

  /**
   * 31/32f is float division because 32f is a float, so the third argument is 0.96875, not the
   * integer result 0. The car pin passes 0.5f, while CabPinHolder's cab pin omits the third
   * argument.
   */
  private static final MarkerIcon.Resource redPin =  new MarkerIcon.Resource(
      "pin_red", DrawableRes.pin_red, 31/32f);
  private static final MarkerIcon.Resource greenPin = new MarkerIcon.Resource(
      "pin_green", DrawableRes.pin_green, 31/32f);

  private static final MarkerIcon.Resource carPin =
    new MarkerIcon.Resource("car", DrawableRes.car, 0.5f);

  private PinStyles() {
  }

  public final MarkerIcon.Resource getCarPin() {
    return carPin;
  }

  public final MarkerIcon.Resource getGreenPin() {
    return greenPin;
  }

  public final MarkerIcon.Resource getRedPin() {
    return redPin;
  }
}
