package com.telrovik.record;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

import java.time.Duration;

import phone.Phone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J32: from an exam, the patient's history: each tab lists the seeded records, and a record opens read-only. */
public class HistoryRecordTest extends LoggedInTestBase {

    @Test
    public void listsThePatientsRecordsAndOpensOne() throws Exception {
        String screen = phone.click("屈光检查").waitNet(1000).row("autoload_listview", 1).waitNet(1000)
                .click("people_save").waitNet(1500).screen();
        assertTrue(screen, screen.contains("病历记录") && screen.contains("tv_type: 综合验光"));

        screen = slide(phone.click("专科检查")).waitNet(1000).screen();
        assertTrue(screen, screen.contains("OK镜初检") && screen.contains("双眼视首诊") && screen.contains("RGP复查"));

        tapRow(phone, "OK镜初检");
        screen = phone.waitNet(1000).screen();
        assertTrue(screen, screen.contains("王晓明") && screen.contains("24.41") && screen.contains("right_sel: 对比"));
    }

    /** Lets the pager finish the slide a tab tap starts (it moves as the screen is drawn). */
    public static Phone slide(Phone phone) throws Exception {
        View d = phone.activity().getWindow().getDecorView();
        Canvas c = new Canvas(Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            d.draw(c);
        }
        return phone.settle();
    }

    /** Taps the list row, on the page that shows, that holds the text. */
    public static void tapRow(Phone phone, String text) throws Exception {
        View v = find(phone.activity().getWindow().getDecorView(), text);
        assertTrue("no row shows " + text, v != null);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        phone.settle();
    }

    private static View find(View v, String text) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
