/*
 * Wraps one library error so scripts can read its code and message, each taken from the error on
 * demand.
 */
package ti.mobeelizer.sdk;

import com.mobeelizer.java.api.MobeelizerError;

import org.appcelerator.kroll.KrollProxy;

/**
 * Exposes one MobeelizerError to scripts.
 */
public class MobeelizerErrorProxy extends KrollProxy {

	private final MobeelizerError error;

	public MobeelizerErrorProxy(MobeelizerError error) {
		this.error = error;
	}

	public String getCode() {
		return error.getCode();
	}

	public String getMessage() {
		return error.getMessage();
	}
}
