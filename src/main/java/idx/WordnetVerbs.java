package idx;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import monq.jfa.AbstractFaAction;
import monq.jfa.CallbackException;
import monq.jfa.CharSource;
import monq.jfa.CompileDfaException;
import monq.jfa.Dfa;
import monq.jfa.DfaRun;
import monq.jfa.FaAction;
import monq.jfa.Nfa;
import monq.jfa.ReSyntaxException;
import monq.jfa.ReaderCharSource;
import monq.jfa.Xml;
import monq.jfa.actions.Drop;
import monq.jfa.ctx.Context;
import monq.jfa.ctx.ContextManager;
import monq.jfa.ctx.ContextStackProvider;
import monq.jfa.ctx.IfContext;

/**
 * A class for building the strong verb morphologie into a given Nfa.
 * Requires an input file (WordNet.verb) that must be supplied externaly.
 */
public class WordnetVerbs  {
    private static final Dfa dfa;

    /** within newly created nfas we have to keep the stack of our actions. */
    private static final class Com implements ContextStackProvider {
        Nfa nfa;
        Map m = new HashMap();
        List stack = new ArrayList();
        public Com(Nfa nfa) {this.nfa = nfa;}
        public List getStack() {return stack;}
    }


    private static final Set STOP = new HashSet();

    /**
     * Adds the regex of an r element to the nfa as a verb form of the
     * base form given by its id; stop verbs are only copied.
     */
    private static final FaAction ADDTONFA = new AbstractFaAction() {
        public void invoke (StringBuffer yytext, int start,DfaRun run)
            throws CallbackException
        {
            Com com = (Com) run.clientData;
            // m is reused for each element and must be cleared so attributes from the previous
            // element do not carry over.
            com.m.clear();
            Xml.splitElement (com.m, yytext, start);
            String baseform = (String) com.m.get("id");
            // Under the key ">" splitElement stores the element content, which is used directly as
            // a regular expression.
            String regex = (String) com.m.get(">");
            try {
                // Stop verbs such as "be" and "have" are only copied, so their forms never yield a
                // base form token.
                if (STOP.contains(baseform))
                    com.nfa.or(regex, TextTokenizer.COPY1);
                else
                    com.nfa.or(regex, new Verb(baseform).setPriority (2));
            }
            catch (ReSyntaxException ex)
                {throw new CallbackException ("error in verbs file", ex);}
        } // end of invoke
    };

    static {
        try {
            // Starts from an nfa that matches nothing so that only the patterns added below are
            // accepted.
            Nfa nfa = new Nfa(Nfa.NOTHING);
            ContextManager contextManager = new ContextManager (nfa)
                .setDefaultAction(Drop.DROP);
            Context verbC = contextManager.addXml ("verbs");
            nfa
                .or (Xml.GoofedElement("r"),
                     new IfContext(verbC, ADDTONFA))
                .or ("[\r\n\t ]+", Drop.DROP)
                ;
            dfa = nfa.compile(DfaRun.UNMATCHED_THROW);
        }
        catch (ReSyntaxException ex)
            { throw new Error ("impossible", ex); }
        catch (CompileDfaException ex)
            { throw new Error ("impossible", ex); }


        // STOP is filled after the dfa is built; this is harmless because it is read only when
        // addTo runs.
        STOP.add("be");
        STOP.add("have");
        STOP.add("may");
        STOP.add("can");
    }


    /**
     * Add strong verbs to a specified Nfa.
     * Performs the actual work.
     */
    static void addTo (Nfa nfa, InputStream in, String srcName) {
        CharSource src = new ReaderCharSource(new InputStreamReader(in));
        DfaRun dfaRun = new DfaRun(dfa);
        dfaRun.setIn(src);
        dfaRun.clientData = new Com(nfa);

        try {
            try {
                dfaRun.filter();
            }
            catch (IOException ex)
                {throw new Error ("problems reading "+srcName, ex);}
        }
        finally {
            try {in.close();}
            catch (IOException ex)
                {throw new Error("close() screwed up, so what?");}
        }
    }


    /**
     * Adds the strong verbs to a specified Nfa.
     * Looks on the classpath for a "resources/WordNet.verb",
     * which is assumed to be the input file.
     * <p>
     * @param nfa the Nfa which you want to hold the strong verb morphologie.
     */
    public static void addTo (Nfa nfa) {
        String sourceName = "resources/WordNet.verb";
        InputStream in =
            ClassLoader.getSystemResourceAsStream(sourceName);
        addTo(nfa, in, sourceName);
    }

    /** fuer die active-Verb-Tokens. */
    public static class Verb extends AbstractFaAction {
        String text;
        public Verb (String text) {this.text = text;}
        public void invoke (StringBuffer yytext, int start,DfaRun run) {
            DfaTokenizer myrun = (DfaTokenizer) run.clientData;
            // Mirrors WordnetExceptions.WordnetExc: the base form is left out of query tokens,
            // while the surface form is always pushed.
            int len = yytext.length();
            if (!myrun.forQuery)
                myrun.pushToken (text, start, len, 0);
            myrun.pushToken (yytext.substring(start), start, len, 1);
        }
        public String toString() {
            return super.toString() + "[" + text + "]";
        }
    }

}
