package decoding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens the data of a file and closes what it opened.
 */
public interface Decoder {
    Object openData(File file) throws FileNotFoundException;

    void closeData(Object data) throws IOException;
}
