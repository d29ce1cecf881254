// Stand-in for the Gfan (mappn) game SDK, which can't be had here: only what ChannelImpl43 calls.
package com.mappn.sdk.gfanpay;

public class GfanPayResult {
    public enum StatusCode {
        Success, Cancel
    }

    private final StatusCode statusCode;
    private final String tag;

    public GfanPayResult(StatusCode statusCode, String tag) {
        this.statusCode = statusCode;
        this.tag = tag;
    }

    public StatusCode getStatusCode() { return statusCode; }
    public String getTag() { return tag; }
}
