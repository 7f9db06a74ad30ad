// Stand-in for monq.jfa, written for this project.
package monq.jfa;

import java.io.IOException;

public class CallbackException extends IOException {
    public CallbackException(String msg) { super(msg); }
    public CallbackException(String msg, Throwable cause) { super(msg, cause); }
}
