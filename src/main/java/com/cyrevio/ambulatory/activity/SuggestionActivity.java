/*
 * The submit button only shows a loading dialog and finishes the activity about one second later;
 * nothing is read or sent in this class.
 */
package com.cyrevio.ambulatory.activity;

import android.os.Handler;
import android.widget.Button;

import com.renvovik.commonlib.view.LoadingDialog2;

import com.cyrevio.app.R;
import com.renvovik.commonlib.base.BaseLibTitleActivity;

public class SuggestionActivity extends BaseLibTitleActivity {
    private Button submitButton;
    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    public void initMenu() {
        submitButton = (Button) findViewById(R.id.bt_submit);
        submitButton.setOnClickListener(view -> {
            LoadingDialog2.show(this,"");
            // The Handler is created on the main thread inside the click, so it uses the main
            // looper. Returning false from the callback also lets Handler's own handleMessage run,
            // and that method is empty by default.
            new Handler(msg -> {
                finish();
                return false;
            }).sendEmptyMessageDelayed(0,1000);
        });
    }

    @Override
    public String getTitleString() {
        return "";
    }

}
