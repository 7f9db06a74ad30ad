/*
 * Checks that TextTokenizer puts a base form token (type 0) just before its surface token (type
 * 1), and that a query tokenizer leaves the base forms out.
 */
package idx;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import idx.DfaTokenizer.Token;

public class TextTokenizerTest {
    @Test
    public void sentenceGivesBaseAndSurfaceTokens() throws Exception {
        String text = "The geese were swimming.";
        // The final period matches no pattern, so it yields no token.
        assertEquals(List.of(new Token("The", 0, 3, 1),
                             new Token("goose", 4, 9, 0), new Token("geese", 4, 9, 1),
                             new Token("were", 10, 14, 1),
                             new Token("swim", 15, 23, 0), new Token("swimming", 15, 23, 1)),
                     new TextTokenizer(false).tokenize(text));
        assertEquals(List.of(new Token("The", 0, 3, 1), new Token("geese", 4, 9, 1),
                             new Token("were", 10, 14, 1), new Token("swimming", 15, 23, 1)),
                     new TextTokenizer(true).tokenize(text));
    }
}
