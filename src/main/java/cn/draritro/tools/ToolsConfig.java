/*
 * Exposes the tools library's fixed version string through a static getter.
 */
package cn.draritro.tools;

public class ToolsConfig {
    private static final String KKK_TOOL_VERSION = "1.0.7-1.2.3";

    public static String getKkkToolVersion() {
        return KKK_TOOL_VERSION;
    }
}
