package phone;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.lang.reflect.Field;

/**
 * What a device answers when an activity embeds another (ActivityGroup / LocalActivityManager, as the compare
 * screens do) and Robolectric does not: the launch asks the system context whether the intent is for the SDK
 * sandbox. Registered in robolectric.properties; {@link #giveSystemContext()} is called as the phone launches.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class EmbeddedActivities extends ShadowApplicationPackageManager {

    @Implementation
    protected String getSdkSandboxPackageName() {
        return "com.android.sdksandbox";
    }

    /** A device's ActivityThread has a system context, which LocalActivityManager's launch reads; Robolectric's has none. */
    static void giveSystemContext() throws Exception {
        Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        Field systemContext = thread.getClass().getDeclaredField("mSystemContext");
        systemContext.setAccessible(true);
        systemContext.set(thread, RuntimeEnvironment.getApplication().getBaseContext());
    }
}
