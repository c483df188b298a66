/*
 * Binds the activity's views for Butter Knife. inject finds each required view by id in source,
 * casts it and stores it in the target's fields. It then sends clicks on the publish button and on
 * any optional row views to the target's single onClick, which tells them apart by view id. reset
 * nulls the same fields afterwards and leaves the click listeners in place. inject needs the
 * layout to be set already, or the ids cannot be found.
 */
package com.soldania.awesome.module.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.soldania.awesome.R;

// Generated code from Butter Knife. Do not modify!
public class MomentAddActivity$$ViewInjector {
  /**
   * A required lookup throws when the id is missing from source; the quoted text names the fields
   * for that error. Each cast also fails at runtime if the layout has a different widget type
   * under that id.
   */
  public static void inject(ButterKnife.Finder finder, final MomentAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_moment_add_content, "field 'etMomentAddContent'");
    target.contentEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'snplMomentAddPhotos'");
    target.photosLayout = (BGASortableNinePhotoLayout) view;
    view = finder.findRequiredView(source, R.id.et_owner_name, "field 'etOwnerName'");
    target.ownerNameView = (TextView) view;
    // One view fills two fields here, so ownerSexView and ownerSexTextView always hold the same
    // TextView. The same is true of the tv_type and tv_gender pairs below.
    view = finder.findRequiredView(source, R.id.tv_owner_sex, "field 'tvOwnerSex' and field 'tv_owner_sex'");
    target.ownerSexView = (TextView) view;
    target.ownerSexTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_loc, "field 'tv_loc'");
    target.locationView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_link_tel, "field 'tv_link_tel'");
    target.linkTelEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and field 'tv_type'");
    target.petTypeView = (TextView) view;
    target.petTypeTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.ageView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and field 'tv_gender'");
    target.petGenderView = (TextView) view;
    target.petSexView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_health, "field 'tvHealth'");
    target.healthView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_link, "field 'tv_link'");
    target.linkView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish'");
    // publishView is typed as a plain View, so only View methods such as setEnabled can be called
    // through it.
    target.publishView = view;
    // Every listener in this method passes the clicked view on unchanged, so the target can tell
    // the sources apart only through getId().
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // An optional lookup returns null instead of throwing, so a layout without head_back or one of
    // the rl_ rows simply gets no listener for it.
    view = finder.findOptionalView(source, R.id.head_back);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.rl_my_publish_address);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.rl_owner_sex);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.rl_link);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.rl_pet_type);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.rl_pet_old);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.rl_pet_sex);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.rl_owner_health);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
  }

  /**
   * Clears the same set of fields that inject fills. Listeners attached to the views are not
   * removed and still call back into target.
   */
  public static void reset(MomentAddActivity target) {
    target.contentEditText = null;
    target.photosLayout = null;
    target.ownerNameView = null;
    target.ownerSexView = null;
    target.ownerSexTextView = null;
    target.locationView = null;
    target.linkTelEdit = null;
    target.petTypeView = null;
    target.petTypeTextView = null;
    target.ageView = null;
    target.petGenderView = null;
    target.petSexView = null;
    target.healthView = null;
    target.linkView = null;
    target.publishView = null;
  }
}
