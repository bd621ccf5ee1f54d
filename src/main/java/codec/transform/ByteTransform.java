/*
 * Declares one operation that maps a byte array and an offset to bytes.
 */
package codec.transform;

public interface ByteTransform {

	public byte[] transform(byte[] byteData, int offset);

}
