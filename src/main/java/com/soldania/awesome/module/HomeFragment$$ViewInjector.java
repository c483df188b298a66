/*
 * Binds the view with id dropDownMenu from source into HomeFragment's dropDownMenu field, and
 * findRequiredView fails when that view is absent; reset sets the field back to null.
 */
package com.soldania.awesome.module;

import android.view.View;

import butterknife.ButterKnife;

import com.soldania.awesome.R;
import com.yyydjk.library.DropDownMenu;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.soldania.awesome.module.HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.dropDownMenu = (DropDownMenu) view;
  }

  public static void reset(com.soldania.awesome.module.HomeFragment target) {
    target.dropDownMenu = null;
  }
}
