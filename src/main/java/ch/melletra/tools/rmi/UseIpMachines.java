/*
 * Demonstrates IpMachines from the command line: prints the detected Os, all usable interfaces,
 * the ipLucky guess and the addresses matching enp, eth, eno and wlan. A SocketException from any
 * step is printed and skips the remaining steps. A failed ipLucky only prints a message, and the
 * run continues.
 */
package ch.melletra.tools.rmi;

import java.net.InetAddress;
import java.net.SocketException;
import java.util.List;

public class UseIpMachines {

	public static void main(String[] args) {
		UseIpMachines.main();
	}
	
	public static void main(){
		
		System.out.println(Os.get());
		
		try {
			
			useAll();
			
			useHostLucky();
	
			useCustom();
			useEth();
			useEnp();
			useEno();
			useWlan();
	
		} catch (SocketException e) {
			e.printStackTrace();
		}
		
	}
	
	
	private static void useAll() throws SocketException {
		IpMachines.printNetworkInterfaces();
	}
	
	/**
	 * Applies the same enp filter as useEnp, calling listIP directly.
	 */
	private static void useCustom() throws SocketException {

		List<InetAddress> listAdress;

		listAdress = IpMachines.listIP("enp");
		System.out.println("\nenp:    " + listAdress + "\t \t(enp filter)");

	}

	private static void useHostLucky() {

		try {

			System.out.println("\nipLucky:         " + IpMachines.ipLucky());
			
		} catch (Exception e) {
			System.err.println("\nipLucky not found");
		}

	}
	
	private static void useEth() throws SocketException {
		List<InetAddress> listAdress;
		listAdress = IpMachines.eth();
		System.out.println("\neth:    " + listAdress);
	}
	
	
	private static void useWlan() throws SocketException {
		List<InetAddress> listAdress;
		listAdress = IpMachines.wlan();
		System.out.println("\nwlan:   " + listAdress);

	}

	private static void useEnp() throws SocketException {
		List<InetAddress> listAdress;
		listAdress = IpMachines.enp();
		System.out.println("\nenp:    " + listAdress);
	}

	private static void useEno() throws SocketException {
		List<InetAddress> listAdress;
		listAdress = IpMachines.eno();
		System.out.println("\neno:    " + listAdress);
	}

}
