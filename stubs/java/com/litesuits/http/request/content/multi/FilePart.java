// Replacement for lite-http's FilePart, written for this project from its callers:
// a file upload field named after the file, with the file's bytes as content.
package com.litesuits.http.request.content.multi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePart extends AbstractPart {

	private final File file;
	private final String mimeType;

	public FilePart(String name, File file, String mimeType) {
		super(name);
		this.file = file;
		this.mimeType = mimeType;
	}

	@Override
	protected String getFileName() {
		return file.getName();
	}

	@Override
	protected String getContentType() {
		return mimeType != null ? mimeType : "application/octet-stream";
	}

	@Override
	protected void writeContent(OutputStream out) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
	}
}
