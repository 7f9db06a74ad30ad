// Stand-in for monq.jfa, written for this project.
package monq.jfa;

/** What runs when a pattern matches: yytext holds the match from start on. */
public interface FaAction {
    void invoke(StringBuffer yytext, int start, DfaRun run) throws CallbackException;
}
