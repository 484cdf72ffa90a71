/*
 * Posts a system notification for a parsed PushData. showPushNotification skips background-only
 * pushes while the app is in the foreground, makes sure the channels exist, and picks a channel
 * from the action. It then derives the notification id and tag, builds the tap intent, and sets an
 * optional timeout from the expiry date. Finally it posts directly, or through ImageNotifier when
 * an image URL is present. Order-related actions share one fixed id and use the order parameter as
 * tag, so a new push for the same order replaces the old one while different orders coexist.
 */
package push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.core.NotificationChannels;

import eu.syrelio.api.model.dialog.PushData;
import eu.syrelio.api.model.dialog.PushType;
import eu.syrelio.common.ForegroundChecker;
import eu.syrelio.features.maps.MapsActivity;

import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;

import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;
import kotlin.collections.SetsKt;
import kotlin.NoWhenBranchMatchedException;
import app.res.DrawableRes;
import app.res.IdResources;
import kotlin.jvm.internal.Intrinsics;

public final class PushNotificationHandler {
  private final Context context;
  
  private final NotificationChannels notificationChannelManager;
  
  private final NotificationManagerCompat notificationManager;
  
  public PushNotificationHandler(Context context, NotificationChannels notificationChannelManager) {
    this.context = context;
    this.notificationChannelManager = notificationChannelManager;
    this.notificationManager = NotificationManagerCompat.from(context);
  }
  
  /**
   * Picks a MapsActivity intent from the action, falling back to the default intent, and attaches
   * the account.
   */
  private final PendingIntent createContentIntent(PushData pushData) {
    Intent intent;
    String parameter = pushData.getParameter();
    String mbaccount = pushData.getMbaccount();
    Integer parsedId = StringsKt.toIntOrNull(pushData.getId());
    // A numeric id is used directly, e.g. "42" gives 42; otherwise the string's hashCode is used,
    // so different pushes get distinct PendingIntents.
    int requestCode = parsedId != null ? parsedId.intValue() : pushData.getId().hashCode();
    PushType type = pushData.getAction();
    switch (type) {
      case UPDATE_ORDER: {
        // Order actions need the parameter; a null one throws NullPointerException, which
        // propagates out of showPushNotification.
        Intrinsics.checkNotNull(parameter);
        intent = MapsActivity.Companion.orderUpdateIntent(this.context, parameter);
        break;
      }
      case PAY:
        intent = MapsActivity.Companion.payIntent(this.context);
        break;
      case ORDER_DETAIL: {
        Intrinsics.checkNotNull(parameter);
        intent = MapsActivity.Companion.orderDetailIntent(this.context, parameter);
        break;
      }
      case RATE_ORDER: {
        Intrinsics.checkNotNull(parameter);
        intent = MapsActivity.Companion.rateOrderIntent(this.context, parameter);
        break;
      }
      case SHOW_DIALOG:
        intent = null;
        break;
      default:
        intent = null;
        FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("Unknown type " + pushData.getAction()));
        break;
    } 
    if (intent == null)
      intent = MapsActivity.Companion.defaultIntent(this.context); 
    // The account goes in as the "user_id" extra and may be null.
    intent = intent.putExtra("user_id", mbaccount);
    int immutableFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    // FLAG_CANCEL_CURRENT replaces any PendingIntent with the same request code, so stale extras
    // are not reused.
    return PendingIntent.getActivity(this.context, requestCode, intent, immutableFlag | PendingIntent.FLAG_CANCEL_CURRENT);
  }
  
  public final void showPushNotification(PushData pushData) {
    // Background-only pushes are dropped entirely while the app is in the foreground.
    if (pushData.getBackgroundOnly() && ForegroundChecker.isAppInForeground(this.context))
      return; 
    // Ensures the target channel exists before anything is posted to it.
    this.notificationChannelManager.createAllChannels();
    String channelId;
    switch (pushData.getAction()) {
      case UPDATE_ORDER:
      case PAY:
      case ORDER_DETAIL:
        channelId = NotificationChannels.ChannelIds.getOrderUpdateChannelId();
        break;
      case RATE_ORDER:
        channelId = NotificationChannels.ChannelIds.getRatingChannelId();
        break;
      case SHOW_DIALOG:
        channelId = NotificationChannels.ChannelIds.getNewsChannelId();
        break;
      default:
        // Any action outside the listed cases throws, so no notification is posted.
        throw new NoWhenBranchMatchedException();
    } 
    // order related pushes share one notification per order
    boolean isOrderNotification = SetsKt.setOf(new PushType[] { PushType.UPDATE_ORDER, PushType.RATE_ORDER, PushType.ORDER_DETAIL, PushType.PAY }).contains(pushData.getAction());
    int notificationId;
    if (isOrderNotification) {
      // A fixed id shared by all order pushes; the tag below tells the orders apart.
      notificationId = IdResources.ORDER_NOTIFICATION_ID;
    } else {
      String id = pushData.getId();
      Integer parsedId = StringsKt.toIntOrNull(id);
      if (parsedId != null) {
        notificationId = parsedId.intValue();
      } else {
        // Same numeric-or-hash rule as the request code, so a non-order push's notification id
        // matches its PendingIntent request code.
        notificationId = id.hashCode();
      } 
    } 
    String id = pushData.getId();
    String tag = id;
    if (isOrderNotification) {
      // The order parameter becomes the tag, falling back to the push id when it is null.
      tag = pushData.getParameter();
      if (tag == null)
        tag = id; 
    } 
    if (isOrderNotification)
      this.notificationManager.cancel(tag, IdResources.ORDER_NOTIFICATION_ID); 
    PendingIntent pendingIntent = createContentIntent(pushData);
    OffsetDateTime expireDate = pushData.getExpireDate();
    Long timeout;
    if (expireDate != null) {
      // Milliseconds until expiry; the value is negative if the date has already passed.
      timeout = OffsetDateTime.now().until(expireDate, ChronoUnit.MILLIS);
    } else {
      timeout = null;
    } 
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, channelId).setSmallIcon(DrawableRes.notificationIcon).setContentTitle(pushData.getTitle()).setContentText(pushData.getText());
    if (timeout != null) {
      long remaining = timeout.longValue();
      // The timeout is never below 60 s; e.g. expiry 10 s away or already past gives 60000 ms, and
      // 5 minutes away gives 300000 ms.
      builder.setTimeoutAfter(Math.max(TimeUnit.SECONDS.toMillis(60L), remaining));
    } 
    builder = builder.setAutoCancel(true).setStyle(new NotificationCompat.BigTextStyle()).setContentIntent(pendingIntent);
    String image = pushData.getImage();
    // Without an image the notification is posted at once; with one, ImageNotifier may wait up to
    // a second for the icon.
    if (image == null) {
      Notification notification = builder.build();
      this.notificationManager.notify(tag, notificationId, notification);
    } else {
      (new ImageNotifier(this.context, tag, notificationId)).showImageNotification(builder, image);
    } 
  }
}
