package ch.melletra.tools;

import java.util.Timer;
import java.util.TimerTask;

public class Exits {
	
	private static final long EXIT_DELAY = 500; 

	public Exits(){
		
	}
	
	
	
	/**
	 * Exit after 'delay' ms. Run action : runnable.run()
	 * @param delay
	 * @param runnable
	 */
	public static void exitSubmit(long delay, Runnable runnable){
		// If runnable throws, System.exit is never reached.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				runnable.run();
				System.exit(0);
			}
		};

		// The Timer thread is not a daemon, so the JVM stays alive until the task runs.
		Timer timer = new Timer();
		timer.schedule(task, delay);
	}
	
	/**
	 * Exit after 'delay' ms not action
	 * @param delay
	 */
	public static void exitSubmit(long delay){
		exitSubmit(delay, () -> {});
	}
	
	/**
	 * Exit after 500ms
	 */
	public static void exitSubmit(){
		exitSubmit(EXIT_DELAY);
	}
	
}
