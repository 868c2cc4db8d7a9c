/*
 * Clears the banner throttle flag; loadBanner posts it on handlerMain after
 * config.getLoadingTime() milliseconds.
 */
package com.ads.admob;

class ResetBannerLoadingTask implements Runnable {
    ResetBannerLoadingTask() {
    }

    @Override
    public void run() {
        AdmobManager.getBannerLoading().set(false);
    }
}
