// Stand-in for the sync SDK, which can't be had here: a file kept by the local store.
package com.mobeelizer.java.api;

public class MobeelizerFile {

	private final String name;

	private final String guid;

	private final byte[] bytes;

	MobeelizerFile(String name, String guid, byte[] bytes) {
		this.name = name;
		this.guid = guid;
		this.bytes = bytes;
	}

	public String getName() {
		return name;
	}

	public String getGuid() {
		return guid;
	}

	public byte[] getBytes() {
		return bytes.clone();
	}
}
