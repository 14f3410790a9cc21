/*
 * Inflates a layout into itself, wires its back button, clear button and search field to one
 * OnSearchTitleListener, and shows the clear button only while the field holds text. The
 * setListener overloads wrap each other listener shape in an anonymous OnSearchTitleListener that
 * forwards to it. The bar keeps a single listener, so each call replaces the previous one.
 * setReset and setHint act directly on the field.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovik.commonlib.R;

/**
 * Title bar with a back button, a search field and a clear button. The screens listen to it
 * through one of several listener shapes; each is turned into OnSearchTitleListener.
 */
public class SearchTitleBar extends LinearLayout {

    public interface OnSearchTitleListener {
        void onClearClick();

        void onBackClick(View view);

        boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent);

        void onRightClick(View view);

        void onMenuClick(View view);
    }

    public interface TitleBarListener {
        void onLeftClick(View v);

        void onClearClick();

        void onRightClick(View v);

        void onBackClick(View v);

        boolean onEditorAction(TextView v, int actionId, KeyEvent event);
    }

    public interface SearchListener {
        boolean onEditorAction(TextView v, int actionId, KeyEvent event);

        void onRightClick(View v);

        void onSearchClick(View v);

        void onReset();

        void onBack(View v);
    }

    public interface SearchListener2 {
        void onClearClick(View v);

        void onReset();

        void onBackClick(View v);

        void onSearchClick(View v);

        boolean onEditorAction(TextView v, int actionId, KeyEvent event);
    }

    /**
     * Both views come from the inflated layout, so the constructor must inflate before looking
     * them up; clearView's visibility follows the field's text.
     */
    private final EditText searchEdit;
    private final View clearView;
    /**
     * Stays null until a setListener call; every callback below checks it, so events before
     * registration are dropped.
     */
    private OnSearchTitleListener listener;

    public SearchTitleBar(Context context) {
        this(context, null);
    }

    public SearchTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the layout's views as children of this bar, which is why the
        // findViewById calls below find them on this.
        LayoutInflater.from(context).inflate(R.layout.view_search_title_bar, this, true);
        searchEdit = (EditText) findViewById(R.id.et_search_title);
        clearView = findViewById(R.id.iv_search_clear);
        // Starts hidden because the field starts empty and the TextWatcher only updates visibility
        // after a change.
        clearView.setVisibility(GONE);
        findViewById(R.id.iv_search_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick(v);
                }
            }
        });
        // Tapping clear only reports the tap; the field is emptied only if the listener does so,
        // for example by calling setReset.
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClearClick();
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // With no listener this returns false, so the field's default editor-action
                // handling runs; a true from the listener consumes the action.
                return listener != null && listener.onEditorAction(v, actionId, event);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "a" shows the button, and deleting the last character hides it again;
                // setReset's setText("") also runs this and hides it.
                clearView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    public void setListener(OnSearchTitleListener listener) {
        this.listener = listener;
    }

    /**
     * l must not be null: the wrapper calls it without a check, so a null would throw on the first
     * event. Clear, back, editor action and right click forward by matching names; menu click does
     * nothing.
     */
    public void setListener(final TitleBarListener l) {
        setListener(new OnSearchTitleListener() {
            public void onClearClick() { l.onClearClick(); }
            public void onBackClick(View view) { l.onBackClick(view); }
            public boolean onEditorAction(TextView v, int actionId, KeyEvent e) { return l.onEditorAction(v, actionId, e); }
            public void onRightClick(View view) { l.onRightClick(view); }
            public void onMenuClick(View view) { }
        });
    }

    /**
     * Clear maps to onReset and back to onBack; the other calls forward by name.
     */
    public void setListener(final SearchListener l) {
        setListener(new OnSearchTitleListener() {
            public void onClearClick() { l.onReset(); }
            public void onBackClick(View view) { l.onBack(view); }
            public boolean onEditorAction(TextView v, int actionId, KeyEvent e) { return l.onEditorAction(v, actionId, e); }
            public void onRightClick(View view) { l.onRightClick(view); }
            public void onMenuClick(View view) { }
        });
    }

    public void setListener(final SearchListener2 l) {
        setListener(new OnSearchTitleListener() {
            // Reports clearView as the tapped view, then calls onReset, in that order.
            public void onClearClick() { l.onClearClick(clearView); l.onReset(); }
            public void onBackClick(View view) { l.onBackClick(view); }
            public boolean onEditorAction(TextView v, int actionId, KeyEvent e) { return l.onEditorAction(v, actionId, e); }
            // Right click is delivered as onSearchClick.
            public void onRightClick(View view) { l.onSearchClick(view); }
            public void onMenuClick(View view) { }
        });
    }

    /**
     * Empties the search field.
     */
    public void setReset() {
        searchEdit.setText("");
    }

    public void setHint(String hint) {
        searchEdit.setHint(hint);
    }
}
