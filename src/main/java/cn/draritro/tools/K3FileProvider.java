package cn.draritro.tools;

import android.support.v4.content.FileProvider;

/**
 * SDK自己的FileProvider, 清单中authority为 包名.fileProvider, 用于安装更新包
 */
public class K3FileProvider extends FileProvider {
}
