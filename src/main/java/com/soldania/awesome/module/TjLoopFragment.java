/*
 * Shows a two-level selector of pet kinds. The first level is a fixed list of five kinds, and the
 * second lists the entries from a bundled JSON asset whose status matches the chosen kind.
 * onCreateView builds the selector and places it in the layout, and onResume parses the asset into
 * animalList once. The selector asks provideData for each level, and its selected listener joins
 * the chosen names with "/" and writes them into the parent HomeLeftFragment's displayText.
 */
package com.soldania.awesome.module;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import chihane.selector.DataProvider;
import chihane.selector.ISelectAble;
import chihane.selector.SelectedListener;
import chihane.selector.Selector;

import com.soldania.awesome.R;
import com.soldania.awesome.base.BaseFragment;
import com.soldania.awesome.bean.AnimalData;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class TjLoopFragment extends BaseFragment {

    private View view;
    HomeLeftFragment homeLeftFragment;
    private String TAG = "TjLoopFragment";
    /**
     * Two levels: depth 0 holds the kinds and depth 1 holds the entries for the chosen kind.
     */
    final int selectorDepth = 2;
    /**
     * Null until onResume parses the asset, and kept from then on for the fragment's lifetime.
     */
    ArrayList<AnimalData.PBean> animalList;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_loop_tj, container, false);
        // The parent has to be a HomeLeftFragment or this cast throws; the selected listener
        // writes into its displayText.
        homeLeftFragment = (HomeLeftFragment) getParentFragment();

        Selector selector = new Selector(getActivity(), selectorDepth);
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, int preId, DataReceiver dataReceiver) {
                Log.i(TAG, "provideData: currentDeep >>> " + currentDeep + " preId >>> " + preId);
                // Level 0 gets the fixed kinds, and any deeper level gets the entries for preId,
                // the id of the item chosen one level up.
                dataReceiver.send(currentDeep == 0 ? getDatasOne() : getDatasTwo(preId));
            }
        });
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> list) {
                if (null == list) {
                    return;
                }
                String address = "";
                for (ISelectAble temp : list) {
                    if (temp != null) {
                        // Null picks are skipped. For picks A and B the loop builds "A/B/", and
                        // the step below drops the last slash to give "A/B".
                        address += temp.getName() + "/";
                    }
                }
                //显示控制
                if (address.endsWith("/")) {
                    address = address.substring(0, address.length() - 1);
                }
                homeLeftFragment.displayText.setText(address);
            }
        });

        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.frameLayout);
        int h = getScreenWidth();

        View selectorView = selector.getView();
        frameLayout.addView(selectorView);
        // The selector fills the frame's width and is given a height equal to the display width in
        // pixels.
        selectorView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h));

        return this.view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The asset is parsed only on the first resume, because animalList stays set afterwards.
        if (animalList == null) {
            String json = getJson("petclass.txt");
            setAnimalData(json);
        }
    }


    private ArrayList<ISelectAble> getDatasOne() {
        ArrayList<String> data = new ArrayList<>();
        data.add("狗狗");
        data.add("猫猫");
        data.add("兔子");
        data.add("老鼠");
        data.add("其他");
        final ArrayList<String> names = data;
        ArrayList<ISelectAble> result = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            final int index = i;
            result.add(new ISelectAble() {
                @Override
                public String getName() {
                    return names.get(index);
                }

                @Override
                public int getId() {
                    // Ids start at 1, so the second kind has id 2. provideData passes that id on
                    // as preId, and getDatasTwo turns it into the status string "2" to pick its
                    // entries.
                    return index + 1;
                }

                @Override
                public Object getArg() {
                    // Each item returns itself as its argument.
                    return this;
                }
            });
        }
        return result;
    }

    private ArrayList<ISelectAble> getDatasTwo(int preId) {
        // Before onResume has parsed the asset, the second level is empty.
        if (animalList == null) {
            return new ArrayList<>();
        }
        ArrayList<AnimalData.PBean> animalListSort = getSortData(animalList, "" + preId);
        final ArrayList<AnimalData.PBean> names = animalListSort;
        ArrayList<ISelectAble> result = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            final int index = i;
            result.add(new ISelectAble() {
                @Override
                public String getName() {
                    return names.get(index).getP_t_name();
                }

                @Override
                public int getId() {
                    // These ids are positions within the filtered list.
                    return index + 1;
                }

                @Override
                public Object getArg() {
                    return this;
                }
            });
        }
        return result;
    }

    private String getJson(String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        // Try-with-resources closes the reader. Lines are joined without separators, which keeps
        // JSON valid because line breaks in it are only whitespace.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                getActivity().getAssets().open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read error, the text read so far is returned, and it may be empty.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    private ArrayList<AnimalData.PBean> getSortData(ArrayList<AnimalData.PBean> data, String status) {
        ArrayList<AnimalData.PBean> animal = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Keeps the entries whose status string equals the given one, in their original order.
            if (data.get(i).getP_t_status().equals(status)) {
                animal.add(data.get(i));
            }
        }
        return animal;
    }

    private void setAnimalData(String json) {
        animalList = new ArrayList<>();
        Gson gson = new Gson();
        AnimalData animalData = gson.fromJson(json, AnimalData.class);
        // The parsed entries are copied into a new list that replaces any earlier one.
        animalList.addAll(animalData.getP());

    }

    /**
     * 获取屏幕高度
     */
    public int getScreenH() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int heightPx = wm.getDefaultDisplay().getHeight();
        return heightPx;
    }

    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int widthPx = wm.getDefaultDisplay().getWidth();
        return widthPx;
    }
}
