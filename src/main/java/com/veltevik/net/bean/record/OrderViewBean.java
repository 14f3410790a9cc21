/*
 * Holds one page of visits nested three levels deep: the outer bean has paging counters and a list
 * of VisitListBean, each visit holds a list of PresListBean, and each of those holds a list of
 * OrdersBean. All four classes only hold fields behind getters and setters; no method computes,
 * checks or links values. As a result, the page counters are never reconciled with the list size,
 * and any list may be null if it was never set. List setters keep the reference they are given
 * instead of copying it, and list getters return that same reference, so changes made through
 * either are seen through the other.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class OrderViewBean {

    /**
     * page_num, page_size and pages are independent ints that start at 0; pages is stored, not
     * derived, so page_size 10 with 25 visits leaves pages at 0 until a caller sets it to 3.
     * Unlike PackageListBean, there is no total count.
     */
    private int page_num;
    private int page_size;
    private int pages;
    /**
     * Null until setVisit_list is called; code walking the tree needs a null check here and at
     * each nested list.
     */
    private List<VisitListBean> visit_list;

    public int getPage_num() {
        return page_num;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Returns the live list rather than a copy, so adding or removing visits through it changes
     * this bean.
     */
    public List<VisitListBean> getVisit_list() {
        return visit_list;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setVisit_list(List<VisitListBean> visit_list) {
        this.visit_list = visit_list;
    }

    /**
     * A static nested class, so it can be created without an outer OrderViewBean and keeps no link
     * back to the page that lists it.
     */
    public static class VisitListBean {

        private String trea_id;
        private String diag_name;
        private String depa_name;
        private String trea_visi_user_name;
        /**
         * trea_visi_time is kept as text and never parsed, so its format is whatever the setter
         * received.
         */
        private String trea_visi_time;
        /**
         * trea_visi_user is a long that starts at 0, while trea_visi_user_name is a separate
         * String; nothing here keeps the two in step.
         */
        private long trea_visi_user;
        /**
         * Null until set; each element is a PresListBean that may in turn carry its own orders
         * list.
         */
        private List<PresListBean> pres_list;

        public String getDepa_name() {
            return depa_name;
        }

        public String getDiag_name() {
            return diag_name;
        }

        public List<PresListBean> getPres_list() {
            return pres_list;
        }

        public String getTrea_id() {
            return trea_id;
        }

        public String getTrea_visi_time() {
            return trea_visi_time;
        }

        public long getTrea_visi_user() {
            return trea_visi_user;
        }

        public String getTrea_visi_user_name() {
            return trea_visi_user_name;
        }

        public void setDepa_name(String depa_name) {
            this.depa_name = depa_name;
        }

        public void setDiag_name(String diag_name) {
            this.diag_name = diag_name;
        }

        public void setPres_list(List<PresListBean> pres_list) {
            this.pres_list = pres_list;
        }

        public void setTrea_id(String trea_id) {
            this.trea_id = trea_id;
        }

        public void setTrea_visi_time(String trea_visi_time) {
            this.trea_visi_time = trea_visi_time;
        }

        public void setTrea_visi_user(long trea_visi_user) {
            this.trea_visi_user = trea_visi_user;
        }

        public void setTrea_visi_user_name(String trea_visi_user_name) {
            this.trea_visi_user_name = trea_visi_user_name;
        }

        /**
         * Nested static inside VisitListBean, so it is created on its own as
         * OrderViewBean.VisitListBean.PresListBean and holds no reference to the visit that
         * contains it.
         */
        public static class PresListBean {

            private String pres_create_time;
            /**
             * pres_enable_refund, pres_dispense, pres_state, pres_enable_quote, pres_source and
             * pres_charge_state are ints with no set of allowed values defined here. Each reads 0
             * until set, which can't be told apart from an explicit 0.
             */
            private int pres_enable_refund;
            private int pres_dispense;
            private String pres_id;
            private int pres_state;
            private int pres_enable_quote;
            private int pres_source;
            private int pres_charge_state;
            private String pres_text;
            private String pres_doctor_name;
            /**
             * pres_doctor_id is a String, while VisitListBean keeps its user id as a long, so
             * comparing the two needs a conversion that this code doesn't do.
             */
            private String pres_doctor_id;
            /**
             * Shares its reference with the caller, as the other lists do, and is null until
             * setOrders is called.
             */
            private List<OrdersBean> orders;

            public List<OrdersBean> getOrders() {
                return orders;
            }

            public int getPres_charge_state() {
                return pres_charge_state;
            }

            public String getPres_create_time() {
                return pres_create_time;
            }

            public int getPres_dispense() {
                return pres_dispense;
            }

            public String getPres_doctor_id() {
                return pres_doctor_id;
            }

            public String getPres_doctor_name() {
                return pres_doctor_name;
            }

            public int getPres_enable_quote() {
                return pres_enable_quote;
            }

            public int getPres_enable_refund() {
                return pres_enable_refund;
            }

            public String getPres_id() {
                return pres_id;
            }

            public int getPres_source() {
                return pres_source;
            }

            public int getPres_state() {
                return pres_state;
            }

            public String getPres_text() {
                return pres_text;
            }

            public void setOrders(List<OrdersBean> orders) {
                this.orders = orders;
            }

            public void setPres_charge_state(int pres_charge_state) {
                this.pres_charge_state = pres_charge_state;
            }

            public void setPres_create_time(String pres_create_time) {
                this.pres_create_time = pres_create_time;
            }

            public void setPres_dispense(int pres_dispense) {
                this.pres_dispense = pres_dispense;
            }

            public void setPres_doctor_id(String pres_doctor_id) {
                this.pres_doctor_id = pres_doctor_id;
            }

            public void setPres_doctor_name(String pres_doctor_name) {
                this.pres_doctor_name = pres_doctor_name;
            }

            public void setPres_enable_quote(int pres_enable_quote) {
                this.pres_enable_quote = pres_enable_quote;
            }

            public void setPres_enable_refund(int pres_enable_refund) {
                this.pres_enable_refund = pres_enable_refund;
            }

            public void setPres_id(String pres_id) {
                this.pres_id = pres_id;
            }

            public void setPres_source(int pres_source) {
                this.pres_source = pres_source;
            }

            public void setPres_state(int pres_state) {
                this.pres_state = pres_state;
            }

            public void setPres_text(String pres_text) {
                this.pres_text = pres_text;
            }

            /**
             * The innermost element type of the tree, also static, so instances can be built and
             * filled without any enclosing prescription or visit.
             */
            public static class OrdersBean {

                private String drug_spec;
                private int order_frozen;
                /**
                 * drug_total_amount, drug_dosage, drug_split and drug_days are ints that start at
                 * 0, while drug_charge and drug_price are Strings. Nothing converts between them
                 * or computes one from another, so drug_charge is not derived from drug_price and
                 * drug_total_amount.
                 */
                private int drug_total_amount;
                private int drug_dosage;
                private String drug_charge;
                private String drug_price;
                private String drug_freq_id;
                /**
                 * drug_usag_place and drug_usage_units are spelled differently, and each pair of
                 * accessors follows its own field's spelling, so getDrug_usag_place has no e.
                 */
                private String drug_usag_place;
                private String drug_name;
                private String drug_administration;
                private String drug_pack_id;
                private int drug_split;
                private int drug_days;
                private String drug_freq_describe;
                /**
                 * orde_id keeps this spelling in getOrde_id and setOrde_id, so a rename must
                 * change all three names together.
                 */
                private String orde_id;
                private String drug_pack_units;
                private String drug_pack_spec;
                private String drug_usage_units;
                private String drug_memo;
                private String order_text;

                public String getDrug_administration() {
                    return drug_administration;
                }

                public String getDrug_charge() {
                    return drug_charge;
                }

                public int getDrug_days() {
                    return drug_days;
                }

                public int getDrug_dosage() {
                    return drug_dosage;
                }

                public String getDrug_freq_describe() {
                    return drug_freq_describe;
                }

                public String getDrug_freq_id() {
                    return drug_freq_id;
                }

                public String getDrug_memo() {
                    return drug_memo;
                }

                public String getDrug_name() {
                    return drug_name;
                }

                public String getDrug_pack_id() {
                    return drug_pack_id;
                }

                public String getDrug_pack_spec() {
                    return drug_pack_spec;
                }

                public String getDrug_pack_units() {
                    return drug_pack_units;
                }

                public String getDrug_price() {
                    return drug_price;
                }

                public String getDrug_spec() {
                    return drug_spec;
                }

                public int getDrug_split() {
                    return drug_split;
                }

                public int getDrug_total_amount() {
                    return drug_total_amount;
                }

                public String getDrug_usag_place() {
                    return drug_usag_place;
                }

                public String getDrug_usage_units() {
                    return drug_usage_units;
                }

                public String getOrde_id() {
                    return orde_id;
                }

                public int getOrder_frozen() {
                    return order_frozen;
                }

                public String getOrder_text() {
                    return order_text;
                }

                /**
                 * Every setter in this class replaces just its own field with the argument, null
                 * included, and leaves the rest untouched.
                 */
                public void setDrug_administration(String drug_administration) {
                    this.drug_administration = drug_administration;
                }

                public void setDrug_charge(String drug_charge) {
                    this.drug_charge = drug_charge;
                }

                public void setDrug_days(int drug_days) {
                    this.drug_days = drug_days;
                }

                public void setDrug_dosage(int drug_dosage) {
                    this.drug_dosage = drug_dosage;
                }

                public void setDrug_freq_describe(String drug_freq_describe) {
                    this.drug_freq_describe = drug_freq_describe;
                }

                public void setDrug_freq_id(String drug_freq_id) {
                    this.drug_freq_id = drug_freq_id;
                }

                public void setDrug_memo(String drug_memo) {
                    this.drug_memo = drug_memo;
                }

                public void setDrug_name(String drug_name) {
                    this.drug_name = drug_name;
                }

                public void setDrug_pack_id(String drug_pack_id) {
                    this.drug_pack_id = drug_pack_id;
                }

                public void setDrug_pack_spec(String drug_pack_spec) {
                    this.drug_pack_spec = drug_pack_spec;
                }

                public void setDrug_pack_units(String drug_pack_units) {
                    this.drug_pack_units = drug_pack_units;
                }

                public void setDrug_price(String drug_price) {
                    this.drug_price = drug_price;
                }

                public void setDrug_spec(String drug_spec) {
                    this.drug_spec = drug_spec;
                }

                public void setDrug_split(int drug_split) {
                    this.drug_split = drug_split;
                }

                public void setDrug_total_amount(int drug_total_amount) {
                    this.drug_total_amount = drug_total_amount;
                }

                public void setDrug_usag_place(String drug_usag_place) {
                    this.drug_usag_place = drug_usag_place;
                }

                public void setDrug_usage_units(String drug_usage_units) {
                    this.drug_usage_units = drug_usage_units;
                }

                public void setOrde_id(String orde_id) {
                    this.orde_id = orde_id;
                }

                public void setOrder_frozen(int order_frozen) {
                    this.order_frozen = order_frozen;
                }

                public void setOrder_text(String order_text) {
                    this.order_text = order_text;
                }
            }
        }
    }
}
