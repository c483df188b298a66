/*
 * Binds the detail activity's views. inject looks up each id in source through the Finder, casts
 * the result to the field's type and stores it on the target. For six ids it also attaches a
 * listener that forwards the click to target.onClick. reset later clears those same fields so the
 * activity no longer holds the views. inject must run once the layout holding these ids is in
 * place, because every lookup here is a required one.
 */
package com.soldania.awesome.module.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldania.awesome.R;
import com.soldania.awesome.view.MyScrollView;

public class ServiceDetailsActivity$$ViewInjector {
  /**
   * source is handed to every lookup; target receives both the found views and the forwarded
   * clicks.
   */
  public static void inject(ButterKnife.Finder finder, final com.soldania.awesome.module.home.ServiceDetailsActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure, so each string should stay in step with the field it describes.
    target.scrollView = (MyScrollView) finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.titleLine = finder.findRequiredView(source, R.id.title_line, "field 'title_line'");
    target.titlebarBg = finder.findRequiredView(source, R.id.view_titlebar_bg, "field 'view_titlebar_bg'");
    target.publishTimeText = (TextView) finder.findRequiredView(source, R.id.tv_publish_time, "field 'tvPublishTime'");
    target.locNameText = (TextView) finder.findRequiredView(source, R.id.tv_loc_name, "field 'tv_loc_name'");
    target.headTitleText = (TextView) finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.timeNameText = (TextView) finder.findRequiredView(source, R.id.tv_time_name, "field 'tv_time_name'");
    // The single view local is reused for each id that needs both a field and a listener: it is
    // cast for the field, then the same instance gets the click forwarder.
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onClick'");
    target.copyText = (TextView) view;
    // Each anonymous listener calls the one target.onClick, which tells the sources apart by view
    // id; target is final so the listener can keep it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Two fields are bound to tv_vive, so one lookup fills both and they refer to the same
    // TextView; writing through either changes the same screen text.
    target.viveCountText = target.viveText = (TextView) finder.findRequiredView(source, R.id.tv_vive, "field 'tvVive' and field 'tv_vive'");
    target.nameText = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.locText = (TextView) finder.findRequiredView(source, R.id.loc_tv, "field 'locTv'");
    target.locLayout = finder.findRequiredView(source, R.id.ll_loc, "field 'locLL'");
    target.animTypeText = (TextView) finder.findRequiredView(source, R.id.anim_type, "field 'animType'");
    target.animYear = (TextView) finder.findRequiredView(source, R.id.anim_year, "field 'animYear'");
    target.animGender = (TextView) finder.findRequiredView(source, R.id.anim_gender, "field 'animGender'");
    target.animTime = (TextView) finder.findRequiredView(source, R.id.anim_time, "field 'animTime'");
    target.animAddress = (TextView) finder.findRequiredView(source, R.id.anim_address, "field 'animAddress'");
    target.animLink = (TextView) finder.findRequiredView(source, R.id.anim_link, "field 'animLink'");
    // Same pattern as tv_vive: the head id fills headView and headRl with one untyped View.
    target.headView = target.headRl = finder.findRequiredView(source, R.id.head, "field 'head' and field 'headRl'");
    target.headLayout = finder.findRequiredView(source, R.id.headLinearLayout, "field 'headLinearLayout'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.convenientBanner, "field 'viewPager'");
    target.headerImage = (ImageView) finder.findRequiredView(source, R.id.header, "field 'header'");
    target.titleText = (TextView) finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.mapImage = (ImageView) finder.findRequiredView(source, R.id.map, "field 'map'");
    target.indicatorText = (TextView) finder.findRequiredView(source, R.id.tv_indicator, "field 'tv_indicator'");
    target.msgLayout = finder.findRequiredView(source, R.id.msg_ll, "field 'msg_ll'");
    view = finder.findRequiredView(source, R.id.head_right_img, "field 'head_right_img' and method 'onClick'");
    target.headRightImage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.report, "field 'report' and method 'onClick'");
    target.reportText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    target.shareLayout = (RelativeLayout) finder.findRequiredView(source, R.id.share_ly, "field 'share_ly'");
    view = finder.findRequiredView(source, R.id.share_bt, "field 'share_bt' and method 'onClick'");
    target.shareButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    target.shareDetailLayout = (RelativeLayout) finder.findRequiredView(source, R.id.share_detail, "field 'share_detail'");
    // look_route_ll and head_back have no field; only their click forwarders are set, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.look_route_ll, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.head_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Sets each field that inject assigned back to null, including both aliases of tv_vive and head.
   * The click listeners stay on the views; only the activity's references are dropped.
   */
  public static void reset(com.soldania.awesome.module.home.ServiceDetailsActivity target) {
    target.scrollView = null;
    target.titleLine = null;
    target.titlebarBg = null;
    target.publishTimeText = null;
    target.locNameText = null;
    target.headTitleText = null;
    target.timeNameText = null;
    target.copyText = null;
    target.viveText = null;
    target.viveCountText = null;
    target.nameText = null;
    target.locText = null;
    target.locLayout = null;
    target.animTypeText = null;
    target.animYear = null;
    target.animGender = null;
    target.animTime = null;
    target.animAddress = null;
    target.animLink = null;
    target.headView = null;
    target.headRl = null;
    target.headLayout = null;
    target.viewPager = null;
    target.headerImage = null;
    target.titleText = null;
    target.mapImage = null;
    target.indicatorText = null;
    target.msgLayout = null;
    target.headRightImage = null;
    target.reportText = null;
    target.shareLayout = null;
    target.shareButton = null;
    target.shareDetailLayout = null;
  }
}
