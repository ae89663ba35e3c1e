/*
 * Turns objects into Java serialization bytes and back, either through a file or through an
 * in-memory buffer for a deep copy. The public methods open the stream, hand it to the private
 * write and read, and wrap failures. Anything raised while writing becomes SeriaException;
 * anything raised while reading, including an unknown class, becomes UnseriaException. Each call
 * makes its own object stream, so calls share no state.
 */
package ch.melletra.tools.seria;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Java serialization of objects, to a file or in memory.
 * Writing failures are wrapped in SeriaException, reading failures in UnseriaException.
 */
public class SerializerTools {

	/**
	 * Writes the object to the file, creating the missing parent folders.
	 * @param object
	 * @param filename
	 * @throws SeriaException
	 */
	public static void serialize(Object object, String filename) throws SeriaException {
		// Making the path absolute gives a bare name such as x.bin a parent folder, so
		// getParentFile does not return null for it.
		File file = new File(filename).getAbsoluteFile();
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			write(object, out);
		} catch (IOException e) {
			throw new SeriaException(e);
		}
	}

	/**
	 * Reads back the object written in the file by serialize.
	 * @param filename
	 * @return
	 * @throws UnseriaException
	 */
	public static Object unserialize(String filename) throws UnseriaException {
		try (InputStream in = new FileInputStream(filename)) {
			return read(in);
		} catch (IOException e) {
			throw new UnseriaException(e);
		}
	}

	/**
	 * Deep copy : serialize then unserialize in memory.
	 * @param object
	 * @return
	 * @throws SeriaException
	 * @throws UnseriaException
	 */
	public static Object clone(Object object) throws SeriaException, UnseriaException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			// A non-serializable object fails here in writeObject and is reported as
			// SeriaException before any read is tried.
			write(object, bytes);
		} catch (IOException e) {
			throw new SeriaException(e);
		}
		try {
			return read(new ByteArrayInputStream(bytes.toByteArray()));
		} catch (IOException e) {
			throw new UnseriaException(e);
		}
	}

	private static void write(Object object, OutputStream out) throws IOException {
		// The stream is not closed here because the caller owns it; flush pushes the buffered
		// bytes into it before the caller closes it or takes its bytes.
		ObjectOutputStream oos = new ObjectOutputStream(out);
		oos.writeObject(object);
		oos.flush();
	}

	private static Object read(InputStream in) throws IOException, UnseriaException {
		try {
			// The ObjectInputStream constructor reads the stream header, so an empty or foreign
			// stream fails here with an IOException, which the callers wrap.
			return new ObjectInputStream(in).readObject();
		} catch (ClassNotFoundException e) {
			throw new UnseriaException(e);
		}
	}

}
