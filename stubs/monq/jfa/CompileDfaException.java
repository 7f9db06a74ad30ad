// Stand-in for monq.jfa, written for this project.
package monq.jfa;

public class CompileDfaException extends Exception {
}
