/*
 * Builds its views in code: a row of tabs over a ListView, where the last tab is shown in orange
 * and reads 请选择 while its level is being picked. Setting the provider restarts at level 0 with
 * preId 0, and each pick asks for the next level under the picked item's id. Answers are posted to
 * the main thread and dropped if the user has moved to another level in the meantime. An empty
 * answer below level 0 ends the pick early, and the listener gets a copy of the picked path.
 */
package chihane.selector;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the selector library's Selector (the real library is not served): a cascading
 * picker of depth levels. A row of level tabs sits over a list of the current level's items.
 * Picking an item asks the provider for the next level under that item's id; after the last level
 * (or when a level comes back empty) the listener gets the picked path. A tap on a tab goes back
 * to that level.
 */
public class Selector {

    private static final int ACTIVE_COLOR = Color.parseColor("#FF8A00");
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    private final Context context;
    private final int depth;
    private final LinearLayout root;
    private final LinearLayout tabs;
    private final ArrayList<ISelectAble> selected = new ArrayList<>();
    private final List<ISelectAble> items = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DataProvider dataProvider;
    private SelectedListener selectedListener;
    /** The level being asked for, or -1 once the path is complete. */
    private int currentDeep;
    /** The level whose items the list shows. */
    private int listDeep;

    public Selector(Context context, int depth) {
        this.context = context;
        this.depth = depth;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        tabs = new LinearLayout(context);
        tabs.setPadding(pad / 2, 0, pad / 2, 0);
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemPicked(items.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        selected.clear();
        requestLevel(0);
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public View getView() {
        return root;
    }

    private void requestLevel(final int deep) {
        currentDeep = deep;
        listDeep = deep;
        while (selected.size() > deep) {
            selected.remove(selected.size() - 1);
        }
        items.clear();
        adapter.notifyDataSetChanged();
        updateTabs();
        int preId = deep == 0 ? 0 : selected.get(deep - 1).getId();
        dataProvider.provideData(deep, preId, new DataProvider.DataReceiver() {
            @Override
            public void send(final List<ISelectAble> data) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDataReceived(deep, data);
                    }
                });
            }
        });
    }

    private void onDataReceived(int deep, List<ISelectAble> data) {
        if (deep != currentDeep || selected.size() != deep) {
            return;
        }
        if ((data == null || data.isEmpty()) && deep > 0) {
            finish();
            return;
        }
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    private void onItemPicked(ISelectAble item) {
        while (selected.size() > listDeep) {
            selected.remove(selected.size() - 1);
        }
        selected.add(item);
        if (selected.size() < depth) {
            requestLevel(selected.size());
        } else {
            finish();
        }
    }

    private void finish() {
        currentDeep = -1;
        updateTabs();
        if (selectedListener != null) {
            selectedListener.onAddressSelected(new ArrayList<>(selected));
        }
    }

    private void updateTabs() {
        tabs.removeAllViews();
        // While a level is being picked, its tab reads "请选择".
        int count = selected.size() == currentDeep ? selected.size() + 1 : selected.size();
        for (int i = 0; i < count; i++) {
            final int level = i;
            TextView tab = new TextView(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            tab.setPadding(pad / 2, pad, pad / 2, pad);
            tab.setText(i < selected.size() ? selected.get(i).getName() : "请选择");
            tab.setTextColor(i == count - 1 ? ACTIVE_COLOR : TEXT_COLOR);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestLevel(level);
                }
            });
            tabs.addView(tab);
        }
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = (TextView) convertView;
            if (text == null) {
                int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
                text = new TextView(context);
                text.setPadding(pad, pad, pad, pad);
                text.setGravity(Gravity.CENTER_VERTICAL);
                text.setTextColor(TEXT_COLOR);
            }
            text.setText(items.get(position).getName());
            return text;
        }
    }
}
