/*
 * Builds the footer in code: an outer LinearLayout holds a centred horizontal row with a progress
 * bar and the loading text. The state is stored, and setState keeps the row's visibility in step
 * with it; AutoLoadListView reads getState to decide whether to ask for a next page.
 */
package com.renvovik.commonlib.view.autoloadListView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvovik.commonlib.R;

/**
 * Footer row of AutoLoadListView: shows a progress row while the next page loads.
 */
public class LoadingFooter {

    public enum State {
        Idle, TheEnd, Loading
    }

    private final LinearLayout mView;
    private final LinearLayout mContent;
    private State mState = State.Idle;

    public LoadingFooter(Context context) {
        // The row collapses to nothing when its content is hidden.
        mView = new LinearLayout(context);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.HORIZONTAL);
        mContent.setGravity(Gravity.CENTER);
        // Converts 10 dp to pixels; at density 2.0 this gives 20 px, and the cast drops any
        // fraction.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        mContent.setPadding(padding, padding, padding, padding);
        mContent.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(R.string.loading);
        mContent.addView(text);
        mView.addView(mContent, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Applies Idle so the row starts hidden, as it is only visible while Loading.
        setState(State.Idle);
    }

    public View getView() {
        return mView;
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        // Idle and TheEnd both hide the row; only Loading shows it.
        mContent.setVisibility(state == State.Loading ? View.VISIBLE : View.GONE);
    }
}
