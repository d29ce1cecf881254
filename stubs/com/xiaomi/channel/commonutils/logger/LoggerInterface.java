// Stand-in for the Xiaomi push SDK, which can't be had here: the log receiver MiChannel hands to Logger.setLogger.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {

    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
