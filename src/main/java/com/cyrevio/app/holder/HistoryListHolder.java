/*
 * No constructor: the sender sets both fields, which otherwise stay 0 and null.
 */
package com.cyrevio.app.holder;

import com.veltevik.net.bean.sys.HistoryPojo;

import java.util.ArrayList;

/**
 * 选中的病史：count 为请求码
 */
public class HistoryListHolder {

    public int count;
    public ArrayList<HistoryPojo> historyList;
}
