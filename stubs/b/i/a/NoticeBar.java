// Stand-in for the notice bar library: builds the notice view from its parameters.
package b.i.a;

import android.app.Activity;

public class NoticeBar {
    public NoticeView view;

    public NoticeBar(Activity activity, Params params, Object unused) {
        view = new NoticeView(activity, params);
    }

    /** The notice's parameters. */
    public static class Params {
        public int icon;
        public int backgroundColor;
        public long duration;
        public String message;
        public int gravity;
    }
}
