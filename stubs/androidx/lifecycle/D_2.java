// Stand-in for androidx.lifecycle's MethodCallsLogger: only constructed here.
package androidx.lifecycle;

public class D_2 {
}
