/*
 * Holds a single shared constant, the relative path of a hidden device information file.
 */
package cn.draritro.tools.constants;

public class Constants {
    /**
     * 设备唯一标识文件存储的相对路径
     */
    public static final String DEVICE_IDENTITY_FILE = "/3kwan/.device.info";

    public Constants() {
    }
}
