/*
 * Classifies the running system by whether the uppercased os.name contains WINDOWS, LINUX or MAC,
 * tried in that order. Any other value prints a message and exits with status -1.
 */
package ch.melletra.tools.rmi;

public enum Os {
	
	LINUX("Linux"),
	WINDOWS("Windows"),
	MAC("Mac")
	;

	private String os;
	private static final String THIS_OS = System.getProperty("os.name").toUpperCase();
	
	private Os(String os) {
		this.os = os.toUpperCase();
	}
	
	public static Os get() {
		if (THIS_OS.contains(WINDOWS.os))
			return WINDOWS;
		
		if (THIS_OS.contains(LINUX.os))
			return LINUX;
		
		if (THIS_OS.contains(MAC.os))
			return MAC;
		
		System.err.println("[Os]: unknown" + System.getProperty("os.name"));
		System.exit(-1);
		
		return null;
		
	}

}
