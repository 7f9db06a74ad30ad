// Stand-in for monq.jfa, written for this project.
package monq.jfa.ctx;

import java.util.List;

/** The clientData of a run whose actions keep a stack of Contexts. */
public interface ContextStackProvider {
    List getStack();
}
