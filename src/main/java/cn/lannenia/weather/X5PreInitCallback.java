/*
 * Receives QbSdk pre-init callbacks and only logs whether view initialization finished; it ignores
 * core-init completion.
 */
package cn.lannenia.weather;

import com.tencent.smtt.sdk.QbSdk;

import cn.ralvitor.logger.Logger;

class X5PreInitCallback implements QbSdk.PreInitCallback {

    final WeatherApplication application;

    X5PreInitCallback(WeatherApplication application) {
        this.application = application;
    }

    @Override
    public void onViewInitFinished(boolean b) {
        Logger.d("X5 onViewInitFinished is = [" + b + "]");
    }

    @Override
    public void onCoreInitFinished() {

    }
}
