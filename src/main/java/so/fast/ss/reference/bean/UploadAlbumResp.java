/*
 * Response with BaseBean code and msg plus UploadAlbumItem entries in list.
 */
package so.fast.ss.reference.bean;

import java.util.List;

public class UploadAlbumResp extends BaseBean {
	public List<UploadAlbumItem> list;
}
