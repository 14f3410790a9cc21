/*
 * Event for an item chosen on a search page; the constructor sets value to the same object as data
 * and currentTag to type.
 */
package app.common.core.event;

/**
 * 搜索页选中的一项
 */
public class SelectEvent {

    public Object data;
    public Object value;
    public int position;
    public int pageNum;
    public int type;
    public int currentTag;

    public SelectEvent(Object data, int position, int pageNum, int type) {
        this.data = data;
        this.value = data;
        this.position = position;
        this.pageNum = pageNum;
        this.type = type;
        this.currentTag = type;
    }
}
