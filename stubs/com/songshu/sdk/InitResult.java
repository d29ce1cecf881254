// Stand-in for the YinHu (songshu) game SDK, which can't be had here: only what YinHuChannel calls.
package com.songshu.sdk;

public class InitResult {
}
