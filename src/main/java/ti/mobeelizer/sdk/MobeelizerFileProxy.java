/*
 * Wraps one library file for scripts. getStream loads the file's bytes into a Titanium blob on
 * every call, and toString yields the file name.
 */
package ti.mobeelizer.sdk;

import com.mobeelizer.java.api.MobeelizerFile;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiBlob;

/**
 * Exposes a file of the local store to scripts.
 */
public class MobeelizerFileProxy extends KrollProxy {

	private final MobeelizerFile file;

	public MobeelizerFileProxy(MobeelizerFile file) {
		this.file = file;
	}

	public String getGuid() {
		return file.getGuid();
	}

	public String getName() {
		return file.getName();
	}

	public TiBlob getStream() {
		return TiBlob.blobFromData(file.getBytes());
	}

	@Override
	public String toString() {
		return file.getName();
	}
}
