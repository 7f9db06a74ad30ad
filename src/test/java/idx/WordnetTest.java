/*
 * Tests the exception and verb loaders by adding their entries to an Nfa after the plain word
 * pattern and tokenizing sample text. assertProblem expects malformed input to fail with an Error
 * naming the source "test".
 */
package idx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Test;

import idx.DfaTokenizer.Token;
import monq.jfa.DfaRun;
import monq.jfa.Nfa;

/** The loading of WordNet.exc and WordNet.verb, each seen through a tokenizer. */
public class WordnetTest {
    /** Tokens of text after loading exceptions or verbs from input, or from the shipped file if null. */
    private static List<Token> tokens (boolean verbs, String input, String text) throws Exception {
        // When two matches have the same length, DfaRun picks a later pattern over this one only
        // if it has a higher priority.
        Nfa nfa = new Nfa("[A-Za-z]+", TextTokenizer.COPY1);
        if (input == null && verbs)
            WordnetVerbs.addTo(nfa);
        else if (input == null)
            WordnetExceptions.addTo(nfa);
        else if (verbs)
            WordnetVerbs.addTo(nfa, new ByteArrayInputStream(input.getBytes()), "test");
        else
            WordnetExceptions.addTo(nfa, new ByteArrayInputStream(input.getBytes()), "test");
        return new DfaTokenizer(nfa.compile(DfaRun.UNMATCHED_COPY), false).tokenize(text);
    }

    private static void assertProblem (boolean verbs, String input) {
        Error e = assertThrows(Error.class, () -> tokens(verbs, input, ""));
        assertEquals("problems reading test", e.getMessage());
    }

    @Test
    public void exceptionsGiveTheLastFormAsBase() throws Exception {
        // Both spellings map to "mouse", and the surface token keeps the case as written.
        assertEquals(List.of(new Token("mouse", 0, 4, 0), new Token("mice", 0, 4, 1),
                             new Token("mouse", 5, 9, 0), new Token("Mice", 5, 9, 1)),
                     tokens(false, null, "mice Mice"));
        // A line lists inflected forms and then the base, and each earlier word is expected to map
        // to the last one.
        assertEquals(List.of(new Token("dwarf", 0, 7, 0), new Token("dwarves", 0, 7, 1),
                             new Token("dwarf", 8, 14, 0), new Token("Dwarfs", 8, 14, 1)),
                     tokens(false, "dwarves dwarfs dwarf\n", "dwarves Dwarfs"));
        // When two lines share a form, the later line's base is the one expected.
        assertEquals(List.of(new Token("axis", 0, 4, 0), new Token("axes", 0, 4, 1)),
                     tokens(false, "axes ax\naxes axis\n", "axes"));
    }

    @Test
    public void exceptionLinesSkipped() throws Exception {
        // None of these three lines yields a base token.
        assertEquals(List.of(new Token("ice", 0, 3, 1), new Token("is", 4, 6, 1),
                             new Token("best", 7, 11, 1)),
                     tokens(false, "ice_cream ice\nis is\nbest well\n", "ice is best"));
        // Empty and blank lines before an entry are passed over.
        assertEquals(List.of(new Token("mouse", 0, 4, 0), new Token("mice", 0, 4, 1)),
                     tokens(false, "\n \t\nmice mouse\n", "mice"));
    }

    @Test
    public void exceptionProblems() {
        // Four words on a line, and a form with a "!", are expected to fail.
        assertProblem(false, "a b c d\n");
        assertProblem(false, "went go!\n");
    }

    @Test
    public void verbsGiveTheirBaseForm() throws Exception {
        assertEquals(List.of(new Token("swim", 0, 4, 0), new Token("swam", 0, 4, 1),
                             new Token("was", 5, 8, 1)),
                     tokens(true, null, "swam was"));
        // A single r element with no enclosing verbs element gives no base.
        assertEquals(List.of(new Token("swam", 0, 4, 1)),
                     tokens(true, "<r id=\"swim\">swam</r>\n", "swam"));
    }

    @Test
    public void verbProblems() {
        // A "(" inside the entry is expected to make loading fail.
        assertProblem(true, "<verbs>\n<r id=\"x\">x(</r>\n</verbs>\n");
    }
}
