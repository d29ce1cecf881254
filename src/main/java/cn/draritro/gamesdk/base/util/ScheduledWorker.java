package cn.draritro.gamesdk.base.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 定时任务
 */
public class ScheduledWorker {

	private final ScheduledExecutorService executor;

	public ScheduledWorker(int poolSize) {
		executor = Executors.newScheduledThreadPool(poolSize);
	}

	public void invokeAtFixedRate(Runnable task, long initialDelay, long period, TimeUnit unit) {
		executor.scheduleAtFixedRate(task, initialDelay, period, unit);
	}

	public void cancel() {
		executor.shutdownNow();
	}
}
