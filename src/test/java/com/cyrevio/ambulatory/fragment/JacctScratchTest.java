package com.cyrevio.ambulatory.fragment;

import android.support.v4.app.FragmentActivity;
import com.cyrevio.ambulatory.LoggedInTestBase;
import org.junit.Test;

public class JacctScratchTest extends LoggedInTestBase {
    private void show(String step) { System.out.println("#### " + step + "\n" + phone.screen()); }
    @Test
    public void explore() throws Exception {
        FragmentActivity a = (FragmentActivity) phone.activity();
        a.getSupportFragmentManager().beginTransaction().replace(a.getResources().getIdentifier("details_layout", "id", a.getPackageName()), new EyePhotoTypeFragment()).commit();
        phone.waitNet(800); show("type");
        phone.click("rl_slitlamp").waitNet(800); show("slit lamp grid");
        phone.back();
        a.getSupportFragmentManager().beginTransaction().replace(a.getResources().getIdentifier("details_layout", "id", a.getPackageName()), new EyePhotoDateFragment()).commit();
        phone.waitNet(800); show("date");
    }
}
