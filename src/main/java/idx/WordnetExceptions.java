package idx;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.SequenceInputStream;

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
import monq.jfa.actions.Copy;
import monq.jfa.actions.Drop;

/**
 * Einen Nfa mit allen Ausnahmevokabeln aus Wordnet fuellen.
 * Dabei wird der identity-Match der Ausnahmeform gegen
 * die Grundform markiert. <br/>
 * Benoetigt WordNet.exc.
 */
@SuppressWarnings( { "unchecked" })
public class WordnetExceptions {
    // Compiled once in the static block and shared by every addTo call; each call gets its own
    // DfaRun and Com, so per-parse state never leaks between calls.
    private static final Dfa dfa;

    // Per-parse state: pat collects the line's tokens as an alternation, lastTok is the index
    // where the last token starts, nTok counts tokens so far.
    private static final class Com {
        int line = 1;
        StringBuffer pat = new StringBuffer();
        int nTok = 0;
        int lastTok;
        Nfa nfa;
        public Com(Nfa nfa) {this.nfa = nfa;}
    }

    private static final FaAction BLANK = new Copy(0);
    private static final FaAction DROPLINE = new AbstractFaAction() {
        public void invoke (StringBuffer yytext, int start,DfaRun run) {
            Com com = (Com) run.clientData;
            com.line++;
            // Truncating yytext to start removes the skipped line from the output, so nothing of
            // it is copied through.
            yytext.setLength(start);
        }
    };

    /**
     * At the end of a line, make the first letter of each stored token
     * case-insensitive and add the alternatives to the nfa, mapped to
     * the last token of the line as base form.
     */
    private static final FaAction EOL = new AbstractFaAction() {
        public void invoke (StringBuffer yytext, int start,DfaRun run)
            throws CallbackException
        {
            Com com = (Com) run.clientData;
            // a blank line holds no token, so nothing is added for it
            if (com.nTok == 0) { com.line++; return; }
            // The last token of the line is the base form; it must be cut out before anyCase
            // inserts brackets and shifts the indices.
            String baseform = com.pat.substring(com.lastTok);
            anyCase(com.pat, 0);
            // the first token now starts with "[xX]", so search from index 4
            for (int i = 4; i < com.pat.length(); i++) {
                char ch = com.pat.charAt(i);
                if (ch == '|') {
                    anyCase(com.pat, i+1);
                    i += 3;
                }
            }
            try {
                // Priority rises with the line number, so when two lines match the same text the
                // later line wins.
                // a period in a token stands for itself, not for any character
                com.nfa.or(com.pat.toString().replace(".", "\\."),
                           new WordnetExc(baseform).setPriority(10+com.line));
            }
            catch (ReSyntaxException ex)
                { throw new Error ("impossible", ex); }
            com.line++;
            com.pat.setLength(0);
            com.nTok = 0;
        }
    };

    /**
     * Store the need baseform for later.
     */
    private static final FaAction STORE = new AbstractFaAction() {
        public void invoke (StringBuffer yytext, int start,DfaRun run)
            throws CallbackException
        {
            Com com = (Com) run.clientData;
            // More than three tokens on one line is rejected, which bounds pat to at most three
            // alternatives.
            if (com.nTok >= 3)
                throw new CallbackException("to many tokens on line "+com.line);
            if (com.nTok > 0)
                com.pat.append('|');
            // lastTok is set before appending, so after the line it points at the start of the
            // final token.
            com.lastTok = com.pat.length();
            com.pat.append (yytext.substring(start));
            com.nTok++;
            yytext.setLength(start);
        }
    };


    /** make the character at start of a RE case-insensitive. */
    private static void anyCase (StringBuffer buf, int start) {
        char ch = buf.charAt(start);
        buf.setCharAt(start, Character.toLowerCase(ch));
        buf.insert(start+1, Character.toUpperCase(ch));
        buf.insert(start, '[');
        buf.insert(start+3, ']');
    }

    /**
     * Adds the Wordnet exceptions to a specified Nfa.
     * Reads "resources/WordNet.exc" from the classpath.
     */
    public static void addTo (Nfa nfa) {
        String sourceName = "resources/WordNet.exc";
        InputStream in =
            ClassLoader.getSystemResourceAsStream(sourceName);
        addTo(nfa, in, sourceName);
    }

    /**
     * Add the Wordnet exceptions read from in to a specified Nfa.
     * Performs the actual work.
     */
    static void addTo (Nfa nfa, InputStream in, String srcName) {
        // The reader uses the platform default charset. A line break is appended so that a last
        // line without one is still ended by EOL.
        CharSource src = new ReaderCharSource(new InputStreamReader(new SequenceInputStream(
            in, new ByteArrayInputStream(new byte[] {'\n'}))));
        DfaRun dfaRun = new DfaRun(dfa);
        dfaRun.setIn(src);
        dfaRun.clientData = new Com(nfa);

        try {
            try {
                dfaRun.filter();
            }
            catch (IOException ex) {
                throw new Error ("problems reading "+srcName, ex);
            }
        }
        finally {
            try {in.close();}
            catch (IOException ex)
                {throw new Error ("close() of "+srcName+
				  " screwed up, so what?");}
        }
    }

    static {
        try {
            // UNMATCHED_THROW makes any character outside these patterns abort the parse.
            dfa = new Nfa ("[A-Za-z\\-_'.]+", STORE)
                .or ("[ \t]+", Drop.DROP)
                .or ("[\r\n]+", EOL)

		// skip words with underline, they are multiword
                .or ("[^\r\n]*_[^\r\n]*[\r\n]+", DROPLINE)

                // skip some more problematic verbs
		.or ("testes testes[\r\n]+", DROPLINE)
                .or ("red red[\r\n]+", DROPLINE) // rat
                .or ("offer offer[\r\n]+", DROPLINE) // lemiscate
                .or ("is is[\r\n]+", DROPLINE)
                .or ("involucra involucre[\r\n]+", DROPLINE)
                .or ("halter halter[\r\n]+", DROPLINE)
                .or ("best well[\r\n]+", DROPLINE)

                .or ("figs[.] fig[.][\r\n]+", DROPLINE) // figure fig.
                .or ("litai lit litas[\r\n]+", DROPLINE) // of litas

                .compile(DfaRun.UNMATCHED_THROW);
        }
        catch (ReSyntaxException ex)
            { throw new Error ("impossible", ex); }
        catch (CompileDfaException ex)
            { throw new Error ("impossible", ex); }
    }

    /** fuer die aktive-Form-der-Ausnahmen-Tokens. */
    public static class WordnetExc extends AbstractFaAction {
        String text;
        public WordnetExc (String text) {this.text = text;}
        @Override
		public void invoke (StringBuffer yytext, int start,DfaRun run) {
            // The tokenizer's clientData must be a DfaTokenizer; for indexing, the base form is
            // pushed first, then the surface text, both spanning the same range.
            DfaTokenizer myrun = (DfaTokenizer) run.clientData;
            int len = yytext.length();
            if (!myrun.forQuery)
                myrun.pushToken (text, start, len, 0);
            myrun.pushToken (yytext.substring(start), start, len, 1);
        }
        @Override
		public String toString() {
            return super.toString() + "[" + text + "]";
        }
		/**
		 * This overloads rather than overrides equals(Object), so it is used only when the static
		 * type is FaAction.
		 */
		public boolean equals (FaAction other) {
            if (!(other instanceof WordnetExc))
                return false;
            else
                return text.equals (((WordnetExc)other).text);
        }
    }
}
