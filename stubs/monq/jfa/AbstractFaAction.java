// Stand-in for monq.jfa, written for this project.
package monq.jfa;

/** An action with a priority, which decides between matches of equal length. */
public abstract class AbstractFaAction implements FaAction {
    int priority;

    public AbstractFaAction setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
