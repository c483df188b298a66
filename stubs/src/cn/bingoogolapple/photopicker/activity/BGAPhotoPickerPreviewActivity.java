/*
 * Pages through the preview images with a ViewPager whose images are loaded through BGAThumbnails.
 * The isFromTakePhoto flag given to newIntent is written into the Intent, but onCreate never reads
 * it, so the screen looks and acts the same either way. BGAPhotoPicker uses that flag to change
 * the preview for a photo that was just taken.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.bingoogolapple.photopicker.util.BGAThumbnails;

/**
 * Stand-in for BGAPhotoPicker's preview screen (the real library is not served): pages through
 * the preview images starting at currentPosition; a toggle selects or unselects the shown image
 * and the confirm button returns RESULT_OK with the kept selection. Leaving any other way returns
 * RESULT_CANCELED with the selection as it was given. Views are built in code.
 */
public class BGAPhotoPickerPreviewActivity extends Activity {
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_SELECTED_IMAGES = "EXTRA_SELECTED_IMAGES";
    private static final String EXTRA_PREVIEW_IMAGES = "EXTRA_PREVIEW_IMAGES";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    private int maxChooseCount;
    private ArrayList<String> selected;
    private ArrayList<String> previews;
    private ViewPager pager;
    private TextView title;
    private Button toggle;
    private Button confirm;

    public static Intent newIntent(Context context, int maxChooseCount, ArrayList<String> selectedImages, ArrayList<String> previewImages, int currentPosition, boolean isFromTakePhoto) {
        Intent intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
        intent.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
        intent.putStringArrayListExtra(EXTRA_PREVIEW_IMAGES, previewImages);
        intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
        intent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
        return intent;
    }

    /** The kept selection from a result Intent, or null when there is none. */
    public static ArrayList<String> getSelectedImages(Intent intent) {
        return BGAPhotoPickerActivity.getSelectedImages(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxChooseCount = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
        selected = given == null ? new ArrayList<String>() : new ArrayList<>(given);
        ArrayList<String> preview = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_IMAGES);
        previews = preview == null ? new ArrayList<>(selected) : new ArrayList<>(preview);
        // Backing out keeps the selection that came in.
        setResult(RESULT_CANCELED, new Intent().putStringArrayListExtra(EXTRA_SELECTED_IMAGES, new ArrayList<>(selected)));

        title = new TextView(this);
        LinearLayout root = BGAPhotoPickerActivity.screen(this, title);
        LinearLayout bar = (LinearLayout) root.getChildAt(0);
        toggle = new Button(this);
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previews.isEmpty()) {
                    return;
                }
                BGAPhotoPickerActivity.toggle(BGAPhotoPickerPreviewActivity.this, selected, previews.get(pager.getCurrentItem()), maxChooseCount);
                updateBar();
            }
        });
        bar.addView(toggle);
        confirm = new Button(this);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selected));
                finish();
            }
        });
        bar.addView(confirm);

        final int reqSize = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return previews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                BGAThumbnails.load(image, previews.get(position), reqSize);
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateBar();
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        int start = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        if (start >= 0 && start < previews.size()) {
            pager.setCurrentItem(start, false);
        }
        updateBar();
    }

    private void updateBar() {
        int current = pager.getCurrentItem();
        title.setText(previews.isEmpty() ? "0/0" : (current + 1) + "/" + previews.size());
        boolean checked = !previews.isEmpty() && selected.contains(previews.get(current));
        toggle.setText(checked ? "✓ 已选" : "选择");
        confirm.setText("确定(" + selected.size() + "/" + maxChooseCount + ")");
    }
}
