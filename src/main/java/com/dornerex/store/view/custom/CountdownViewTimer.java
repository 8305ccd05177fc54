/*
 * Drives a CountdownView from the base timer. Each tick passes the remaining millis to
 * updateRemainingTime. Finishing calls onCountdownFinished and then the view's end listener, if
 * one is set.
 */
package com.dornerex.store.view.custom;

class CountdownViewTimer extends CountdownTimerBase {

    final CountdownView view;

    CountdownViewTimer(CountdownView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.updateRemainingTime(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        view.onCountdownFinished();
        //如果有倒计时完成回调接口
        if (null != view.onCountdownEndListener) {
            view.onCountdownEndListener.onEnd(view);
        }
    }
}
