/*
 * Gives scripts create, read, delete and query access to the database that the Mobeelizer instance
 * returns. Each call looks the database up again through database(). Entities pass in and out as
 * entity proxies carrying a model name and a field map.
 */
package ti.mobeelizer.sdk;

import com.mobeelizer.java.api.Mobeelizer;
import com.mobeelizer.java.api.MobeelizerDatabase;

import java.util.Map;

import org.appcelerator.kroll.KrollProxy;

/**
 * Exposes the logged-in user's local database to scripts; while nobody is logged in, its calls
 * fail.
 */
public class MobeelizerDatabaseProxy extends KrollProxy {

	private final Mobeelizer mobeelizer;

	public MobeelizerDatabaseProxy(Mobeelizer mobeelizer) {
		this.mobeelizer = mobeelizer;
	}

	/**
	 * Fetched on every call instead of cached, so each operation uses whatever database the
	 * Mobeelizer instance holds at that moment.
	 */
	private MobeelizerDatabase database() {
		return mobeelizer.getDatabase();
	}

	public MobeelizerEntityProxy entity(String model) {
		// Creates an unsaved entity with no fields, which never touches the database.
		return new MobeelizerEntityProxy(model, null);
	}

	public MobeelizerErrorsProxy save(MobeelizerEntityProxy entity) {
		return new MobeelizerErrorsProxy(database().save(entity.getModel(), entity.getProperties()));
	}

	public MobeelizerEntityProxy findOne(String model, String guid) {
		Map<String, Object> fields = database().get(model, guid);
		// Returns null when no row has that guid, so scripts get null rather than an empty entity.
		return fields == null ? null : new MobeelizerEntityProxy(model, fields);
	}

	public boolean exists(String model, String guid) {
		return database().get(model, guid) != null;
	}

	public MobeelizerEntityProxy[] list(String model) {
		return MobeelizerEntityProxy.toProxies(model, database().list(model));
	}

	public long count(String model) {
		// Loads every entity of the model and takes the list size.
		return database().list(model).size();
	}

	public void remove(String model, String guid) {
		database().remove(model, guid);
	}

	public void removeObject(MobeelizerEntityProxy entity) {
		database().remove(entity.getModel(), String.valueOf(entity.getProperties().get("guid")));
	}

	public void removeAll(String model) {
		database().removeAll(model);
	}

	public MobeelizerCriteriaBuilderProxy find(String model) {
		return new MobeelizerCriteriaBuilderProxy(model, database().find(model));
	}

	/**
	 * Returns an order proxy holding no order, whose asc and desc build the real orders.
	 */
	public MobeelizerOrderProxy getOrder() {
		return new MobeelizerOrderProxy(null);
	}

	public MobeelizerRestrictionProxy getRestriction() {
		return new MobeelizerRestrictionProxy(null);
	}
}
