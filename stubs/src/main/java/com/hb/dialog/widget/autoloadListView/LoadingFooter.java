// Stand-in for com.hb.dialog LoadingFooter: the footer of AutoLoadListView, a spinner shown while the next page loads.
package com.hb.dialog.widget.autoloadListView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class LoadingFooter extends FrameLayout {
    public enum State {
        Idle, Loading, TheEnd
    }

    private final ProgressBar progress;
    private State state = State.Idle;

    public LoadingFooter(Context context) {
        super(context);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setState(State.Idle);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        progress.setVisibility(state == State.Loading ? View.VISIBLE : View.GONE);
    }
}
