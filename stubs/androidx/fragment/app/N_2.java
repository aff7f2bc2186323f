// Stand-in for androidx.fragment's LaunchedFragmentInfo: the fragment (who) and request code of a launched request.
package androidx.fragment.app;

public class N_2 {
    public final String a;
    public final int b;

    public N_2(String who, int requestCode) {
        a = who;
        b = requestCode;
    }
}
