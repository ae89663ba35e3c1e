/*
 * Checks the shape of ids from the shared IDCreatorStrong instance: the prefix, the user name and
 * the runtime name appear, and two consecutive ids differ by a counter that grows by one.
 */
package ch.melletra.tools;

import java.lang.management.ManagementFactory;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class TestIDCreatorStrong {

	@Test
	public void testCreateId() {
		String first = IDCreatorStrong.getInstance().createId("pre");
		String second = IDCreatorStrong.getInstance().createId("pre");
		Assertions.assertTrue(first.startsWith("pre_"));
		Assertions.assertTrue(first.contains(System.getProperty("user.name")));
		Assertions.assertTrue(first.contains(ManagementFactory.getRuntimeMXBean().getName()));
		Assertions.assertNotEquals(first, second);
		// The counter is the field after the prefix.
		Assertions.assertEquals(Integer.parseInt(first.split("_")[1]) + 1, Integer.parseInt(second.split("_")[1]));
	}
}
