// Stand-in for Titanium's blob, which can't be had here: bytes that scripts hand over or get back.
package org.appcelerator.titanium;

import java.nio.charset.StandardCharsets;

public class TiBlob {

	private final byte[] bytes;

	private TiBlob(byte[] bytes) {
		this.bytes = bytes;
	}

	public static TiBlob blobFromData(byte[] bytes) {
		return new TiBlob(bytes.clone());
	}

	public static TiBlob blobFromString(String text) {
		return new TiBlob(text.getBytes(StandardCharsets.UTF_8));
	}

	public byte[] getBytes() {
		return bytes.clone();
	}

	/** The bytes as UTF-8 text; scripts read it as blob.text. */
	public String getText() {
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
