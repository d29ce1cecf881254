package cn.draritro.vision;

/**
 * Description: DataSDK 版本
 */
public class Version {
	/**
	 * Copied into BaseEntity.datasdk_ver for every report.
	 */
	public static final String Version = "1.0.1";

}
