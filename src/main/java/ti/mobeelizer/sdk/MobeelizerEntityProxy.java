package ti.mobeelizer.sdk;

import java.util.List;
import java.util.Map;

import org.appcelerator.kroll.KrollProxy;

/**
 * An entity of one model, whose fields scripts read and write as properties; a saved one has its
 * guid and modified fields.
 */
public class MobeelizerEntityProxy extends KrollProxy {

	private final String model;

	public MobeelizerEntityProxy(String model, Map<String, Object> fields) {
		this.model = model;
		// With null fields the properties stay empty, as for a new entity.
		if (fields != null) {
			getProperties().putAll(fields);
		}
	}

	public String getModel() {
		return model;
	}

	static MobeelizerEntityProxy[] toProxies(String model, List<Map<String, Object>> entities) {
		// The array has exactly one slot per row, so an empty list gives an empty array.
		MobeelizerEntityProxy[] result = new MobeelizerEntityProxy[entities.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = new MobeelizerEntityProxy(model, entities.get(i));
		}
		return result;
	}
}
