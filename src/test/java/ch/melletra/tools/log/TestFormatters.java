/*
 * Formats a fixed INFO record with CbiFormatter and RmiFormatter and checks the columns between
 * the " | " separators. Cbi pads the logger name to 30 and the simple class plus method to 45,
 * while Rmi has no method column.
 */
package ch.melletra.tools.log;

import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class TestFormatters {

	/**
	 * The columns of the formatted record, split on the separator.
	 */
	private static String[] columns(Formatter formatter, String loggerName, String className, String methodName) {
		LogRecord logRecord = new LogRecord(Level.INFO, "message");
		logRecord.setLoggerName(loggerName);
		logRecord.setSourceClassName(className);
		logRecord.setSourceMethodName(methodName);
		// Splitting on the separator removes it, so a padded column keeps its trailing spaces and
		// the last column keeps the line end.
		return formatter.format(logRecord).split(" \\| ");
	}

	@Test
	public void testCbiPadding() {
		String[] columns = columns(new CbiFormatter(), "tuto", "a.b.Foo", "bar");
		Assertions.assertEquals(5, columns.length);
		Assertions.assertEquals(String.format("%-30s", "tuto"), columns[2]);
		Assertions.assertEquals(String.format("%-45s", "Foo.bar"), columns[3]);
		Assertions.assertEquals("message\n", columns[4]);
	}

	@Test
	public void testCbiAtOrOverWidth() {
		// At exactly 30 the logger name gets no padding, only the single space before the
		// separator.
		String logger30 = "l".repeat(30);
		String method50 = "m".repeat(50);
		// A class name without a package is kept whole.
		String[] columns = columns(new CbiFormatter(), logger30, "Foo", method50);
		Assertions.assertEquals(logger30 + " ", columns[2]);
		// Foo. plus 50 m's is 54 characters, over 45, so the text is written whole and not cut.
		Assertions.assertEquals("Foo." + method50 + " ", columns[3]);
	}

	@Test
	public void testRmiNoMethodColumn() {
		String[] columns = columns(new RmiFormatter(), "tuto", "a.b.Foo", "bar");
		Assertions.assertEquals(4, columns.length);
		// The trailing space is the one before the separator; nothing is padded here.
		Assertions.assertEquals("tuto ", columns[2]);
		Assertions.assertEquals("message\n", columns[3]);
	}
}
