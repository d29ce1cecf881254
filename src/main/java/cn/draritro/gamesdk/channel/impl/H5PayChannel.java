/*
 * Declares a pay channel class that adds nothing to YsdkChannel.
 */
package cn.draritro.gamesdk.channel.impl;

public class H5PayChannel extends YsdkChannel {

}
