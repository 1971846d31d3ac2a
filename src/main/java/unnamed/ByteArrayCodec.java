/*
 * Contract for decoding raw bytes into an object of a reported class.
 */
package unnamed;

public interface ByteArrayCodec {
  Class getDataClass();

  Object decode(byte[] bytes);
}
