/*
 * Measures elapsed wall-clock milliseconds between start and stop, with JUnit assertions enforcing
 * call order: start only when not running, stop only when running, and getDelayMS only after a
 * stop. The no-argument constructor starts timing immediately.
 */
package ch.melletra.tools;

import org.junit.Assert;

public class Chrono {
	
	private long start ;
	
	private long stop ;
	
	private boolean isStart = false ;
	
	public Chrono(boolean isStart){
		if(isStart){
			start() ;
		}
	}

	public Chrono(){
			this(true) ;
	}
	
	public void restart(){
		this.isStart = true ;
		start = System.currentTimeMillis() ;
		// A value of -1 fails getDelayMS's stop >= start check until stop() runs again.
		stop = -1 ;
	}


	public void start(){
		Assert.assertTrue(! isStart);
		restart() ;
	}


	public long stop(){
		  Assert.assertTrue(isStart);
		  stop = System.currentTimeMillis() ;
		  Assert.assertTrue(stop >= start);
		  isStart = false ;
		  return stop - start;
	}


	public long getDelayMS(){
		Assert.assertTrue(stop >= start);
		Assert.assertTrue(! isStart);
		return stop - start ;
	}


	public boolean isRunning() {
		return isStart ;
	}



}
