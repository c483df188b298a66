package chihane.selector;

import java.util.List;

/**
 * Stand-in for the selector library's DataProvider (the real library is not served): gives the
 * items of level currentDeep under the item preId picked one level up (0 for level 0).
 */
public interface DataProvider {

    void provideData(int currentDeep, int preId, DataReceiver receiver);

    interface DataReceiver {
        void send(List<ISelectAble> data);
    }
}
