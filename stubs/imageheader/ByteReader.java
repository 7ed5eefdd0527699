// Stand-in for the image library's header-parser byte reader (not served): only the members this app calls.
package imageheader;

public interface ByteReader {
    short readUnsignedByte();

    int readUnsignedShort();

    int readFully(int count, byte[] buffer);

    long skip(long count);
}
