/*
 * Clears the reward-video throttle flag; loadRewardVideo posts it on handlerMain after
 * config.getLoadingTime() milliseconds.
 */
package com.ads.admob;

class ResetRewardVideoLoadingTask implements Runnable {
    ResetRewardVideoLoadingTask() {
    }

    @Override
    public void run() {
        AdmobManager.getRewardVideoLoading().set(false);
    }
}
