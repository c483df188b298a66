/*
 * Pull-to-refresh header for SpringView that flips through numbered frame images as the user
 * drags, then swaps to a loading drawable. getView inflates the layout and builds a scale pulse,
 * and onDropAnim picks a frame from the drag distance. onLimitDes shows the loading drawable and
 * plays the pulse. onFinishAnim resets the image and the loadingShown flag so the next pull starts
 * from the first frame.
 */
package com.soldania.awesome.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.soldania.awesome.R;
import com.liaoinstan.springview.container.BaseHeader;
import com.liaoinstan.springview.widget.SpringView;

public class PetHeader extends BaseHeader {

    public ImageView img;
    public SpringView springView;
    public AnimatorSet set;
    public AnimationDrawable frameAnimation;
    public int dy;


    /**
     * The SpringView is only stored here.
     */
    public PetHeader(SpringView springView) {
        this.springView = springView;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // With attachToRoot true the inflater returns viewGroup itself, so the image lookup
        // searches the whole container.
        View view = inflater.inflate(R.layout.refresh_header, viewGroup, true);
        img = (ImageView) view.findViewById(R.id.animationIV);
        //创建动画
        set = new AnimatorSet();
        // Both axes shrink to 0.8, grow to 1.5 and return to 1 in parallel, so the image pulses
        // evenly over 600 ms, slowing toward the end.
        set.playTogether(
                ObjectAnimator.ofFloat(img, "scaleX", 1f, 0.8f, 1.5f, 1f),
                ObjectAnimator.ofFloat(img, "scaleY", 1f, 0.8f, 1.5f, 1f)
        );
        set.setDuration(600);
        set.setInterpolator(new DecelerateInterpolator());
        return view;
    }

    @Override
    public void onPreDrag(View rootView) {

    }

    @Override
    public void onDropAnim(View rootView, int dy) {
        // Kept so onLimitDes can log the last drag distance.
        this.dy = dy;
        Log.e("dy", "" + dy);
        // Each pair of consecutive dy values from 31 to 90 selects one of 30 frames, frame (dy -
        // 29) / 2 in integer terms: dy 50 gives 21 / 2 = 10, the tenth frame. Below 31 the image
        // is left as it was.
        if (dy == 31 || dy == 32) {
            img.setImageResource(R.drawable.ajax_loade1);
        } else if (dy == 33 || dy == 34) {
            img.setImageResource(R.drawable.ajax_loade2);
        } else if (dy == 35 || dy == 36) {
            img.setImageResource(R.drawable.ajax_loader3);
        } else if (dy == 37 || dy == 38) {
            img.setImageResource(R.drawable.ajax_loader4);
        } else if (dy == 39 || dy == 40) {
            img.setImageResource(R.drawable.ajax_loader5);

        } else if (dy == 41 || dy == 42) {
            img.setImageResource(R.drawable.ajax_loader6);


        } else if (dy == 43 || dy == 44) {
            img.setImageResource(R.drawable.ajax_loader7);


        } else if (dy == 45 || dy == 46) {
            img.setImageResource(R.drawable.ajax_loader8);


        } else if (dy == 47 || dy == 48) {
            img.setImageResource(R.drawable.ajax_loader9);

        } else if (dy == 49 || dy == 50) {
            img.setImageResource(R.drawable.ajax_loader10);

        } else if (dy == 51 || dy == 52) {
            img.setImageResource(R.drawable.ajax_loader11);

        } else if (dy == 53 || dy == 54) {
            img.setImageResource(R.drawable.ajax_loader12);


        } else if (dy == 55 || dy == 56) {
            img.setImageResource(R.drawable.ajax_loader13);


        } else if (dy == 57 || dy == 58) {
            img.setImageResource(R.drawable.ajax_loader14);


        } else if (dy == 59 || dy == 60) {
            img.setImageResource(R.drawable.ajax_loader15);


        } else if (dy == 61 || dy == 62) {
            img.setImageResource(R.drawable.ajax_loader16);


        } else if (dy == 63 || dy == 64) {
            img.setImageResource(R.drawable.ajax_loader17);


        } else if (dy == 65 || dy == 66) {
            img.setImageResource(R.drawable.ajax_loader18);


        } else if (dy == 67 || dy == 68) {
            img.setImageResource(R.drawable.ajax_loader19);


        } else if (dy == 69 || dy == 70) {
            img.setImageResource(R.drawable.ajax_loader20);


        } else if (dy == 71 || dy == 72) {
            img.setImageResource(R.drawable.ajax_loader21);

        } else if (dy == 73 || dy == 74) {
            img.setImageResource(R.drawable.ajax_loader22);


        } else if (dy == 75 || dy == 76) {
            img.setImageResource(R.drawable.ajax_loader23);

        } else if (dy == 77 || dy == 78) {
            img.setImageResource(R.drawable.ajax_loader24);


        } else if (dy == 79 || dy == 80) {
            img.setImageResource(R.drawable.ajax_loader25);


        } else if (dy == 81 || dy == 82) {
            img.setImageResource(R.drawable.ajax_loader26);


        } else if (dy == 83 || dy == 84) {
            img.setImageResource(R.drawable.ajax_loader27);

        } else if (dy == 85 || dy == 86) {
            img.setImageResource(R.drawable.ajax_loader28);


        } else if (dy == 87 || dy == 88) {
            img.setImageResource(R.drawable.ajax_loader29);


        } else if (dy == 89 || dy == 90) {
            img.setImageResource(R.drawable.ajax_loader30);


        }
        // loadingShown makes the switch to the loading drawable happen once per pull, so later onDropAnim
        // calls with larger dy don't reset it.
        if (dy >= 91 && !loadingShown) {
            loadingShown = true;
            img.setImageResource(R.drawable.anim_loading);

        }

    }

    public boolean loadingShown;

    @Override
    public void onLimitDes(View rootView, boolean isLimit) {
        // When isLimit is false, the loading drawable is shown and the pulse starts; a true value
        // changes nothing.
        if (!isLimit) {
            Log.e("gaom dy", "" + dy);
            img.setImageResource(R.drawable.anim_loading);
            set.start();
        }
    }

    @Override
    public void onStartAnim() {
        // This sets the background rather than the image, so the first frame sits behind whatever
        // image is current.
        img.setBackgroundResource(R.drawable.ajax_loade1);
    }

    @Override
    public void onFinishAnim() {
        // Clearing loadingShown lets the next pull switch to the loading drawable again.
        loadingShown = false;
        // Putting back the first frame means the next pull starts from it, even when dy stays
        // below 31.
        img.setImageResource(R.drawable.ajax_loade1);
    }
}
