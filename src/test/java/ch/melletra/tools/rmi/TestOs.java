/*
 * Checks that the name of the detected Os constant appears in the upper-cased os.name property.
 */
package ch.melletra.tools.rmi;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class TestOs {

	@Test
	public void testGet() {
		Assertions.assertTrue(System.getProperty("os.name").toUpperCase().contains(Os.get().name()));
	}
}
