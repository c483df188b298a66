/*
 * Checks three shared views in Robolectric. The first test covers the list adapter's change
 * notifications and the rows it shows with a header and footer. The second lays out and draws the
 * swipe row built in code. The third checks that the Mine tab's header grows while dragged and
 * returns to its height after release. Each test builds its own activity, and the looper is idled
 * after changes so that layout and posted work run before the checks.
 */
package com.soldania.awesome.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.soldania.awesome.R;
import com.soldania.awesome.TestSupport;
import com.soldania.awesome.base.BRAdapter;
import com.soldania.awesome.base.BaseRecyclerViewHolder;
import com.soldania.awesome.module.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shared list adapter, the swipe row made in code, and the Mine tab's zooming header. */
@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {
    static {
        TestSupport.server();
    }

    @Test
    public void listAdapterNotifiesRowsAtTheirPositionsAndShowsItsFooter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BRAdapter<String> adapter = new BRAdapter<String>(activity, new ArrayList<>(Arrays.asList("a", "b"))) {
            public int getItemLayoutId(int viewType) {
                return android.R.layout.simple_list_item_1;
            }

            public int setHeaderLayout() {
                return android.R.layout.simple_list_item_1;
            }

            public void bindData(BaseRecyclerViewHolder helper, int position, String item) {
                ((TextView) helper.itemView).setText(item);
            }
        };
        // Records only range inserts, range removes and full changes, because only those three
        // callbacks are overridden. Other kinds of notification do not show up in the list.
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                events.add("changed");
            }

            public void onItemRangeInserted(int start, int count) {
                events.add("+" + start);
            }

            public void onItemRangeRemoved(int start, int count) {
                events.add("-" + start);
            }
        });
        adapter.addMoreData(Arrays.asList("c"));
        adapter.showHeader();
        adapter.add(0, "z");
        adapter.delete(0);
        adapter.showFooter();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs the pending layout pass so the RecyclerView creates its children.
        shadowOf(Looper.getMainLooper()).idle();
        // Five rows: the header, a, b, c and the footer. z was added and then deleted again.
        assertEquals(5, list.getChildCount());
        adapter.clearData();
        // Positions count the header as row 0. With the header shown, data index 0 is reported at
        // position 1, and the footer after three rows is reported at position 4. clearData reports
        // a full change.
        assertEquals(Arrays.asList("+2", "+1", "-1", "+4", "changed"), events);
    }

    @Test
    public void swapRowMadeInCodeLaysOutAndDraws() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ItemSwapView row = new ItemSwapView(activity);
        View panel = new View(activity);
        panel.setTag("删除");
        // The panel is added first at 100 by 50, and the content second with width 0.
        row.addView(panel, 100, 50);
        View content = new View(activity);
        row.addView(content, 0, 50);
        activity.setContentView(row);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Drawing the whole window into a bitmap of its own size checks that drawing does not
        // throw.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        // After layout the content's width has been set to the full screen width.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, content.getLayoutParams().width);
    }

    @Test
    public void mineHeaderZoomsPastTwiceItsHeightWhileDraggedAndShrinksBackOnRelease() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.relativelayout_four).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View zoom = home.findViewById(R.id.pullToZoom);
        View header = home.findViewById(R.id.innerContent);
        // The header's height before any drag, which the last check compares against.
        int height = header.getHeight();
        // Below the rows, where no child takes the touch and the scroll view handles the gesture.
        float y = zoom.getHeight() - 5;
        touch(zoom, MotionEvent.ACTION_DOWN, y);
        // Thirty moves of 20 pixels each drag 600 pixels down. The looper is idled after each move
        // so the header can resize.
        for (int i = 1; i <= 30; i++) {
            touch(zoom, MotionEvent.ACTION_MOVE, y + 20 * i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(header.getHeight() > 2 * height);
        // Releases at the last move's position.
        touch(zoom, MotionEvent.ACTION_UP, y + 600);
        // Under Robolectric, SystemClock.sleep moves the clock forward. Each of the 20 rounds of
        // 16 ms runs one queued task, stepping the shrink through about 320 ms.
        for (int i = 0; i < 20; i++) {
            SystemClock.sleep(16);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(height, header.getHeight());
    }

    private static void touch(View view, int action, float y) {
        // Down time 0 and x fixed at 5. Only the action and y change between events.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5, y, 0));
    }
}
