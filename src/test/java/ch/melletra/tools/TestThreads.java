/*
 * Checks that Threads.sleep with a logger waits at least the given milliseconds and logs a line
 * naming the delay.
 */
package ch.melletra.tools;

import java.io.ByteArrayOutputStream;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class TestThreads {

	@Test
	public void testSleepLogs() {
		Logger logger = Logger.getLogger(TestThreads.class.getName());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(out, new SimpleFormatter());
		logger.addHandler(handler);

		long start = System.nanoTime();
		Threads.sleep(50, logger);
		// nanoTime is monotonic, and 50 ms is 50_000_000 ns.
		Assertions.assertTrue(System.nanoTime() - start >= 50_000_000L);
		// StreamHandler buffers its output, so the captured text is only complete after flush.
		handler.flush();
		Assertions.assertTrue(out.toString().contains("Sleeping 50"));
	}
}
