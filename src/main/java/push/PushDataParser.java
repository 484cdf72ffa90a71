/*
 * Turns a push message's string map into PushData, or returns null when that fails. Only "id" is
 * required: if it is missing, or any other exception occurs, the failure is logged to Timber and
 * CrashLogger and null is returned. An unknown action falls back to SHOW_DIALOG, and an
 * unparseable expiry date becomes null; both are reported to CrashLogger without failing the
 * parse.
 */
package push;

import eu.syrelio.api.model.dialog.PushData;
import eu.syrelio.api.model.dialog.PushType;

import org.jetbrains.annotations.Nullable;

import java.time.OffsetDateTime;

import java.util.Map;

import app.analytics.CrashLogger;
import timber.log.Timber;

public final class PushDataParser {
  /**
   * Expects an ISO offset date-time; a value lacking a zone offset fails, is reported, and yields
   * null.
   */
  private final OffsetDateTime parseDate(String value) {
    try {
      return OffsetDateTime.parse(value);
    } catch (Exception exception) {
      StringBuilder message = new StringBuilder();
      message.append("Unknown date format ");
      message.append(value);
      CrashLogger.instance.recordException(new IllegalStateException(message.toString()));
      return null;
    } 
  }
  
  /**
   * A null or unrecognised action, e.g. "CANCEL", is reported and mapped to SHOW_DIALOG, so the
   * result is never null.
   */
  private final PushType parsePushType(String value) {
    if (value != null)
      switch (value) {
        case "UPDATE_ORDER":
          return PushType.UPDATE_ORDER;
        case "RATE_ORDER":
          return PushType.RATE_ORDER;
        case "PAY":
          return PushType.PAY;
        case "SHOW_DIALOG":
          return PushType.SHOW_DIALOG;
        case "ORDER_DETAIL":
          return PushType.ORDER_DETAIL;
        default:
          break;
      }  
    StringBuilder message = new StringBuilder();
    message.append("Unknown push type ");
    message.append(value);
    CrashLogger.instance.recordException(new IllegalStateException(message.toString()));
    return PushType.SHOW_DIALOG;
  }
  
  @Nullable
  public final PushData parse(Map<String, String> values) {
    // Logs the whole payload at debug level before parsing.
    Timber.d("Message: %s", values);
    try {
      String id = values.get("id");
      if (id == null)
        throw new IllegalStateException("missing id");
      PushType pushType = parsePushType(values.get("action"));
      String parameter = values.get("parameter");
      String title = values.get("title");
      String text = values.get("text");
      String image = values.get("image");
      String mbaccount = values.get("mbaccount");
      String expireDateIso = values.get("expire_date_iso");
      OffsetDateTime expireDate;
      if (expireDateIso != null) {
        expireDate = parseDate(expireDateIso);
      } else {
        expireDate = null;
      } 
      // True only for "true" in any letter case; a missing key or any other text gives false.
      boolean backgroundOnly = Boolean.parseBoolean(values.get("background_only"));
      return new PushData(id, pushType, parameter, title, text, image, mbaccount, expireDate, backgroundOnly);
    } catch (Exception exception) {
      Timber.e(exception);
      CrashLogger.instance.recordException(exception);
      return null;
    } 
  }
}
