// Replacement for lite-http's MultipartBody, written for this project from its callers:
// an ordered list of parts written as multipart/form-data with a random boundary.
package com.litesuits.http.request.content;

import com.litesuits.http.request.content.multi.AbstractPart;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MultipartBody {

	private final String boundary = "----LiteHttpBoundary" + UUID.randomUUID().toString().replace("-", "");
	private final List<AbstractPart> parts = new ArrayList<AbstractPart>();

	public void addPart(AbstractPart part) {
		parts.add(part);
	}

	public String getContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	public void writeTo(OutputStream out) throws IOException {
		byte[] crlf = "\r\n".getBytes("US-ASCII");
		for (AbstractPart part : parts) {
			out.write(("--" + boundary + "\r\n").getBytes("US-ASCII"));
			part.writeTo(out);
			out.write(crlf);
		}
		out.write(("--" + boundary + "--\r\n").getBytes("US-ASCII"));
	}
}
