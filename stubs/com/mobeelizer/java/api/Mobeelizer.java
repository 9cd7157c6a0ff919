// Stand-in for the sync SDK and its cloud, which can't be had here: the client that the module
// drives. Its sign-in, sync and push servers are plain stand-ins played in-process; the accounts,
// the default instance and the app's models come from mobeelizer.properties in stubs/.
package com.mobeelizer.java.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Consumer;

public class Mobeelizer {

	private final Properties settings = new Properties();

	/** Each user's local store, by instance and user. */
	private final Map<String, MobeelizerDatabase> databases = new HashMap<String, MobeelizerDatabase>();

	/** The push server's registrations, by instance and user. */
	private final Map<String, String> registrations = new HashMap<String, String>();

	private final List<Consumer<MobeelizerSyncStatus>> syncListeners = new ArrayList<Consumer<MobeelizerSyncStatus>>();

	/** The logged-in instance and user, or null. */
	private String session;

	private MobeelizerSyncStatus syncStatus = MobeelizerSyncStatus.NONE;

	public Mobeelizer() {
		try (InputStream in = Mobeelizer.class.getResourceAsStream("/mobeelizer.properties")) {
			settings.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public MobeelizerLoginStatus login(String user, String password) {
		return login(settings.getProperty("instance.default"), user, password);
	}

	/** The sign-in server checks the password of the instance's account; a login ends the last session. */
	public MobeelizerLoginStatus login(String instance, String user, String password) {
		session = null;
		if (password == null || !password.equals(settings.getProperty("account." + instance + "." + user))) {
			return MobeelizerLoginStatus.AUTHENTICATION_FAILURE;
		}
		session = instance + "/" + user;
		return MobeelizerLoginStatus.OK;
	}

	public boolean isLoggedIn() {
		return session != null;
	}

	public void logout() {
		session = null;
	}

	/** The logged-in user's local store. */
	public MobeelizerDatabase getDatabase() {
		if (session == null) {
			throw new IllegalStateException("Not logged in");
		}
		return databases.computeIfAbsent(session, s -> new MobeelizerDatabase(settings));
	}

	public void registerSyncStatusListener(Consumer<MobeelizerSyncStatus> listener) {
		syncListeners.add(listener);
	}

	public MobeelizerSyncStatus checkSyncStatus() {
		return syncStatus;
	}

	/**
	 * Sends every entity, or those modified since the last sync, to the sync server, which takes
	 * them all; its answer marks them as sent. Fails while nobody is logged in.
	 */
	public MobeelizerSyncStatus sync(boolean all) {
		if (session == null) {
			return report(MobeelizerSyncStatus.FINISHED_WITH_FAILURE);
		}
		report(MobeelizerSyncStatus.STARTED);
		List<Map<String, Object>> sent = getDatabase().changes(all);
		report(MobeelizerSyncStatus.FILE_CREATED);
		report(MobeelizerSyncStatus.TASK_CREATED);
		report(MobeelizerSyncStatus.TASK_PERFORMED);
		for (Map<String, Object> entity : sent) {
			entity.put("modified", false);
		}
		report(MobeelizerSyncStatus.FILE_RECEIVED);
		return report(MobeelizerSyncStatus.FINISHED_WITH_SUCCESS);
	}

	public MobeelizerCommunicationStatus registerForRemoteNotifications(String registrationId) {
		if (session == null) {
			return MobeelizerCommunicationStatus.FAILURE;
		}
		registrations.put(session, registrationId);
		return MobeelizerCommunicationStatus.SUCCESS;
	}

	/** Needs an earlier registration of the logged-in user. */
	public MobeelizerCommunicationStatus unregisterForRemoteNotifications() {
		boolean registered = session != null && registrations.remove(session) != null;
		return registered ? MobeelizerCommunicationStatus.SUCCESS : MobeelizerCommunicationStatus.FAILURE;
	}

	/**
	 * Sends a notification to the devices of the given kind, group and users; null means any. The
	 * push server takes requests from a logged-in session only.
	 */
	public MobeelizerCommunicationStatus sendRemoteNotification(Map<String, Object> notification, String device, String group, List<String> users) {
		return session != null ? MobeelizerCommunicationStatus.SUCCESS : MobeelizerCommunicationStatus.FAILURE;
	}

	private MobeelizerSyncStatus report(MobeelizerSyncStatus status) {
		syncStatus = status;
		for (Consumer<MobeelizerSyncStatus> listener : syncListeners) {
			listener.accept(status);
		}
		return status;
	}
}
