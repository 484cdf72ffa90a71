/*
 * Reports whether the calling process is in the foreground. It finds this process's own entry
 * among the running app processes that ActivityManager reports and checks that entry's importance.
 */
package eu.syrelio.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.NoSuchElementException;

public final class ForegroundChecker {
    /**
     * Throws IllegalStateException when the ActivityManager service is missing. Throws
     * NoSuchElementException when no entry has this pid, and IllegalArgumentException when more
     * than one does. A null process list is treated as empty, so it ends in
     * NoSuchElementException.
     */
    public static final boolean isAppInForeground(Context context) {
        Object service;
        Intrinsics.checkNotNullParameter(context, "<this>");
        int myPid = Process.myPid();
        service = ContextCompat.getSystemService(context, ActivityManager.class);
        if (service == null) {
            throw new IllegalStateException("ActivityManager system service not available");
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) service).getRunningAppProcesses();
        if (runningAppProcesses == null) {
            runningAppProcesses = CollectionsKt.emptyList();
        }
        // Exactly one process entry must match this process id.
        ActivityManager.RunningAppProcessInfo processInfo = null;
        boolean found = false;
        // The loop scans the whole list even after a match, so that a second entry with the same
        // pid is caught.
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.pid == myPid) {
                if (found) {
                    throw new IllegalArgumentException("Collection contains more than one matching element.");
                }
                processInfo = info;
                found = true;
            }
        }
        if (!found) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        Intrinsics.checkNotNullExpressionValue(processInfo, "single(...)");
        // Lower values are more important, so only foreground-level processes count.
        return processInfo.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
