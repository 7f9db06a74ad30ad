// Stand-in for monq.jfa, written for this project.
package monq.jfa.actions;

import monq.jfa.AbstractFaAction;
import monq.jfa.DfaRun;

/** Leaves the match in the output. */
public class Copy extends AbstractFaAction {
    public Copy(int priority) { setPriority(priority); }

    public void invoke(StringBuffer yytext, int start, DfaRun run) {}
}
