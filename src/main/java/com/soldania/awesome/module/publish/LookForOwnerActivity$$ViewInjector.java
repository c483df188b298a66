/*
 * Binds the views of LookForOwnerActivity's layout to its fields and sends clicks on the publish
 * button and on eight optional rows to the activity's single onClick(View). inject needs the
 * activity's content view to be set already, since every lookup searches source. reset clears the
 * same fields afterward. Where one view id backs two fields, one chained assignment gives both
 * fields the same instance.
 */
package com.soldania.awesome.module.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.soldania.awesome.R;

public class LookForOwnerActivity$$ViewInjector {
  /**
   * findRequiredView throws when the id is absent from source, and the quoted text names the field
   * or fields in that error. The optional rows below use findOptionalView and are skipped when
   * missing, so a layout may leave any of them out without failing.
   */
  public static void inject(ButterKnife.Finder finder, final LookForOwnerActivity target, Object source) {
    target.momentContentEt = (EditText) finder.findRequiredView(source, R.id.et_moment_add_content, "field 'etMomentAddContent'");
    target.addPhotosLayout = (BGASortableNinePhotoLayout) finder.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'snplMomentAddPhotos'");
    target.ownerNameTv = (TextView) finder.findRequiredView(source, R.id.et_owner_name, "field 'etOwnerName'");
    // Because of the chained assignment, ownerSexTv and ownerSexSelectTv are one TextView: text
    // set through either field is read through the other.
    target.ownerSexSelectTv = target.ownerSexTv = (TextView) finder.findRequiredView(source, R.id.tv_owner_sex, "field 'tvOwnerSex' and field 'tv_owner_sex'");
    target.locTv = (TextView) finder.findRequiredView(source, R.id.tv_loc, "field 'tv_loc'");
    target.linkTelEt = (EditText) finder.findRequiredView(source, R.id.tv_link_tel, "field 'tv_link_tel'");
    // typeTv and petTypeTv are likewise one view; the activity writes the chosen pet type through
    // petTypeTv.
    target.petTypeTv = target.typeTv = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and field 'tv_type'");
    target.yearTv = (TextView) finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    // genderTv and genderSelectTv share tv_gender and are always the same view.
    target.genderSelectTv = target.genderTv = (TextView) finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and field 'tv_gender'");
    target.linkTv = (TextView) finder.findRequiredView(source, R.id.tv_link, "field 'tv_link'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    // The local view is reused for every lookup below; only the publish button's instance is also
    // kept in a field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish'");
    target.tvPublish = (TextView) view;
    // Every listener in this method forwards to target.onClick, which picks its action by the
    // clicked view's id. A new clickable row therefore needs its id added both here and in that
    // switch.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Null means the layout has no back header; no listener is attached and no error is raised.
    view = finder.findOptionalView(source, R.id.head_back);
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View clickedView
          ) {
            target.onClick(clickedView);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_my_publish_address);
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View clickedView
          ) {
            target.onClick(clickedView);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_owner_sex);
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View clickedView
          ) {
            target.onClick(clickedView);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_link);
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View clickedView
          ) {
            target.onClick(clickedView);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_time);
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View clickedView
          ) {
            target.onClick(clickedView);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_pet_type);
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View clickedView
          ) {
            target.onClick(clickedView);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_pet_old);
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View clickedView
          ) {
            target.onClick(clickedView);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_pet_sex);
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View clickedView
          ) {
            target.onClick(clickedView);
          }
        });
    }
  }

  /**
   * Sets every injected field to null, including both aliases of each shared view. Listeners that
   * inject attached stay on the views, because only the field references are cleared.
   */
  public static void reset(LookForOwnerActivity target) {
    target.momentContentEt = null;
    target.addPhotosLayout = null;
    target.ownerNameTv = null;
    target.ownerSexTv = null;
    target.ownerSexSelectTv = null;
    target.locTv = null;
    target.linkTelEt = null;
    target.typeTv = null;
    target.petTypeTv = null;
    target.yearTv = null;
    target.genderTv = null;
    target.genderSelectTv = null;
    target.linkTv = null;
    target.tvTime = null;
    target.tvPublish = null;
  }
}
