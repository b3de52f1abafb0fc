/*
 * One album image entry; every field, including the ids and flags, is a String.
 */
package so.fast.ss.reference.bean;

public class UploadAlbumItem {
	public String add_time;
	public String image_id;
	public String is_show;
	public String content;
	public String image_url;
	public String link_id;
	public String status;
}
