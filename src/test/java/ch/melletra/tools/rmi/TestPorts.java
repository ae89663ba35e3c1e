/*
 * Holds a free port on loopback with a ServerSocket and checks that Ports sees it as busy, then as
 * free again once the socket closes.
 */
package ch.melletra.tools.rmi;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class TestPorts {

	@Test
	public void testBusyThenFree() throws IOException {
		int port = Ports.searchPortFree(20000);
		try (ServerSocket socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
			Assertions.assertFalse(Ports.isFree(port));
			Assertions.assertEquals(List.of(port), Ports.searchPortBusy(port, port));
			// A range made of one busy port has no free port, which gives -1.
			Assertions.assertEquals(-1, Ports.searchPortFree(port, port));
		}
		Assertions.assertTrue(Ports.isFree(port));
	}
}
