package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for MagicIndicator's IPagerNavigator (the real library is not served): a navigator
 * view that MagicIndicator shows and tells about page changes.
 */
public interface IPagerNavigator {

    void onPageSelected(int position);
}
