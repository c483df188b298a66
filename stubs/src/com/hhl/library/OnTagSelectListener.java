package com.hhl.library;

import java.util.List;

/**
 * Stand-in for FlowTagLayout's OnTagSelectListener (the real library is not served): reports the
 * positions selected after a tap.
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
