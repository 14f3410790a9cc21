package lib.common.core.event;

/**
 * 退出登录
 */
public class LogoutEvent {
}
