/*
 * A Writer that splits the characters written to it into lines. A newline ends the current line,
 * and flush or close also end any partial line. After each line the buffer is emptied.
 */
package unnamed;

import java.io.Writer;

public final class LogWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);

    @Override
    public void close() {
        flushLine();
    }

    public void flushLine() {
        StringBuilder output = buffer;
        // An empty buffer is left alone, so two newlines in a row or a flush straight after a
        // newline do nothing.
        if (output.length() > 0) {
            output.toString();
            output.delete(0, output.length());
        }
    }

    @Override
    public void flush() {
        flushLine();
    }

    @Override
    public void write(char[] buffer, int offset, int count) {
        char chr;
        for (int i = 0; i < count; i++) {
            chr = buffer[offset + i];
            // The newline itself is never stored, but a carriage return before it is kept in the
            // buffer.
            if (chr == '\n') {
                flushLine();
            } else {
                this.buffer.append(chr);
            }
        }
    }
}
