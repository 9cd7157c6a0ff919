/*
 * Checks the local store from a script: saving gives a guid and marks the entity modified, lookups
 * by guid, listing in save order, counting, the three ways to remove, validation errors, and that
 * the store follows whoever is logged in. TWO_NOTES logs in and saves two notes that the later
 * tests build on.
 */
package ti.mobeelizer.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DatabaseTest {

	/**
	 * Prints true three times: both saves are valid, and the saved entity itself carries modified
	 * as true.
	 */
	private static final String TWO_NOTES = """
		m.loginAndWait('alice', 'alice-secret');
		var db = m.getDatabase();
		var milk = db.entity('Note'), bread = db.entity('Note');
		milk.title = 'Milk';
		bread.title = 'Bread';
		p(db.save(milk).isValid(), db.save(bread).isValid(), milk.modified);
		""";

	@Test
	public void savesFindsListsCountsAndRemoves() throws Exception {
		// The two removes leave no notes, so one more save makes the count 1 before removeAll
		// brings it to 0; findOne of an unknown guid gives null rather than throwing.
		assertEquals("""
			true true true
			Milk true false true
			Milk Bread 2
			1 0""", Scripts.run(TWO_NOTES + """
			p(db.findOne('Note', milk.guid).title, db.exists('Note', bread.guid), db.exists('Note', 'no-such-guid'), db.findOne('Note', 'no-such-guid') === null);
			p(db.list('Note').map(function (n) { return n.title; }).join(' '), db.count('Note'));
			db.remove('Note', milk.guid);
			db.removeObject(bread);
			var jam = db.entity('Note');
			jam.title = 'Jam';
			db.save(jam);
			p(db.count('Note'), (db.removeAll('Note'), db.count('Note')));
			"""));
	}

	@Test
	public void savingALoadedEntityUpdatesItInPlace() throws Exception {
		// Saving a loaded entity keeps its guid, so the store replaces the entry in place: the
		// count stays 2 and the new title keeps the first place in the list.
		assertEquals("true true true\ntrue true\nOat milk Bread 2", Scripts.run(TWO_NOTES + """
			var loaded = db.findOne('Note', milk.guid);
			loaded.title = 'Oat milk';
			p(db.save(loaded).isValid(), loaded.guid == milk.guid);
			p(db.list('Note').map(function (n) { return n.title; }).join(' '), db.count('Note'));
			"""));
	}

	@Test
	public void reportsEmptyRequiredFieldsAndUnknownModelsAndStoresNeither() throws Exception {
		// A note without a title gets one EMPTY field error and no entity error, and an empty
		// title string fails the same way with no guid given. An unknown model gives one
		// entity-wide NO_SUCH_MODEL error and no field errors; neither save stores anything.
		assertEquals("""
			false false true 0
			EMPTY Field title can't be empty
			false false
			false NO_SUCH_MODEL Model Recipe does not exist 0
			0 0""", Scripts.run("""
			m.loginAndWait('alice', 'alice-secret');
			var db = m.getDatabase(), note = db.entity('Note');
			var errors = db.save(note);
			p(errors.isValid(), errors.isFieldValid('title'), errors.isFieldValid('body'), errors.getErrors().length);
			var error = errors.getFieldErrors('title')[0];
			p(error.getCode(), error.getMessage());
			note.title = '';
			p(db.save(note).isValid(), note.guid !== undefined);
			errors = db.save(db.entity('Recipe'));
			p(errors.isValid(), errors.getErrors()[0].getCode(), errors.getErrors()[0].getMessage(), errors.getFieldErrors('title').length);
			p(db.count('Note'), db.count('Recipe'));
			"""));
	}

	@Test
	public void belongsToTheLoggedInUser() throws Exception {
		// The db object taken during the first login shows the other account's empty store after
		// the second login, and the two notes again after logging back in.
		String out = Scripts.run(TWO_NOTES + """
			m.loginAndWait('bob', 'bob-secret');
			p(db.count('Note'));
			m.loginAndWait('alice', 'alice-secret');
			p(db.count('Note'));
			m.logout();
			try { db.list('Note'); } catch (e) { p(e.message); }
			""");
		assertTrue(out, out.startsWith("true true true\n0\n2\n"));
		// After logout the store call throws, and its message ends with the client's Not logged in
		// text.
		assertTrue(out, out.endsWith("Not logged in"));
	}
}
