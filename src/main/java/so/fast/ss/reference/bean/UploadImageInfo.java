/*
 * Path and name of one image; CommonController.LiteHttp takes a list of these.
 */
package so.fast.ss.reference.bean;

public class UploadImageInfo {
	public String imagePath;
	public String imageName;
}
