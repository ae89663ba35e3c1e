/*
 * Checks the failure and copy rules of SerializerTools: a missing file gives UnseriaException, a
 * plain Object gives SeriaException, and clone returns an equal but distinct list.
 */
package ch.melletra.tools.seria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class TestSerializerToolsRules {

	@Test
	public void testUnserializeMissingFile() {
		Assertions.assertThrows(UnseriaException.class,
				() -> SerializerTools.unserialize("./output/temp/pack/doesNotExist.bin"));
	}

	@Test
	public void testSerializeNotSerializable() {
		// Object is not Serializable, so writeObject fails and the failure comes back as
		// SeriaException.
		Assertions.assertThrows(SeriaException.class,
				() -> SerializerTools.serialize(new Object(), "./output/temp/pack/notSerializable.bin"));
	}

	@Test
	public void testCloneMutable() throws SeriaException, UnseriaException {
		List<String> list = new ArrayList<>(Arrays.asList("a", "b", "c"));
		Object clone = SerializerTools.clone(list);
		Assertions.assertEquals(list, clone);
		// Equal but not the same instance, since the copy was rebuilt from bytes.
		Assertions.assertNotSame(list, clone);
	}
}
