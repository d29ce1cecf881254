// Stand-in for the U8 SDK, which can't be had here: only what U8Channel calls.
package com.u8.sdk;

public class ProductQueryResult {
}
