/*
 * Holds the object name, host address and port that identify one RMI binding; the two-argument
 * constructor uses port 1099.
 */
package ch.melletra.tools.rmi;

import java.io.Serializable;
import java.net.InetAddress;

public class RmiURL implements Serializable{

	private String idObjectRMI;
	private InetAddress inetAdress;
	private int portRMI;

	public RmiURL(final String idObject, final InetAddress inetAdress, final int portRMI) {
		this.idObjectRMI = idObject;
		this.inetAdress = inetAdress;
		this.portRMI = portRMI;
	}

	public RmiURL(final String idObject, final InetAddress inetAdress) {
		this(idObject, inetAdress, Ports.PORT_RMI_DEFAUT);
	}

	@Override
	public String toString() {
		return Rmis.url(this.getInetAdressName(), this.portRMI, this.idObjectRMI);
	}

	public String getObjectId() {
		return idObjectRMI;
	}

	public InetAddress getInetAdress() {
		return inetAdress;
	}

	public String getInetAdressName() {
		return inetAdress.getHostAddress();
	}

	public int getPort() {
		return portRMI;
	}

}
