// Stand-in for monq.jfa, written for this project.
package monq.jfa.ctx;

import java.util.List;

import monq.jfa.FaAction;
import monq.jfa.Nfa;
import monq.jfa.ReSyntaxException;

public class ContextManager {
    private final Nfa nfa;
    private FaAction defaultAction;

    public ContextManager(Nfa nfa) { this.nfa = nfa; }

    /** The action applied to each start and end tag after the stack is updated. */
    public ContextManager setDefaultAction(FaAction action) {
        defaultAction = action;
        return this;
    }

    /** Adds the start and end tag of tag to the Nfa; they push and pop the Context returned. */
    public Context addXml(String tag) throws ReSyntaxException {
        Context ctx = new Context();
        nfa.or("<" + tag + "(\\s[^>]*)?>", tagAction(ctx));
        nfa.or("</" + tag + "\\s*>", tagAction(null));
        return ctx;
    }

    /** Pushes ctx, or pops if it is null, then applies the default action. */
    @SuppressWarnings("unchecked")
    private FaAction tagAction(Context ctx) {
        return (yytext, start, run) -> {
            List stack = ((ContextStackProvider) run.clientData).getStack();
            if (ctx != null)
                stack.add(ctx);
            else
                stack.remove(stack.size() - 1);
            defaultAction.invoke(yytext, start, run);
        };
    }
}
