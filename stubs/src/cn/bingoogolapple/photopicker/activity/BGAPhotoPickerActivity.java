package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cn.bingoogolapple.photopicker.util.BGAThumbnails;

/**
 * Stand-in for BGAPhotoPicker's photo picker screen (the real library is not served): a 3-column
 * grid of the jpg/jpeg/png files under Pictures, DCIM and the given take-photo directory, newest
 * first. Taps check up to maxChooseCount images; the confirm button returns RESULT_OK with their
 * paths. Views are built in code.
 */
public class BGAPhotoPickerActivity extends Activity {
    private static final String EXTRA_TAKE_PHOTO_DIR = "EXTRA_TAKE_PHOTO_DIR";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_SELECTED_IMAGES = "EXTRA_SELECTED_IMAGES";
    private static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";
    /** Folders deeper than this below a root are not scanned. */
    private static final int MAX_DEPTH = 3;

    private int maxChooseCount;
    private ArrayList<String> selected;
    private final List<String> images = new ArrayList<>();
    private BaseAdapter adapter;
    private Button confirmButton;
    private int cellSize;

    public static Intent newIntent(Context context, File takePhotoDir, int maxChooseCount, ArrayList<String> selectedImages, boolean pauseOnScroll) {
        Intent intent = new Intent(context, BGAPhotoPickerActivity.class);
        intent.putExtra(EXTRA_TAKE_PHOTO_DIR, takePhotoDir);
        intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
        intent.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
        // The pauseOnScroll flag is put in the Intent, but onCreate never reads it, so in this
        // stub thumbnail loading never pauses while the grid scrolls, unlike the library's picker,
        // which pauses image loading during scrolls when the flag is true.
        intent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
        return intent;
    }

    /** The chosen paths from a result Intent, or null when there is none. */
    public static ArrayList<String> getSelectedImages(Intent intent) {
        return intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
        selected = given == null ? new ArrayList<String>() : new ArrayList<>(given);
        final File takePhotoDir = (File) getIntent().getSerializableExtra(EXTRA_TAKE_PHOTO_DIR);
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;

        TextView title = new TextView(this);
        title.setText("选择图片");
        LinearLayout root = screen(this, title);
        LinearLayout bar = (LinearLayout) root.getChildAt(0);
        confirmButton = new Button(this);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bar.addView(confirmButton);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(BGAPhotoPickerActivity.this, selected, images.get(position), maxChooseCount);
                adapter.notifyDataSetChanged();
                updateConfirm();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateConfirm();

        // Folders can be large, so they are walked off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> found = new ArrayList<>();
                // Images are found here by walking the Pictures and DCIM folders and the
                // take-photo directory, down to MAX_DEPTH folder levels, whereas the library's
                // picker queries the MediaStore image table, so images stored elsewhere on the
                // device are missing from this stub's grid.
                scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 0, found);
                scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 0, found);
                if (takePhotoDir != null) {
                    scan(takePhotoDir, 0, found);
                }
                Collections.sort(found, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        return Long.compare(b.lastModified(), a.lastModified());
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        images.clear();
                        for (File file : found) {
                            String path = file.getAbsolutePath();
                            if (!images.contains(path)) {
                                images.add(path);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /** A black screen whose first child is a grey top bar holding the title; buttons go after it. */
    static LinearLayout screen(Activity activity, TextView title) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF333333);
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** Checks or unchecks path; with max already checked it stays unchecked and a toast says so. */
    static void toggle(Activity activity, List<String> selected, String path, int max) {
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < max) {
            selected.add(path);
        } else {
            Toast.makeText(activity, "最多只能选择" + max + "张图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateConfirm() {
        confirmButton.setText("确定(" + selected.size() + "/" + maxChooseCount + ")");
    }

    private static void scan(File dir, int depth, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                if (depth < MAX_DEPTH) {
                    scan(file, depth + 1, out);
                }
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                out.add(file);
            }
        }
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(BGAPhotoPickerActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
                ImageView image = new ImageView(BGAPhotoPickerActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(0xFF555555);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(BGAPhotoPickerActivity.this);
                check.setGravity(Gravity.CENTER);
                check.setTextColor(Color.WHITE);
                int size = cellSize / 5;
                cell.addView(check, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            }
            String path = images.get(position);
            BGAThumbnails.load((ImageView) cell.getChildAt(0), path, cellSize);
            TextView check = (TextView) cell.getChildAt(1);
            boolean checked = selected.contains(path);
            check.setText(checked ? "✓" : "");
            check.setBackgroundColor(checked ? 0xFF2E9BFF : 0x66000000);
            return cell;
        }
    }
}
