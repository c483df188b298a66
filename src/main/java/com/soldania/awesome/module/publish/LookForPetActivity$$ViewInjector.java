/*
 * Binds the views of the lost-pet publish screen into the fields of a LookForPetActivity, sends
 * their clicks to its onClick, and later clears those fields. inject looks every id up in source,
 * so the layout must already be set when it runs. reset only nulls the fields; the listeners that
 * inject attached stay on the views.
 */
package com.soldania.awesome.module.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.soldania.awesome.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class LookForPetActivity$$ViewInjector {
  /**
   * Looks up each required id in source through finder and casts it to the type of its field. The
   * description string names the field or fields for the error the finder reports when the view is
   * missing. A view of another class fails at the cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.soldania.awesome.module.publish.LookForPetActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_moment_add_content, "field 'etMomentAddContent'");
    target.contentEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'snplMomentAddPhotos'");
    target.photosLayout = (BGASortableNinePhotoLayout) view;
    view = finder.findRequiredView(source, R.id.et_owner_name, "field 'etOwnerName'");
    target.ownerNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_owner_sex, "field 'tvOwnerSex' and field 'tv_owner_sex'");
    target.ownerSexView = (TextView) view;
    // ownerSexSelectView is assigned the same view object as ownerSexView, not a second lookup.
    // petTypeSelectView and genderSelectView below are paired the same way, so writing through
    // either field of a pair changes one view.
    target.ownerSexSelectView = target.ownerSexView;
    view = finder.findRequiredView(source, R.id.tv_loc, "field 'tv_loc'");
    target.locationView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_link_tel, "field 'tv_link_tel'");
    target.linkNumberEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and field 'tv_type'");
    target.petTypeView = (TextView) view;
    target.petTypeSelectView = target.petTypeView;
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.yearView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and field 'tv_gender'");
    target.genderView = (TextView) view;
    target.genderSelectView = target.genderView;
    view = finder.findRequiredView(source, R.id.tv_link, "field 'tv_link'");
    target.linkTypeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.lostTimeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish'");
    target.publishButton = (TextView) view;
    // Among the required views, only tv_publish gets a click listener here. It passes the clicked
    // view to target.onClick, which chooses its action by switching on the view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // The ids from here on are optional. When the layout lacks one, findOptionalView returns null
    // and that row gets no listener, rather than the whole injection failing.
    view = finder.findOptionalView(source, R.id.head_back);
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onClick(
              p0
            );
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_my_publish_address);
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onClick(
              p0
            );
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_owner_sex);
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onClick(
              p0
            );
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_link);
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onClick(
              p0
            );
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_time);
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onClick(
              p0
            );
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_pet_type);
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onClick(
              p0
            );
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_pet_old);
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onClick(
              p0
            );
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_pet_sex);
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onClick(
              p0
            );
          }
        });
    }
  }

  /**
   * Drops the references to every injected view, including both fields of each aliased pair. Click
   * listeners set by inject still hold target through their closures.
   */
  public static void reset(com.soldania.awesome.module.publish.LookForPetActivity target) {
    target.contentEditText = null;
    target.photosLayout = null;
    target.ownerNameView = null;
    target.ownerSexView = null;
    target.ownerSexSelectView = null;
    target.locationView = null;
    target.linkNumberEditText = null;
    target.petTypeView = null;
    target.petTypeSelectView = null;
    target.yearView = null;
    target.genderView = null;
    target.genderSelectView = null;
    target.linkTypeView = null;
    target.lostTimeView = null;
    target.publishButton = null;
  }
}
