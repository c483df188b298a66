/*
 * Connects the personal-information screen's views to the activity's fields and sends clicks on
 * five rows to its single onClick handler. inject looks up every view in source, so it must run
 * after the layout is in place. reset later drops the four field references.
 */
package com.soldania.awesome.module.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldania.awesome.R;
import com.soldania.awesome.view.CircleImageView;

public class PersonalInformationActivity$$ViewInjector {
  /**
   * Each findRequiredView call uses its description string, such as "field 'headerCiv'", to name
   * the binding in the error raised when the id is missing. No lookup is optional.
   */
  public static void inject(ButterKnife.Finder finder, final com.soldania.awesome.module.mine.PersonalInformationActivity target, Object source) {
    View view;
    target.headerCiv = (CircleImageView) finder.findRequiredView(source, R.id.header_civ, "field 'headerCiv'");
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.genderTv = (TextView) finder.findRequiredView(source, R.id.gender_tv, "field 'genderTv'");
    target.tel_tv = (TextView) finder.findRequiredView(source, R.id.tel_tv, "field 'tel_tv'");
    // The same local view is reused for each of the five click targets. Each listener passes the
    // clicked view to target.onClick, which then tells the rows apart by id.
    view = finder.findRequiredView(source, R.id.rl_header, "method 'onClick'");
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            android.view.View clicked
          ) {
            target.onClick(clicked);
          }
        });
    view = finder.findRequiredView(source, R.id.rl_name, "method 'onClick'");
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            android.view.View clicked
          ) {
            target.onClick(clicked);
          }
        });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            android.view.View clicked
          ) {
            target.onClick(clicked);
          }
        });
    view = finder.findRequiredView(source, R.id.rl_tel, "method 'onClick'");
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            android.view.View clicked
          ) {
            target.onClick(clicked);
          }
        });
    view = finder.findRequiredView(source, R.id.rl_gender, "method 'onClick'");
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            android.view.View clicked
          ) {
            target.onClick(clicked);
          }
        });
  }

  /**
   * Only the four view fields are nulled here. The click listeners set by inject stay on their
   * views.
   */
  public static void reset(com.soldania.awesome.module.mine.PersonalInformationActivity target) {
    target.headerCiv = null;
    target.nameTv = null;
    target.genderTv = null;
    target.tel_tv = null;
  }
}
