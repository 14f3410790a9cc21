package app.event;

/**
 * 手术预约或手术登记已保存
 */
public class SurgerySavedEvent {

}
