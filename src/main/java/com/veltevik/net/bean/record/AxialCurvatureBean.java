/*
 * Holds string values named Rows, Cols, MaximumValue, MinimumValue and MissingDataValue, and a
 * Data list of strings. It also holds two rectangles, BoundingRect and WorldCoords, each given by
 * a High and a Low point with X and Y strings. Every value, numeric-looking or not, is a string,
 * so any arithmetic needs parsing by the caller. The class does no parsing, no range checking and
 * no consistency check between Data and Rows or Cols.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class AxialCurvatureBean {
    /**
     * Field names start with a capital letter, unlike the snake_case in sibling beans. Accessor
     * names such as getBoundingRect use the same words, so keep the fields and accessors in step
     * when renaming.
     */
    private BoundingRectBean BoundingRect;
    private String Cols;
    private List<String> Data;
    private String MaximumValue;
    private String MinimumValue;
    /**
     * Kept as a string, so matching Data entries against it is a string comparison: "-1" and
     * "-1.0" are not equal under equals.
     */
    private String MissingDataValue;
    /**
     * Kept as a string, so arithmetic needs Integer.parseInt(getRows()). That call throws
     * NumberFormatException on null or non-numeric text.
     */
    private String Rows;
    private WorldCoordsBean WorldCoords;

    public static class BoundingRectBean {
        private HighBean High;
        private LowBean Low;

        /**
         * HighBean and LowBean have identical X and Y string fields yet are separate types, as are
         * HighBeanX and LowBeanX under WorldCoordsBean. A corner of one rectangle can't be
         * assigned to the other without copying X and Y.
         */
        public static class HighBean {
            private String X;
            private String Y;

            public String getX() {
                return this.X;
            }

            public String getY() {
                return this.Y;
            }

            public void setX(String str) {
                this.X = str;
            }

            public void setY(String str) {
                this.Y = str;
            }
        }

        public static class LowBean {
            private String X;
            private String Y;

            public String getX() {
                return this.X;
            }

            public String getY() {
                return this.Y;
            }

            public void setX(String str) {
                this.X = str;
            }

            public void setY(String str) {
                this.Y = str;
            }
        }

        public HighBean getHigh() {
            return this.High;
        }

        public LowBean getLow() {
            return this.Low;
        }

        public void setHigh(HighBean highBean) {
            this.High = highBean;
        }

        public void setLow(LowBean lowBean) {
            this.Low = lowBean;
        }
    }

    public static class WorldCoordsBean {
        private HighBeanX High;
        private LowBeanX Low;

        public static class HighBeanX {
            private String X;
            private String Y;

            public String getX() {
                return this.X;
            }

            public String getY() {
                return this.Y;
            }

            public void setX(String str) {
                this.X = str;
            }

            public void setY(String str) {
                this.Y = str;
            }
        }

        public static class LowBeanX {
            private String X;
            private String Y;

            public String getX() {
                return this.X;
            }

            public String getY() {
                return this.Y;
            }

            public void setX(String str) {
                this.X = str;
            }

            public void setY(String str) {
                this.Y = str;
            }
        }

        public HighBeanX getHigh() {
            return this.High;
        }

        public LowBeanX getLow() {
            return this.Low;
        }

        public void setHigh(HighBeanX highBeanX) {
            this.High = highBeanX;
        }

        public void setLow(LowBeanX lowBeanX) {
            this.Low = lowBeanX;
        }
    }

    public BoundingRectBean getBoundingRect() {
        return this.BoundingRect;
    }

    public String getCols() {
        return this.Cols;
    }

    public List<String> getData() {
        return this.Data;
    }

    public String getMaximumValue() {
        return this.MaximumValue;
    }

    public String getMinimumValue() {
        return this.MinimumValue;
    }

    public String getMissingDataValue() {
        return this.MissingDataValue;
    }

    public String getRows() {
        return this.Rows;
    }

    public WorldCoordsBean getWorldCoords() {
        return this.WorldCoords;
    }

    public void setBoundingRect(BoundingRectBean boundingRectBean) {
        this.BoundingRect = boundingRectBean;
    }

    public void setCols(String str) {
        this.Cols = str;
    }

    public void setData(List<String> list) {
        this.Data = list;
    }

    public void setMaximumValue(String str) {
        this.MaximumValue = str;
    }

    public void setMinimumValue(String str) {
        this.MinimumValue = str;
    }

    public void setMissingDataValue(String str) {
        this.MissingDataValue = str;
    }

    public void setRows(String str) {
        this.Rows = str;
    }

    public void setWorldCoords(WorldCoordsBean worldCoordsBean) {
        this.WorldCoords = worldCoordsBean;
    }
}
