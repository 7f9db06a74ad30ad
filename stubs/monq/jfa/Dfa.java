// Stand-in for monq.jfa, written for this project.
package monq.jfa;

import java.util.regex.Pattern;

/** The patterns and actions of an Nfa at the time it was compiled. */
public class Dfa {
    final Pattern[] patterns;
    final FaAction[] actions;
    final int unmatched;

    Dfa(Pattern[] patterns, FaAction[] actions, int unmatched) {
        this.patterns = patterns;
        this.actions = actions;
        this.unmatched = unmatched;
    }
}
