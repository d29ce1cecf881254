/*
 * Holds a single public, mutable static string that any caller can change.
 */
package cn.draritro.gamesdk.fuse;

public class Constants2 {
    public static String placeholder = "";

}
