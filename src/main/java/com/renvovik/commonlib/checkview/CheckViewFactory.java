/*
 * Static helpers that inflate the pieces of the record form: plain and named title rows, an empty
 * item row, and the editable item for a given key. createCheckItem maps each key of the form
 * "100NN", from "10000" to "10026", to the class CheckItemNN; for example, "10025" gives
 * CheckItem25. Each item class inflates its own layout in its constructor, so the returned item is
 * ready for fillData.
 */
package com.renvovik.commonlib.checkview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.common.core.R;

public class CheckViewFactory {

    /**
     * Inflated with no parent, so the caller adds the returned view to its container.
     */
    public static View createEmptyTitleView(Context context){
        return LayoutInflater.from(context).inflate(R.layout.check_title_empty,null);
    }

    /**
     * Shows tabName as given, without the colon that BaseCheckItem.setTitle appends.
     */
    public static View createTitleView(Context context,String tabName){
        View titleView = LayoutInflater.from(context).inflate(R.layout.check_title,null);
        ((TextView)titleView.findViewById(R.id.tv_tab_name)).setText(tabName);
        return titleView;
    }

    /**
     * Placeholder row with no data binding.
     */
    public static View createEmptyItemView(Context context){
        return LayoutInflater.from(context).inflate(R.layout.check_item_empty,null);
    }

    public static BaseCheckItem createCheckItem(Context context,String itemKey){
        // Stays null for a key with no case, so callers must check the result before use.
        BaseCheckItem checkItem = null;

        // A null key throws NullPointerException here, because a String switch calls hashCode on
        // it.
        switch (itemKey){
            case "10000":
                checkItem = new CheckItem00(context);
                break;
            case "10001":
                checkItem = new CheckItem01(context);
                break;
            case "10002":
                checkItem = new CheckItem02(context);
                break;
            case "10003":
                checkItem = new CheckItem03(context);
                break;
            case "10004":
                checkItem = new CheckItem04(context);
                break;
            case "10005":
                checkItem = new CheckItem05(context);
                break;
            case "10006":
                checkItem = new CheckItem06(context);
                break;
            case "10007":
                checkItem = new CheckItem07(context);
                break;
            case "10008":
                checkItem = new CheckItem08(context);
                break;
            case "10009":
                checkItem = new CheckItem09(context);
                break;
            case "10010":
                checkItem = new CheckItem10(context);
                break;
            case "10011":
                checkItem = new CheckItem11(context);
                break;
            case "10012":
                checkItem = new CheckItem12(context);
                break;
            case "10013":
                checkItem = new CheckItem13(context);
                break;
            case "10014":
                checkItem = new CheckItem14(context);
                break;
            case "10015":
                checkItem = new CheckItem15(context);
                break;
            case "10016":
                checkItem = new CheckItem16(context);
                break;
            case "10017":
                checkItem = new CheckItem17(context);
                break;
            case "10018":
                checkItem = new CheckItem18(context);
                break;
            case "10019":
                checkItem = new CheckItem19(context);
                break;
            case "10020":
                checkItem = new CheckItem20(context);
                break;
            case "10021":
                checkItem = new CheckItem21(context);
                break;
            case "10022":
                checkItem = new CheckItem22(context);
                break;
            case "10023":
                checkItem = new CheckItem23(context);
                break;
            case "10024":
                checkItem = new CheckItem24(context);
                break;
            case "10025":
                checkItem = new CheckItem25(context);
                break;
            case "10026":
                checkItem = new CheckItem26(context);
                break;
        }

        // The key is not stored on the returned item; callers set it with setItemKey if they need
        // getItemKey later.
        return checkItem;
    }

}
