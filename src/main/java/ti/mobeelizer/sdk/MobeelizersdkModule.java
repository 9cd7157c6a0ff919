/*
 * Exposes one Mobeelizer client to scripts: each call forwards to that client and turns the enum
 * status it returns into its name, so scripts compare plain strings with the module's constants.
 * Each callback method (login, loginToInstance, sync, syncAll) runs its AndWait twin on the
 * calling thread and then calls the callback with that name, so the callback fires before the
 * method returns. The database proxy and the file calls share the client, so they act on whoever
 * is logged in at the moment of use.
 */
package ti.mobeelizer.sdk;

import com.mobeelizer.java.api.Mobeelizer;

import java.util.Arrays;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiBlob;

/**
 * The module that scripts get from require('ti.mobeelizer.sdk'). Statuses go to scripts as the
 * names that the prototype's LOGIN_*, SYNC_* and COMMUNICATION_* constants carry.
 */
public class MobeelizersdkModule extends KrollModule {

	/**
	 * The one client behind every call; it holds the session, the sync status, the listeners and
	 * each user's store.
	 */
	private final Mobeelizer mobeelizer = new Mobeelizer();

	/**
	 * Built once over the client rather than over a store, so the same object comes back from
	 * getDatabase after any later login.
	 */
	private final MobeelizerDatabaseProxy database = new MobeelizerDatabaseProxy(mobeelizer);

	public String loginAndWait(String user, String password) {
		return mobeelizer.login(user, password).name();
	}

	public void login(String user, String password, KrollFunction callback) {
		// The callback runs synchronously, before login returns, with a name such as OK or
		// AUTHENTICATION_FAILURE.
		callback.call(new Object[] { loginAndWait(user, password) });
	}

	public String loginToInstanceAndWait(String instance, String user, String password) {
		// A failed login also ends the current session, because the client clears it before
		// checking the password.
		return mobeelizer.login(instance, user, password).name();
	}

	public void loginToInstance(String instance, String user, String password, KrollFunction callback) {
		callback.call(new Object[] { loginToInstanceAndWait(instance, user, password) });
	}

	public boolean isLoggedIn() {
		return mobeelizer.isLoggedIn();
	}

	public void logout() {
		mobeelizer.logout();
	}

	public String syncAndWait() {
		// false sends only entities marked modified since the last sync, and syncAll passes true
		// to send all; while logged out this returns FINISHED_WITH_FAILURE instead of throwing.
		return mobeelizer.sync(false).name();
	}

	public void sync(KrollFunction callback) {
		callback.call(new Object[] { syncAndWait() });
	}

	public String syncAllAndWait() {
		return mobeelizer.sync(true).name();
	}

	public void syncAll(KrollFunction callback) {
		callback.call(new Object[] { syncAllAndWait() });
	}

	public String checkSyncStatus() {
		return mobeelizer.checkSyncStatus().name();
	}

	public void registerSyncStatusListener(KrollFunction listener) {
		// The listener gets each phase's name as the client reports it, or only
		// FINISHED_WITH_FAILURE when logged out; listeners are only ever added.
		mobeelizer.registerSyncStatusListener(status -> listener.call(new Object[] { status.name() }));
	}

	public MobeelizerDatabaseProxy getDatabase() {
		return database;
	}

	public MobeelizerFileProxy createFile(String name, TiBlob blob) {
		// Throws IllegalStateException "Not logged in" while logged out; the store keeps a clone
		// of the blob's bytes, so later writes to the blob don't reach the file.
		return new MobeelizerFileProxy(mobeelizer.getDatabase().createFile(name, blob.getBytes()));
	}

	public MobeelizerFileProxy getExistingFile(String name, String guid) {
		// Throws IllegalArgumentException for an unknown guid; the name is not checked, only
		// carried into the file.
		return new MobeelizerFileProxy(mobeelizer.getDatabase().getFile(name, guid));
	}

	public String registerForRemoteNotifications(String registrationId) {
		// FAILURE while logged out; otherwise the id replaces any earlier registration of this
		// user.
		return mobeelizer.registerForRemoteNotifications(registrationId).name();
	}

	public String unregisterForRemoteNotifications() {
		// SUCCESS only if this user had a registration, which is removed, so a second call gives
		// FAILURE.
		return mobeelizer.unregisterForRemoteNotifications().name();
	}

	public String sendRemoteNotification(KrollDict notification) {
		return send(notification, null, null, null);
	}

	public String sendRemoteNotificationToDevice(KrollDict notification, String device) {
		return send(notification, device, null, null);
	}

	public String sendRemoteNotificationToUsers(KrollDict notification, String[] users) {
		return send(notification, null, null, users);
	}

	public String sendRemoteNotificationToUsersOnDevice(KrollDict notification, String[] users, String device) {
		return send(notification, device, null, users);
	}

	public String sendRemoteNotificationToGroup(KrollDict notification, String group) {
		return send(notification, null, group, null);
	}

	public String sendRemoteNotificationToGroupOnDevice(KrollDict notification, String group, String device) {
		return send(notification, device, group, null);
	}

	private String send(KrollDict notification, String device, String group, String[] users) {
		// null means any device, group or users, and the array becomes a list view of it. Only the
		// session decides the status: SUCCESS while logged in, FAILURE otherwise, whatever the
		// notification holds.
		return mobeelizer.sendRemoteNotification(notification, device, group, users == null ? null : Arrays.asList(users)).name();
	}
}
