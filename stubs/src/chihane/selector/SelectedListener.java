package chihane.selector;

import java.util.ArrayList;

/**
 * Stand-in for the selector library's SelectedListener (the real library is not served): gets
 * the picked item of every level, top first.
 */
public interface SelectedListener {
    void onAddressSelected(ArrayList<ISelectAble> selectAbles);
}
