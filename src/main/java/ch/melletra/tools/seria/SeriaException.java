/*
 * Checked exception that wraps another exception by copying its message and cause.
 */
package ch.melletra.tools.seria;

public class SeriaException extends Exception {
	public SeriaException(Exception e) {
		super(e.getMessage(), e.getCause());
	}
}
