// Stand-in for the Douyin (ByteDance union) game SDK, which can't be had here: only what DouyinChannel calls.
package com.ss.union.game.sdk;

public class SdkParamsConfig {

    final String clientKey;
    final String payKey;
    final String douYinClientKey;

    private SdkParamsConfig(Builder builder) {
        clientKey = builder.clientKey;
        payKey = builder.payKey;
        douYinClientKey = builder.douYinClientKey;
    }

    public static class Builder {

        private String clientKey;
        private String payKey;
        private String douYinClientKey;

        public Builder buildClientKeyForOne(String clientKey) {
            this.clientKey = clientKey;
            return this;
        }

        public Builder buildPayKeyForOne(String payKey) {
            this.payKey = payKey;
            return this;
        }

        public Builder buildClientKeyForDouYin(String douYinClientKey) {
            this.douYinClientKey = douYinClientKey;
            return this;
        }

        public SdkParamsConfig build() {
            return new SdkParamsConfig(this);
        }
    }
}
