/*
 * Interface fields are implicitly public static final, so these four key strings act as constants.
 */
package app.record.bean;

public interface RecordKeys {
     String rgpSdListKey = "rgpSdList"; //RGP 上传地形图

     String rgpTimesKey = "rgpTimes";

     String okjSdListKey = "okjSdList";//上传dcm 文件列表key

     String timesKey = "times";

}
