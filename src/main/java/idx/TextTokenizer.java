package idx;

import monq.jfa.AbstractFaAction;
import monq.jfa.CompileDfaException;
import monq.jfa.Dfa;
import monq.jfa.DfaRun;
import monq.jfa.FaAction;
import monq.jfa.Nfa;
import monq.jfa.ReSyntaxException;

/**
 * The DfaTokenizer for plain text: words, with the base forms of
 * the Wordnet exceptions and strong verbs.
 */
public class TextTokenizer extends DfaTokenizer {
    /** pushes the match as it stands, with no base form. */
    public static final FaAction COPY1 = new AbstractFaAction() {
        public void invoke (StringBuffer yytext, int start, DfaRun run) {
            DfaTokenizer myrun = (DfaTokenizer) run.clientData;
            // Offsets are in the run's output. They match the input only while every earlier
            // action leaves its match there, as this one does.
            myrun.pushToken (yytext.substring(start), start, yytext.length(), 1);
        }
    };

    // Built after COPY1, which WordnetVerbs.addTo reads.
    private static final Dfa dfa;
    static {
        // A failure here makes the class unusable: Java reports it as ExceptionInInitializerError
        // on first use.
        try {
            // Only ASCII letters form words; digits and other characters get no token.
            Nfa nfa = new Nfa("[A-Za-z]+", COPY1);
            WordnetExceptions.addTo(nfa);
            WordnetVerbs.addTo(nfa);
            // UNMATCHED_COPY passes spaces and punctuation through instead of failing on them.
            dfa = nfa.compile(DfaRun.UNMATCHED_COPY);
        }
        catch (ReSyntaxException ex)
            { throw new Error ("impossible", ex); }
        catch (CompileDfaException ex)
            { throw new Error ("impossible", ex); }
    }

    public TextTokenizer (boolean forQuery) {
        super(dfa, forQuery);
    }
}
