/*
 * Shows a notification whose large icon Glide loads, racing the download against a one-second
 * timer. If the bitmap arrives first, the pending timer is dropped and the notification is posted
 * once, with a circular icon. If the timer fires first, the plain notification is posted and a
 * broadcast receiver is registered for its delete intent, so dismissing it clears the Glide load
 * that is still running. A bitmap that arrives later reposts the notification with the same tag
 * and id, replacing the plain version.
 */
package push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import timber.log.Timber;
import com.bumptech.glide.request.target.CustomTarget;
import app.imageload.GlideUtils;
import com.bumptech.glide.request.transition.Transition;
import kotlin.jvm.functions.Function1;

public final class ImageNotifier {
  private final Context context;
  
  private final String tag;
  
  private final int notificationId;
  
  /**
   * Runs the one-second fallback on the main thread; each notifier has its own handler, so
   * clearing it removes only this notifier's pending runnable.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  
  private final NotificationManagerCompat notificationManager;
  
  private final String cancelAction;
  
  public ImageNotifier(Context context, String tag, int notificationId) {
    this.context = context;
    this.tag = tag;
    this.notificationId = notificationId;
    this.notificationManager = NotificationManagerCompat.from(context);
    // Unique per package and notification id, so receivers for different notifications do not
    // react to each other's dismissals.
    this.cancelAction = context.getPackageName() + ".cancel_notification/" + notificationId;
  }
  
  private final void removePendingCallbacks() {
    Timber.d("Clear post notification message");
    this.handler.removeCallbacksAndMessages(null);
  }
  
  private final PendingIntent createCancelPendingIntent() {
    // FLAG_IMMUTABLE exists only from API 23; the notification id serves as request code, so
    // FLAG_UPDATE_CURRENT reuses one PendingIntent per id.
    int immutableFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    return PendingIntent.getBroadcast(this.context, this.notificationId, new Intent(this.cancelAction), immutableFlag | PendingIntent.FLAG_UPDATE_CURRENT);
  }
  
  /**
   * The receiver is registered before notify so the delete intent already has a listener as soon
   * as the notification can be dismissed.
   */
  private final void showNotificationAfterDelay(NotificationIconTarget iconTarget, Notification notification) {
    registerCancelReceiver(iconTarget, this.cancelAction);
    this.notificationManager.notify(this.tag, this.notificationId, notification);
  }
  
  private final void registerCancelReceiver(final NotificationIconTarget iconTarget, String cancelAction) {
    // stops the image load once the notification is dismissed
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, @Nullable Intent intent) {
          Timber.d("Cancelled - Clear load for image");
          GlideUtils.withContext(ImageNotifier.this.context).clear(iconTarget);
          // Unregisters itself after the first dismissal, so each registration handles exactly one
          // cancel.
          ImageNotifier.this.context.unregisterReceiver(this);
        }
      };
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(cancelAction);
    this.context.registerReceiver(broadcastReceiver, intentFilter);
  }
  
  public final void showImageNotification(final NotificationCompat.Builder notificationBuilder, String image) {
    // The delete intent is set on the shared builder, so the later image version keeps it as well.
    Notification notification = notificationBuilder.setDeleteIntent(createCancelPendingIntent()).build();
    Function1<Bitmap, Unit> onImageLoaded = resource -> {
      // Drops the fallback so the plain version cannot be posted over the image version.
      removePendingCallbacks();
      // setOnlyAlertOnce stops sound and vibration from repeating when this replaces a plain
      // notification that is already shown.
      Notification imageNotification = notificationBuilder.setLargeIcon(resource).setOnlyAlertOnce(true).build();
      this.notificationManager.notify(this.tag, this.notificationId, imageNotification);
      return Unit.INSTANCE;
    };
    NotificationIconTarget notificationIconTarget = new NotificationIconTarget(this.context, onImageLoaded);
    // shows the notification without the image if loading takes longer than a second
    Runnable runnable = () -> showNotificationAfterDelay(notificationIconTarget, notification);
    this.handler.postDelayed(runnable, TimeUnit.SECONDS.toMillis(1L));
    // The loaded image is center-cropped, then circle-cropped to the target's large-icon size.
    GlideUtils.withContext(this.context).asBitmap().load(image).centerCrop().circleCrop().into(notificationIconTarget);
  }
  
  /**
   * Glide target sized to the platform's large-icon dimensions; it passes the loaded bitmap
   * straight to the callback.
   */
  private static final class NotificationIconTarget extends CustomTarget<Bitmap> {
    private final Function1<Bitmap, Unit> loadingDone;
    
    public NotificationIconTarget(Context context, Function1<? super Bitmap, Unit> loadingDone) {
      super(context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width), context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height));
      // The cast only narrows the generic wildcard; the callback is only ever invoked with Bitmap
      // values.
      this.loadingDone = (Function1<Bitmap, Unit>) loadingDone;
    }
    
    @Override
    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
      this.loadingDone.invoke(resource);
    }
    
    /**
     * No bitmap is kept in this target, so there is nothing to release on clear.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {}
  }
}
