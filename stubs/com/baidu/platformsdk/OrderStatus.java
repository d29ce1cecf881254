// Stand-in for the Baidu platform SDK, which can't be had here: the order status a pay query answers with.
package com.baidu.platformsdk;

public class OrderStatus {
}
