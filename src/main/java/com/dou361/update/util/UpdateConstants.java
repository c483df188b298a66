/*
 * Holds the shared int codes and Intent extra key strings used by the update code. The int codes
 * reuse values across groups: PAUSE_DOWN and UPDATE_INSTALL are both 1, and START_DOWN and
 * UPDATE_TIE are both 0. A code therefore only has meaning within its own group, and two groups
 * cannot be told apart in one switch.
 */
package com.dou361.update.util;

/**
 * 描述：全局常量统一定义
 */
public class UpdateConstants {

    /**
     * 开始下载
     */
    public static final int START_DOWN = 0;

    /**
     * 暂停下载
     */
    public static final int PAUSE_DOWN = 1;

    /**
     * 取消下载
     */
    public static final int CANCEL_DOWN = 2;

    /**
     * 更新安装
     */
    public static final int UPDATE_INSTALL = 1;

    /**
     * 不更新
     */
    public static final int UPDATE_TIE = 0;

    /**
     * 通知栏的动作
     */
    public static final int NOTIFICATION_ACTION = 10;

    /**
     * 下载错误
     */
    public static final int DOWNLOAD_ERROE = 3;

    /**
     * 启动下载的服务的动作
     */
    public static final int DOWN_ACTION = 11;

    /**
     * Intent携带数据的key
     */
    public static final String START_TYPE = "start_type";

    /**
     * 版本对象
     */
    public static final String DATA_UPDATE = "update";

    public static final String DATA_ACTION = "action";

    /**
     * 下载完成保存apk路径
     */
    public static final String SAVE_PATH = "save_path";

}
