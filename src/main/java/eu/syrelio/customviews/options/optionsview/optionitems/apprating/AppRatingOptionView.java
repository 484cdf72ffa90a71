/*
 * Non-instantiable holder: the private constructor blocks creating any instance.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.apprating;

public final class AppRatingOptionView {
  private AppRatingOptionView() {
  }
}
