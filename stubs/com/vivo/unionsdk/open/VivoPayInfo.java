// Stand-in for the vivo union SDK, which can't be had here: the order CommonSdkImplVivo builds.
package com.vivo.unionsdk.open;

public class VivoPayInfo {

    String cpOrderNo;
    String productPrice;

    public static class Builder {

        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            info.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setProductPrice(String productPrice) {
            info.productPrice = productPrice;
            return this;
        }

        public Builder setProductDes(String productDes) {
            return this;
        }

        public Builder setProductName(String productName) {
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            return this;
        }

        public Builder setExtUid(String extUid) {
            return this;
        }

        public VivoPayInfo build() {
            return info;
        }
    }
}
