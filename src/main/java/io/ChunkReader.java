package io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one stored element of the given length from its stream (the queue file's element reader).
 */
public interface ChunkReader {
    void readChunk(InputStream source, int length) throws IOException;
}
