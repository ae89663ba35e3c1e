/*
 * Checks that RmiURL's text form is an rmi URL built from host address, port and id.
 */
package ch.melletra.tools.rmi;

import java.net.InetAddress;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class TestRmiURL {

	@Test
	public void testToString() {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		Assertions.assertEquals("rmi://127.0.0.1:2000/id", new RmiURL("id", loopback, 2000).toString());
		// Without a port argument, the expected URL carries port 1099.
		Assertions.assertEquals("rmi://127.0.0.1:1099/id", new RmiURL("id", loopback).toString());
	}
}
