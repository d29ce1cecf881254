package cn.draritro.gamesdk.base.entity;

/**
 * 融合网络请求结果, code 0 成功, -1 网络错误
 */
public class ResultInfo {

	public int code;
	public String msg;
	public String data;

}
