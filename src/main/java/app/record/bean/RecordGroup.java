/*
 * A mutable bean for one titled group of record items. The group holds a code, a title and a list
 * of RecordItem. Each RecordItem carries a label, value, code, remark, hint and an integer
 * sortOrder, as the inline sample shows. Neither class sorts, validates or copies anything: items
 * is null until setItems runs, and sortOrder stays 0 unless it is set.
 */
package app.record.bean;

import java.util.List;

public class RecordGroup {

    private String code;
    private String title;
    private List<RecordItem> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the given list by reference, with no copy and no null check.
     */
    public void setItems(List<RecordItem> items) {
        this.items = items;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<RecordItem> getItems() {
        return items;
    }

    /**
     * A non-static inner class, so every RecordItem needs an enclosing RecordGroup instance to be
     * created, for example group.new RecordItem().
     */
    public class RecordItem {

        /**
         * "remark": "最近一次验光的日期",
         * "label": "验光日期",
         * "code": "checkTime",
         * "sortOrder": 0,
         * "value": "2017-03-09"
         */

        private String value;
        private String remark; //提示内容
        private String code;
        /**
         * This is only stored here; any ordering by it has to be done by the caller.
         */
        private int sortOrder;
        private String label;
        private String hint; //hint 信息


        public String getHint() {
            return hint;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getSortOrder() {
            return sortOrder;
        }
    }
}
