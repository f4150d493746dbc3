// Stand-in for the offerwall SDK's request parameters: the app's package, form-encoded.
package b.d.a;

import android.content.Context;

import java.net.URLEncoder;

public class RequestParameters {
    public static String of(Context context) {
        try {
            return "package=" + URLEncoder.encode(context.getPackageName(), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
