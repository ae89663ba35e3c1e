/*
 * Consumer of a primitive int whose accept may throw checked exception E.
 */
package ch.melletra.tools.stream;

@FunctionalInterface
public interface ThrowingConsumerInt<E extends Exception> {
	void accept(int i) throws E;
}
