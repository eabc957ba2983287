// Stand-in for the obfuscated direct executor y3.d_2 (ProfileInstaller 1.3): runs each task on the calling thread.
package y3;

import java.util.concurrent.Executor;

public final class d_2 implements Executor {
    public final int a;

    public d_2(int kind) {
        this.a = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
