/*
 * Checks files made from blobs: each gets its own guid, can be fetched again by name and guid with
 * the same bytes, keeps its own copy of them, and fails for an unknown guid or while logged out.
 */
package ti.mobeelizer.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FileTest {

	@Test
	public void keepsTheBytesOfTwoFilesByGuid() throws Exception {
		// Printing the file proxy gives its name, and non-ASCII text comes back unchanged through
		// the stored bytes.
		assertEquals("true\nlist.txt milk, bread list.txt\nphoto.jpg zażółć photo.jpg", Scripts.run("""
			m.loginAndWait('alice', 'alice-secret');
			var list = m.createFile('list.txt', Ti.createBlob('milk, bread'));
			var photo = m.createFile('photo.jpg', Ti.createBlob('zażółć'));
			p(list.getGuid() != photo.getGuid());
			[list, photo].forEach(function (file) {
				var again = m.getExistingFile(file.getName(), file.getGuid());
				p(again.getName(), again.getStream().text, again);
			});
			"""));
	}

	@Test
	public void keepsItsOwnCopyOfTheBytes() throws Exception {
		// Writing into the blob after createFile, or into a stream's bytes, must leave the stored
		// text as milk both times.
		assertEquals("milk milk", Scripts.run("""
			m.loginAndWait('alice', 'alice-secret');
			var blob = Ti.createBlob('milk'), file = m.createFile('list.txt', blob);
			blob.bytes[0] = 83;
			file.getStream().bytes[1] = 79;
			p(m.getExistingFile('list.txt', file.getGuid()).getStream().text, file.getStream().text);
			"""));
	}

	@Test
	public void failsForAnUnknownGuidAndWhileLoggedOut() throws Exception {
		String out = Scripts.run("""
			m.loginAndWait('alice', 'alice-secret');
			try { m.getExistingFile('list.txt', 'no-such-guid'); } catch (e) { p(e.message); }
			m.logout();
			try { m.createFile('list.txt', Ti.createBlob('milk')); } catch (e) { p(e.message); }
			""");
		// (?s) lets .* span lines, so only the two messages and their order are fixed.
		assertTrue(out, out.matches("(?s).*No file with guid no-such-guid\n.*Not logged in"));
	}
}
