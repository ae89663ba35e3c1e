/*
 * Checks that Chrono measures the milliseconds between construction and stop, and that calls made
 * in the wrong state fail with AssertionError.
 */
package ch.melletra.tools;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class TestChrono {

	@Test
	public void testStop() {
		Chrono chrono = new Chrono();
		Threads.sleep(50);
		long delay = chrono.stop();
		Assertions.assertTrue(delay >= 50);
		Assertions.assertEquals(delay, chrono.getDelayMS());
	}

	@Test
	public void testWrongState() {
		Assertions.assertThrows(AssertionError.class, () -> new Chrono(false).stop());
		Chrono chrono = new Chrono();
		chrono.stop();
		// After restart the chrono is running again, so reading the delay is refused.
		chrono.restart();
		Assertions.assertThrows(AssertionError.class, chrono::getDelayMS);
	}
}
