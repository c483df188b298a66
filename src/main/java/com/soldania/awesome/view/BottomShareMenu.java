/*
 * Base for dialogs that slide up from the bottom of the screen at full screen width. The
 * constructor asks the subclass for its view, installs it and configures the window. Only then
 * does it hand the view back through onViewReady.
 */
package com.soldania.awesome.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.soldania.awesome.R;

public abstract class BottomShareMenu extends Dialog {

    public BottomShareMenu(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        // This is called from the superclass constructor, so subclass fields with initializers or
        // constructor assignments are not yet set when it runs.
        View view = createContentView();
        this.setContentView(view);

        Window window = this.getWindow(); // 获取窗口对象
        window.setGravity(Gravity.BOTTOM); // 显示在底部
        window.setWindowAnimations(R.style.ButtomMenuEnterExitAnimation); // 设置显示动画
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽、高用
        Display d = windowManager.getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        window.setAttributes(p); // 设置生效
        setCanceledOnTouchOutside(true);

        onViewReady(view);
    }

    /**
     * 创建dialog中的view
     */
    protected abstract View createContentView();

    /**
     * view创建后的一些初始化
     */
    protected abstract void onViewReady(View contentview);

}
