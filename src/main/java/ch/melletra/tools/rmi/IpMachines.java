/*
 * Finds the IPv4 addresses of this machine's active network interfaces and picks among them.
 * mapIP() is the base that every other lookup builds on: it walks the interfaces that are up, not
 * loopback and not virtual, and keeps one non-loopback IPv4 address per interface. The filtered
 * mapIP, listIP and the named shortcuts such as eth() or wlan0() narrow that map by a
 * case-insensitive substring of the interface name. ipLucky guesses a single address by excluding
 * some interfaces, then preferring others, then falling back to the usual names for the current
 * Os. Results follow HashMap iteration, so their order is not fixed.
 */
package ch.melletra.tools.rmi;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;

public class IpMachines {

	public static Map<NetworkInterface, InetAddress> mapIP() throws SocketException {

		Map<NetworkInterface, InetAddress> mapNetworkAdress = new HashMap<>();

		Enumeration<NetworkInterface> listNetwork = NetworkInterface.getNetworkInterfaces();

		while (listNetwork.hasMoreElements()) {

			NetworkInterface network = listNetwork.nextElement();
			// Interfaces that are down, loopback or virtual sub-interfaces are skipped before
			// their addresses are read.
			final boolean check = network.isUp() && !network.isLoopback() && !network.isVirtual();
			if (!check)
				continue;

			Enumeration<InetAddress> listAdress = network.getInetAddresses();

			while (listAdress.hasMoreElements()) {

				InetAddress adresse = listAdress.nextElement();
				// IPv6 addresses are skipped. An interface with several IPv4 addresses keeps only
				// the last one the enumeration yields, since put replaces the earlier value.
				if (!adresse.isLoopbackAddress() && adresse instanceof Inet4Address) {
					mapNetworkAdress.put(network, adresse);
				}
			}

		}
		return mapNetworkAdress;

	}

	/**
	 * Keeps an interface when its uppercased name contains any uppercased filter, so "enp" matches
	 * "enp3s0". An interface matched by two filters is put twice with the same value, and calling
	 * this with no filters gives an empty map.
	 */
	public static Map<NetworkInterface, InetAddress> mapIP(final String... tabFilters) throws SocketException {

		Map<NetworkInterface, InetAddress> map = mapIP();
		Map<NetworkInterface, InetAddress> mapFiltrer = new HashMap<>();

		for (NetworkInterface network : map.keySet()) {
			for (String filter : tabFilters) {
				if (network.getName().toUpperCase().contains(filter.toUpperCase())) {
					mapFiltrer.put(network, map.get(network));
				}
			}

		}

		return mapFiltrer;
	}

	/**
	 * Same selection as mapIP(filters), returned in HashMap order, so callers should not rely on
	 * position.
	 */
	public static List<InetAddress> listIP(final String... tabFilters) throws SocketException {

		Map<NetworkInterface, InetAddress> map = mapIP(tabFilters);
		List<InetAddress> list = new ArrayList<>(map.size());
		for (InetAddress adress : map.values()) {
			list.add(adress);
		}

		return list;
	}

	public static void printNetworkInterfaces() throws SocketException {

		final Os os = Os.get();

		System.out.println("\n[IpMachines] : All NetworkInterface available (except : local, down, virtual):" + "\n");

		final Map<NetworkInterface, InetAddress> map = mapIP();
		for (final Entry<NetworkInterface, InetAddress> networkAdress : map.entrySet()) {
			final NetworkInterface network = networkAdress.getKey();
			final InetAddress adress = networkAdress.getValue();

			// Linux prints only the display name, while the other cases print both the name and
			// the display name. Mac and unknown systems also print a warning on stderr.
			switch (os) {
			case LINUX:
				System.out.println("\t" + network.getDisplayName() + "\t\t" + adress);
				break;

			case WINDOWS:
				System.out.println("\t" + network.getName() + "\t\t" + network.getDisplayName() + "\t\t" + adress);
				break;

			case MAC:
				System.err.println("[IpMachines]: printNetworkInterfaces : warning : never tested under " + os);
				System.out.println("\t" + network.getName() + "\t\t" + network.getDisplayName() + "\t\t" + adress);
				break;

			default:
				System.err.println("[IpMachines]: printNetworkInterfaces : earning : never tested under " + os);
				System.out.println("\t" + network.getName() + "\t\t" + network.getDisplayName() + "\t\t" + adress);

			}
		}

	}

	/**
	 * Drops interfaces whose description contains a tabExclude token. It then tries the
	 * tabPrioritaire tokens, then the standard names for this Os, and throws when neither step
	 * finds an address.
	 */
	public static InetAddress ipLucky() throws Exception {

		String[] tabExclude = { "docker", "VMware", "Npcap", "VirtualBox" };
		String[] tabPrioritaire = { "Cisco", "AnyConnect", "OpenConnect", "PANGP" };
		List<String> listInterfaceStandard = interfaceReseauStandard();
		Optional<InetAddress> optionalInetAdress = ipLucky(listInterfaceStandard, tabPrioritaire, tabExclude);
		if (optionalInetAdress.isPresent()) {
			return optionalInetAdress.get();
		}

		throw new Exception("[IpMachines] : ipLucky : failed to find a ip");

	}



	/**
	 * On Mac or any other system this prints a message and exits the JVM with status -1. The list
	 * order does not rank candidates, because the matcher returns the first HashMap entry that
	 * matches any fragment.
	 */
	private static List<String> interfaceReseauStandard() {

		List<String> listInterfaceStandard = new ArrayList<>();
		final Os os = Os.get();

		switch (os) {
		case LINUX:

			listInterfaceStandard.add("eth0");
			listInterfaceStandard.add("eth1");
			listInterfaceStandard.add("enp");
			listInterfaceStandard.add("eno0");
			listInterfaceStandard.add("eno1");
			listInterfaceStandard.add("wlan0");
			listInterfaceStandard.add("wlan1");
			listInterfaceStandard.add("eth");
			listInterfaceStandard.add("wlan");

			return listInterfaceStandard;

		case WINDOWS:

			listInterfaceStandard.add("eth");
			listInterfaceStandard.add("wlan");

			return listInterfaceStandard;

		case MAC:

			System.err.println("[IpMachines] : interfaceReseauStandard : not yet coded for " + os);
			System.exit(-1);

		default:

			System.err.println("[IpMachines] : not yet coded for " + os);
			System.exit(-1);

		}

		return null;

	}



	public static List<InetAddress> eth() throws SocketException {
		return IpMachines.listIP("eth");
	}

	/**
	 * Expects exactly one interface whose name contains "eth0". Otherwise JUnit's assertTrue
	 * throws AssertionFailedError before list.get(0) is reached.
	 */
	public static InetAddress eth0() throws SocketException {
		List<InetAddress> list = IpMachines.listIP("eth0");
		assertTrue(list.size() == 1);
		return list.get(0);
	}

	public static InetAddress eth1() throws SocketException {
		List<InetAddress> list = IpMachines.listIP("eth1");
		assertTrue(list.size() == 1);
		return list.get(0);
	}

	public static List<InetAddress> enp() throws SocketException {
		return IpMachines.listIP("enp");
	}

	public static List<InetAddress> eno() throws SocketException {
		return IpMachines.listIP("eno");
	}

	public static InetAddress eno0() throws SocketException {
		List<InetAddress> list = IpMachines.listIP("eno0");
		assertTrue(list.size() == 1);
		return list.get(0);
	}

	public static InetAddress eno1() throws SocketException {
		List<InetAddress> list = IpMachines.listIP("eno1");
		assertTrue(list.size() == 1);
		return list.get(0);
	}

	public static List<InetAddress> wlan() throws SocketException {
		return IpMachines.listIP("wlan");
	}

	public static InetAddress wlan0() throws SocketException {
		List<InetAddress> list = IpMachines.listIP("wlan0");
		assertTrue(list.size() == 1);
		return list.get(0);
	}

	public static InetAddress wlan1() throws SocketException {
		List<InetAddress> list = IpMachines.listIP("wlan1");
		assertTrue(list.size() == 1);
		return list.get(0);
	}

	/**
	 * Matching uses NetworkInterface.toString(), which includes the display name as well as the
	 * short name; mapIP(filters) looks only at getName(). For example, an interface named "eth1"
	 * whose display name contains "VMware" is dropped.
	 */
	private static Optional<InetAddress> ipLucky(List<String> listInterfaceReseau, String[] tabPrioritaire, final String... tabExclude)
			throws SocketException {

		Map<NetworkInterface, InetAddress> mapNetworkIP = mapIP();

		Map<NetworkInterface, InetAddress> mapNetworkIPFiltrer = new HashMap<>();

		for (Entry<NetworkInterface, InetAddress> networkAdress : mapNetworkIP.entrySet()) {
			NetworkInterface network = networkAdress.getKey();
			InetAddress ip = networkAdress.getValue();
			String networkMajuscule = network.toString().toUpperCase();

			final long nbExclusion = Arrays.stream(tabExclude).map(String::toUpperCase).filter(exclude -> networkMajuscule.contains(exclude))
					.count();
			if (nbExclusion != 0) {
				continue;
			}

			mapNetworkIPFiltrer.put(network, ip);

		}

		// The same filtered map is searched twice: first by the priority tokens, and only if none
		// matches, by the standard interface names.
		Optional<InetAddress> optionlaIP = ipLucky(mapNetworkIPFiltrer, tabPrioritaire);
		if (optionlaIP.isPresent()) {
			return optionlaIP;
		}
		
		String[] tabInterfaceReseau = listInterfaceReseau.stream().toArray(String[]::new);
		return ipLucky(mapNetworkIPFiltrer, tabInterfaceReseau);
	}

	/**
	 * Returns the address of the first entry, in HashMap order, whose uppercased description
	 * contains any filterToKeep token. When several interfaces match, HashMap order decides which
	 * one wins.
	 */
	private static Optional<InetAddress> ipLucky(Map<NetworkInterface, InetAddress> mapNetworkIP, final String[] filterToKeep,
			final String... tabExclude) throws SocketException {

		for (Entry<NetworkInterface, InetAddress> networkIP : mapNetworkIP.entrySet()) {
			NetworkInterface network = networkIP.getKey();
			InetAddress ip = networkIP.getValue();
			String networkMajuscule = network.toString().toUpperCase();
			final long nbPrioritaire = Arrays.stream(filterToKeep).map(String::toUpperCase)
					.filter(prioritaire -> networkMajuscule.contains(prioritaire)).count();
			if (nbPrioritaire >= 1) {
				return Optional.of(ip);
			}

		}

		return Optional.empty();

	}

}
