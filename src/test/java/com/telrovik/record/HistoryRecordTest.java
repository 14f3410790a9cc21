package com.telrovik.record;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** J32: from an exam, the patient's history: each tab lists the seeded records, and a record opens read-only. */
public class HistoryRecordTest extends LoggedInTestBase {

    @Test
    public void listsThePatientsRecordsAndOpensOne() throws Exception {
        String screen = phone.click("屈光检查").waitNet(1000).row("autoload_listview", 1).waitNet(1000)
                .click("people_save").waitNet(1500).screen();
        assertTrue(screen, screen.contains("病历记录") && screen.contains("tv_type: 综合验光"));

        screen = phone.click("专科检查").waitNet(1000).screen();
        assertTrue(screen, screen.contains("OK镜初检") && screen.contains("双眼视首诊") && screen.contains("RGP复查"));

        tapRow("OK镜初检");
        screen = phone.waitNet(1000).screen();
        assertTrue(screen, screen.contains("王晓明") && screen.contains("24.41") && screen.contains("right_sel: 对比"));
    }

    /** Taps the list row, on the page that shows, that holds the text. */
    private void tapRow(String text) throws Exception {
        View v = find(phone.activity().getWindow().getDecorView(), text);
        if (v == null) dump(phone.activity().getWindow().getDecorView(), "");
        assertTrue("no row shows " + text, v != null);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        phone.settle();
    }

    private static void dump(View v, String in) {
        Rect r = new Rect();
        boolean g = v.getGlobalVisibleRect(r);
        System.out.println(in + v.getClass().getSimpleName() + " shown=" + v.isShown() + " g=" + g + " " + r + " " + (v instanceof TextView ? ((TextView) v).getText() : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), in + " ");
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
