/*
 * Checks login, logout and sync from a script: callbacks get status names equal to the module's
 * constants, a named instance has its own accounts, a failed login leaves nobody logged in, and
 * sync reports its phases to listeners and clears the stored modified flag.
 */
package ti.mobeelizer.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SessionTest {

	@Test
	public void logsInToTheDefaultInstanceAndOut() throws Exception {
		// typeof shows that a name the module lacks is undefined while logout is a function.
		assertEquals("OK true\nfalse undefined function", Scripts.run("""
			m.login('alice', 'alice-secret', function (status) { p(status, status == m.LOGIN_OK); });
			m.logout();
			p(m.isLoggedIn(), typeof m.logins, typeof m.logout);
			"""));
	}

	@Test
	public void logsInToANamedInstanceWithItsOwnAccounts() throws Exception {
		// The named instance's own password succeeds there; the default instance's password fails
		// and ends the session made just before.
		assertEquals("OK true\nAUTHENTICATION_FAILURE false", Scripts.run("""
			m.loginToInstance('test', 'alice', 'test-secret', function (status) { p(status, m.isLoggedIn()); });
			p(m.loginToInstanceAndWait('test', 'alice', 'alice-secret'), m.isLoggedIn());
			"""));
	}

	@Test
	public void refusesAWrongPasswordAndAnUnknownUser() throws Exception {
		// A wrong password and an unknown user both give AUTHENTICATION_FAILURE and leave nobody
		// logged in.
		assertEquals("AUTHENTICATION_FAILURE true false\nAUTHENTICATION_FAILURE false", Scripts.run("""
			var status = m.loginAndWait('alice', 'wrong');
			p(status, status == m.LOGIN_AUTHENTICATION_FAILURE, m.isLoggedIn());
			p(m.loginAndWait('nobody', 'alice-secret'), m.isLoggedIn());
			"""));
	}

	@Test
	public void syncReportsEachPhaseAndMarksEntitiesAsSent() throws Exception {
		// The callback runs inside sync, after the listener has seen every phase. Afterwards the
		// stored note is no longer modified while the script's object, saved before the sync,
		// still says true.
		assertEquals("""
			NONE
			STARTED FILE_CREATED TASK_CREATED TASK_PERFORMED FILE_RECEIVED FINISHED_WITH_SUCCESS
			FINISHED_WITH_SUCCESS true FINISHED_WITH_SUCCESS
			true false
			FINISHED_WITH_SUCCESS""", Scripts.run("""
			var phases = [];
			m.registerSyncStatusListener(function (status) { phases.push(status); });
			m.loginAndWait('alice', 'alice-secret');
			p(m.checkSyncStatus());
			var db = m.getDatabase(), note = db.entity('Note');
			note.title = 'Milk';
			db.save(note);
			m.sync(function (status) { p(phases.join(' ')); p(status, status == m.SYNC_FINISHED_WITH_SUCCESS, m.checkSyncStatus()); });
			p(note.modified, db.findOne('Note', note.guid).modified);
			m.syncAll(function (status) { p(status); });
			"""));
	}

	@Test
	public void syncFailsWhileLoggedOut() throws Exception {
		// Logged out, each sync reports only FINISHED_WITH_FAILURE to the listener, and
		// checkSyncStatus keeps that last status.
		assertEquals("FINISHED_WITH_FAILURE FINISHED_WITH_FAILURE\nFINISHED_WITH_FAILURE FINISHED_WITH_FAILURE FINISHED_WITH_FAILURE", Scripts.run("""
			var phases = [];
			m.registerSyncStatusListener(function (status) { phases.push(status); });
			p(m.syncAndWait(), m.syncAllAndWait());
			p(phases.join(' '), m.checkSyncStatus());
			"""));
	}
}
