// Stand-in for the Momo game SDK, which can't be had here: only what MomoChannel calls.
package com.immomo.gamesdk.http;

public interface HttpCallBack<T> {
    void doSucess(T result, String... args);

    void doCancel();

    void doFailure(Exception error, int errorType);
}
