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
                Runnable runnable;
                synchronized (this.a) {
                    if (!this.a.c.isEmpty()) {
                        runnable = (Runnable) this.a.c.pollFirst();
                    } else {
                        // Let the next submitted task start a new worker thread
                        this.a.b = null;
                        return;
                    }
                }
                if (runnable != null) {
                    runnable.run();
                }
            }
        } catch (Exception e) {
        } finally {
            // A task that threw also leaves the next submitted task to start a new worker thread
            synchronized (this.a) {
                if (this.a.b == Thread.currentThread()) {
                    this.a.b = null;
                }
            }
        }
    }
}
