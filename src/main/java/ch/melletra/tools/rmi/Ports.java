/*
 * Probes TCP ports by binding a ServerSocket and closing it at once: a successful bind counts as
 * free, and any IOException counts as busy. The answer holds only at the moment of the probe,
 * since another process can take the port right after.
 */
package ch.melletra.tools.rmi;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.LinkedList;
import java.util.List;

public class Ports {


	public static final int PORT_RMI_DEFAUT = 1099;

	public static void main(String[] args) {
		
		System.out.println("Ports : searchPortBusy : ");
		System.out.println();
		System.out.println(searchPortBusy());
	
	}
	
	public static List<Integer> searchPortBusy(final int start, final int stop) {
		
		List<Integer> list = new LinkedList<>();
		for (int port = start ; port <= stop; ++port) {
			try {
				ServerSocket ss = new ServerSocket(port);
				ss.close();
			} catch (IOException e) {
				list.add(port);
			}
		}
		
		return list;
		
	}

	public static boolean isFree(final int port) {
		
		try {
			ServerSocket ss = new ServerSocket(port);
			ss.close();
			return true;
		} catch (IOException e) {
			return false;
		}
		
	}
	
	/**
	 * Returns the lowest port in start..stop inclusive that binds, or -1 if none does.
	 */
	public static int searchPortFree(final int start, final int stop) {
		
		for (int port = start ; port <= stop; ++port) {
			try {
				ServerSocket ss = new ServerSocket(port);
				ss.close();
				return port;
			} catch (IOException e) {
				
			}
		}
		
		return -1;
		
	}
	
	public static int searchPortFree(final int start) {
		return Ports.searchPortFree(start, 65535);
	}

	/**
	 * Probes all 65535 ports one by one, so it can take a long time.
	 */
	public static List<Integer> searchPortBusy() {
		return Ports.searchPortBusy(1, 65535);
	}
	
	public static int searchPortFree() {
		return Ports.searchPortFree(1, 65535);
	}
	

	

}
