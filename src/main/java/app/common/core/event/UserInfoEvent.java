/*
 * Event for a chosen person; the constructor points user, info and userInfo at the same LabelBean.
 */
package app.common.core.event;

import com.veltevik.net.bean.LabelBean;

/**
 * 选中的人员
 */
public class UserInfoEvent {

    public LabelBean user;
    public LabelBean info;
    public LabelBean userInfo;

    public UserInfoEvent(LabelBean user) {
        this.user = user;
        this.info = user;
        this.userInfo = user;
    }
}
