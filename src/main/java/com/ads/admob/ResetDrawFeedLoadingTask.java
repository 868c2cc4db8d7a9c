/*
 * Clears the draw-feed throttle flag; loadDrawFeed posts it on handlerMain after
 * config.getLoadingTime() milliseconds.
 */
package com.ads.admob;

class ResetDrawFeedLoadingTask implements Runnable {
    ResetDrawFeedLoadingTask() {
    }

    @Override
    public void run() {
        AdmobManager.getDrawFeedLoading().set(false);
    }
}
