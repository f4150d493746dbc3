// Stand-in for the notice bar library: builds the notice view (a) from its parameters (b_2).
package b.i.a;

import android.app.Activity;

public class g {
    public NoticeView a;

    public g(Activity activity, b_2 params, Object unused) {
        a = new NoticeView(activity, params);
    }

    /** The notice's parameters: e icon, f background colour, h duration, b message, i gravity. */
    public static class b_2 {
        public int e;
        public int f;
        public long h;
        public String b;
        public int i;
    }
}
