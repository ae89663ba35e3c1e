package ch.melletra.tools;

import java.util.logging.Logger;

/**
 * Utility class for threads
 * 
 *
 */
public class Threads {

	/**
	 * Makes the current thread sleeping ms
	 * @param delayMS
	 */
	public static void sleep(long delayMS){
		// The message is printed after the sleep and is skipped when the sleep is interrupted.
		try {
			Thread.sleep(delayMS);
			System.out.println("Sleeping " + delayMS);
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}
	
	/**
	 * Makes the current thread sleeping ms and log
	 * @param delayMS
	 * @param logger
	 */
	public static void sleep(long delayMS, Logger logger){
		// On interruption the sleep ends early and only the exception text is logged.
		try {
			Thread.sleep(delayMS);
			logger.info("Sleeping " + delayMS);
		} catch (InterruptedException e) {
			logger.severe(e.toString()) ;
			Thread.currentThread().interrupt();
		}
	}
	
}
