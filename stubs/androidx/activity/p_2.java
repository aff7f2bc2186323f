// Stand-in for an androidx.activity runnable: kind 18 answers not-implemented on a main-thread sink.
package androidx.activity;

import app.channel.MainThreadEventSink;

public class p_2 implements Runnable {
    private final Object arg;
    private final int kind;

    public p_2(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 18) ((MainThreadEventSink) arg).sink.notImplemented();
    }
}
