/*
 * Turns a string exam code into a newly built view of the class carrying that number, returned as
 * ReportFileAttachment. createView is a bare lookup over a shorter list of codes.
 * createViewWithParam first rejects null or empty codes and accepts every code createView knows
 * plus many more. It also calls bindRecordButton for a few codes and finishes each result through
 * initTitle with the code and a body position type. Neither method keeps shared state, so each
 * call builds a new view and the two can be called in any order. An unknown code gives null from
 * both, so callers must check the result.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;

/**
 * Has only static methods and no fields. Callers reach it through the class name, and nothing
 * carries over from one call to the next.
 */
public class ExamViewFactory {

    /**
     * Plain factory that constructs the view for the code and returns it with no further setup.
     * Neither bindRecordButton nor initTitle runs here, even for the codes where createViewWithParam
     * calls them. The type must not be null, because a Java switch on a String calls hashCode on
     * it and throws NullPointerException. An empty or unknown code returns null instead. Codes
     * such as "152a", "165a", "329" and "345" appear only in createViewWithParam, so they give
     * null here.
     */
    public static ReportFileAttachment createView(Context context, String type) {
        // Starting at null is what makes an unmatched code come back as null. The default branch
        // only breaks and leaves this value untouched for the return.
        ReportFileAttachment view = null;
        // Matching is exact and case-sensitive. "0101", " 101" and "101 " match no case, so "101 "
        // falls to default and the method returns null instead of building ExamView101.
        switch (type) {
            case "0":
                view = new ExamView0(context);
                break;
            case "101":
                view = new ExamView101(context);
                break;
            case "102":
                view = new ExamView102(context);
                break;
            case "103":
                view = new ExamView103(context);
                break;
            case "104":
                view = new ExamView104(context);
                break;
            // Codes 151 through 168 form an unbroken run here, and each builds the class with the
            // same number.
            case "151":
                view = new ExamView151(context);
                break;
            case "152":
                view = new ExamView152(context);
                break;
            case "153":
                view = new ExamView153(context);
                break;
            case "154":
                view = new ExamView154(context);
                break;
            case "155":
                view = new ExamView155(context);
                break;
            case "156":
                view = new ExamView156(context);
                break;
            case "157":
                view = new ExamView157(context);
                break;
            case "158":
                view = new ExamView158(context);
                break;
            case "159":
                view = new ExamView159(context);
                break;
            case "160":
                view = new ExamView160(context);
                break;
            case "161":
                view = new ExamView161(context);
                break;
            case "162":
                view = new ExamView162(context);
                break;
            case "163":
                view = new ExamView163(context);
                break;
            case "164":
                view = new ExamView164(context);
                break;
            case "165":
                view = new ExamView165(context);
                break;
            case "166":
                view = new ExamView166(context);
                break;
            case "167":
                view = new ExamView167(context);
                break;
            case "168":
                view = new ExamView168(context);
                break;
            case "301":
                view = new ExamView301(context);
                break;
            case "302":
                view = new ExamView302(context);
                break;
            // The 3xx codes here are not contiguous. 303 to 309, 320, 329, 332 to 340 and 343 have
            // no case, so those codes yield null from this method even where createViewWithParam
            // accepts them.
            case "310":
                view = new ExamView310(context);
                break;
            case "311":
                view = new ExamView311(context);
                break;
            case "312":
                view = new ExamView312(context);
                break;
            case "313":
                view = new ExamView313(context);
                break;
            case "314":
                view = new ExamView314(context);
                break;
            case "315":
                view = new ExamView315(context);
                break;
            case "316":
                view = new ExamView316(context);
                break;
            case "317":
                view = new ExamView317(context);
                break;
            case "318":
                view = new ExamView318(context);
                break;
            case "319":
                view = new ExamView319(context);
                break;
            case "321":
                view = new ExamView321(context);
                break;
            case "322":
                view = new ExamView322(context);
                break;
            case "323":
                view = new ExamView323(context);
                break;
            case "324":
                view = new ExamView324(context);
                break;
            case "325":
                view = new ExamView325(context);
                break;
            case "326":
                view = new ExamView326(context);
                break;
            case "327":
                view = new ExamView327(context);
                break;
            case "328":
                view = new ExamView328(context);
                break;
            case "330":
                view = new ExamView330(context);
                break;
            case "331":
                view = new ExamView331(context);
                break;
            case "341":
                view = new ExamView341(context);
                break;
            case "342":
                view = new ExamView342(context);
                break;
            case "344":
                view = new ExamView344(context);
                break;
            case "406":
                view = new ExamView406(context);
                break;
            // 500 through 506 form an unbroken run, while 406, 808, 810 and 1405 each stand alone
            // between the runs.
            case "500":
                view = new ExamView500(context);
                break;
            case "501":
                view = new ExamView501(context);
                break;
            case "502":
                view = new ExamView502(context);
                break;
            case "503":
                view = new ExamView503(context);
                break;
            case "504":
                view = new ExamView504(context);
                break;
            case "505":
                view = new ExamView505(context);
                break;
            case "506":
                view = new ExamView506(context);
                break;
            case "808":
                view = new ExamView808(context);
                break;
            case "810":
                view = new ExamView810(context);
                break;
            case "1405":
                view = new ExamView1405(context);
                break;
            // Codes 2001 through 2007 are handled alike in this method. Only createViewWithParam
            // treats 2001 differently from its neighbours.
            case "2001":
                view = new ExamView2001(context);
                break;
            case "2002":
                view = new ExamView2002(context);
                break;
            case "2003":
                view = new ExamView2003(context);
                break;
            case "2004":
                view = new ExamView2004(context);
                break;
            case "2005":
                view = new ExamView2005(context);
                break;
            case "2006":
                view = new ExamView2006(context);
                break;
            case "2007":
                view = new ExamView2007(context);
                break;
            // An unmatched non-empty code lands here and leaves view null. Unlike
            // createViewWithParam this branch need not return early, because nothing after the
            // switch uses view except the return.
            default:
                break;
        }

        // Either a new view with no title or record-button setup, or null for an empty or unknown
        // code.
        return view;
    }

    /**
     * Builds the view for the code and then hands it to initTitle for the value that is returned.
     * bodyPositionType is never read here and only reaches initTitle, so it has no effect for code
     * 2001 or for any rejected code. Trace for "154": ExamView154 is constructed,
     * bindRecordButton(context, "154") runs, the case breaks, and initTitle("154",
     * bodyPositionType) supplies the result.
     */
    public static ReportFileAttachment createViewWithParam(Context context, String type, String bodyPositionType) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so this guard stops
        // the switch below from throwing NullPointerException on a null code. A blank string such
        // as " " still passes and then falls to default, returning null.
        if (TextUtils.isEmpty(type)) {
            // Returning before the switch means neither bindRecordButton nor initTitle runs for a
            // null or empty code.
            return null;
        }

        ReportFileAttachment view = null;
        // Every code createView accepts also has a case here that builds the same class. Moving a
        // caller from createView to this method never turns a known code into null; it only adds
        // codes and the steps after construction.
        switch (type) {
            // "0" is an ordinary case like the rest. It builds ExamView0 and is titled by
            // initTitle, so "0" is not treated as a missing code.
            case "0":
                view = new ExamView0(context);
                break;
            case "101":
                view = new ExamView101(context);
                break;
            case "102":
                view = new ExamView102(context);
                break;
            case "103":
                view = new ExamView103(context);
                break;
            case "104":
                view = new ExamView104(context);
                break;
            case "151":
                view = new ExamView151(context);
                break;
            case "152":
                view = new ExamView152(context);
                // Only codes 152, 154, 158, 168 and 315 get bindRecordButton, and it always runs
                // before initTitle at the end of the method. A new code that needs it has to call
                // it in its own case, after construction and before break.
                view.bindRecordButton(context, type);
                break;
            // Suffixed codes such as "152a" are separate cases from "152". They construct a
            // different class and skip bindRecordButton.
            case "152a":
                view = new ExamView152a(context);
                break;
            case "153":
                view = new ExamView153(context);
                break;
            case "154":
                view = new ExamView154(context);
                // bindRecordButton is called through the variable typed ReportFileAttachment, so
                // that type must declare it. The code string passed here is the same one later
                // given to initTitle.
                view.bindRecordButton(context, type);
                break;
            case "155":
                view = new ExamView155(context);
                break;
            case "156":
                view = new ExamView156(context);
                break;
            case "157":
                view = new ExamView157(context);
                break;
            case "158":
                view = new ExamView158(context);
                // 158 and 168 get the record button while their neighbours 157, 159 and 167 do
                // not. The choice is made per code, not per range.
                view.bindRecordButton(context, type);
                break;
            case "159":
                view = new ExamView159(context);
                break;
            case "160":
                view = new ExamView160(context);
                break;
            case "161":
                view = new ExamView161(context);
                break;
            case "162":
                view = new ExamView162(context);
                break;
            case "163":
                view = new ExamView163(context);
                break;
            case "164":
                view = new ExamView164(context);
                break;
            case "165":
                view = new ExamView165(context);
                break;
            // Like "152a", "165a" builds its own class and exists only in this method, so
            // createView returns null for it.
            case "165a":
                view = new ExamView165a(context);
                break;
            case "166":
                view = new ExamView166(context);
                break;
            case "167":
                view = new ExamView167(context);
                break;
            case "168":
                view = new ExamView168(context);
                view.bindRecordButton(context, type);
                break;
            case "301":
                view = new ExamView301(context);
                break;
            case "302":
                view = new ExamView302(context);
                break;
            case "310":
                view = new ExamView310(context);
                break;
            case "311":
                view = new ExamView311(context);
                break;
            case "312":
                view = new ExamView312(context);
                break;
            case "313":
                view = new ExamView313(context);
                break;
            case "314":
                view = new ExamView314(context);
                break;
            case "315":
                view = new ExamView315(context);
                // 315 is the only 3xx code given a record button. It has to be bound here, inside
                // the case, because after the switch all codes share one path.
                view.bindRecordButton(context, type);
                break;
            case "316":
                view = new ExamView316(context);
                break;
            case "317":
                view = new ExamView317(context);
                break;
            case "318":
                view = new ExamView318(context);
                break;
            case "319":
                view = new ExamView319(context);
                break;
            case "321":
                view = new ExamView321(context);
                break;
            case "322":
                view = new ExamView322(context);
                break;
            case "323":
                view = new ExamView323(context);
                break;
            case "324":
                view = new ExamView324(context);
                break;
            case "325":
                view = new ExamView325(context);
                break;
            case "326":
                view = new ExamView326(context);
                break;
            case "327":
                view = new ExamView327(context);
                break;
            case "328":
                view = new ExamView328(context);
                break;
            // "329" fills the gap between 328 and 330 that createView leaves, so the same code can
            // succeed here and return null there.
            case "329":
                view = new ExamView329(context);
                break;
            case "330":
                view = new ExamView330(context);
                break;
            case "331":
                view = new ExamView331(context);
                break;
            // Codes 332 to 340, 345 to 367, 369 to 373, 375 to 398, 400 and 401 exist only in this
            // method. Inside that span 343, 368, 374 and 399 have no case and return null even
            // though their neighbours succeed.
            case "332":
                view = new ExamView332(context);
                break;
            case "333":
                view = new ExamView333(context);
                break;
            case "334":
                view = new ExamView334(context);
                break;
            case "335":
                view = new ExamView335(context);
                break;
            case "336":
                view = new ExamView336(context);
                break;
            case "337":
                view = new ExamView337(context);
                break;
            case "338":
                view = new ExamView338(context);
                break;
            case "339":
                view = new ExamView339(context);
                break;
            case "340":
                view = new ExamView340(context);
                break;
            case "341":
                view = new ExamView341(context);
                break;
            case "342":
                view = new ExamView342(context);
                break;
            case "344":
                view = new ExamView344(context);
                break;
            case "345":
                view = new ExamView345(context);
                break;
            case "346":
                view = new ExamView346(context);
                break;
            case "347":
                view = new ExamView347(context);
                break;
            case "348":
                view = new ExamView348(context);
                break;
            case "349":
                view = new ExamView349(context);
                break;
            case "350":
                view = new ExamView350(context);
                break;
            case "351":
                view = new ExamView351(context);
                break;
            case "352":
                view = new ExamView352(context);
                break;
            case "353":
                view = new ExamView353(context);
                break;
            case "354":
                view = new ExamView354(context);
                break;
            case "355":
                view = new ExamView355(context);
                break;
            case "356":
                view = new ExamView356(context);
                break;
            case "357":
                view = new ExamView357(context);
                break;
            case "358":
                view = new ExamView358(context);
                break;
            case "359":
                view = new ExamView359(context);
                break;
            case "360":
                view = new ExamView360(context);
                break;
            case "361":
                view = new ExamView361(context);
                break;
            case "362":
                view = new ExamView362(context);
                break;
            case "363":
                view = new ExamView363(context);
                break;
            case "364":
                view = new ExamView364(context);
                break;
            case "365":
                view = new ExamView365(context);
                break;
            case "366":
                view = new ExamView366(context);
                break;
            case "367":
                view = new ExamView367(context);
                break;
            case "369":
                view = new ExamView369(context);
                break;
            case "370":
                view = new ExamView370(context);
                break;
            case "371":
                view = new ExamView371(context);
                break;
            case "372":
                view = new ExamView372(context);
                break;
            case "373":
                view = new ExamView373(context);
                break;
            case "375":
                view = new ExamView375(context);
                break;
            case "376":
                view = new ExamView376(context);
                break;
            case "377":
                view = new ExamView377(context);
                break;
            case "378":
                view = new ExamView378(context);
                break;
            case "379":
                view = new ExamView379(context);
                break;
            case "380":
                view = new ExamView380(context);
                break;
            case "381":
                view = new ExamView381(context);
                break;
            case "382":
                view = new ExamView382(context);
                break;
            case "383":
                view = new ExamView383(context);
                break;
            case "384":
                view = new ExamView384(context);
                break;
            case "385":
                view = new ExamView385(context);
                break;
            case "386":
                view = new ExamView386(context);
                break;
            case "387":
                view = new ExamView387(context);
                break;
            case "388":
                view = new ExamView388(context);
                break;
            case "389":
                view = new ExamView389(context);
                break;
            case "390":
                view = new ExamView390(context);
                break;
            case "391":
                view = new ExamView391(context);
                break;
            case "392":
                view = new ExamView392(context);
                break;
            case "393":
                view = new ExamView393(context);
                break;
            case "394":
                view = new ExamView394(context);
                break;
            case "395":
                view = new ExamView395(context);
                break;
            case "396":
                view = new ExamView396(context);
                break;
            case "397":
                view = new ExamView397(context);
                break;
            case "398":
                view = new ExamView398(context);
                break;
            case "400":
                view = new ExamView400(context);
                break;
            case "401":
                view = new ExamView401(context);
                break;
            case "406":
                view = new ExamView406(context);
                break;
            case "500":
                view = new ExamView500(context);
                break;
            case "501":
                view = new ExamView501(context);
                break;
            case "502":
                view = new ExamView502(context);
                break;
            case "503":
                view = new ExamView503(context);
                break;
            case "504":
                view = new ExamView504(context);
                break;
            case "505":
                view = new ExamView505(context);
                break;
            case "506":
                view = new ExamView506(context);
                break;
            case "808":
                view = new ExamView808(context);
                break;
            case "810":
                view = new ExamView810(context);
                break;
            case "1405":
                view = new ExamView1405(context);
                break;
            // The return inside this case skips the shared tail after the switch. Any step added
            // there will not reach 2001 views, and bodyPositionType is ignored for this code.
            case "2001":
                // returned without a title
                return new ExamView2001(context);
            case "2002":
                view = new ExamView2002(context);
                break;
            case "2003":
                view = new ExamView2003(context);
                break;
            case "2004":
                view = new ExamView2004(context);
                break;
            case "2005":
                view = new ExamView2005(context);
                break;
            case "2006":
                view = new ExamView2006(context);
                break;
            case "2007":
                view = new ExamView2007(context);
                break;
            // Returning here rather than breaking keeps a null view away from the initTitle call
            // after the switch. Turning this into a break would make an unknown code such as "343"
            // throw NullPointerException instead of returning null.
            default:
                return null;
        }
        // Reached only from cases that assigned view, so view is non-null here. The title step
        // comes after any bindRecordButton call made in the case above.
        return view.initTitle(type, bodyPositionType);
    }
}
