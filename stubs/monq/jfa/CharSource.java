// Stand-in for monq.jfa, written for this project.
package monq.jfa;

import java.io.IOException;

public interface CharSource {
    /** The next character, or -1 at the end. */
    int read() throws IOException;
}
