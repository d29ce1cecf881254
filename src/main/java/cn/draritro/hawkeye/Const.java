/*
 * Holds the log tag, the connect and read timeouts of 5,000 ms each, and the cap of 10,000 queued
 * requests used by the thread-pool check.
 */
package cn.draritro.hawkeye;

public class Const {
    public static final String TAG = "Hawkeye";


    public static final class NET{
        public static final int CONNECT_TIMEOUT = 1000*5;
        public static final int READ_TIMEOUT = 1000*5;
    }

    public static final class ThreadPool{
        /**
         * 并发时URL请求队列最大长度
         */
        public static final int MAX_QUEUE_NUM = 1000 * 10;
    }
}
