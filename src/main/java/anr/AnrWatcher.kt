/*
 * Polls every half second on one background thread for this app's processes that the system
 * reports as not responding, and saves the main thread's stack when it looks SDK-related and
 * differs from the last one saved. start schedules checkRunnable, which runs checkAnrs, which
 * fetches the ActivityManager and hands it to reportAnrs. Exceptions are swallowed there because a
 * scheduled task that throws gets no further runs.
 */
package anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import sdk.AppContext
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AnrWatcher {
    private val appUid = Process.myUid()
    private val scheduler: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor()
    /**
     * Holds the stack most recently saved, compared across polls to skip repeats.
     */
    private var lastStack: String? = ""

    @JvmStatic
    private fun checkAnrs() {
        try {
            reportAnrs(
                AppContext.get().getSystemService("activity") as ActivityManager
            )
        } catch (ignore: Exception) {
            // nop
        }
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun reportAnrs(manager: ActivityManager?) {
        // processesInErrorState is null when no process is in an error state, so that case returns
        // early, as does a null manager.
        val anrProcesses =
            manager?.processesInErrorState ?: return

        for (process: ActivityManager.ProcessErrorStateInfo in anrProcesses) {
            // Crash entries and entries of other apps are skipped; only NOT_RESPONDING entries
            // with this app's uid go on.
            if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                && process.uid == appUid
            ) {
                val mainThread: Thread = Looper.getMainLooper().thread
                val stack = InstrumentUtility.getStackTrace(mainThread)
                // The same hang seen on two consecutive polls yields an equal stack and is saved
                // only once.
                if (stack != lastStack && InstrumentUtility.isSDKRelatedThread(mainThread)) {
                    lastStack = stack
                    InstrumentData.Builder.build(process.shortMsg, stack)
                        .save()
                }
            }
        }
    }

    private val checkRunnable = Runnable { checkAnrs() }

    @JvmStatic
    fun start() {
        // The first check runs at once, then each run starts 500 ms after the previous one ends.
        scheduler.scheduleWithFixedDelay(
            checkRunnable,
            0,
            500,
            TimeUnit.MILLISECONDS
        )
    }
}
