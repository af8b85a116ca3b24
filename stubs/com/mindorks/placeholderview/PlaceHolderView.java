// Stand-in for the mindorks PlaceHolderView library (no registry serves it): the same mechanism as com.sam.placer's.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;

public class PlaceHolderView extends com.sam.placer.PlaceHolderView {

    public PlaceHolderView(Context context) {
        super(context);
    }

    public PlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
