// Stand-in for the card slider library (com.github.islamkhsh; no registry serves it): in its early form the slider is
// a ViewPager showing one card per item of its CardSliderAdapter.
package com.github.islamkhsh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CardSliderViewPager extends ViewPager {

    public CardSliderViewPager(Context context) {
        super(context);
    }

    public CardSliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
