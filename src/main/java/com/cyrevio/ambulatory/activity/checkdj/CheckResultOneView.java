/*
 * Keeps a Context from its constructor and does nothing else with it.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.content.Context;

public class CheckResultOneView {
    private Context context;

    public CheckResultOneView(Context context) {
        this.context = context;
    }
}
