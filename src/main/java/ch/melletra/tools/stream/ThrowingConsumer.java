/*
 * Consumer of one value whose accept method may throw checked exception E.
 */
package ch.melletra.tools.stream;

@FunctionalInterface
public interface ThrowingConsumer<T, E extends Exception> {
	void accept(T t) throws E;
}
