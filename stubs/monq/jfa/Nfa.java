// Stand-in for monq.jfa, written for this project.
package monq.jfa;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/** Patterns with their actions; a pattern is a java.util.regex whose . matches any character. */
public class Nfa {
    public enum EmptyNfaType { NOTHING }
    public static final EmptyNfaType NOTHING = EmptyNfaType.NOTHING;

    private final List<Pattern> patterns = new ArrayList<>();
    private final List<FaAction> actions = new ArrayList<>();

    /** An Nfa that matches nothing yet. */
    public Nfa(EmptyNfaType nothing) {}

    public Nfa(CharSequence regex, FaAction action) throws ReSyntaxException {
        or(regex, action);
    }

    public Nfa or(CharSequence regex, FaAction action) throws ReSyntaxException {
        try {
            patterns.add(Pattern.compile(regex.toString(), Pattern.DOTALL));
        } catch (PatternSyntaxException ex) {
            throw new ReSyntaxException(ex.getMessage());
        }
        actions.add(action);
        return this;
    }

    /** unmatched is DfaRun.UNMATCHED_COPY or DfaRun.UNMATCHED_THROW. */
    public Dfa compile(int unmatched) throws CompileDfaException {
        return new Dfa(patterns.toArray(new Pattern[0]), actions.toArray(new FaAction[0]), unmatched);
    }
}
