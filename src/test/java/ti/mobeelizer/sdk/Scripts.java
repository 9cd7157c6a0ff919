package ti.mobeelizer.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.appcelerator.titanium.TiLauncher;

/**
 * Runs a test's app script through the launcher, as the host runs an app, and gives back what it
 * printed. The script gets the module as m, and p(...) that prints its arguments on one line.
 */
final class Scripts {

	private static final String PRELUDE = "var m = require('ti.mobeelizer.sdk');"
		+ " function p() { Ti.API.info(Array.prototype.join.call(arguments, ' ')); }\n";

	static String run(String script) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TiLauncher.run(new StringReader(PRELUDE + script), "test.js", new PrintStream(out, true, StandardCharsets.UTF_8));
		// Trimming drops the final line break, so expected strings end without one. UTF-8 on both
		// sides keeps non-ASCII output comparable.
		return out.toString(StandardCharsets.UTF_8).trim();
	}
}
