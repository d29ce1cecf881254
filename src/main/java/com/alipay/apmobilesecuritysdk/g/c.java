/*
 * Worker loop for b's task queue: runs tasks from the front of b's list until it is empty, then
 * exits and clears b's thread field so the next submission starts a new thread.
 */
package com.alipay.apmobilesecuritysdk.g;

import android.os.Process;

final class c implements Runnable {
    final b a;

    c(b b1) {
        this.a = b1;
    }

    @Override
    public final void run() {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            while (true) {
                if (!this.a.c.isEmpty()) {
                    Runnable runnable = (Runnable) this.a.c.pollFirst();
                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    return;
                }
            }
        } catch (Exception e) {
        } finally {
            // Let the next submitted task start a new worker thread
            this.a.b = null;
        }
    }
}
