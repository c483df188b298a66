/*
 * Supplies a ViewPager with one page per entry in urls. Each page is a new ImageView, cropped to
 * fill, whose picture GlideUtil loads. The page is added to the container when the pager asks for
 * it and removed when the pager destroys it. A tap on a page passes the page's index to the
 * listener.
 */
package com.soldania.awesome.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soldania.awesome.utils.GlideUtil;

import java.util.List;

/**
 * Pages of pictures in a list row, one ImageView per URL; a tap on a picture is passed to OnItemClickListener.
 */
public class ItemInsPagerAdapter extends PagerAdapter {
    /**
     * Held by reference, so the caller's later changes to the list show up in getCount.
     */
    private List<String> urls;
    private OnItemClickListener onItemClickListener;

    public ItemInsPagerAdapter(List<String> urls) {
        this.urls = urls;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key object, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.getInstance().loadImage(container.getContext(), imageView, urls.get(position), false);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the page was built still gets
                // taps; with none set, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        // The page must be in the container before it is returned, or the pager has nothing to
        // show for that position.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
