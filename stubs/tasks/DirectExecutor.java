// Stand-in for Firebase's obfuscated direct executor u6.l_2 (not served): only the members this app calls.
package u6;

import java.util.concurrent.Executor;

/** Runs each command at once on the calling thread. */
public enum l_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
