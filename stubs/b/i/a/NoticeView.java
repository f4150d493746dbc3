// Stand-in for the notice bar library's view: the icon, message and background colour it is given; j is its gravity.
package b.i.a;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoticeView extends LinearLayout {
    public int j;
    public final TextView message;

    public NoticeView(Context context, g.b_2 params) {
        super(context);
        ImageView icon = new ImageView(context);
        icon.setImageResource(params.e);
        addView(icon);
        message = new TextView(context);
        message.setText(params.b);
        addView(message);
        setBackgroundColor(context.getColor(params.f));
        j = params.i;
    }
}
