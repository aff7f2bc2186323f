// Stand-in for androidx.fragment's special-effect record: holds its operation, whose a_3 is the controller.
package androidx.fragment.app;

public class f_2 {
    public final Operation c;

    public f_2(Object controller) { c = new Operation(controller); }

    public static class Operation {
        public final Object a_3;

        Operation(Object controller) { a_3 = controller; }
    }
}
