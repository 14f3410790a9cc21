/*
 * Holds three lists of promotion entries that all use the nested BuyListBean type; each entry
 * carries ids, text, counts, two double amounts and its own list of GiveGoodsBean entries. Every
 * field is private, and isAll is the only one with a setter, so all other values can be filled
 * only by reflection. Until filled, the lists read as null and the numbers read as zero.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class DiscountTotalBean {
    /**
     * buy_list, discount_total and full_cut_list share one element type, so code that reads any of
     * them can handle entries the same way. Any of the three may be null while the others are
     * filled.
     */
    private List<BuyListBean> buy_list;
    private List<BuyListBean> discount_total;
    private List<BuyListBean> full_cut_list;

    public List<BuyListBean> getBuy_list() {
        return buy_list;
    }

    public List<BuyListBean> getDiscount_total() {
        return discount_total;
    }

    public List<BuyListBean> getFull_cut_list() {
        return full_cut_list;
    }

    public static class BuyListBean {
        private String fave_item_id;
        private String all_prom_id;
        private String item_prom_id;
        private String prom_name;
        private String prom_memo;
        private int prom_obj;
        private int isAll;
        /**
         * full and dec are doubles, so amounts carry binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004, which shows up if these are summed or compared for equality.
         */
        private double full;
        private double dec;
        private int buy;
        private String item_goodsid;
        private String item_bran_id;
        private String item_clas_id;
        private String good_vari_id;
        private List<GiveGoodsBean> give_goods;

        public String getFave_item_id() {
            return fave_item_id;
        }

        public String getAll_prom_id() {
            return all_prom_id;
        }

        public String getItem_prom_id() {
            return item_prom_id;
        }

        public String getProm_name() {
            return prom_name;
        }

        public String getProm_memo() {
            return prom_memo;
        }

        public int getProm_obj() {
            return prom_obj;
        }

        public int getIsAll() {
            return isAll;
        }

        /**
         * This is the only setter in the file, so isAll is the one value a caller can change after
         * the object is filled; it reads 0 until then.
         */
        public void setIsAll(int isAll) {
            this.isAll = isAll;
        }

        public double getFull() {
            return full;
        }

        public double getDec() {
            return dec;
        }

        public int getBuy() {
            return buy;
        }

        public String getItem_goodsid() {
            return item_goodsid;
        }

        public String getItem_bran_id() {
            return item_bran_id;
        }

        public String getItem_clas_id() {
            return item_clas_id;
        }

        public String getGood_vari_id() {
            return good_vari_id;
        }

        public List<GiveGoodsBean> getGive_goods() {
            return give_goods;
        }

        public static class GiveGoodsBean {
            private String goods_id;
            private String goods_name;
            /**
             * goods_num is text, not a number, so a caller must parse it before doing arithmetic
             * and must handle text that does not parse.
             */
            private String goods_num;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_num() {
                return goods_num;
            }
        }
    }
}
