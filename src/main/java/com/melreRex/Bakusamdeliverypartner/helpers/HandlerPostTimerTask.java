/*
 * TimerTask that hands its Runnable to a Handler, so work scheduled on the Timer's thread runs on
 * the Handler's thread instead.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.os.Handler;

import java.util.TimerTask;

final class HandlerPostTimerTask extends TimerTask {
    final Handler handler;
    final Runnable task;
    HandlerPostTimerTask(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        handler.post(this.task);
    }
}
