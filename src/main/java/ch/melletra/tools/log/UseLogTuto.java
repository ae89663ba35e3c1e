/*
 * Demonstrates Logs: main runs only useSimple, which writes one info line to the logger "tuto
 * simple". useParallel starts two threads, each logging at three levels and then 30 numbered info
 * messages.
 */
package ch.melletra.tools.log;

import java.util.logging.Logger;

public class UseLogTuto {
	
	public static void main(String[] args){
		main() ;
	}
	
	
	public static void main(){
		useSimple() ;
	}
	
	private static void useSimple(){
		Logger logger = Logs.create("tuto simple");
		logger.info("hello from logger info");
	}
	
	private static void useParallel(){
		new Thread(runnable("logger1")).start() ;
		new Thread(runnable("logger2")).start() ;
	}

	private static Runnable runnable(final String title) {
		return new Runnable() {
			@Override
			public void run() {
				Logger logger = Logs.create(title);
				logger.info("myinfo");
				logger.severe("mmysevere");
				logger.warning("mywarning");

				// With one-second sleeps, each thread runs for about 30 seconds.
				for (int i = 1; i <= 30; i++) {
					logger.info("message boucle " + i);
					sleep(1000) ;
				}
			}
		};
	}

	private static void sleep(long delayMS) {
		try {
			Thread.sleep(delayMS);
		} catch (InterruptedException e) {
			// The interrupt is printed and swallowed, so the loop continues logging.
			e.printStackTrace();
		}
	}
	

}
