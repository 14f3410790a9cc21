/*
 * Plain data holder for one payment event; flag starts at 0 and the other fields keep Java
 * defaults until set.
 */
package com.renvovik.commonlib.rxbus.event;

public class PayEventData
{
    public int flag = 0;
    public int code;
    public String message;
    public int payChannel;
    public String qrCode;
}
