/*
 * Generic bus message pairing an int position with an arbitrary content object, both changeable
 * through setters.
 */
package com.renvovik.commonlib.rxbus;

/**
 * 统一消息
 */

public class RxMessage {
	private static final String TAG = "b";
	/**
	 * -99 is what the no-arg and content-only constructors leave in place.
	 */
	private int position = -99;
	private Object content = null;

	public RxMessage() {}

	public RxMessage(final int position) {
		this.position = position;
	}

	public RxMessage(final int position, final Object content) {
		this.position = position;
		this.content = content;
	}

	public RxMessage(final Object content) {
		this.content = content;
	}

	public static String getTag() {
		return TAG;
	}

	public Object getContent() {
		return content;
	}

	public int getPosition() {
		return position;
	}

	public void setContent(final Object content) {
		this.content = content;
	}

	public void setPosition(final int position) {
		this.position = position;
	}

	@Override
	public String toString() {
		// A default message prints as "position:-99,content:null".
		return new StringBuffer().append("position:").append(position).append(",content:").append(content).toString();
	}

}
