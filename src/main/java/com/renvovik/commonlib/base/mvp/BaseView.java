package com.renvovik.commonlib.base.mvp;

/**
 * View 层的通用操作
 */
public interface BaseView {

    /**
     * 提示消息
     */
    void showMessage(String message);

    /**
     * 错误消息
     */
    void showError(String errorMsg);

    /**
     * 隐藏加载
     */
    void hideLoading();
}
