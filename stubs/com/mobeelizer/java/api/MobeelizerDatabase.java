// Stand-in for the sync SDK, which can't be had here: one user's local store of entities, kept by
// model and guid in stored order, and of files' bytes, kept by guid.
package com.mobeelizer.java.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class MobeelizerDatabase {

	private final Properties settings;

	private final Map<String, Map<String, Map<String, Object>>> models = new HashMap<String, Map<String, Map<String, Object>>>();

	private final Map<String, byte[]> files = new HashMap<String, byte[]>();

	MobeelizerDatabase(Properties settings) {
		this.settings = settings;
	}

	/**
	 * Stores a valid entity: a new one gets a fresh guid, a stored one is updated, and either is
	 * modified until the next sync. Both are written into the given fields too.
	 */
	public MobeelizerErrors save(String model, Map<String, Object> entity) {
		MobeelizerErrors errors = new MobeelizerErrors();
		String required = settings.getProperty("model." + model);
		if (required == null) {
			errors.add(null, new MobeelizerError("NO_SUCH_MODEL", "Model " + model + " does not exist"));
		} else {
			for (String field : required.split(",")) {
				field = field.trim();
				if (!field.isEmpty() && (entity.get(field) == null || "".equals(entity.get(field)))) {
					errors.add(field, new MobeelizerError("EMPTY", "Field " + field + " can't be empty"));
				}
			}
		}
		if (errors.isValid()) {
			if (entity.get("guid") == null) {
				entity.put("guid", UUID.randomUUID().toString());
			}
			entity.put("modified", true);
			entities(model).put(entity.get("guid").toString(), new HashMap<String, Object>(entity));
		}
		return errors;
	}

	public Map<String, Object> get(String model, String guid) {
		return entities(model).get(guid);
	}

	public List<Map<String, Object>> list(String model) {
		return new ArrayList<Map<String, Object>>(entities(model).values());
	}

	public void remove(String model, String guid) {
		entities(model).remove(guid);
	}

	public void removeAll(String model) {
		entities(model).clear();
	}

	public MobeelizerCriteriaBuilder find(String model) {
		return new MobeelizerCriteriaBuilder(entities(model).values());
	}

	public MobeelizerFile createFile(String name, byte[] bytes) {
		String guid = UUID.randomUUID().toString();
		byte[] stored = bytes.clone();
		files.put(guid, stored);
		return new MobeelizerFile(name, guid, stored);
	}

	public MobeelizerFile getFile(String name, String guid) {
		byte[] bytes = files.get(guid);
		if (bytes == null) {
			throw new IllegalArgumentException("No file with guid " + guid);
		}
		return new MobeelizerFile(name, guid, bytes);
	}

	/** What a sync sends: every stored entity, or those modified since the last sync. */
	List<Map<String, Object>> changes(boolean all) {
		List<Map<String, Object>> changes = new ArrayList<Map<String, Object>>();
		for (Map<String, Map<String, Object>> entities : models.values()) {
			for (Map<String, Object> entity : entities.values()) {
				if (all || Boolean.TRUE.equals(entity.get("modified"))) {
					changes.add(entity);
				}
			}
		}
		return changes;
	}

	private Map<String, Map<String, Object>> entities(String model) {
		return models.computeIfAbsent(model, m -> new LinkedHashMap<String, Map<String, Object>>());
	}
}
