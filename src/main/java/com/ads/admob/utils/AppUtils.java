/*
 * Finds this process's name by matching its pid among the running app processes.
 */
package com.ads.admob.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class AppUtils {

    /**
     * 当前进程名，未找到时为空字符串
     */
    public static String getCurrentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list may be null, which falls through to the empty result; among several processes
        // only the one whose pid equals ours counts.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    return process.processName;
                }
            }
        }
        return "";
    }
}
