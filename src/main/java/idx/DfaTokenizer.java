package idx;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import monq.jfa.Dfa;
import monq.jfa.DfaRun;
import monq.jfa.ReaderCharSource;

/**
 * Runs a Dfa over a text; the actions of the Dfa push the tokens
 * into this tokenizer, which is the run's clientData.
 */
public class DfaTokenizer {
    /** type is 0 for a base form, 1 for the text as it stands. */
    public record Token(String text, int start, int end, int type) {}

    private final Dfa dfa;
    /** queries get no base form tokens. */
    final boolean forQuery;
    /**
     * A new list is made on each tokenize call, so one instance must not tokenize two texts at
     * once.
     */
    private List<Token> tokens;

    public DfaTokenizer (Dfa dfa, boolean forQuery) {
        this.dfa = dfa;
        this.forQuery = forQuery;
    }

    /**
     * Called only by actions during tokenize; before the first call tokens is null.
     */
    void pushToken (String text, int start, int end, int type) {
        tokens.add(new Token(text, start, end, type));
    }

    /** Returns the tokens of text in the order the actions pushed them. */
    public List<Token> tokenize (String text) throws IOException {
        tokens = new ArrayList<>();
        DfaRun run = new DfaRun(dfa);
        run.setIn(new ReaderCharSource(new StringReader(text)));
        // Must be set before filter, since the actions find this tokenizer through clientData.
        run.clientData = this;
        run.filter();
        return tokens;
    }
}
