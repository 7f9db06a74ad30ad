// Stand-in for monq.jfa, written for this project.
package monq.jfa;

import java.io.IOException;
import java.io.Reader;

public class ReaderCharSource implements CharSource {
    private final Reader in;

    public ReaderCharSource(Reader in) { this.in = in; }

    public int read() throws IOException { return in.read(); }
}
