/*
 * Extends BaseBean with the update flag, download url, notes and lastest.
 */
package so.fast.ss.reference.bean;

public class UpdateResp extends BaseBean {

	/**
	 * 是否需要更新
	 */
	public boolean needUpdate;

	/**
	 * 下载地址
	 */
	public String url;

	/**
	 * 更新信息
	 */
	public String notes;

	public String lastest;
}
