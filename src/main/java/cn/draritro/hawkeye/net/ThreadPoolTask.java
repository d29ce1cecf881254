package cn.draritro.hawkeye.net;

import cn.draritro.hawkeye.Const;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求线程池, 队列长度上限为 Const.ThreadPool.MAX_QUEUE_NUM
 */
public class ThreadPoolTask {

	private static final int POOL_SIZE = 3;

	private static ThreadPoolTask instance = null;

	private final ThreadPoolExecutor mExecutor;

	private ThreadPoolTask() {
		mExecutor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 60, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(Const.ThreadPool.MAX_QUEUE_NUM));
	}

	public static synchronized ThreadPoolTask getInstance() {
		if (instance == null) {
			instance = new ThreadPoolTask();
		}
		return instance;
	}

	public void execute(Runnable runnable) {
		mExecutor.execute(runnable);
	}

	/**
	 * 队列中等待执行的任务数
	 */
	public int getTaskCount() {
		return mExecutor.getQueue().size();
	}

	public void destory() {
		synchronized (ThreadPoolTask.class) {
			mExecutor.shutdown();
			if (instance == this) {
				instance = null;
			}
		}
	}
}
