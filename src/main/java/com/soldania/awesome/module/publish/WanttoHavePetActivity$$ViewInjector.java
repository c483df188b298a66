/*
 * Binds the publish screen's views to fields of WanttoHavePetActivity and routes its clicks to
 * that activity. inject looks up each required view by id, casts it to the field's declared type
 * and stores it, then attaches listeners that forward every click to target.onClick.
 * findRequiredView fails when a view is absent, whereas the six clickable rows fetched with
 * findOptionalView get a listener only when they exist. reset clears the same fields that inject
 * filled, so it pairs with inject and not with the listeners.
 */
package com.soldania.awesome.module.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.soldania.awesome.R;

public class WanttoHavePetActivity$$ViewInjector {
  /**
   * The text passed with each id only names the field in the failure raised when a required view
   * is missing, so it has no effect on a successful lookup.
   */
  public static void inject(ButterKnife.Finder finder, final WanttoHavePetActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_moment_add_content, "field 'etMomentAddContent'");
    target.etMomentAddContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'snplMomentAddPhotos'");
    target.snplMomentAddPhotos = (BGASortableNinePhotoLayout) view;
    view = finder.findRequiredView(source, R.id.et_owner_name, "field 'etOwnerName'");
    target.etOwnerName = (TextView) view;
    // One lookup fills both tvOwnerSex and ownerSexText because both fields carry the same id, so
    // text set through either field appears on the same widget.
    view = finder.findRequiredView(source, R.id.tv_owner_sex, "field 'tvOwnerSex' and field 'tv_owner_sex'");
    target.tvOwnerSex = (TextView) view;
    target.ownerSexText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_loc, "field 'tv_loc'");
    target.tvLoc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_link_tel, "field 'tv_link_tel'");
    target.tvLinkTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tvType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_link, "field 'tv_link'");
    target.tvLink = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish'");
    target.tvPublish = (TextView) view;
    // The publish button's click goes straight to target.onClick, which then chooses what to do by
    // view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onClick(view);
        }
      });
    // An optional lookup yields null when the layout lacks the id, so each listener is attached
    // inside its null check and a missing row is skipped without error.
    view = finder.findOptionalView(source, R.id.head_back);
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View view) {
            target.onClick(view);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_my_publish_address);
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View view) {
            target.onClick(view);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_owner_sex);
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View view) {
            target.onClick(view);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_link);
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View view) {
            target.onClick(view);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_pet_type);
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View view) {
            target.onClick(view);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.rl_pet_old);
    if (view != null) {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View view) {
            target.onClick(view);
          }
        });
    }
  }

  /**
   * Only the injected fields are nulled here; the click listeners that inject set stay attached to
   * their views.
   */
  public static void reset(WanttoHavePetActivity target) {
    target.etMomentAddContent = null;
    target.snplMomentAddPhotos = null;
    target.etOwnerName = null;
    target.tvOwnerSex = null;
    target.ownerSexText = null;
    target.tvLoc = null;
    target.tvLinkTel = null;
    target.tvType = null;
    target.tvLink = null;
    target.tvPublish = null;
  }
}
