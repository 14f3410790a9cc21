/*
 * Two-level template tree: a template with code, name and id holds a list of ChildrenListBean
 * entries that carry the same three fields. Children have no list of their own, so the tree is at
 * most two levels deep.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class TempItemBean {

    private String template_code;
    private String template_name;
    private String template_id;
    /**
     * Null until set; the list is returned by reference, so adding to it changes this bean.
     */
    private List<ChildrenListBean> children_list;

    public String getTemplate_code() {
        return template_code;
    }

    public void setTemplate_code(String template_code) {
        this.template_code = template_code;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public List<ChildrenListBean> getChildren_list() {
        return children_list;
    }

    public void setChildren_list(List<ChildrenListBean> children_list) {
        this.children_list = children_list;
    }

    /**
     * Static nested class with no back-reference to its parent, so a child cannot find the
     * template it belongs to.
     */
    public static class ChildrenListBean {

        private String template_code;
        private String template_name;
        private String template_id;

        public String getTemplate_code() {
            return template_code;
        }

        public void setTemplate_code(String template_code) {
            this.template_code = template_code;
        }

        public String getTemplate_name() {
            return template_name;
        }

        public void setTemplate_name(String template_name) {
            this.template_name = template_name;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }
    }
}
