/*
 * Event objects for the Rx bus: each holds a mutable int type plus an arbitrary content payload,
 * and subclasses fix the starting type. EVENT_1100 and STATUS_EVENT are single shared static
 * instances, so calling setType or setContent on them changes what every holder sees.
 */
package com.renvovik.commonlib.rxbus;

public class RxEvent {

	public static final Event1100 EVENT_1100 = new Event1100();
	public static final StatusEvent STATUS_EVENT = new StatusEvent();

	/**
	 * Public and mutable; the no-arg constructor leaves type 0, the same value as
	 * DefaultEvent.TYPE_DEFAULT.
	 */
	public int type = 0;
	public Object content = null;

	public RxEvent() {
	}

	public RxEvent(int type) {
		this.type = type;
	}

	public RxEvent(int type, Object content) {
		this.type = type;
		this.content = content;
	}

	public Object getContent() {
		return content;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setContent(Object content) {
		this.content = content;
	}

	@Override
	public String toString() {
		// Only the type is printed; content is left out.
		return "event type:" + type;
	}

	public static class StatusEvent extends RxEvent {
		/**
		 * Status types are offsets from 300, e.g. TYPE_305 = 300 + 5 = 305; TYPE_308, TYPE_308_ALT
		 * and TYPE_308_LAST all equal 308.
		 */
		public static final int TYPE_BASE = 300;
		public static final int TYPE_308 = TYPE_BASE + 8;
		public static final int TYPE_301 = TYPE_BASE + 1;
		public static final int TYPE_302 = TYPE_BASE + 2;
		public static final int TYPE_303 = TYPE_BASE + 3;
		public static final int TYPE_304 = TYPE_BASE + 4;
		public static final int TYPE_305 = TYPE_BASE + 5;
		public static final int TYPE_306 = TYPE_BASE + 6;
		public static final int TYPE_308_ALT = TYPE_BASE + 8;
		public static final int TYPE_307 = TYPE_BASE + 7;
		public static final int TYPE_308_LAST = TYPE_BASE + 8;
		public static final int TYPE_309 = TYPE_BASE + 9;
		public static final int TYPE_310 = TYPE_BASE + 10;
		public static final int TYPE_311 = TYPE_BASE + 11;
		public static final int TYPE_312 = TYPE_BASE + 12;
		public static final int TYPE_313 = TYPE_BASE + 13;

		/**
		 * Starts at 300 (TYPE_BASE) itself, not at any of the numbered status values.
		 */
		public StatusEvent() {
			super(TYPE_BASE);
		}
	}

	public static class DefaultEvent extends RxEvent {
		public static final int TYPE_DEFAULT = 0;

		public DefaultEvent() {
			super(TYPE_DEFAULT);
		}

		public DefaultEvent(int type) {
			super(type);
		}
	}

	public static class Event1100 extends RxEvent {
		public static final int TYPE_1100 = 1100;

		public Event1100() {
			super(TYPE_1100);
		}
	}
}
