/*
 * Splits written characters into lines. write buffers characters until each newline, and a
 * newline, flush or close then empties the buffer. The newline character itself is never appended.
 */
package app.util;

import java.io.Writer;

@Deprecated
public class LineLogWriter extends Writer {

    public StringBuilder buffer = new StringBuilder(128);

    public LineLogWriter(String tag) {
    }

    public final void flushBuffer() {
        // An empty buffer is left untouched, so a flush right after a newline does nothing.
        if (buffer.length() > 0) {
            String line = buffer.toString();
            buffer.delete(0, buffer.length());
        }
    }

    @Override
    public void close() {
        flushBuffer();
    }

    @Override
    public void flush() {
        flushBuffer();
    }

    // Collects characters until a newline, then flushes the collected line.
    @Override
    public void write(char[] cbuf, int off, int len) {
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            if (c == '\n') {
                flushBuffer();
            } else {
                buffer.append(c);
            }
        }
    }
}
