/*
 * Two sheet states, each carrying a blocking flag: HIDDEN is non-blocking and VISIBLE_BLOCKING is
 * blocking.
 */
package eu.syrelio.features.maps;

public enum SheetVisibility {
  HIDDEN(false),
  VISIBLE_BLOCKING(true),
  ;

  private final boolean blocking;

  SheetVisibility(boolean blocking) {
    this.blocking = blocking;
  }

  public final boolean isBlocking() {
    return blocking;
  }
}
