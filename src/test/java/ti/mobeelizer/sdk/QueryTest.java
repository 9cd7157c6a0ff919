/*
 * Checks queries built with db.find from restrictions, junctions and orders over four saved notes,
 * one of them with a null priority. NOTES logs in, saves them and defines titles(), which lists a
 * query and joins the titles with spaces. The tests cover how values compare, how junctions
 * combine, date fields and the messages for wrong arguments.
 */
package ti.mobeelizer.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QueryTest {

	/**
	 * The save order Milk, Bread, Jam, Mustard is the order an unordered query returns.
	 */
	private static final String NOTES = """
		m.loginAndWait('alice', 'alice-secret');
		var db = m.getDatabase(), R = db.Restriction, O = db.Order;
		[['Milk', 9], ['Bread', 10], ['Jam', 2], ['Mustard', null]].forEach(function (n) {
			var note = db.entity('Note');
			note.title = n[0];
			note.priority = n[1];
			db.save(note);
		});
		function titles(builder) { return builder.list().map(function (n) { return n.title; }).join(' '); }
		""";

	@Test
	public void findsWithARestrictionADisjunctionAndAnOrder() throws Exception {
		// ne drops Jam; Milk matches M%k and Bread has priority 10, above 9, while Mustard matches
		// neither; desc priority then puts 10 before 9.
		assertEquals("Bread Milk 2", Scripts.run(NOTES + """
			var query = db.find('Note')
				.add(R.ne('title', 'Jam'))
				.add(R.disjunction().add(R.like('title', 'M%k')).add(R.gt('priority', 9)))
				.addOrder(O.desc('priority'));
			p(titles(query), query.count());
			"""));
	}

	@Test
	public void comparesNumbersAsNumbersAndOtherValuesAsText() throws Exception {
		// Numbers compare as numbers, so lt 10 keeps 9 and 2; a null priority matches only isNull
		// and sorts first in ascending order. Text compares as text, so Mustard is not below Mu.
		// Ordering by a missing field ties every note, so desc title decides.
		assertEquals("""
			Jam Milk
			Mustard
			Bread Jam Milk
			Mustard Jam Milk Bread
			Milk Jam Bread""", Scripts.run(NOTES + """
			p(titles(db.find('Note').add(R.lt('priority', 10)).addOrder(O.asc('title'))));
			p(titles(db.find('Note').add(R.isNull('priority'))));
			p(titles(db.find('Note').add(R.lt('title', 'Mu')).addOrder(O.asc('title'))));
			p(titles(db.find('Note').addOrder(O.asc('priority'))));
			p(titles(db.find('Note').add(R.ne('title', 'Mustard')).addOrder(O.desc('missing')).addOrder(O.desc('title'))));
			"""));
	}

	@Test
	public void keepsDatesAndComparesThemAsDates() throws Exception {
		// Dates stored in the notes compare by time: two fall before the bound and Jam's after it,
		// Mustard has none; the last value shows a loaded field is still a Date.
		assertEquals("Bread Milk 2026", Scripts.run(NOTES + """
			var due = { Milk: new Date(2026, 0, 2), Bread: new Date(2025, 11, 31), Jam: new Date(2026, 10, 1) };
			db.list('Note').forEach(function (n) { n.due = due[n.title]; db.save(n); });
			p(titles(db.find('Note').add(R.lt('due', new Date(2026, 5, 1))).addOrder(O.asc('due'))), db.list('Note')[0].due.getFullYear());
			"""));
	}

	@Test
	public void joinsRestrictionsWithConjunctionsAndDisjunctions() throws Exception {
		// An empty conjunction matches all four notes and an empty disjunction none. Jam matches
		// the inner conjunction, Milk its eq and Bread priority 10; Mustard fails lt on its null
		// priority, and results keep save order.
		assertEquals("4 0\nMilk Bread Jam", Scripts.run(NOTES + """
			p(db.find('Note').add(R.conjunction()).count(), db.find('Note').add(R.disjunction()).count());
			var cheap = R.conjunction().add(R.lt('priority', 10)).add(R.like('title', '%a%'));
			p(titles(db.find('Note').add(R.disjunction().add(cheap).add(R.eq('title', 'Milk')).add(R.eq('priority', 10)))));
			"""));
	}

	@Test
	public void rejectsTooFewArgumentsAndWhatIsNotARestriction() throws Exception {
		String out = Scripts.run(NOTES + """
			[function () { R.eq('title'); },
			 function () { db.find(); },
			 function () { db.find('Note').add('title'); },
			 function () { db.find('Note').add(O.asc('title')).list(); },
			 function () { R.conjunction().add(42); }].forEach(function (f) {
				try { f(); p('no error'); } catch (e) { p(e.message); }
			});
			""");
		String[] lines = out.split("\n");
		// Each of the five calls prints exactly one line, its error message or no error.
		assertEquals(out, 5, lines.length);
		assertTrue(lines[0], lines[0].contains("eq: Invalid number of arguments. Expected 2 but got 1"));
		assertTrue(lines[1], lines[1].contains("find: Invalid number of arguments. Expected 1 but got 0"));
		assertTrue(lines[2], lines[2].contains("Invalid value, expected type Proxy, got: title"));
		// Adding an order with add is accepted and only fails when the query is listed.
		assertTrue(lines[3], lines[3].contains("ClassCastException"));
		assertTrue(lines[4], lines[4].contains("Invalid value, expected type Proxy, got: 42"));
	}
}
