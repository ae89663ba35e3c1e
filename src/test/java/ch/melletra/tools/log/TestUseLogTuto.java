/*
 * Runs the UseLogTuto demo and checks that its log file holds the INFO line from useSimple in
 * CbiFormatter's layout.
 */
package ch.melletra.tools.log;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class TestUseLogTuto {

	@Test
	public void testMain() throws IOException {
		Path log = Paths.get("./output/log/temp/tuto simple.log");
		Files.deleteIfExists(log);
		// The file is deleted first, so the line must come from this run: "tuto simple" (11) plus
		// 19 spaces fills 30, and "UseLogTuto.useSimple" (20) plus 25 fills 45.
		UseLogTuto.main(new String[0]);
		// CbiFormatter's layout : level | date | logger (30) | SimpleClass.method (45) | message
		Assertions.assertTrue(Files.readAllLines(log).stream().anyMatch(line -> line.matches(
				"INFO\t \\| .+ \\| tuto simple {19} \\| UseLogTuto\\.useSimple {25} \\| hello from logger info")));
	}
}
