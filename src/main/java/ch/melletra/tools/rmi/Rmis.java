/*
 * Wraps Java RMI for both ends of a connection. A server calls shareObject, which prints the local
 * interfaces, exports the object, starts a registry on the RmiURL's port and rebinds the object
 * under RmiURL.toString(). A client calls connectRemoteObjectASync for one lookup, or
 * connectRemoteObjectSync to retry until the name is bound. setTimeout installs a JVM-wide socket
 * factory that affects only RMI sockets created after it.
 */
package ch.melletra.tools.rmi;

import ch.melletra.tools.log.Logs;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.rmi.ConnectIOException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.RMISocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

public class Rmis {

	public static final int PORT_RMI_DEFAUT = Ports.PORT_RMI_DEFAUT;

	private final static Logger LOGGER_DEFAULT = Logs.create(Rmis.class);
	private static long timeoutMS = -1;

	/**
	 * Any failure to create the registry, not only an existing one on that port, is logged as a
	 * warning and swallowed, so sharing goes on to the rebind.
	 */
	public static void startRmiRegitry(final int portLocal, final Logger logger) {
		try {
			logger.info("rmi-regiytry creating on port = " + portLocal);
			LocateRegistry.createRegistry(portLocal);
			logger.info("rmi-regiytry created  on port = " + portLocal);
		} catch (Exception e) {
			logger.warning("rmi-registry already created on port = " + portLocal);
		}
	}

	public static void startRmiRegistry(final int portLocal) {
		Rmis.startRmiRegitry(portLocal, LOGGER_DEFAULT);
	}

	private static String rebind(final java.rmi.Remote objectToShared, final RmiURL rmiURL, final Logger logger)
			throws RemoteException, MalformedURLException {
		String urlObject = rmiURL.toString();
		logger.info("sharing : " + urlObject);
		// rebind replaces any object already bound under the same name instead of failing.
		Naming.rebind(urlObject, objectToShared);
		return urlObject;
	}

	private static String rebind(final java.rmi.Remote objectToShared, final RmiURL rmiURL) throws RemoteException, MalformedURLException {
		return Rmis.rebind(objectToShared, rmiURL, LOGGER_DEFAULT);
	}

	public static void shareObject(final java.rmi.Remote objectToShared, final RmiURL rmiURL, final Logger logger)
			throws RemoteException, MalformedURLException {

		Rmis.info();

		final int portLocal = rmiURL.getPort();
		// Port 0 lets RMI pick an anonymous port for the object, separate from the registry port.
		// Exporting before rebind lets the registry receive the object's stub, and exporting the
		// same object twice throws.
		UnicastRemoteObject.exportObject(objectToShared, 0);
		Rmis.startRmiRegitry(portLocal, logger);

		final String urlObject = Rmis.rebind(objectToShared, rmiURL, logger);
		logger.info("shared  : " + urlObject);
	}

	public static void shareObject(final java.rmi.Remote objectToShared, final RmiURL rmiURL) throws RemoteException, MalformedURLException {
		Rmis.shareObject(objectToShared, rmiURL, LOGGER_DEFAULT);
	}

	public static void printShareObjects(final InetAddress localAdress, final int portLocal, final Logger logger) {

		// Lists the names bound in that registry through JNDI's rmi URL context. A NamingException
		// is printed and not rethrown.
		final String url = "rmi://" + localAdress.getHostAddress() + ":" + portLocal + "/";
		try {
			Context c = new InitialContext();
			NamingEnumeration<NameClassPair> e = c.list(url);
			StringBuilder str = new StringBuilder();

			while (e.hasMore()) {
				String name = e.next().getName();
				str.append(name);
				str.append("\n");
			}
			logger.info("shared objects : " + url + " : " + str.toString());
		}

		catch (NamingException e) {
			e.printStackTrace();
		}
	}

	public static void printShareObjects(final InetAddress localAdress, final int portLocal) {
		Rmis.printShareObjects(localAdress, portLocal, LOGGER_DEFAULT);
	}

	public static void printShareObjects(final RmiURL rmiUrl) {
		Rmis.printShareObjects(rmiUrl.getInetAdress(), rmiUrl.getPort(), LOGGER_DEFAULT);
	}

	public static void printShareObjects(final RmiURL rmiUrl, final Logger logger) {
		Rmis.printShareObjects(rmiUrl.getInetAdress(), rmiUrl.getPort(), logger);
	}

	public static Remote connectRemoteObjectASync(final RmiURL rmiURL, final Logger logger)
			throws SocketTimeoutException, NotBoundException, RemoteException, MalformedURLException, ConnectIOException {

		return Rmis.lookup(rmiURL,logger);
		
	}

	public static Remote connectRemoteObjectASync(final RmiURL rmiURL)
			throws SocketTimeoutException, NotBoundException, RemoteException, MalformedURLException, ConnectIOException {

		return Rmis.lookup(rmiURL,LOGGER_DEFAULT);
		
	}
	
	/**
	 * Calls lookup up to nbTentativeMax times, sleeping delaySleepMs after each RemoteException,
	 * NotBoundException or timeout. A MalformedURLException is not caught and ends the loop at
	 * once. With nbTentativeMax at 0, no attempt is made and the message reports #Tentative=0.
	 */
	public static Remote connectRemoteObjectSync(final RmiURL rmiURL, long delaySleepMs, int nbTentativeMax, final Logger logger)
			throws RemoteException, MalformedURLException {

		Remote remote = null;
		int compteur;
		for (compteur = 0; remote == null && compteur < nbTentativeMax; ++compteur) {

			try {
				remote = Rmis.connectRemoteObjectASync(rmiURL, logger);
			} catch (RemoteException | NotBoundException | SocketTimeoutException e) {
				logger.severe("waiting for   : " + rmiURL);
				Rmis.sleep(delaySleepMs, logger);
			}

		}

		if (remote == null) {
			final String message = "[Rmis] : connexion abord after #Tentative=" + compteur;
			logger.severe(message);
			throw new RemoteException(message);
		}

		return remote;
	}

	public static Remote connectRemoteObjectSync(final RmiURL rmiURL, long delaySleepMs, int nbTentativeMax)
			throws RemoteException, MalformedURLException {

		return Rmis.connectRemoteObjectSync(rmiURL, delaySleepMs, nbTentativeMax, LOGGER_DEFAULT);

	}

	public static Remote connectRemoteObjectSync(final RmiURL rmiURL, Logger logger) throws RemoteException, MalformedURLException {
		// 200 ms over 500 tries means about 100 s of sleeping, plus lookup time, before giving up.
		return Rmis.connectRemoteObjectSync(rmiURL, 200, 500, logger);
	}

	public static Remote connectRemoteObjectSync(final RmiURL rmiURL) throws RemoteException, MalformedURLException {
		return Rmis.connectRemoteObjectSync(rmiURL, LOGGER_DEFAULT);
	}

	private static Remote lookup(final RmiURL rmiURL, final Logger logger) throws SocketTimeoutException, MalformedURLException, RemoteException, NotBoundException {
		
		final String urlRemoteObject = rmiURL.toString();
		logger.info("Connecting to : " + urlRemoteObject);
		
		final Remote remote = Naming.lookup(urlRemoteObject);
		logger.info("Connected  to : " + urlRemoteObject);

		return remote;
		
	}

	/**
	 * Parts are concatenated without escaping.
	 */
	public static String url(String serveurHostname, int portServeur, String idObject) {
		return "rmi://" + serveurHostname + ":" + portServeur + "/" + idObject;
	}

	/**
	 * An interrupt is caught and printed, and the interrupt status that Thread.sleep clears is
	 * restored.
	 */
	public static void sleep(final long nMilisecondes, final Logger logger) {
		logger.info("sleeping " + nMilisecondes + " [ms]");
		try {
			Thread.sleep(nMilisecondes);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
		}
		logger.info("");
	}

	public static void setTimeout(final long timeoutMS) throws IOException {

		Rmis.timeoutMS = timeoutMS;

		// The local class reads the timeoutMS parameter, not the static field. The value bounds
		// both the connect and each read, and 0 means wait forever; values above Integer.MAX_VALUE
		// do not survive the int cast.
		class CustomRMISocketFactory extends RMISocketFactory {

			public CustomRMISocketFactory() {

			}

			public Socket createSocket(String host, int port) throws SocketTimeoutException, IOException {

				Socket socket = new Socket();

				socket.setSoTimeout((int) timeoutMS);
				socket.setSoLinger(false, 0);

				socket.connect(new InetSocketAddress(host, port), (int) timeoutMS);

				return socket;
			}

			/**
			 * Server sockets get no timeout, so exported objects and registries accept connections
			 * as usual.
			 */
			public ServerSocket createServerSocket(int port) throws IOException {
				return new ServerSocket(port);
			}

		}

		// RMISocketFactory accepts a factory only once per JVM, so a second call to setTimeout
		// throws.
		RMISocketFactory.setSocketFactory(new CustomRMISocketFactory());

	}

	/**
	 * A SocketException is only printed, so shareObject continues without the interface list.
	 */
	private static void info() {
		try {
			IpMachines.printNetworkInterfaces();
			System.out.println("\n[Rmis] : Tip : Share object with appropriate above IP!");
			System.out.println();
		} catch (SocketException e) {
			e.printStackTrace();
		}
	}

}
