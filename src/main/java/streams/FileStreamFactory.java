package streams;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Opens a file for writing through Sentry's instrumented stream, which records the write as a
 * file span; the plain stream the caller opened is closed in its favour.
 */
public final class FileStreamFactory {
    private FileStreamFactory() {
    }

    public static SentryFileOutputStream create(FileOutputStream delegate, File file) throws FileNotFoundException {
        try {
            delegate.close();
        } catch (IOException ignored) {
            // The plain stream wrote nothing; the file is opened again below.
        }
        return new SentryFileOutputStream(file);
    }
}
