/*
 * Posts a new ChangeEvent to the subscribers of the shared event bus.
 */
package app.eye.table;

import app.common.core.event.ChangeEvent;
import app.common.util.EventBusHost;

public class RecordEventHelper {

    public static void notifyRefresh(){
        EventBusHost.getInstance().post(new ChangeEvent());
    }
}
