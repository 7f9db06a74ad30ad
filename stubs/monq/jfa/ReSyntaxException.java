// Stand-in for monq.jfa, written for this project.
package monq.jfa;

public class ReSyntaxException extends Exception {
    public ReSyntaxException(String msg) { super(msg); }
}
