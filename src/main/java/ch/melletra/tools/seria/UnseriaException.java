/*
 * Checked exception that wraps another exception by copying its message and cause.
 */
package ch.melletra.tools.seria;

public class UnseriaException extends Exception {
	public UnseriaException(Exception e) {
		super(e.getMessage(), e.getCause());
	}
}
