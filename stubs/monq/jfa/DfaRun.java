// Stand-in for monq.jfa, written for this project.
package monq.jfa;

import java.io.IOException;
import java.util.regex.Matcher;

/** Runs a Dfa over its input, appending each match to the output and invoking its action there. */
public class DfaRun {
    public static final int UNMATCHED_COPY = 1;
    public static final int UNMATCHED_THROW = 2;

    public Object clientData;
    private final Dfa dfa;
    private CharSource in;

    public DfaRun(Dfa dfa) { this.dfa = dfa; }

    public void setIn(CharSource in) { this.in = in; }

    /**
     * Reads the whole input. At each position the longest match wins, on equal length the higher
     * priority, then the pattern added first.
     */
    public void filter() throws IOException {
        StringBuilder text = new StringBuilder();
        for (int ch; (ch = in.read()) >= 0; )
            text.append((char) ch);
        Matcher[] matchers = new Matcher[dfa.patterns.length];
        for (int i = 0; i < matchers.length; i++)
            matchers[i] = dfa.patterns[i].matcher(text);
        StringBuffer out = new StringBuffer();
        for (int pos = 0; pos < text.length(); ) {
            int best = -1, bestEnd = pos;
            for (int i = 0; i < matchers.length; i++) {
                int end = longestMatch(matchers[i], pos, text.length());
                if (end > bestEnd || end == bestEnd && best >= 0
                    && priority(dfa.actions[i]) > priority(dfa.actions[best])) {
                    best = i;
                    bestEnd = end;
                }
            }
            if (best < 0) {
                if (dfa.unmatched == UNMATCHED_THROW)
                    throw new IOException("no pattern matches at character " + pos);
                out.append(text.charAt(pos++));
                continue;
            }
            int start = out.length();
            out.append(text, pos, bestEnd);
            dfa.actions[best].invoke(out, start, this);
            pos = bestEnd;
        }
    }

    /**
     * The end of the longest non-empty match from pos, or pos if there is none. A failed try that
     * never read past its end shows that no longer input matches either.
     */
    private static int longestMatch(Matcher m, int pos, int length) {
        int found = pos;
        for (int end = pos + 1; end <= length; end++) {
            m.region(pos, end);
            if (m.matches())
                found = end;
            else if (!m.hitEnd())
                break;
        }
        return found;
    }

    private static int priority(FaAction action) {
        return action instanceof AbstractFaAction ? ((AbstractFaAction) action).priority : 0;
    }
}
