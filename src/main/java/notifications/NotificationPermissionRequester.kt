/*
 * Asks for the POST_NOTIFICATIONS permission on API 33 and up through the activity result
 * registry, and limits how often it asks with an in-memory flag and a last-asked instant kept in
 * NotificationPrefs. requestPermission may run a rationale before the system prompt, while
 * maybeRequestPermission only asks when no rationale is due. Both launch the prompt through
 * askForPermission, whose result handler sets the flag and stores the time.
 */
package notifications

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import java.time.Duration
import java.time.Instant
import java.util.concurrent.TimeUnit
import timber.log.Timber

class NotificationPermissionRequester(private val prefs: NotificationPrefs) {

  /**
   * Set when requestPermission starts a request or when a Granted result arrives; it lasts only as
   * long as this object, so a new instance relies on the stored time alone.
   */
  private var requested = false

  /**
   * Requests the permission to post notifications, unless it was already asked for in this
   * session or recently. (An existing permission grant is used without prompting.)
   *
   * The returned [Completable] is cached and immediately subscribed.
   */
  fun requestPermission(
    activity: FragmentActivity,
    showRationale: Completable = activity.showNotificationRationale()
  ): Completable {
    // Below API 33 there is no runtime permission to request, so the call completes without
    // prompting.
    return if (SDK_INT < TIRAMISU) {
      Completable.complete()
    } else if (requested) {
      Timber.d("NO-OP: Already asked this session")
      Completable.complete()
    } else {
      // True after an earlier denial; it selects both the longer wait and the rationale path.
      val shouldExplainMore = activity.shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)
      val requestedAgo = prefs.lastAsked()?.let { Duration.between(it, Instant.now()) }

      // toDays truncates, so the wait runs just under expiry+1 days. Example: a denial 5 days ago
      // gives 5 <= 7, so nothing happens. Without a pending rationale, 47 hours ago gives toDays 1
      // <= 1, so the call is skipped, and 2 days ago gives 2 > 1, so the prompt runs.
      val expiry = when {
        shouldExplainMore -> 7L   // User denied
        else -> 1L                // Never asked or user can't be bothered
      }

      if (requestedAgo != null && requestedAgo.toDays() <= expiry) {
        Timber.d("NO-OP: Last asked ${requestedAgo.toHours()}h ago")
        Completable.complete()
      } else {
        // Set before the prompt is shown, so a second call in this session returns at once even
        // while the first prompt is still open.
        requested = true

        if (shouldExplainMore) {
          Timber.d("Prompt rationale")
          // An error from showRationale records the time through onRationaleError and ends the
          // chain before the prompt. The 2-second timeout sits after doOnError, so a timeout also
          // fails the chain but records nothing.
          showRationale
            .doOnError(::onRationaleError)
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(2, TimeUnit.SECONDS)
            .andThen(askForPermission(activity))
            .ignoreElement()
            .cacheAndSubscribeNow()
        } else {
          askForPermission(activity)
            .ignoreElement()
            .cacheAndSubscribeNow()
        }
      }
    }
  }

  /**
   * Requests notification permission without a rationale. Does nothing if it was already asked
   * for in this session or within the last day, or if a rationale should be shown first.
   */
  fun maybeRequestPermission(activity: FragmentActivity) {
    if (SDK_INT < TIRAMISU) {
      return
    }

    if (requested) {
      Timber.d("NO-OP: Already asked this session")
      return
    }

    // A pending rationale is left to requestPermission, which can show it first.
    if (activity.shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)) {
      Timber.d("NO-OP: Should explain more")
      return
    }

    val requestedAgo = prefs.lastAsked()?.let { Duration.between(it, Instant.now()) }
    val expiry = 1L
    if (requestedAgo != null && requestedAgo.toDays() <= expiry) {
      Timber.d("NO-OP: Last asked ${requestedAgo.toHours()}h ago")
      return
    }

    askForPermission(activity).ignoreElement().cacheAndSubscribeNow()
  }

  /**
   * cache() runs the source at most once and replays its outcome to later subscribers. The
   * internal subscription starts the request even if the caller never subscribes, runs it on the
   * main thread where the registry is used, and logs any failure.
   */
  private fun Completable.cacheAndSubscribeNow(): Completable {
    val cached = this.cache()

    // Make sure the completable gets subscribed
    cached.toObservable<Unit>().subscribeOn(AndroidSchedulers.mainThread())
      .subscribe({}, { error -> Timber.w(error, "Notification permission request failed") })

    return cached
  }

  private fun askForPermission(
    owner: ActivityResultRegistryOwner
  ): Maybe<PermissionRequestContract.Result> {
    // Registers a new launcher under a fixed key for each call and launches it. The emitter's
    // disposable unregisters the launcher once the Maybe terminates or is disposed.
    return Maybe.create { source ->
      val key = "notificationPermission:unprompted"
      val launcher = owner.activityResultRegistry
        .register(key, PermissionRequestContract()) { result -> source.onResult(result) }

      launcher.launch(POST_NOTIFICATIONS)
      source.setDisposable(Disposables.fromAction { launcher.unregister() })
    }
  }

  private fun MaybeEmitter<PermissionRequestContract.Result>.onResult(
    result: PermissionRequestContract.Result
  ) {
    Timber.d("Result $result")
    // Empty completes without recording anything. Any Granted result, true or false, marks the
    // session, stores the time and is emitted. This includes the immediate Granted(true) returned
    // when the permission is already held.
    when (result) {
      is PermissionRequestContract.Result.Empty -> onComplete()
      is PermissionRequestContract.Result.Granted -> {
        requested = true
        recordLastAsked()
        onSuccess(result)
      }
    }
  }

  /**
   * Only errors from the rationale stream itself reach this handler, so a failed rationale still
   * starts the waiting period before the next request.
   */
  private fun onRationaleError(error: Throwable) {
    recordLastAsked()
  }

  private fun recordLastAsked() {
    Timber.d("Update last asked")
    prefs.saveLastAsked(Instant.now())
  }

  /**
   * A permission request contract that also tells us whether the permission was granted.
   */
  class PermissionRequestContract : ActivityResultContract<String, PermissionRequestContract.Result>() {
    /**
     * Uses the multiple-permissions action with a one-element array so that parseResult can read
     * the grant array from the reply.
     */
    override fun createIntent(context: Context, input: String): Intent {
      return Intent(RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
        .putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, arrayOf(input))
    }

    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Result>? {
      // When the permission is already held, the launcher delivers Granted(true) at once and no
      // system dialog is shown.
      if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) {
        return SynchronousResult(Result.Granted(true))
      }
      return null
    }

    /**
     * Example: RESULT_OK with grant results [GRANTED] gives Granted(true), and [DENIED] gives
     * Granted(false). A null intent, a non-OK code, or a missing or empty array gives Empty.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Result {
      if (intent == null || resultCode != Activity.RESULT_OK) {
        return Result.Empty
      }

      intent.getIntArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS)?.let { results ->
        if (results.isNotEmpty()) {
          val granted = results.any { it == PackageManager.PERMISSION_GRANTED }
          return Result.Granted(granted)
        }
      }

      return Result.Empty
    }

    sealed class Result {
      object Empty : Result()
      class Granted internal constructor(val granted: Boolean) : Result() {
        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is Granted) return false

          if (granted != other.granted) return false

          return true
        }

        override fun hashCode(): Int {
          return if (granted) 1 else 0
        }

        override fun toString(): String {
          return "Result(granted=$granted)"
        }
      }
    }
  }
}
