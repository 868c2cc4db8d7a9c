/*
 * Clears the splash throttle flag; loadSplash posts it on handlerMain after
 * config.getLoadingTime() milliseconds.
 */
package com.ads.admob;

class ResetSplashLoadingTask implements Runnable {
    ResetSplashLoadingTask() {
    }

    @Override
    public void run() {
        AdmobManager.getSplashLoading().set(false);
    }
}
