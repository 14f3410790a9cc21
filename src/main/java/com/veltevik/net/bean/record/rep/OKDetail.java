/*
 * Carries one response whose payload is a single DataBean of 32 strings, grouped as 16 measures
 * that each have an _od and an _os variant. OKDetail extends Base and adds only data, so whatever
 * Base declares is inherited unchanged. No field has a setter, so values arrive by reflection and
 * read null until then.
 */
package com.veltevik.net.bean.record.rep;

import com.veltevik.net.bean.Base;

public class OKDetail extends Base {
    /**
     * data is null until filled, so callers must check it before calling any DataBean getter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Fields come in _od and _os pairs with od first, and the pairs run in alphabetical order
         * of their base name, from av to three_nine_cornea. Keeping that layout when adding a
         * measure keeps both sides together.
         */
        private String av_od;
        private String av_os;
        /**
         * bulbar_conjunctiva_hyperremia and bulbar_conjunctival_edema differ in their stem as well
         * as their suffix, so code that builds getter names from one shared stem reaches only one
         * of them.
         */
        private String bulbar_conjunctiva_hyperremia_od;
        private String bulbar_conjunctiva_hyperremia_os;
        private String bulbar_conjunctival_edema_od;
        private String bulbar_conjunctival_edema_os;
        /**
         * cd_od and cd_os are kept as text like the rest, so any numeric comparison between the
         * two sides needs both values parsed first.
         */
        private String cd_od;
        private String cd_os;
        private String conjunctival_anomaly_od;
        private String conjunctival_anomaly_os;
        private String corneal_hyperemia_od;
        private String corneal_hyperemia_os;
        private String corneal_neovascularization_od;
        private String corneal_neovascularization_os;
        private String corneal_stroma_od;
        private String corneal_stroma_os;
        private String disk_od;
        private String disk_os;
        private String dyed_cornea_od;
        private String dyed_cornea_os;
        private String epithelial_edema_od;
        private String epithelial_edema_os;
        private String macular_od;
        private String macular_os;
        private String micro_capsule_od;
        private String micro_capsule_os;
        private String peripheral_od;
        private String peripheral_os;
        private String rim_od;
        private String rim_os;
        /**
         * three_nine_cornea is the last pair. A new measure that sorts after it goes below it,
         * with its _os getter after its _od getter to match the existing order.
         */
        private String three_nine_cornea_od;
        private String three_nine_cornea_os;

        /**
         * Getters follow field order, od before os in each pair, so reading both sides of one
         * measure takes two adjacent getters, such as getAv_od and getAv_os.
         */
        public String getAv_od() {
            return av_od;
        }

        public String getAv_os() {
            return av_os;
        }

        public String getBulbar_conjunctiva_hyperremia_od() {
            return bulbar_conjunctiva_hyperremia_od;
        }

        public String getBulbar_conjunctiva_hyperremia_os() {
            return bulbar_conjunctiva_hyperremia_os;
        }

        public String getBulbar_conjunctival_edema_od() {
            return bulbar_conjunctival_edema_od;
        }

        public String getBulbar_conjunctival_edema_os() {
            return bulbar_conjunctival_edema_os;
        }

        public String getCd_od() {
            return cd_od;
        }

        public String getCd_os() {
            return cd_os;
        }

        public String getConjunctival_anomaly_od() {
            return conjunctival_anomaly_od;
        }

        public String getConjunctival_anomaly_os() {
            return conjunctival_anomaly_os;
        }

        public String getCorneal_hyperemia_od() {
            return corneal_hyperemia_od;
        }

        public String getCorneal_hyperemia_os() {
            return corneal_hyperemia_os;
        }

        public String getCorneal_neovascularization_od() {
            return corneal_neovascularization_od;
        }

        public String getCorneal_neovascularization_os() {
            return corneal_neovascularization_os;
        }

        public String getCorneal_stroma_od() {
            return corneal_stroma_od;
        }

        public String getCorneal_stroma_os() {
            return corneal_stroma_os;
        }

        public String getDisk_od() {
            return disk_od;
        }

        public String getDisk_os() {
            return disk_os;
        }

        public String getDyed_cornea_od() {
            return dyed_cornea_od;
        }

        public String getDyed_cornea_os() {
            return dyed_cornea_os;
        }

        public String getEpithelial_edema_od() {
            return epithelial_edema_od;
        }

        public String getEpithelial_edema_os() {
            return epithelial_edema_os;
        }

        public String getMacular_od() {
            return macular_od;
        }

        public String getMacular_os() {
            return macular_os;
        }

        public String getMicro_capsule_od() {
            return micro_capsule_od;
        }

        public String getMicro_capsule_os() {
            return micro_capsule_os;
        }

        public String getPeripheral_od() {
            return peripheral_od;
        }

        public String getPeripheral_os() {
            return peripheral_os;
        }

        public String getRim_od() {
            return rim_od;
        }

        public String getRim_os() {
            return rim_os;
        }

        public String getThree_nine_cornea_od() {
            return three_nine_cornea_od;
        }

        /**
         * This is the last of the 32 getters. Like the others, it returns the stored string
         * reference as it is, with no default substituted for null.
         */
        public String getThree_nine_cornea_os() {
            return three_nine_cornea_os;
        }
    }
}
