// Stand-in for the sync SDK, which can't be had here: one reason why an entity is not valid.
package com.mobeelizer.java.api;

public class MobeelizerError {

	private final String code;

	private final String message;

	MobeelizerError(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
