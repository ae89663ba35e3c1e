/*
 * Shares an EchoImpl once on a free loopback port and then connects to it synchronously. It also
 * lists what the registry holds and checks that an unbound name fails both the synchronous and the
 * asynchronous lookup. Every test uses the static url set in share, so share must run first.
 */
package ch.melletra.tools.rmi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Loopback only: surefire sets java.rmi.server.hostname to 127.0.0.1, the host that the stubs name.
 */
public class TestRmis {

	public interface Echo extends Remote {
		String echo(String text) throws RemoteException;
	}

	public static class EchoImpl implements Echo {
		@Override
		public String echo(String text) {
			return "echo " + text;
		}
	}

	private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
	private static final Logger LOGGER = Logger.getLogger(TestRmis.class.getName());
	/**
	 * Set once by share and read by every test.
	 */
	private static RmiURL url;

	/**
	 * Shares an object on a free port, with the timeout factory installed, once for this JVM.
	 */
	@BeforeAll
	public static void share() throws IOException {
		Rmis.setTimeout(5000);
		// Searching from 20000 picks a port that is free at this moment.
		url = new RmiURL("echo", LOOPBACK, Ports.searchPortFree(20000));
		Rmis.shareObject(new EchoImpl(), url);
	}

	@Test
	public void testConnect() throws RemoteException, IOException {
		Echo echo = (Echo) Rmis.connectRemoteObjectSync(url);
		Assertions.assertEquals("echo hi", echo.echo("hi"));
	}

	@Test
	public void testPrintShareObjects() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(out, new SimpleFormatter());
		LOGGER.addHandler(handler);
		Rmis.printShareObjects(url, LOGGER);
		handler.flush();
		// The listing is expected to name echo after "/ : ".
		Assertions.assertTrue(out.toString().contains("/ : echo"));
	}

	@Test
	public void testNotBound() {
		// This uses the same port as the shared object, so the registry exists but the name is not
		// bound there.
		RmiURL missing = new RmiURL("missing", LOOPBACK, url.getPort());
		// The synchronous call, with 10 and 2, ends with a RemoteException, while the asynchronous
		// lookup raises NotBoundException directly.
		Assertions.assertThrows(RemoteException.class, () -> Rmis.connectRemoteObjectSync(missing, 10, 2, LOGGER));
		Assertions.assertThrows(NotBoundException.class, () -> Rmis.connectRemoteObjectASync(missing));
	}
}
