// Replacement for lite-http's multipart part base, written for this project from its callers:
// a named form field that writes its own headers and content into a multipart/form-data body.
package com.litesuits.http.request.content.multi;

import java.io.IOException;
import java.io.OutputStream;

public abstract class AbstractPart {

	protected final String name;

	protected AbstractPart(String name) {
		this.name = name;
	}

	/** Writes the part's headers, the blank line and its content (without the trailing CRLF). */
	public void writeTo(OutputStream out) throws IOException {
		StringBuilder headers = new StringBuilder();
		headers.append("Content-Disposition: form-data; name=\"").append(quote(name)).append('"');
		String fileName = getFileName();
		if (fileName != null) {
			headers.append("; filename=\"").append(quote(fileName)).append('"');
		}
		headers.append("\r\nContent-Type: ").append(getContentType()).append("\r\n\r\n");
		out.write(headers.toString().getBytes("UTF-8"));
		writeContent(out);
	}

	protected String getFileName() {
		return null;
	}

	protected abstract String getContentType();

	protected abstract void writeContent(OutputStream out) throws IOException;

	private static String quote(String s) {
		return s.replace("\"", "%22").replace("\r", "%0D").replace("\n", "%0A");
	}
}
