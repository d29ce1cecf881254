/*
 * Declares the library version string as a constant.
 */
package cn.draritro.hawkeye;

public class Version {
    public static final String Version = "1.0.1";
}
