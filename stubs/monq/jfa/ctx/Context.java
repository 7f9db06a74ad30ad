// Stand-in for monq.jfa, written for this project.
package monq.jfa.ctx;

/** An open element, kept on the stack of a ContextStackProvider. */
public class Context {
}
