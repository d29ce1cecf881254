package cn.draritro.tools.thread;

/**
 * 在后台线程池中执行任务
 */
public class ThreadPoolUtils {

    public static void execute(Runnable task) {
        ThreadManager.getInstance().execute(task);
    }
}
