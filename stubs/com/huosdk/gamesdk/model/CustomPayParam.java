// Stand-in for the Huo (99you) game SDK, which can't be had here: only what HuoSdkChannel calls.
package com.huosdk.gamesdk.model;

public class CustomPayParam {

    private String cp_order_id;
    private float product_price;
    private String product_id;
    private String product_name;
    private String product_desc;
    private String currency;
    private RoleInfo role;
    private String ext;

    public void setCp_order_id(String cp_order_id) { this.cp_order_id = cp_order_id; }

    public void setProduct_price(float product_price) { this.product_price = product_price; }

    public float getProduct_price() { return product_price; }

    public void setProduct_id(String product_id) { this.product_id = product_id; }

    public void setProduct_name(String product_name) { this.product_name = product_name; }

    public void setProduct_desc(String product_desc) { this.product_desc = product_desc; }

    public void setCurrency(String currency) { this.currency = currency; }

    public void setRole(RoleInfo role) { this.role = role; }

    public void setExt(String ext) { this.ext = ext; }
}
