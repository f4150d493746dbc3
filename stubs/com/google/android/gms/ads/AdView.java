// Stand-in for Google Mobile Ads' banner (ads are not rebuilt): an empty view, no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
