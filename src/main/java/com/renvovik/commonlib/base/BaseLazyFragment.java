/*
 * Fragment base that calls lazyLoad through onVisible whenever its user-visible hint is set true,
 * and onInvisible when it is set false. The latest hint is kept in isVisibleToUser.
 */
package com.renvovik.commonlib.base;

/**
 * 懒加载基类
 */
public abstract class BaseLazyFragment extends BaseFragment {


    /**
     * 是否对用户可见
     */
    protected boolean isVisibleToUser;
    /**
     * 是否加载完成
     */
    protected boolean isLoaded = false;
    /**
     * 是否准备就绪
     */
    protected boolean isPrepared = false;

    @Override
    public void setUserVisibleHint( boolean isVisibleToUser ) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLoad runs on every true hint without checking isLoaded or isPrepared, so it must
        // guard against repeats itself.
        if( this.getUserVisibleHint() ) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    /**
     * 进行懒加载
     */
    protected abstract void lazyLoad();

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }
}
