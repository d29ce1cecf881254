/*
 * Holds one media SDK's upload settings as filled by InitTfMediaSdk; amount is set only for the
 * toutiao config.
 */
package cn.draritro.gamesdk.fuse.init;

import java.util.List;

public class TfMediaUploadConfig {
    public String amount;
    public List<String> uploadCfg;

    @Override
    public String toString() {
        return "TFMediaUploadConfig{" +
                "amount='" + amount + '\'' +
                ", upload_cfg=" + uploadCfg +
                '}';
    }
}
