/*
 * Models a survey visit as a tree of read-only beans. The top level holds identifiers and an
 * executor plus two lists: one of visit events and one of assessment data. Each assessment entry
 * nests a list of question items, and each item has its own list of content options. Both events
 * and assessment entries carry a template_id, but no code here links the two lists, so any
 * matching happens in callers. The single setter in the tree replaces a question's list of option
 * values.
 */
package com.veltevik.net.bean;

import java.util.List;

public class SurveyVisitEventBean {
    private String pati_id;
    private String visi_id;
    private String set_up;
    private String executor_id;
    private String executor_name;
    /**
     * Either list reads null if it was never assigned, so callers must check before iterating.
     */
    private List<VisitEventListBean> visit_event_list;
    private List<AssessDataListBean> assess_data_list;

    public String getPati_id() {
        return pati_id;
    }

    public String getVisi_id() {
        return visi_id;
    }

    public String getSet_up() {
        return set_up;
    }

    public String getExecutor_id() {
        return executor_id;
    }

    public String getExecutor_name() {
        return executor_name;
    }

    public List<VisitEventListBean> getVisit_event_list() {
        return visit_event_list;
    }

    public List<AssessDataListBean> getAssess_data_list() {
        return assess_data_list;
    }

    public static class VisitEventListBean {
        private String event_id;
        private String event_name;
        private String template_id;

        public String getEvent_id() {
            return event_id;
        }

        public String getEvent_name() {
            return event_name;
        }

        public String getTemplate_id() {
            return template_id;
        }
    }

    public static class AssessDataListBean {
        private String template_id;
        private List<ItemQuestionsBean> item_questions;

        public String getTemplate_id() {
            return template_id;
        }

        public List<ItemQuestionsBean> getItem_questions() {
            return item_questions;
        }

        public static class ItemQuestionsBean {
            private String item_question;
            private String item_option;
            /**
             * item_option is one string while item_option_value is a list; nothing here keeps the
             * two in step.
             */
            private List<String> item_option_value;
            private List<ItemContentListBean> item_content_list;

            public String getItem_question() {
                return item_question;
            }

            public String getItem_option() {
                return item_option;
            }

            public List<String> getItem_option_value() {
                return item_option_value;
            }

            /**
             * Only mutator in the whole tree; it stores the given list reference itself, so later
             * changes the caller makes to that list show through this bean.
             */
            public void setItem_option_value(List<String> item_option_value) {
                this.item_option_value = item_option_value;
            }

            public List<ItemContentListBean> getItem_content_list() {
                return item_content_list;
            }

            public static class ItemContentListBean {
                private String id;
                private String option;
                /**
                 * Score is a string, so any arithmetic on it needs parsing by the caller.
                 */
                private String score;

                public String getId() {
                    return id;
                }

                public String getOption() {
                    return option;
                }

                public String getScore() {
                    return score;
                }
            }
        }
    }
}
