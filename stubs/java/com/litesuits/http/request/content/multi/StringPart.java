// Replacement for lite-http's StringPart, written for this project from its callers:
// a plain form field whose value is sent as UTF-8 text.
package com.litesuits.http.request.content.multi;

import java.io.IOException;
import java.io.OutputStream;

public class StringPart extends AbstractPart {

	private final String value;

	public StringPart(String name, String value) {
		super(name);
		this.value = value;
	}

	@Override
	protected String getContentType() {
		return "text/plain; charset=UTF-8";
	}

	@Override
	protected void writeContent(OutputStream out) throws IOException {
		out.write(value.getBytes("UTF-8"));
	}
}
