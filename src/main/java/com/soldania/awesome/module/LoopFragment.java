/*
 * One page of a pet filter picker, shown inside a LookFragment whose titleView it writes to. The
 * index from the arguments picks which of five categories the page lists as single-choice tags:
 * kind, age, sex, vaccination or neutering. Choosing a tag stores it in the matching field and
 * rewrites the parent's title with all five values joined by " / ". Each instance holds its own
 * five fields, so the title shows this page's choice next to the defaults of the other four.
 */
package com.soldania.awesome.module;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldania.awesome.R;
import com.soldania.awesome.adapter.TagAdapter;
import com.soldania.awesome.base.BaseFragment;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

public class LoopFragment extends BaseFragment {
    private View view;
    private FlowTagLayout mSizeFlowTagLayout;
    private TagAdapter<String> mSizeTagAdapter;
    private int index;
    /**
     * The defaults that fill the title until a tag is chosen on this page.
     */
    private String kind = "猫猫", age = "幼崽", sex = "弟弟", vaccination = "未疫苗", neutering = "已绝育";
    LookFragment lookFragment;
    public static LoopFragment newInstance(int i) {
        LoopFragment fragment = new LoopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("i", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_loop, container, false);
        index = getArguments().getInt("i");
        // The parent fragment must be a LookFragment, or this cast throws; its titleView is
        // written directly.
        lookFragment= (LookFragment) getParentFragment();
        mSizeFlowTagLayout = (FlowTagLayout) view.findViewById(R.id.size_flow_layout);
        mSizeTagAdapter = new TagAdapter<>(getActivity());
        // In single-check mode at most one tag is selected, which is why only selectedList.get(0)
        // is read.
        mSizeFlowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        mSizeFlowTagLayout.setAdapter(mSizeTagAdapter);
        mSizeFlowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // When the last tag is unchecked the list is empty, and the stored value and the
                // title stay as they were.
                if (selectedList != null && selectedList.size() > 0) {
                    switch (index) {
                        case 0:
                            // The selected position indexes the tag list added by the initSizeData
                            // method for this index.
                            kind = (String) parent.getAdapter().getItem(selectedList.get(0));
                            break;
                        case 1:
                            age = (String) parent.getAdapter().getItem(selectedList.get(0));
                            break;
                        case 2:
                            sex = (String) parent.getAdapter().getItem(selectedList.get(0));
                            break;
                        case 3:
                            vaccination = (String) parent.getAdapter().getItem(selectedList.get(0));
                            break;
                        case 4:
                            neutering = (String) parent.getAdapter().getItem(selectedList.get(0));
                            break;
                    }
                    lookFragment.titleView.setText(kind+" / "+age+" / "+sex+" / "+vaccination+" / "+neutering);
                }
            }
        });
        // Only page 0 writes the starting title; any index outside 0 to 4 gets no tags at all.
        switch (index) {
            case 0:
                lookFragment.titleView.setText(kind+" / "+age+" / "+sex+" / "+vaccination+" / "+neutering);
                initSizeData0();
                break;
            case 1:
                initSizeData1();
                break;
            case 2:
                initSizeData2();
                break;
            case 3:
                initSizeData3();
                break;
            case 4:
                initSizeData4();
        }
        return view;
    }

    private void initSizeData0() {
        List<String> tags = new ArrayList<>();
        tags.add("猫猫");
        tags.add("狗狗");
        tags.add("兔兔");
        tags.add("鱼鱼");
        tags.add("鸟鸟");
        mSizeTagAdapter.onlyAddAll(tags);
    }
    private void initSizeData1() {
        List<String> tags = new ArrayList<>();
        tags.add("幼崽");
        tags.add("1-6个月");
        tags.add("1-6个月");
        tags.add("6-12个月");
        tags.add("1-2年");
        tags.add("2年以上");

        mSizeTagAdapter.onlyAddAll(tags);
    }
    private void initSizeData2() {
        List<String> tags = new ArrayList<>();
        tags.add("弟弟");
        tags.add("妹妹");

        mSizeTagAdapter.onlyAddAll(tags);
    }
    private void initSizeData3() {
        List<String> tags = new ArrayList<>();
        tags.add("未疫苗");
        tags.add("有疫苗");

        mSizeTagAdapter.onlyAddAll(tags);
    }
    private void initSizeData4() {
        List<String> tags = new ArrayList<>();
        tags.add("未绝育");
        tags.add("已绝育");
        mSizeTagAdapter.onlyAddAll(tags);
    }
}
