/*
 * Tests that SerializerTools round-trips a string, first in memory through clone, then through a
 * file at a nested path and at a bare relative path.
 */
package ch.melletra.tools.seria;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.RepeatedTest;
import org.junit.jupiter.api.Test;

public class TestSerializerTools {

	@Test
	public void testMemory() throws SeriaException, UnseriaException {
		String hello = "Hello";
		String helloClone = (String) SerializerTools.clone(hello);
		// Compares content, so the test passes whether or not clone returns the same instance.
		Assertions.assertTrue(hello.equals(helloClone));
	}

	/**
	 * Runs twice so the second pass writes the same path after the first pass deleted it.
	 */
	@RepeatedTest(2)
	public void testFile1() throws SeriaException, IOException, UnseriaException {
		String filename = "./output/temp/pack/tempDataPackHello.bin";
		String hello = "Hello";
		work(hello, filename);
	}

	@RepeatedTest(2)
	public void testFile2() throws SeriaException, IOException, UnseriaException {
		String filename = "tempDataPackHello.bin";
		String hello = "Hello";
		work(hello, filename);
	}

	private static void work(String hello, String filename)
			throws SeriaException, IOException, UnseriaException {
		SerializerTools.serialize(hello, filename);
		String helloClone = (String) SerializerTools.unserialize(filename);
		Assertions.assertTrue(hello.equals(helloClone));
		// The file must exist and be removed, which also leaves the path free for the next
		// repetition.
		Assertions.assertTrue(new File(filename).delete());
	}
}
