// Stand-in for the LeTV pay SDK, which can't be had here: the order LetvChannel fills; no payment reads it here.
package com.letv.lepaysdk.smart;

public class LePayInfo {

    public void setLetv_user_access_token(String token) {
    }

    public void setLetv_user_id(String userId) {
    }

    public void setNotify_url(String notifyUrl) {
    }

    public void setCooperator_order_no(String orderNo) {
    }

    public void setPrice(String price) {
    }

    public void setProduct_id(String productId) {
    }

    public void setProduct_name(String productName) {
    }

    public void setProduct_desc(String productDesc) {
    }

    public void setPay_expire(String payExpire) {
    }

    public void setCurrency(String currency) {
    }

    public void setProduct_urls(String productUrls) {
    }

    public void setExtro_info(String extroInfo) {
    }
}
