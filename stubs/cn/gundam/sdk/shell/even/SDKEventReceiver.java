// Stand-in for the UC (Alibaba) game SDK, which can't be had here: only what UcChannel calls.
package cn.gundam.sdk.shell.even;

/** The SDK's answers reach the receiver's methods marked with {@link Subscribe}, by event number. */
public abstract class SDKEventReceiver {
}
