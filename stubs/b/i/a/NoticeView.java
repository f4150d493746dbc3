// Stand-in for the notice bar library's view: the icon, message and background colour it is given, and its gravity.
package b.i.a;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoticeView extends LinearLayout {
    public int gravity;
    public final TextView message;

    public NoticeView(Context context, NoticeBar.Params params) {
        super(context);
        ImageView icon = new ImageView(context);
        icon.setImageResource(params.icon);
        addView(icon);
        message = new TextView(context);
        message.setText(params.message);
        addView(message);
        setBackgroundColor(context.getColor(params.backgroundColor));
        gravity = params.gravity;
    }
}
