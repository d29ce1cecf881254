// Stand-in for the Huawei HMS game SDK, which can't be had here: the status of an answer.
package com.huawei.hms.support.api.game;

public class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
