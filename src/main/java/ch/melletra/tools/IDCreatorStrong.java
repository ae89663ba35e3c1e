package ch.melletra.tools;

import java.lang.management.ManagementFactory;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *  Créé des id forts basé sur :
 *  - l'adresse mac
 *  - le pid de la machine virtuelle java
 *  - compteur interne
 *  
 *  Toutes les chaines sont concatenées avec un separateur "_"
 *  
 *  <br>Utilisation : passer par la méthode d'instance IDCreatorStrong.getInstance().createId. Une seule instance 
 *  de cette classe dans l'application demarrée.
 * 
 *
 */
public class IDCreatorStrong {

	/**
	 * Prints ten prefixed ids with counters 1 to 10.
	 */
	public static void main(String[] args) {
		for(int i = 1 ; i<=10 ; i++){
			System.out.println(IDCreatorStrong.getInstance().createId("pre")) ;
		}

	}
	
	
	/**
	 * Cree une instance 
	 */
	private IDCreatorStrong() {
		macAdress = createMacAdress() ;
	}
	
	/**
	 * Créé un id fort : mac-adress + timestamp + pid + userName + compteur + prefixe
	 * precise par un prefixe
	 * @return
	 */
	public synchronized String createId(String prefixe) {
		// The prefix is placed in front, e.g. "pre_1_...".
		return prefixe + UNDERLIGNE + createId() ;
	}
	
	
	/**
	 * Créé un id fort : mac-adress + timestamp + pid + userName + compteur
	 * Voir les surcharge avec préfixe
	 * @return
	 */
	public synchronized String createId(){
		// Field order is counter, user, mac, pid, timestamp, joined by "_". The static counter
		// keeps ids distinct within this JVM.
		return compteur() + UNDERLIGNE + user()  + UNDERLIGNE + macAdress  + UNDERLIGNE + pid + UNDERLIGNE + timestamp() ;
	}

	
	
	/**
	 * Retourne l'instance du créateur d'id fort
	 * @return
	 */
	public synchronized static IDCreatorStrong getInstance() {
		if(instance == null){
			instance = new IDCreatorStrong() ;
		}
		return instance ;
	}
	
	
	// COMPTEUR
	private static int compteur(){
		// The counter starts at 0, so the first id carries 1.
		return compteur.incrementAndGet() ;
	}
	
	
	// TIMESTAMP
	private static long timestamp(){
		return System.currentTimeMillis() ;
	}

	
	
	// PID
	private static String createPid() {
		return ManagementFactory.getRuntimeMXBean().getName();
	}
	
	
	
	// MAC ADRESS
	private static String createMacAdress() {
		try {
			// The first interface returned that has a hardware address is used.
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			byte[] mac = null ;
			while(mac == null && nis.hasMoreElements()){
				mac = nis.nextElement().getHardwareAddress();
			}
            if(mac !=null){
            	StringBuilder sb = new StringBuilder();
				for (int i = 0; i < mac.length; i++) {
					// Each byte gives exactly two hex digits, negative ones included, joined by
					// "-", e.g. 0x00,0x1A gives "00-1A".
					sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
				}
				return sb.toString() ;
			} else{
				 System.err.println("[IDCreatorStrong] : warning : fail to find mac-adress") ;
				// Falls back to the system property of that name, or to the name itself when it is unset.
				return System.getProperty("MAC_ADRESS_NOT_FOUND", "MAC_ADRESS_NOT_FOUND");
			}
		} catch (SocketException e) {
			System.err.println("[IDCreator]: warning : failed to obtain mac adress");
			 return EMPTY;
		}
		
	}
	
	
	// USER
	private String user(){
		return System.getProperty("user.name") ;
	}
	
	
	// ATTRIBUTES
	private String macAdress ;
	private String pid = createPid();
	
	private static IDCreatorStrong instance = null ;
	private static final AtomicInteger compteur = new AtomicInteger(0) ;
	private static final String EMPTY = "" ;
	private static final String UNDERLIGNE = "_" ;
	
}
