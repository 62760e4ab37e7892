/*
 * Copies one stream into another through a 1024-byte buffer until read reports no more data.
 * Callers hand over both streams, because the finally block closes them, input first.
 */
package gartaro.free.gesture;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A simple utility for copying the stream.
 */
public final class StreamCopier {

    static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buf = new byte[1024];

        try {
            int len;
            while ((len = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, len);
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }
    }

}
