// Stand-in for Tencent's QQ connect SDK (tauth), which can't be had here: only what YybChannel calls.
package com.tencent.tauth;

public class UiError {
}
