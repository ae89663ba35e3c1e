/*
 * Checks IpMachines against the current machine. Every mapped entry pairs an up interface with a
 * non-loopback IPv4 address, and the name filter matches whatever the case. ipLucky, when it
 * succeeds, returns one of the mapped addresses.
 */
package ch.melletra.tools.rmi;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Map;
import java.util.Map.Entry;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class TestIpMachines {

	@Test
	public void testMapIP() throws SocketException {
		// The loop covers whatever the machine has, so a machine with no matching interface passes
		// without any assertion.
		for (Entry<NetworkInterface, InetAddress> entry : IpMachines.mapIP().entrySet()) {
			Assertions.assertTrue(entry.getValue() instanceof Inet4Address);
			Assertions.assertFalse(entry.getValue().isLoopbackAddress());
			Assertions.assertTrue(entry.getKey().isUp());
		}
	}

	@Test
	public void testFilters() throws SocketException {
		// An empty name list selects no interface.
		Assertions.assertTrue(IpMachines.mapIP(new String[0]).isEmpty());
		for (NetworkInterface network : IpMachines.mapIP().keySet()) {
			// The name is flipped to the other case, upper unless it already is, so the lookup
			// only passes if matching ignores case.
			String otherCase = network.getName().toUpperCase();
			if (otherCase.equals(network.getName())) {
				otherCase = network.getName().toLowerCase();
			}
			Map<NetworkInterface, InetAddress> map = IpMachines.mapIP(otherCase);
			Assertions.assertTrue(map.containsKey(network));
		}
	}

	/**
	 * Which of the two depends on the machine's interfaces.
	 */
	@Test
	public void testIpLucky() throws SocketException {
		InetAddress lucky;
		try {
			lucky = IpMachines.ipLucky();
		} catch (Exception e) {
			// ipLucky may throw on a machine without a suitable address, and the test then ends
			// without checking.
			return;
		}
		Assertions.assertTrue(IpMachines.mapIP().containsValue(lucky));
	}
}
