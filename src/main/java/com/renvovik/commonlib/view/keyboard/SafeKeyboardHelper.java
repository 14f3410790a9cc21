/*
 * Drives an on-screen number keyboard, built from R.xml.keyboard_number and shown in the
 * R.id.keyboard_view view, in place of the system input method on an EditText. showFor or
 * attachEditText binds a field and blocks the system keyboard on it. Both then call refresh, which
 * installs the keyboard and key listener and makes the view visible. Keys pressed afterwards edit
 * the bound field's text directly. With shuffling on, each refresh gives the digit keys their
 * labels and codes in a random order, and the confirm, dismiss and hide listeners let the screen
 * react when special keys are pressed.
 */
package com.renvovik.commonlib.view.keyboard;

import com.cyrevio.ambulatory.R;
import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.ui.LoadingUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class SafeKeyboardHelper {
    /**
     * Set by showFor and cleared by hide. attachEditText and makeVisible leave it unchanged, so it
     * can differ from the view's real visibility.
     */
    private boolean keyboardShown = false;

    private Activity activity;
    private MyKeyBoardView keyboardView;
    private Keyboard keyboard;
    private EditText editText;

    /**
     * Chosen at construction. When true, every refresh reshuffles the digit keys.
     */
    private boolean shuffleEnabled;
    private OnKeyboardHideListener hideListener;

    public interface OnKeyboardConfirmListener {
        void onConfirm();
    }
    public OnKeyboardConfirmListener confirmListener;
    public interface OnKeyboardDismissListener {
        void onDismiss();
    }
    public OnKeyboardDismissListener dismissListener = null;

    // 这里可以得到两个关键的信息，一个是键盘里面按钮对应的编号，另外那个就是编辑框当中文字的长度
    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener(){
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Reads the bound field, so a field must be attached through showFor or attachEditText
            // before any key arrives. Fixed-text keys append at the end of the text, while
            // ordinary character keys insert at the cursor.
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null) {
                    if (editable.length() > 0) {
                        // Deletes the character just before the cursor, e.g. "123" with the cursor
                        // at 2 becomes "13". Nothing happens when the cursor is at the start.
                        if (start > 0) {
                            editable.delete(start - 1, start);
                        }
                    }
                }
            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                // The view is hidden before the listener runs, so isShown() already returns false
                // inside the callback.
                hide();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                hide();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            } else if (primaryCode == -9) {
                // Code -9 empties the whole field.
                editable.clear();
            } else if (primaryCode == 68) {
                // Only notifies the owner; the keyboard view is left as it is.
                hideListener.onHide();
            } else if (primaryCode == 65) {
                editable.append(".");
            } else if (primaryCode == 60) {
                editable.append(".25");
            } else if (primaryCode == 62) {
                editable.append(".50");
            } else if (primaryCode == 64) {
                editable.append(".75");
            } else if (primaryCode == 66) {
                editable.append("C");
            } else if (primaryCode == 67) {
                editable.append("CP");
            } else if (primaryCode == 61) {
                editable.append("+");
            } else if (primaryCode == 63) {
                editable.append("-");
            } else if (primaryCode == -99) {
                // Code -99 takes the same path as the cancel key: hide, then notify the confirm
                // listener.
                hide();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            } else if(primaryCode == -100){
                // 切换回系统键盘
                hide();
                // Code -100 hands input back to the system keyboard. The custom view is hidden,
                // soft input on focus is allowed again, and the system keyboard is requested for
                // the same field.
                enableSoftInput(activity, editText);
                LoadingUtils.showInput(activity, editText);
            }else {
                // Any other code is treated as a character code and inserted at the cursor, e.g.
                // 55 inserts "7". The shuffled digit keys carry codes built as '0' plus a digit,
                // so they end up here.
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }
        @Override
        public void onRelease(int primaryCode) {
        }
        @Override
        public void onPress(int primaryCode) {
        }
        @Override
        public void onText(CharSequence text) {
        }
        @Override
        public void swipeUp() {
        }
        @Override
        public void swipeRight() {
        }
        @Override
        public void swipeLeft() {
        }
        @Override
        public void swipeDown() {
        }
    };

    // 隐藏系统自带的键盘，其实也不能说是隐藏，更确切地说是让它不能弹出键盘
    public static void disableSoftInput(Context context, EditText mEditText) {
        // From API 11, setShowSoftInputOnFocus(false) is invoked by reflection, so the field keeps
        // its input type and cursor but focus no longer opens the system keyboard. Older releases
        // set TYPE_NULL instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class<?>[] {
                        boolean.class
                });
                method.setAccessible(true);
                method.invoke(mEditText, false);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            mEditText.setInputType(InputType.TYPE_NULL);
        }
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes any system keyboard that is already open for this field's window.
        im.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private boolean isDigit(String ch){
        // True when the label is one of the ten digit characters. Used to choose which keys take
        // part in the shuffle.
        return "0123456789".contains(ch);
    }

    public static void enableSoftInput(Context context, EditText mEditText) {
        // Mirrors disableSoftInput. It re-allows soft input on focus, or below API 11 resets the
        // input type to plain text, then asks the input method manager to show the keyboard.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class<?>[] {
                        boolean.class
                });
                method.setAccessible(true);
                method.invoke(mEditText, true);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, 0);
    }

    // 随机打乱数字键的标签和编码
    private void shuffleKeyLabels(){
        // Collects the keys whose label is a digit, in layout order.
        List keys = keyboard.getKeys();
        List digits = new ArrayList();
        for(int i = 0; i < keys.size(); i++){
            if(((Keyboard.Key)keys.get(i)).label != null){
                if(isDigit(((Keyboard.Key)keys.get(i)).label.toString())) {
                    digits.add(keys.get(i));
                }
            }
        }
        int width = digits.size();
        List shuffle = new ArrayList();
        LinkedList labels = new LinkedList();
        for(int i = 0; i < width; i++){
            // Builds one code/label pair per digit key, e.g. ten keys give codes '0' to '9' (48 to
            // 57) with labels "0" to "9".
            labels.add(new KeyLabelPair(i + '0', "" + i));
        }
        Random rand = new Random();
        for(int i = 0; i < width; i++){
            // Draws the pairs without replacement. Each step picks a random remaining pair and
            // removes it, e.g. from [0,1,2], picking index 1, then 0, then 0 gives the order 1, 0,
            // 2. No pair repeats.
            int temp = rand.nextInt(width - i);
            shuffle.add(new KeyLabelPair(((KeyLabelPair)labels.get(temp)).getCode(), ((KeyLabelPair)labels.get(temp)).getLabel()));
            labels.remove(temp);
        }
        // Overwrites the label and primary code of each digit key in place. The change stays in
        // the shared Keyboard, so a later refresh shuffles the already shuffled keys again.
        for(int i = 0; i < digits.size(); i++){
            ((Keyboard.Key)digits.get(i)).label = ((KeyLabelPair)shuffle.get(i)).getLabel();
            ((Keyboard.Key)digits.get(i)).codes[0] = ((KeyLabelPair)shuffle.get(i)).getCode();
        }
        // Setting the keyboard again makes the view redraw with the new labels.
        keyboardView.setKeyboard(keyboard);
    }

    public void hide() {
        // Only the view is hidden. Soft input stays off on the field until enableSoftInput is
        // called. A screen without a keyboard view has nothing to hide.
        if (keyboardView != null && keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
        }

        keyboardShown = false;
    }

    public void showFor(EditText editText) {
        this.editText = editText;
        // The application context is used only to look up the input method service.
        disableSoftInput(activity.getApplicationContext(), this.editText);
        refresh();

        // Marked as shown after refresh has made the view visible.
        keyboardShown = true;
    }

    public void setDismissListener(OnKeyboardDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setConfirmListener(OnKeyboardConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void attachEditText(EditText editText) {
        this.editText = editText;
        disableSoftInput(activity.getApplicationContext(), this.editText);
        // Same steps as showFor, except keyboardShown is not set.
        refresh();
    }

    public boolean isShown() {
        return keyboardShown;
    }

    public void makeVisible() {
        int visibility;

        // Only changes visibility. It installs neither keyboard nor key listener, so it relies on
        // an earlier refresh.
        visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    public void refresh() {
        // The keyboard and view lookups are repeated only when the field is still null.
        if(keyboard == null) {
            keyboard = new Keyboard(activity, R.xml.keyboard_number);
        }
        if(keyboardView == null) {
            keyboardView = activity.findViewById(R.id.keyboard_view);
        }
        if (shuffleEnabled) {
            // The shuffle path sets the keyboard on the view itself.
            shuffleKeyLabels();
        }else{
            keyboardView.setKeyboard(keyboard);
        }
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setVisibility(View.VISIBLE);
        // The listener is set again on every refresh, so key presses are routed to keyListener.
        keyboardView.setOnKeyboardActionListener(keyListener);
    }

    /** 以下为安全键盘辅助类的构造函数 **/
    public interface OnKeyboardHideListener {
        void onHide();
    }

    public SafeKeyboardHelper(Activity act, OnKeyboardHideListener hideListener) {
        // Shuffling is off in this constructor.
        this(act, false, hideListener);
    }

    public SafeKeyboardHelper(Activity act, boolean shuffleEnabled, OnKeyboardHideListener hideListener) {
        this.hideListener = hideListener;
        this.activity = act;
        this.shuffleEnabled = shuffleEnabled;
        this.keyboard = new Keyboard(this.activity, R.xml.keyboard_number);
        // Looks the keyboard view up in the activity's content; the next constructor searches a
        // supplied root view instead.
        this.keyboardView = act.findViewById(R.id.keyboard_view);
    }

    public SafeKeyboardHelper(Activity act, View rootView, boolean shuffleEnabled, OnKeyboardHideListener hideListener) {
        this.hideListener = hideListener;
        this.activity = act;
        this.shuffleEnabled = shuffleEnabled;
        this.keyboard = new Keyboard(this.activity, R.xml.keyboard_number);
        this.keyboardView = rootView.findViewById(R.id.keyboard_view);
    }
}
