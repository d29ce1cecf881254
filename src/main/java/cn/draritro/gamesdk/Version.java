/*
 * Version constants; VERSION_NAME matches the shell_version string set by init.
 */
package cn.draritro.gamesdk;

public class Version{
	public static final String VERSION_NAME = "6.0.3";
	public static final int VERSION_CODE = 603;
}
