// Stand-in for the Douyin (ByteDance union) game SDK, which can't be had here: only what DouyinChannel calls.
package com.ss.union.gamecommon.netlib;

public class HttpException extends Exception {
}
