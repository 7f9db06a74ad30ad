// Stand-in for monq.jfa, written for this project.
package monq.jfa.actions;

import monq.jfa.FaAction;

/** Removes the match from the output. */
public class Drop {
    public static final FaAction DROP = (yytext, start, run) -> yytext.setLength(start);
}
