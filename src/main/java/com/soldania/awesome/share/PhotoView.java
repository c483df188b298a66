package com.soldania.awesome.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture view of an image grid cell (item_frgment_recommend_select_layout); a plain ImageView.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
