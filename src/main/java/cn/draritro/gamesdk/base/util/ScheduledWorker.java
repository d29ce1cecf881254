package cn.draritro.gamesdk.base.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * 定时任务: 在主线程按固定间隔执行, cancel 后可再次使用
 */
public class ScheduledWorker {

	private final Handler handler = new Handler(Looper.getMainLooper());

	public ScheduledWorker(int poolSize) {
	}

	public void invokeAtFixedRate(final Runnable task, long initialDelay, final long period, final TimeUnit unit) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				task.run();
				handler.postDelayed(this, unit.toMillis(period));
			}
		}, unit.toMillis(initialDelay));
	}

	public void cancel() {
		handler.removeCallbacksAndMessages(null);
	}
}
