/*
 * Simpler SpringView header that shows a spinner image rotating from the moment it is built. It
 * plays a scale pulse each time onLimitDes is called, whatever its flag, while the drag, start and
 * finish callbacks do nothing.
 */
package com.soldania.awesome.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.soldania.awesome.R;
import com.liaoinstan.springview.container.BaseHeader;
import com.liaoinstan.springview.widget.SpringView;

public class PetHeaderTwo extends BaseHeader {

    public ImageView img;
    public SpringView springView;
    public AnimatorSet set;
    public Animation animation;

    public PetHeaderTwo(SpringView springView) {
        this.springView = springView;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // With attachToRoot true, inflate returns viewGroup, so findViewById searches the whole
        // container.
        View view = inflater.inflate(R.layout.refresh_header, viewGroup, true);
        img = (ImageView) view.findViewById(R.id.animationIV);
        img.setImageResource(R.drawable.browser_progress_spinner);
        //创建动画
        set = new AnimatorSet();
        // Same pulse as PetHeader: scale 1 to 0.8 to 1.5 to 1 on both axes together over 600 ms.
        set.playTogether(
                ObjectAnimator.ofFloat(img, "scaleX", 1f, 0.8f, 1.5f, 1f),
                ObjectAnimator.ofFloat(img, "scaleY", 1f, 0.8f, 1.5f, 1f)
        );
        set.setDuration(600);
        set.setInterpolator(new DecelerateInterpolator());
        //加载旋转动画
        animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate_over);
        // A linear interpolator keeps the rotation speed constant instead of easing at the ends.
        animation.setInterpolator(new LinearInterpolator());
        img.startAnimation(animation);
        return view;
    }

    @Override
    public void onPreDrag(View rootView) {

    }

    @Override
    public void onDropAnim(View rootView, int dy) {

    }

    @Override
    public void onLimitDes(View rootView, boolean isLimit) {
        set.start();
    }

    @Override
    public void onStartAnim() {

    }

    @Override
    public void onFinishAnim() {

    }
}
