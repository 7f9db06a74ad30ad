// Stand-in for monq.jfa, written for this project.
package monq.jfa.ctx;

import java.util.List;

import monq.jfa.CallbackException;
import monq.jfa.DfaRun;
import monq.jfa.FaAction;

/** Runs its action only while the innermost open context is ctx; otherwise leaves the text. */
public class IfContext implements FaAction {
    private final Context ctx;
    private final FaAction action;

    public IfContext(Context ctx, FaAction action) {
        this.ctx = ctx;
        this.action = action;
    }

    public void invoke(StringBuffer yytext, int start, DfaRun run) throws CallbackException {
        List stack = ((ContextStackProvider) run.clientData).getStack();
        if (!stack.isEmpty() && stack.get(stack.size() - 1) == ctx)
            action.invoke(yytext, start, run);
    }
}
