import idx.DfaTokenizer;
import idx.TextTokenizer;

/** Prints the tokens of its arguments, one a line, base forms with type=0. */
public class Tokenize {
    public static void main (String[] args) throws Exception {
        // false asks for base forms as well; offsets count in the space-joined arguments.
        for (DfaTokenizer.Token t : new TextTokenizer(false).tokenize(String.join(" ", args)))
            System.out.println(t);
    }
}
