// Stand-in for Play Core's AppUpdateManager.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import com.google.android.play.core.tasks.Task;

public interface AppUpdateManager {
    Task<AppUpdateInfo> getAppUpdateInfo();

    boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode);
}
