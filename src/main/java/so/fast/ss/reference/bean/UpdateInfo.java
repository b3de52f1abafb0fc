/*
 * Update record in which every field, including version and the flags, is kept as a String.
 */
package so.fast.ss.reference.bean;

public class UpdateInfo {
	public String platform;
	public String is_suport;
	public String url;
	public String user_id;
	public String version;
	public String is_audit;
	public String version_id;
	public String app_id;
	public String whatsnew;
}
