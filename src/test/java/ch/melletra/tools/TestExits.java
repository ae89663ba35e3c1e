/*
 * Runs main in a separate JVM, since exitSubmit ends the process, and checks that the child ran
 * the submitted action and exited with status 0 within the timeout.
 */
package ch.melletra.tools;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class TestExits {

	private static final String ACTION = "action before exit";

	/**
	 * Run in a child JVM by testExitSubmit.
	 */
	public static void main(String[] args) {
		Exits.exitSubmit(100, () -> System.out.print(ACTION));
	}

	@Test
	public void testExitSubmit() throws IOException, InterruptedException {
		// The child reuses this JVM's java binary and classpath, so it finds TestExits and Exits.
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), TestExits.class.getName())
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// readAllBytes returns only once the child closes its standard output, normally when it
		// exits.
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Without the exit, the Timer thread keeps the child alive.
		Assertions.assertTrue(process.waitFor(30, TimeUnit.SECONDS));
		Assertions.assertEquals(0, process.exitValue());
		Assertions.assertEquals(ACTION, out);
	}
}
