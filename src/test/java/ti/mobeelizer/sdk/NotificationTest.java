/*
 * Checks remote notification calls from a script: registering needs a login, unregistering
 * succeeds once per registration, and every send variant succeeds while logged in and fails after
 * logout.
 */
package ti.mobeelizer.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NotificationTest {

	@Test
	public void registersAndUnregistersOnce() throws Exception {
		// The first register fails because nobody is logged in yet; the second unregister fails
		// because the first already removed the registration.
		assertEquals("FAILURE\nSUCCESS true SUCCESS FAILURE", Scripts.run("""
			p(m.registerForRemoteNotifications('token-1'));
			m.loginAndWait('alice', 'alice-secret');
			var status = m.registerForRemoteNotifications('token-1');
			p(status, status == m.COMMUNICATION_SUCCESS, m.unregisterForRemoteNotifications(), m.unregisterForRemoteNotifications());
			"""));
	}

	@Test
	public void sendsToEachKindOfTargetOnlyWhileLoggedIn() throws Exception {
		// A null notification still gives SUCCESS, since only the session decides the status.
		assertEquals("SUCCESS SUCCESS SUCCESS SUCCESS SUCCESS SUCCESS SUCCESS\nFAILURE true", Scripts.run("""
			m.loginAndWait('alice', 'alice-secret');
			var note = { alert: 'Shopping list changed', badge: 1 };
			p(m.sendRemoteNotification(note), m.sendRemoteNotification(null), m.sendRemoteNotificationToDevice(note, 'android'),
				m.sendRemoteNotificationToUsers(note, ['bob', 'alice']), m.sendRemoteNotificationToUsersOnDevice(note, ['bob'], 'ios'),
				m.sendRemoteNotificationToGroup(note, 'family'), m.sendRemoteNotificationToGroupOnDevice(note, 'family', 'ios'));
			m.logout();
			var status = m.sendRemoteNotificationToGroup(note, 'family');
			p(status, status == m.COMMUNICATION_FAILURE);
			"""));
	}
}
