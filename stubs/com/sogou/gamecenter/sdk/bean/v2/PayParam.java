// Stand-in for the Sogou game-centre SDK, which can't be had here: only what SogouChannel calls.
package com.sogou.gamecenter.sdk.bean.v2;

public class PayParam {
    public static class Builder {
        public Builder setCurrency(String currency) { return this; }
        public Builder setRate(float rate) { return this; }
        public Builder setProductName(String productName) { return this; }
        public Builder setAmount(int amount) { return this; }
        public Builder setAppData(String appData) { return this; }
        public Builder setAppModes(boolean appModes) { return this; }

        public PayParam build() {
            return new PayParam();
        }
    }
}
