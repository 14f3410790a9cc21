/*
 * Event for a chosen term; the constructor sets term and bean to the same TermBean and also stores
 * its type and position.
 */
package app.common.event;

import com.veltevik.net.bean.TermBean;

/**
 * 选中的术语
 */
public class TermSelectedEvent {

    public TermBean term;
    public TermBean bean;
    public int type;
    public int position;

    public TermSelectedEvent(TermBean term, int type, int position) {
        this.term = term;
        this.bean = term;
        this.type = type;
        this.position = position;
    }
}
