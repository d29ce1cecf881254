// Stand-in for the Yixin game and pay SDKs, which can't be had here: only what YixinChannel calls.
package im.yixin.paysdk.api;

public class YXTrade {
    public void setId(String id) { }
    public void setGateUrl(String gateUrl) { }
    public void setResult(int result) { }
}
