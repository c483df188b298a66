/*
 * Binds ForgetActivity's five view fields from the inflated layout and attaches click listeners to
 * four views. Each listener forwards to the activity's single onClick method. inject must run
 * before the fields are used, and reset nulls them again.
 */
package com.soldania.awesome.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldania.awesome.R;

// Generated code from Butter Knife. Do not modify!
public class ForgetActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.soldania.awesome.module.login.ForgetActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the missing
    // field or method in that failure.
    view = finder.findRequiredView(source, R.id.et_phone_reg, "field 'et_phone_reg'");
    target.phoneEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_code_reg, "field 'et_code_reg'");
    target.codeEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_mm_reg, "field 'et_mm_reg'");
    target.passwordEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_mm_reg_eye, "field 'et_mm_reg_eye' and method 'onClick'");
    target.passwordEyeImage = (ImageView) view;
    // The clicked view is passed through unchanged, so the activity's onClick can switch on its
    // id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_get_code_reg, "field 'tv_get_code_reg' and method 'onClick'");
    target.getCodeTextView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // The clear button and the submit button get only a listener; no field holds them.
    view = finder.findRequiredView(source, R.id.et_phone_reg_x, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_sign_up, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners stay attached to the views.
   */
  public static void reset(com.soldania.awesome.module.login.ForgetActivity target) {
    target.phoneEditText = null;
    target.codeEditText = null;
    target.passwordEditText = null;
    target.passwordEyeImage = null;
    target.getCodeTextView = null;
  }
}
