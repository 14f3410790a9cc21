/*
 * Wraps calls on the API service returned by ApiClient.getApiService(context) and hands back
 * RxJava Observables. Every method fetches the service afresh, makes one service call and keeps no
 * state, so calls do not depend on order. Most methods pass the response through
 * RxResultHelper.resultTransformer() and emit the bean type in their signature. The rest apply
 * subscribeOn(Schedulers.io()) and observeOn(AndroidSchedulers.mainThread()) themselves and emit
 * the service's response type unchanged, such as Base, BaseResult, LoginBean or YunAlbumListBean.
 * String bodies are wrapped as JSON RequestBody objects before the call, while RequestBody
 * arguments are forwarded as given. Argument order often differs from the service call's order, so
 * the forwarding line is the authority.
 */
package app.net;

import android.content.Context;

import com.veltevik.net.bean.AccessVisitEventBean;
import com.veltevik.net.bean.AlleBean;
import com.veltevik.net.bean.AxisBean;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.CharModeBean;
import com.veltevik.net.bean.ClassBean;
import com.veltevik.net.bean.ClassItemBean;
import com.veltevik.net.bean.ConfBean;
import com.veltevik.net.bean.ConfigBean;
import com.veltevik.net.bean.DiagDiagBean;
import com.veltevik.net.bean.DiagEventBean;
import com.veltevik.net.bean.DiagPrevBean;
import com.veltevik.net.bean.DiagSufxBean;
import com.veltevik.net.bean.FileBean;
import com.veltevik.net.bean.GoodsBean;
import com.veltevik.net.bean.GradeBean;
import com.veltevik.net.bean.HistoryItemBean;
import com.veltevik.net.bean.LabelBean;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.LopBean;
import com.veltevik.net.bean.NationBean;
import com.veltevik.net.bean.OperationBean;
import com.veltevik.net.bean.ParameterBean;
import com.veltevik.net.bean.PersonBean;
import com.veltevik.net.bean.PayFuncBean;
import com.veltevik.net.bean.RelaIdBean;
import com.veltevik.net.bean.SchoolBean;
import com.veltevik.net.bean.SourceBean;
import com.veltevik.net.bean.SpecialityCheckBean;
import com.veltevik.net.bean.StudentBean;
import com.veltevik.net.bean.SurveyVisitEventBean;
import com.veltevik.net.bean.TermBean;
import com.veltevik.net.bean.amb.BestSeeUserBean;
import com.veltevik.net.bean.amb.CodeStartRegiserBean;
import com.veltevik.net.bean.amb.DiskSizeBean;
import com.veltevik.net.bean.amb.LoginBean;
import com.veltevik.net.bean.amb.YunAlbumListBean;
import com.veltevik.net.bean.patient.AddressBean;
import com.veltevik.net.bean.patient.OphtBean;
import com.veltevik.net.bean.patient.OphtItemBean;
import com.veltevik.net.bean.patient.PatiIdBean;
import com.veltevik.net.bean.patient.SlitItemBean;
import com.veltevik.net.bean.patient.SlitlampBean;
import com.veltevik.net.bean.patient.TreatmentListBean;
import com.veltevik.net.bean.record.AllTemplateBean;
import com.veltevik.net.bean.record.AppointBean;
import com.veltevik.net.bean.record.AppointDetailBean;
import com.veltevik.net.bean.record.AvailableBean;
import com.veltevik.net.bean.record.BatchStockBean;
import com.veltevik.net.bean.record.BinocularFirstBean;
import com.veltevik.net.bean.record.BinocularFollowBean;
import com.veltevik.net.bean.record.BinocularTrainingBean;
import com.veltevik.net.bean.record.BranBean;
import com.veltevik.net.bean.record.BrandBean;
import com.veltevik.net.bean.record.BrandParaListBean;
import com.veltevik.net.bean.record.ClinRecoBean;
import com.veltevik.net.bean.record.CompBean;
import com.veltevik.net.bean.record.ConfigListBean;
import com.veltevik.net.bean.record.CorrectionBean;
import com.veltevik.net.bean.record.DepaBean;
import com.veltevik.net.bean.record.DeviceBean;
import com.veltevik.net.bean.record.DiagItemBean;
import com.veltevik.net.bean.record.DiscountListBean;
import com.veltevik.net.bean.record.DiscountTotalBean;
import com.veltevik.net.bean.record.DocAdviceListBean;
import com.veltevik.net.bean.record.DoctorBean;
import com.veltevik.net.bean.record.ElvqolBean;
import com.veltevik.net.bean.record.EndoBean;
import com.veltevik.net.bean.record.EquipmentListBean;
import com.veltevik.net.bean.record.ErpGoodsBean;
import com.veltevik.net.bean.record.ExamInfoListBean;
import com.veltevik.net.bean.record.ExamListModel;
import com.veltevik.net.bean.record.GoodPropBean;
import com.veltevik.net.bean.record.GoodsListBean;
import com.veltevik.net.bean.record.IllnessBean;
import com.veltevik.net.bean.record.LvqolBean;
import com.veltevik.net.bean.record.MaterialBean;
import com.veltevik.net.bean.record.MydriasisBean;
import com.veltevik.net.bean.record.MydriasisDetailBean;
import com.veltevik.net.bean.record.OKInitialBean;
import com.veltevik.net.bean.record.OKRecheckBean;
import com.veltevik.net.bean.record.OKTryBean;
import com.veltevik.net.bean.record.OptoBean;
import com.veltevik.net.bean.record.OptoItemBean;
import com.veltevik.net.bean.record.OptoViewBean;
import com.veltevik.net.bean.record.OptpmetrySettingBean;
import com.veltevik.net.bean.record.OrderResultBean;
import com.veltevik.net.bean.record.OrderViewBean;
import com.veltevik.net.bean.record.OrganBean;
import com.veltevik.net.bean.record.PackageListBean;
import com.veltevik.net.bean.record.PatiBean;
import com.veltevik.net.bean.record.PreviewBean;
import com.veltevik.net.bean.record.PreviewListBean;
import com.veltevik.net.bean.record.PrewDetailBean;
import com.veltevik.net.bean.record.PriviewVisitEventInfoBean;
import com.veltevik.net.bean.record.RGPDistributeBean;
import com.veltevik.net.bean.record.RGPInitialBean;
import com.veltevik.net.bean.record.RGPRecheckBean;
import com.veltevik.net.bean.record.RGPTryBean;
import com.veltevik.net.bean.record.RecordDataBean;
import com.veltevik.net.bean.record.RegisterDetail;
import com.veltevik.net.bean.record.RegisterRecordBean;
import com.veltevik.net.bean.record.ReportBean;
import com.veltevik.net.bean.record.SSAppointBean;
import com.veltevik.net.bean.record.SaleBean;
import com.veltevik.net.bean.record.SaleChanTimeBean;
import com.veltevik.net.bean.record.SaleDetailBean;
import com.veltevik.net.bean.record.ScheduleDayBean;
import com.veltevik.net.bean.record.StrabismusBean;
import com.veltevik.net.bean.record.SuggBean;
import com.veltevik.net.bean.record.SurgeryAppointBean;
import com.veltevik.net.bean.record.SurgeryDataItemBean;
import com.veltevik.net.bean.record.SurgeryDataLastBean;
import com.veltevik.net.bean.record.SurgeryExamBean;
import com.veltevik.net.bean.record.TemplateBean;
import com.veltevik.net.bean.record.TemplateItemBean;
import com.veltevik.net.bean.record.TemplateRecordBean;
import com.veltevik.net.bean.record.TopogBean;
import com.veltevik.net.bean.record.TreatRecordModel;
import com.veltevik.net.bean.record.TreatmentBean;
import com.veltevik.net.bean.record.TypeBean;
import com.veltevik.net.bean.record.UrlBean;
import com.veltevik.net.bean.record.VarietyBean;
import com.veltevik.net.bean.record.YZListBean;
import com.veltevik.net.bean.record.ok.JPSDBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rgp.AppointResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ApiRepository {
    /**
     * The url string is forwarded unchanged to getOphthalmoscopes, and the response is reshaped by
     * resultTransformer into a list of OphtItemBean. This class adds no scheduler calls on this
     * path, so any threading comes from the transformer or the caller.
     */
    public static Observable<List<OphtItemBean>> getOphtItemList(Context context, String url){
        return ApiClient.getApiService(context).getOphthalmoscopes(url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * This goes through the service's updateMydriasis call, not an ophthalmoscope-named one, and
     * the Base response reaches the subscriber as returned, with no resultTransformer step.
     */
    public static Observable<Base> postOphtRecord(Context context, String body, String url){
        // The string is sent exactly as given under the "application/json; charset=utf-8" media
        // type. Nothing here parses or checks it, so text that is not JSON is still sent as is.
        // The RequestBody is built when this method runs, not when a subscriber arrives.
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        // subscribeOn puts the service call on the io scheduler, and observeOn delivers results on
        // the Android main thread, so subscribers may update views directly. Without subscribeOn
        // the work would run on whatever thread subscribes.
        return ApiClient.getApiService(context).updateMydriasis(resBody, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The path is fixed by postPatientManager, so only the JSON body varies. The BaseResult
     * wrapper is emitted whole, and the subscriber pulls the PatiIdBean out of it.
     */
    public static Observable<BaseResult<PatiIdBean>> addPatient(Context context, String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postPatientManager(resBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * patiRecoId and optoTag are forwarded in declared order to getBaselineExam. The result is an
     * OKDetailBean, the same type emitted by getLowDetail, getEyeHealthDetail, getSysDetail and
     * the ortho-K and RGP detail getters.
     */
    public static Observable<OKDetailBean> getBasicCheckDetail(Context context, String patiRecoId, String optoTag){
        return ApiClient.getApiService(context).getBaselineExam(patiRecoId, optoTag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * optoTag is the only selector sent to getPayFuncs. The transformed result is a list of
     * PayFuncBean.
     */
    public static Observable<List<PayFuncBean>> getPayFuncList(Context context, String optoTag){
        return ApiClient.getApiService(context).getPayFuncs(optoTag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The JSON body goes first and url second to postTemplateComp. The Base response is not
     * transformed.
     */
    public static Observable<Base> addCompTemplate(Context context, String body, String url){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postTemplateComp(resBody, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Despite the method name, the service call used is getStudentById, with url as its only
     * argument. The emitted type is RelaIdBean.
     */
    public static Observable<RelaIdBean> getRelaId(Context context, String url){
        return ApiClient.getApiService(context).getStudentById(url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * url is forwarded before relaId, the reverse of this method's parameter order.
     * getRgpDistributeAlt emits the same RGPDistributeBean type but sends relaId first, through
     * getOkDistribute.
     */
    public static Observable<RGPDistributeBean> getRgpDistribute(Context context, String url, String relaId){
        return ApiClient.getApiService(context).getRgpDistribute(url,relaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * patiId alone selects the record through getOperatingRoomRecord. The transformed result is a
     * RegisterRecordBean.
     */
    public static Observable<RegisterRecordBean> getRegisterRecord(Context context, String patiId){
        return ApiClient.getApiService(context).getOperatingRoomRecord(patiId).compose(RxResultHelper.resultTransformer());
    }


    /**
     * This is the first of three ortho-K history getters (initial, recheck, try). All three
     * forward recordId and optoTag in declared order, and each emits its own bean type.
     */
    public static Observable<OKInitialBean> getOkInitial(Context context, String recordId, String optoTag){
        return ApiClient.getApiService(context).getOkInitialHistory(recordId, optoTag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * url is the only argument sent to getReportTypes. The result is a list of ReportBean.
     */
    public static Observable<List<ReportBean>> getReportList(Context context, String url){
        return ApiClient.getApiService(context).getReportTypes(url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Takes the same recordId and optoTag inputs as getOkInitial but calls getOkRecheckHistory,
     * and emits an OKRecheckBean.
     */
    public static Observable<OKRecheckBean> getOkRecheck(Context context,  String recordId, String optoTag){
        return ApiClient.getApiService(context).getOkRecheckHistory(recordId, optoTag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * getSaleCharMode emits the same CharModeBean type from a different service call, so the two
     * are not interchangeable.
     */
    public static Observable<CharModeBean> getCharMode(Context context, String url){
        return ApiClient.getApiService(context).getCharMode(url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The third ortho-K history getter, using getOkTryHistory with recordId and optoTag in
     * declared order.
     */
    public static Observable<OKTryBean> getOkTry(Context context, String recordId, String optoTag){
        return ApiClient.getApiService(context).getOkTryHistory(recordId, optoTag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * This login call skips the transformer, so the LoginBean from loginByScanCode is emitted as
     * returned. Threading is set here with io for the call and the main thread for delivery.
     */
    public static Observable<LoginBean> getLogin(Context context, String url){
        return ApiClient.getApiService(context).loginByScanCode(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * id comes before url in the call to getRthoKTry. The emitted type is JPSDBean, not the
     * OKDetailBean that getOkjCjDetail and getOkjFfDetail produce.
     */
    public static Observable<JPSDBean> getOkjSdDetail(Context context, String id, String url){
        return ApiClient.getApiService(context).getRthoKTry(id, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The service's getStudentInfo call is used here, while this class's own getStudentInfo method
     * uses getScreeningStudentInfo. Both emit a StudentBean.
     */
    public static Observable<StudentBean> getStudent(Context context, String idCard){
        return ApiClient.getApiService(context).getStudentInfo(idCard).compose(RxResultHelper.resultTransformer());
    }

    /**
     * patiRecoId and optoTag are forwarded in declared order to getOphthalmoscope, for a single
     * OphtBean.
     */
    public static Observable<OphtBean> getOphtDetail(Context context, String patiRecoId, String optoTag){
        return ApiClient.getApiService(context).getOphthalmoscope(patiRecoId, optoTag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * url alone is sent to getSlitlamps, and the result is a list of SlitItemBean.
     */
    public static Observable<List<SlitItemBean>> getSlitItemList(Context context, String url){
        return ApiClient.getApiService(context).getSlitlamps(url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Posts the JSON body and url through postOphthalmoscope. The slit-lamp post calls are
     * postSlitlamp and postSlitTemplate, not this one.
     */
    public static Observable<Base> postSlitRecord(Context context, String body, String url){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postOphthalmoscope(resBody, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads through getRefractionCheck. saveSpecialityCheck writes through the matching
     * postRefractionCheck call.
     */
    public static Observable<SpecialityCheckBean> getSpecialityCheck(Context context, String url){
        return ApiClient.getApiService(context).getRefractionCheck(url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * payRecoId is forwarded first and url second to getOrderView.
     */
    public static Observable<OrderViewBean> getOrderView(Context context, String payRecoId, String url){
        return ApiClient.getApiService(context).getOrderView(payRecoId, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Sends the single fullnameAndIdcard string to getScreeningStudentInfo. The caller must
     * combine both values into that one string before calling.
     */
    public static Observable<StudentBean> getStudentInfo(Context context, String fullnameAndIdcard){
        return ApiClient.getApiService(context).getScreeningStudentInfo(fullnameAndIdcard).compose(RxResultHelper.resultTransformer());
    }

    /**
     * recodAdmissId and url are forwarded in declared order. The result is a list of AlleBean from
     * getPastAllergicDictionary.
     */
    public static Observable<List<AlleBean>> searchAlle(Context context, String recodAdmissId, String url){
        return ApiClient.getApiService(context).getPastAllergicDictionary(recodAdmissId, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * id is the sole argument to getSuggestions.
     */
    public static Observable<List<SuggBean>> getSuggList(Context context, String id){
        return ApiClient.getApiService(context).getSuggestions(id).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Forwards id then url to getPastOperationDictionary. This mirrors searchAlle but emits
     * OperationBean items.
     */
    public static Observable<List<OperationBean>> searchOperation(Context context, String id, String url){
        return ApiClient.getApiService(context).getPastOperationDictionary(id, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Sends the JSON body to addSurgeryAppoint. Because the transformed result is typed Object,
     * subscribers must cast it or ignore it.
     */
    public static Observable<Object> postForObject(Context context, String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).addSurgeryAppoint(resBody).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The JSON body and url go to postPreview, and the Base response is emitted untransformed on
     * the main thread.
     */
    public static Observable<Base> postVisitBase(Context context, String body, String url){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postPreview(resBody, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This makes the same markSurgeryDone call as finishSurgery, with the same body handling, so
     * either method reaches the same endpoint.
     */
    public static Observable<Object> completeSurgery(Context context, String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).markSurgeryDone(resBody).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Reads through getPreview with recodAdmissId then url, and emits a PrewDetailBean.
     */
    public static Observable<PrewDetailBean> getPrewDetail(Context context, String recodAdmissId, String url){
        return ApiClient.getApiService(context).getPreview(recodAdmissId, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * url alone is sent to getCornealTopog.
     */
    public static Observable<TopogBean> getTopog(Context context, String url){
        return ApiClient.getApiService(context).getCornealTopog(url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Reads the visit event info that saveExamItems writes through postPriviewVisitEventInfo.
     */
    public static Observable<PriviewVisitEventInfoBean> getPreviewVisitInfo(Context context, String recodAdmissId, String url){
        return ApiClient.getApiService(context).getPriviewVisitEventInfo(recodAdmissId, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * url is forwarded before recodAdmissId, the reverse of this method's parameter order.
     * Swapping the arguments at the call site would send each value in the other's place.
     */
    public static Observable<List<RecordDataBean>> getRecordDataList(Context context, String recodAdmissId, String url){
        return ApiClient.getApiService(context).getRecordDataList(url, recodAdmissId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * relaId comes first and url second, which is the opposite of getRgpDistribute, even though
     * both emit RGPDistributeBean.
     */
    public static Observable<RGPDistributeBean> getRgpDistributeAlt(Context context, String relaId, String url){
        return ApiClient.getApiService(context).getOkDistribute(relaId, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * This is the first of three RGP history getters. Each forwards relaId then url in declared
     * order.
     */
    public static Observable<RGPInitialBean> getRgpInitial(Context context, String relaId, String url){
        return ApiClient.getApiService(context).getRgpInitialHistory(relaId, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The RGP recheck history is read through getRgpRecheckHistory, with the same argument order
     * as getRgpInitial.
     */
    public static Observable<RGPRecheckBean> getRgpRecheck(Context context, String relaId, String url){
        return ApiClient.getApiService(context).getRgpRecheckHistory(relaId, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The RGP try history is read through getRgpTryHistory, with relaId then url.
     */
    public static Observable<RGPTryBean> getRgpTry(Context context, String relaId, String url){
        return ApiClient.getApiService(context).getRgpTryHistory(relaId, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * screeningOrganId and flag are forwarded in declared order. The result is a list of
     * DeviceBean.
     */
    public static Observable<List<DeviceBean>> getDeviceList(Context context, String screeningOrganId, String flag){
        return ApiClient.getApiService(context).getScreeningDevices(screeningOrganId, flag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The JSON body and url go to postIllness. The Base result is not transformed.
     */
    public static Observable<Base> addIllnessTemplate(Context context, String body, String url){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postIllness(resBody, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * recodAdmissId and url are forwarded in declared order to getStrabismusHistory.
     */
    public static Observable<StrabismusBean> getStrabismus(Context context, String recodAdmissId, String url) {
        return ApiClient.getApiService(context).getStrabismusHistory(recodAdmissId, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The service call has the same name as this method, with the body first and url second.
     */
    public static Observable<Base> postTemplateSuggestion(Context context, String body, String url){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postTemplateSuggestion(resBody, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * key and url go to getSurgeryAppoint, and the transformed result is an SSAppointBean.
     */
    public static Observable<SSAppointBean> getSsAppoint(Context context, String key, String url){
        return ApiClient.getApiService(context).getSurgeryAppoint(key, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Takes no identifier beyond the context. The stored address is read through getCommonAddress
     * and written back by setDefaultArea through saveCommonAddress.
     */
    public static Observable<AddressBean> getDefaultArea(Context context){
        return ApiClient.getApiService(context).getCommonAddress().compose(RxResultHelper.resultTransformer());
    }
    
    
    /**
     * page and size are sent as ints with no range check here, so zero or negative values go out
     * as given. Together with treatPlanId they select a page of TemplateItemBean wrapped in a
     * ListModel.
     */
    public static Observable<ListModel<TemplateItemBean>> getTemplateItemPage(Context context, int page, int size, String treatPlanId){
        return ApiClient.getApiService(context).getSurgeryTemplateList(page,size,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The int type is forwarded first, then recodAdmissId and url. The overload with only a map
     * calls getSurgeryTypeList instead.
     */
    public static Observable<List<TypeBean>> getTypeList(Context context, int type, String recodAdmissId, String url){
        return ApiClient.getApiService(context).getSurgeryTypes(type,recodAdmissId,url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The caller builds the RequestBody, so its content type is whatever the caller set; no JSON
     * wrapping happens here. The upload goes to preUploadSlitLampFile and emits a FileBean.
     */
    public static Observable<FileBean> uploadFile(Context context,RequestBody body){
        return ApiClient.getApiService(context).preUploadSlitLampFile(body).compose(RxResultHelper.resultTransformer());
    }

    
    /**
     * The RequestBody and url go to postAssessVisitEventInfo. getAccessVisitEvent reads through
     * getAssessVisitEventInfo.
     */
    public static Observable<Base> postRecordWithKey(Context context,RequestBody body,String url){
        return ApiClient.getApiService(context).postAssessVisitEventInfo(body,url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The body, recordId and url are forwarded in declared order to postLowVision.
     */
    public static Observable<Base> saveLowDetail(Context context,RequestBody body,String recordId,String url){
        return ApiClient.getApiService(context).postLowVision(body,recordId,url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The JSON string is wrapped before saveCommonAddress. This is the write side of
     * getDefaultArea.
     */
    public static Observable<Base> setDefaultArea(Context context,String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).saveCommonAddress(resBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    
    
    /**
     * recordId is an int while recodAdmissId and url are strings. All three are forwarded in
     * declared order to getSurgeryDataLast.
     */
    public static Observable<SurgeryDataLastBean> getSurgeryDataLast(Context context,String recodAdmissId,int recordId,String url){
        return ApiClient.getApiService(context).getSurgeryDataLast(recodAdmissId,recordId,url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * url comes before body in this method's parameters, but the service receives body first.
     * postBodyWithId has the same swap.
     */
    public static Observable<Base> postRecordWithId(Context context,String url,RequestBody body){
        return ApiClient.getApiService(context).postElvqolCheck(body,url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * treaRecoId and treaModuTag are forwarded in declared order to getAssessVisitEventInfo.
     */
    public static Observable<AccessVisitEventBean> getAccessVisitEvent(Context context, String treaRecoId, String treaModuTag){
        return ApiClient.getApiService(context).getAssessVisitEventInfo(treaRecoId, treaModuTag).compose(RxResultHelper.resultTransformer());
    }
    
    
    /**
     * The int id is forwarded after treaModuTag and patiRecoId to getGoodProps.
     */
    public static Observable<List<GoodPropBean>> getGoodPropList(Context context, String treaModuTag, String patiRecoId, int id) {
        return ApiClient.getApiService(context).getGoodProps(treaModuTag, patiRecoId, id).compose(RxResultHelper.resultTransformer());
    }

    /**
     * url is moved to the front, ahead of patiRecoId and optoTag, in the call to
     * getLowVisionSpeciality.
     */
    public static Observable<OKDetailBean> getLowDetail(Context context, String patiRecoId, String optoTag, String url){
        return ApiClient.getApiService(context).getLowVisionSpeciality(url, patiRecoId, optoTag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The four ids are forwarded in declared order. Each list element is an untyped
     * String-to-Object map, so the reading code must look values up by key.
     */
    public static Observable<List<Map<String, Object>>> getListOfMaps(Context context, String templateCode, String treaId, String visiId, String depaId){
        return ApiClient.getApiService(context).getSpecialtyHistoryView(templateCode, treaId, visiId, depaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The url string is forwarded before the map to getBinocularListByType. getSysPreviewList
     * makes the identical call.
     */
    public static Observable<PreviewListBean> getPreviewList(Context context, String url, Map<String, Object> param){
        return ApiClient.getApiService(context).getBinocularListByType(url, param).compose(RxResultHelper.resultTransformer());
    }
    
    /**
     * Both listType and depaId are forwarded, with the param map between them, in this same order.
     */
    public static Observable<PreviewListBean> getPreviewListWithKey(Context context, String listType, Map<String, Object> param,String depaId){
        // getExaminationPreviewList makes the same service call with the same argument order.
        return ApiClient.getApiService(context).getPatientListByType(listType, param,depaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * This is one of three getDoctorList overloads. The map, named orgaId, goes to getAllDoctors.
     * The no-argument overload calls getDoctorsList, and the String overload calls getDoctorList.
     */
    public static Observable<List<DoctorBean>> getDoctorList(Context context, Map<String, Object> orgaId){
        return ApiClient.getApiService(context).getAllDoctors(orgaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map goes first and url second to getAssessmentPatientList. getAssessmentPreviewList
     * makes the same call.
     */
    public static Observable<PreviewListBean> getPreviewListByMap(Context context, Map<String, Object> param,String url){
        return ApiClient.getApiService(context).getAssessmentPatientList(param, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The id is forwarded ahead of the wrapped JSON body to cancelSurgery, and the transformed
     * result is typed Object.
     */
    public static Observable<Object> postStringObject(Context context, String id, String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).cancelSurgery(id, resBody).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Has no parameters beyond the context and reads getAvailableSchedules.
     */
    public static Observable<List<AvailableBean>> getAvailableList(Context context){
        return ApiClient.getApiService(context).getAvailableSchedules().compose(RxResultHelper.resultTransformer());
    }

    /**
     * addBook is called with a caller-built RequestBody. The BaseResult holding the nested
     * CodeStartRegiserData type is emitted without transformation.
     */
    public static Observable<BaseResult<CodeStartRegiserBean.CodeStartRegiserData>> getCodeStartRegister(Context context, RequestBody body){
        return ApiClient.getApiService(context).addBook(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The RequestBody and url are posted to postBatchStockList. getBatchStock makes the identical
     * call with its second argument named depaId.
     */
    public static Observable<List<BatchStockBean>> getBatchStockList(Context context,RequestBody body,String url){
        return ApiClient.getApiService(context).postBatchStockList(body,url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The body, url and id are forwarded in declared order to postLowVisionEvaluation.
     */
    public static Observable<Base> postRecordBk(Context context, RequestBody body,String url,String id){
        return ApiClient.getApiService(context).postLowVisionEvaluation(body,url,id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A fixed 9999 is passed as the second argument after keyword to getDeptTemplateList, so
     * callers cannot choose that value.
     */
    public static Observable<ListModel<AllTemplateBean>> getAllTemplateList(Context context, String keyword){
        return ApiClient.getApiService(context).getDeptTemplateList(keyword,9999).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The RequestBody goes first and url second to postLvqolCheck, the reverse of this method's
     * parameters. This mirrors postRecordWithId.
     */
    public static Observable<Base> postBodyWithId(Context context,String url,RequestBody body){
        return ApiClient.getApiService(context).postLvqolCheck(body, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * optId and treatHospId are forwarded in declared order to getEyehealthCheck.
     */
    public static Observable<OKDetailBean> getEyeHealthDetail(Context context, String optId, String treatHospId){
        return ApiClient.getApiService(context).getEyehealthCheck(optId, treatHospId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * studentId and screeningOrganId are separate arguments and are forwarded in their declared
     * order.
     */
    public static Observable<ExamInfoListBean> getExamInfoList(Context context, String studentId, String relaId, String screeningOrganId){
        // relaId is forwarded as the middle argument, between studentId and screeningOrganId.
        return ApiClient.getApiService(context).getScreeningExamInfo(studentId, relaId, screeningOrganId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * treaModuTag is forwarded before the map to getLowVisionList. getLowAgePreviewList makes the
     * same call.
     */
    public static Observable<PreviewListBean> getPreviewListByQuery(Context context, String treaModuTag, Map<String, Object> param){
        return ApiClient.getApiService(context).getLowVisionList(treaModuTag, param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map is the only query input to getSurgeryAppointDetails. The result is a list of
     * ScheduleDayBean.
     */
    public static Observable<List<ScheduleDayBean>> getScheduleDayList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getSurgeryAppointDetails(param).compose(RxResultHelper.resultTransformer());
    }
    
    /**
     * The map and treatPlanId go to getCustomGoodList. The getGoodsList overload that takes a map
     * and depaId makes the same call.
     */
    public static Observable<ListModel<ErpGoodsBean>> getErpGoodsList(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getCustomGoodList(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }


    
    /**
     * id precedes the wrapped JSON body in the call to registerSurgery, and the transformed result
     * is typed Object.
     */
    public static Observable<Object> saveSurgeryRegister(Context context, String id, String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).registerSurgery(id, resBody).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Takes no query arguments and emits a list of BinocularTrainingBean.
     */
    public static Observable<List<BinocularTrainingBean>> getBinocularTrainingList(Context context){
        return ApiClient.getApiService(context).getBinocularTrainingDetails().compose(RxResultHelper.resultTransformer());
    }

    /**
     * The caller-built RequestBody goes to saveConfig. The Base response is emitted on the main
     * thread without transformation.
     */
    public static Observable<Base> saveConfig(Context context, RequestBody body){
        return ApiClient.getApiService(context).saveConfig(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * keyWord follows the body in the call to postBinocularVisualCheck. getSysDetail reads through
     * getBinocularVisual.
     */
    public static Observable<Base> saveSysDetail(Context context, RequestBody body,String keyWord){
        return ApiClient.getApiService(context).postBinocularVisualCheck(body, keyWord).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    
    /**
     * keyword alone is sent to getAxisList.
     */
    public static Observable<List<AxisBean>> getAxisList(Context context, String keyword){
        return ApiClient.getApiService(context).getAxisList(keyword).compose(RxResultHelper.resultTransformer());
    }

    /**
     * relaId and keyword are forwarded in declared order to getBinocularHistory.
     */
    public static Observable<BinocularFirstBean> getBinocularFirst(Context context, String relaId, String keyword){
        return ApiClient.getApiService(context).getBinocularHistory(relaId, keyword).compose(RxResultHelper.resultTransformer());
    }

    /**
     * keyword is moved to the front, ahead of optId and treatHospId, in the call to
     * getLowVisionDetail.
     */
    public static Observable<OKDetailBean> getOkDetailByCThree(Context context, String optId, String treatHospId, String keyword){
        return ApiClient.getApiService(context).getLowVisionDetail(keyword, optId, treatHospId).compose(RxResultHelper.resultTransformer());
    }

    
    /**
     * surgeryId is forwarded before the map to getSurgeryRegisterDetail.
     */
    public static Observable<RegisterDetail> getRegisterDetail(Context context, String surgeryId, Map<String, Object> param){
        return ApiClient.getApiService(context).getSurgeryRegisterDetail(surgeryId, param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map is the only input to getAppointDetail.
     */
    public static Observable<AppointDetailBean> getAppointDetail(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getAppointDetail(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map, named orgaId, and treatPlanId are forwarded in declared order to getEquipmentList.
     */
    public static Observable<ListModel<EquipmentListBean>> getEquipmentList(Context context, Map<String, Object> orgaId,String treatPlanId){
        return ApiClient.getApiService(context).getEquipmentList(orgaId,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The wrapped body goes before keyword to postSurgeryTemplate, and the transformed result is
     * typed Object.
     */
    public static Observable<Object> addTemplate(Context context, String body,String keyword){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postSurgeryTemplate(resBody,keyword).compose(RxResultHelper.resultTransformer());
    }

    /**
     * This calls the service's getClassList and emits ClassItemBean. This class's own getClassList
     * method uses getClasses and emits a ListModel of ClassBean.
     */
    public static Observable<List<ClassItemBean>> getGoodsClassList(Context context){
        return ApiClient.getApiService(context).getClassList().compose(RxResultHelper.resultTransformer());
    }

    /**
     * The caller-built body is posted to saveExam, and the Base response is emitted untransformed.
     */
    public static Observable<Base> submitCheckResult(Context context, RequestBody body){
        return ApiClient.getApiService(context).saveExam(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * keyWord follows the body in the call to postRefractiveExamination.
     */
    public static Observable<Base> postRefractiveExamination(Context context, RequestBody body,String keyWord){
        return ApiClient.getApiService(context).postRefractiveExamination(body, keyWord).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Despite the get prefix, this sends a JSON body to bookAppointment. The BaseResult of
     * AppointResult is emitted without transformation.
     */
    public static Observable<BaseResult<AppointResult>> getAppointResult(Context context,String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).bookAppointment(resBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * recoId and depaId are forwarded in declared order to getBinocularFollowHistory.
     */
    public static Observable<BinocularFollowBean> getBinocularFollow(Context context,String recoId,String depaId){
        return ApiClient.getApiService(context).getBinocularFollowHistory(recoId,depaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The JSON body goes first, followed by packId and depaId in their declared order.
     */
    public static Observable<Object> saveInstrumentPackage(Context context,String body,String packId,String depaId){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        // getPackageList reads packages through getTrainingPackages, and this call writes them
        // through updateTrainingPackage.
        return ApiClient.getApiService(context).updateTrainingPackage(resBody,packId,depaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * This makes the same getLowVisionList call as getPreviewListByQuery, with its first string
     * named url instead of treaModuTag.
     */
    public static Observable<PreviewListBean> getLowAgePreviewList(Context context, String url, Map<String, Object> param){
        return ApiClient.getApiService(context).getLowVisionList(url, param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map is the only input to getAppointRecords.
     */
    public static Observable<List<AppointBean>> getAppointList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getAppointRecords(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map and treatPlanId go to getErpGoodList. getBatchGoodsList makes the same call.
     */
    public static Observable<ListModel<ErpGoodsBean>> getPreviewListD(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getErpGoodList(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }
    
    /**
     * keyword comes before the JSON body here. addTemplate and saveSurgeryRecord
     * use the opposite order.
     */
    public static Observable<Object> updateCheckIn(Context context,String keyword,String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        // The transformer runs over the checkInSurgery response, so the subscriber receives an
        // Object.
        return ApiClient.getApiService(context).checkInSurgery(keyword,resBody).compose(RxResultHelper.resultTransformer());
    }

    /**
     * This is the no-argument getDoctorList overload, and it reads getDoctorsList.
     */
    public static Observable<List<DoctorBean>> getDoctorList(Context context){
        return ApiClient.getApiService(context).getDoctorsList().compose(RxResultHelper.resultTransformer());
    }

    /**
     * The caller-built body goes to saveScreening, and the Base response is emitted untransformed
     * on the main thread.
     */
    public static Observable<Base> saveScreeningResult(Context context, RequestBody body){
        return ApiClient.getApiService(context).saveScreening(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    
    /**
     * This posts a body through postGlassesPrescription, with recodAdmissId second, and emits the
     * transformed OptoBean.
     */
    public static Observable<OptoBean> getOptoBean(Context context,RequestBody body,String recodAdmissId){
        return ApiClient.getApiService(context).postGlassesPrescription(body,recodAdmissId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * This overload takes a String and returns a plain list of BrandBean from getRgpBrandList. The
     * map overload returns a ListModel from getBrandListByCommon, so the argument type decides
     * both the endpoint and the shape of the result.
     */
    public static Observable<List<BrandBean>> getBrandList(Context context,String recodAdmissId){
        return ApiClient.getApiService(context).getRgpBrandList(recodAdmissId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Reads the ortho-K initial detail through getRthoKInitial. getOkjFfDetail and getOkjSdDetail
     * use getRthoKDistribute and getRthoKTry.
     */
    public static Observable<OKDetailBean> getOkjCjDetail(Context context,String recodAdmissId,String treatHospId){
        return ApiClient.getApiService(context).getRthoKInitial(recodAdmissId,treatHospId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * orgatId, patiId and patiRecoId are forwarded in declared order. The paged overload with six
     * parameters calls getTreatmentPage instead.
     */
    public static Observable<TreatmentListBean> getTreatmentList(Context context,String orgatId,String patiId,String patiRecoId){
        return ApiClient.getApiService(context).getTreatmentList(orgatId,patiId,patiRecoId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * amb is forwarded before the map to getDiagDictionary.
     */
    public static Observable<List<DiagDiagBean>> searchDiagDiag(Context context,String amb, Map<String, Object> param){
        return ApiClient.getApiService(context).getDiagDictionary(amb,param).compose(RxResultHelper.resultTransformer());
    }


    /**
     * The map overload of getBrandList, returning a ListModel of BrandBean.
     */
    public static Observable<ListModel<BrandBean>> getBrandList(Context context, Map<String, Object> orgaId){
        return ApiClient.getApiService(context).getBrandListByCommon(orgaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map comes first in the service call, followed by depaId.
     */
    public static Observable<SurgeryExamBean> getSurgeryExam(Context context, Map<String, Object> param,String depaId){
        return ApiClient.getApiService(context).getSurgeryExam(param,depaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * keyword comes before the JSON body, the same order as updateCheckIn and updateSurgerySort.
     */
    public static Observable<Object> updatePaidState(Context context,String keyword,String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postSurgeryFee(keyword,resBody).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Takes no arguments and reads getDiagEvents.
     */
    public static Observable<List<DiagEventBean>> getDiagEventList(Context context){
        return ApiClient.getApiService(context).getDiagEvents().compose(RxResultHelper.resultTransformer());
    }

    /**
     * The caller-built body is posted to saveStudents without transformation.
     */
    public static Observable<Base> saveStudentInfo(Context context, RequestBody body){
        return ApiClient.getApiService(context).saveStudents(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * keyWord follows the body in the call to postPriviewVisitEventInfo, the write side of
     * getPreviewVisitInfo.
     */
    public static Observable<Base> saveExamItems(Context context, RequestBody body,String keyWord){
        return ApiClient.getApiService(context).postPriviewVisitEventInfo(body, keyWord).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * relaId alone is sent to getBrandParaList.
     */
    public static Observable<List<BrandParaListBean>> getBrandParaList(Context context,String relaId){
        return ApiClient.getApiService(context).getBrandParaList(relaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * recodAdmissId and optoTag are forwarded in declared order to getClinRecoView.
     */
    public static Observable<ClinRecoBean> getClinReco(Context context,String recodAdmissId,String optoTag){
        return ApiClient.getApiService(context).getClinRecoView(recodAdmissId,optoTag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map is the only input to getElvqol. postRecordWithId posts through postElvqolCheck.
     */
    public static Observable<ElvqolBean> getElvqol(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getElvqol(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map and treatPlanId go to getSpecialCheckHistoryList. getOtherHistoryList emits the same
     * item type through getRefractiveHistoryList.
     */
    public static Observable<ListModel<HistoryItemBean>> getHistoryList(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getSpecialCheckHistoryList(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * keyword precedes the wrapped JSON body in the call to sortSurgery, and the transformed
     * result is typed Object.
     */
    public static Observable<Object> updateSurgerySort(Context context,String keyword,String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).sortSurgery(keyword,resBody).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The BestSeeUserBean from getUserInfo is emitted untransformed, with threading set here.
     */
    public static Observable<BestSeeUserBean> getBestSeeUser(Context context){
        return ApiClient.getApiService(context).getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Same shape as uploadFile, but posted through preUploadCorneaFile. The caller builds the
     * RequestBody.
     */
    public static Observable<FileBean> getFile(Context context, RequestBody body){
        return ApiClient.getApiService(context).preUploadCorneaFile(body).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The body and url go to createSalesOrder, and the transformed OrderResultBean is emitted.
     * cancelSale reverses a sale through cancelSalesOrder.
     */
    public static Observable<OrderResultBean> getOrderResult(Context context, RequestBody body, String url){
        return ApiClient.getApiService(context).createSalesOrder(body, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Emits the same CharModeBean type as getCharMode, but from getSaleCharMode.
     */
    public static Observable<CharModeBean> getSaleCharMode(Context context, String url){
        return ApiClient.getApiService(context).getSaleCharMode(url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The wrapped JSON body goes before url to postDiagnosisAccept. The Base response is not
     * transformed.
     */
    public static Observable<Base> postDiagnosisAccept(Context context, String body, String url){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postDiagnosisAccept(resBody, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The map is the only input to getSingleConfig. getConfigListBean reads several settings
     * through getBatchConfig.
     */
    public static Observable<ConfBean> getConfBean(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getSingleConfig(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map and treatPlanId go to getSaleHistoryList. Line details for one sale come from
     * getSaleDetails.
     */
    public static Observable<ListModel<SaleBean>> getSaleList(Context context,Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getSaleHistoryList(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * treaRecoId and treaModuTag are forwarded in declared order. saveSurveyVisit writes through
     * postSurveyVisitEventInfo.
     */
    public static Observable<SurveyVisitEventBean> getSurveyVisit(Context context,String treaRecoId,String treaModuTag){
        return ApiClient.getApiService(context).getSurveyVisitEventInfo(treaRecoId,treaModuTag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Takes no arguments and emits a ListModel of SchoolBean.
     */
    public static Observable<ListModel<SchoolBean>> getSchoolList(Context context){
        return ApiClient.getApiService(context).getSchools().compose(RxResultHelper.resultTransformer());
    }

    /**
     * The body goes before optoTag to cancelSalesOrder, and the transformed result is a
     * SaleChanTimeBean.
     */
    public static Observable<SaleChanTimeBean> cancelSale(Context context,RequestBody body,String optoTag){
        return ApiClient.getApiService(context).cancelSalesOrder(body,optoTag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * parentId alone is sent to getScreeningConfigList.
     */
    public static Observable<ListModel<ConfigBean>> getScreeningConfig(Context context,String parentId){
        return ApiClient.getApiService(context).getScreeningConfigList(parentId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * recodAdmissId goes before url to getDiscountByClass, and the transformer yields an Integer.
     */
    public static Observable<Integer> getIntegerValue(Context context,String recodAdmissId,String url){
        return ApiClient.getApiService(context).getDiscountByClass(recodAdmissId,url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map, named orgaId, is the only input to getBatchConfig.
     */
    public static Observable<ConfigListBean> getConfigListBean(Context context,Map<String, Object> orgaId){
        return ApiClient.getApiService(context).getBatchConfig(orgaId).compose(RxResultHelper.resultTransformer());
    }
    
    
    /**
     * treatPlanId is moved ahead of the map in the call to getAppListByType. searchOkPreviews
     * makes the same call with that string named type.
     */
    public static Observable<PreviewListBean> getOkPreviewList(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getAppListByType(treatPlanId,param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * recodAdmissId and optoTag are forwarded in declared order to getPreDiagDictionary.
     */
    public static Observable<List<DiagPrevBean>> searchDiagPrev(Context context,String recodAdmissId,String optoTag){
        return ApiClient.getApiService(context).getPreDiagDictionary(recodAdmissId,optoTag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * This getGoodsList overload takes no query arguments and returns a plain list of GoodsBean.
     * The map overload returns a ListModel of ErpGoodsBean from getCustomGoodList.
     */
    public static Observable<List<GoodsBean>> getGoodsList(Context context){
        return ApiClient.getApiService(context).getGoodsList().compose(RxResultHelper.resultTransformer());
    }

    /**
     * treatPlanId follows the body in the call to postSurveyVisitEventInfo. The Base response is
     * not transformed.
     */
    public static Observable<Base> saveSurveyVisit(Context context, RequestBody body,String treatPlanId){
        return ApiClient.getApiService(context).postSurveyVisitEventInfo(body,treatPlanId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    
    
    /**
     * relaId alone is sent to getCorrectionSchemes.
     */
    public static Observable<List<CorrectionBean>> getCorrectionList(Context context,String relaId){
        return ApiClient.getApiService(context).getCorrectionSchemes(relaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * optId and treatHospId go to getDiscountPrograms. getDiscountPlans takes the same two ids but
     * calls getDiscountTotal and emits a different type.
     */
    public static Observable<DiscountListBean> getDiscountList(Context context,String optId,String treatHospId){
        return ApiClient.getApiService(context).getDiscountPrograms(optId, treatHospId).compose(RxResultHelper.resultTransformer());
    }

    
    /**
     * The map goes to getPersonCount. getLabels makes the identical call.
     */
    public static Observable<ListModel<LabelBean>> getLabelList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getPersonCount(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map and treatPlanId go to getPrescriptionList, and the transformed result is a
     * YZListBean.
     */
    public static Observable<YZListBean> getYZList(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getPrescriptionList(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * param is a String here, not a map, and is forwarded before partCateId to
     * getSuffixDictionary.
     */
    public static Observable<List<DiagSufxBean>> searchDiagSufx(Context context,String param,String partCateId){
        return ApiClient.getApiService(context).getSuffixDictionary(param, partCateId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Takes no arguments and emits a list of OrganBean from getInstitutions.
     */
    public static Observable<List<OrganBean>> getOrganList(Context context){
        return ApiClient.getApiService(context).getInstitutions().compose(RxResultHelper.resultTransformer());
    }

    /**
     * departmentId alone is sent to getDepartment.
     */
    public static Observable<DepaBean> getDepaBean(Context context,String departmentId){
        return ApiClient.getApiService(context).getDepartment(departmentId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The same two ids as getDiscountList, but routed to getDiscountTotal, producing a
     * DiscountTotalBean.
     */
    public static Observable<DiscountTotalBean> getDiscountPlans(Context context,String optId,String treatHospId){
        return ApiClient.getApiService(context).getDiscountTotal(optId, treatHospId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map is the only input to getLvqol. postBodyWithId posts through postLvqolCheck.
     */
    public static Observable<LvqolBean> getLvqol(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getLvqol(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map and treatPlanId go to getRefractiveHistoryList and produce the same ListModel of
     * HistoryItemBean as getHistoryList.
     */
    public static Observable<ListModel<HistoryItemBean>> getOtherHistoryList(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getRefractiveHistoryList(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The wrapped JSON body goes before treatPlanId to postRefractionCheck. getSpecialityCheck
     * reads through getRefractionCheck.
     */
    public static Observable<Base> saveSpecialityCheck(Context context, String body,String treatPlanId){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postRefractionCheck(resBody,treatPlanId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments and emits a ListModel of NationBean.
     */
    public static Observable<ListModel<NationBean>> getNationList(Context context){
        return ApiClient.getApiService(context).getNations().compose(RxResultHelper.resultTransformer());
    }

    /**
     * recodAdmissId alone is sent to getComplaintDictionary.
     */
    public static Observable<List<CompBean>> getCompList(Context context,String recodAdmissId){
        return ApiClient.getApiService(context).getComplaintDictionary(recodAdmissId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Reads the ortho-K distribute detail through getRthoKDistribute, with recodAdmissId then
     * treatHospId.
     */
    public static Observable<OKDetailBean> getOkjFfDetail(Context context,String recodAdmissId,String treatHospId){
        return ApiClient.getApiService(context).getRthoKDistribute(recodAdmissId,treatHospId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map is the only input to getOperatingRoomList.
     */
    public static Observable<ListModel<PreviewBean>> getOperatingRoomList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getOperatingRoomList(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map and treatPlanId go to getSpecialtyHistoryList. saveSpecialtyTemplateData writes
     * template data, and getTemplateBean reads one record.
     */
    public static Observable<ListModel<TemplateRecordBean>> getTemplateRecordList(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getSpecialtyHistoryList(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The wrapped JSON body goes before url to saveSpecialtyTemplateData. The Base response is not
     * transformed.
     */
    public static Observable<Base> saveSpecialtyTemplateData(Context context, String body,String url){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).saveSpecialtyTemplateData(resBody,url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    
    /**
     * Takes no arguments and reads getSystemDiagList.
     */
    public static Observable<List<DiagItemBean>> getDiagItemList(Context context){
        return ApiClient.getApiService(context).getSystemDiagList().compose(RxResultHelper.resultTransformer());
    }

    /**
     * recordId alone is sent to getIllnessDictionary.
     */
    public static Observable<List<IllnessBean>> getIllnessList(Context context,String recordId){
        return ApiClient.getApiService(context).getIllnessDictionary(recordId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * recodAdmissId and url go to getAllTreatmentList, and the transformed result is a list of
     * EndoBean.
     */
    public static Observable<List<EndoBean>> getEndoList(Context context,String recodAdmissId,String url){
        return ApiClient.getApiService(context).getAllTreatmentList(recodAdmissId, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map goes to getRefractionPatientList. The map-only getPreviewList overload makes the
     * identical call.
     */
    public static Observable<ListModel<PreviewBean>> getRefractionPatientList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getRefractionPatientList(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map and treatPlanId go to getSurgeryItems. The two-argument saveSurgeryRecord writes
     * item data through saveSurgeryItemData.
     */
    public static Observable<List<SurgeryDataItemBean>> getSurgeryDataItemList(Context context,Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getSurgeryItems(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The wrapped JSON body goes before url to saveObliqueAmblyopia. getXrsDetail reads through
     * getObliqueAmblyopia.
     */
    public static Observable<Base> saveXrsDetail(Context context, String body,String url){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).saveObliqueAmblyopia(resBody,url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments and emits a list of ParameterBean from getTenantParameters.
     */
    public static Observable<List<ParameterBean>> getParameterList(Context context){
        return ApiClient.getApiService(context).getTenantParameters().compose(RxResultHelper.resultTransformer());
    }
    
    /**
     * This is the String overload of getDoctorList, sending treatPlanId to the service's
     * getDoctorList.
     */
    public static Observable<List<DoctorBean>> getDoctorList(Context context,String treatPlanId){
        return ApiClient.getApiService(context).getDoctorList(treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * url and treaModuTag are forwarded in declared order to getExamInfo. The transformed result
     * is an ExamListModel.
     */
    public static Observable<ExamListModel> getScreeningResult(Context context,String url,String treaModuTag){
        return ApiClient.getApiService(context).getExamInfo(url,treaModuTag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map, named orgaId, goes to getCorneaTopogPatients, and the result is a ListModel of
     * PatiBean.
     */
    public static Observable<ListModel<PatiBean>> getPatiList(Context context, Map<String, Object> orgaId){
        return ApiClient.getApiService(context).getCorneaTopogPatients(orgaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map goes before id to getSpecialtyTemplateData, and the transformed result is a
     * TemplateBean.
     */
    public static Observable<TemplateBean> getTemplateBean(Context context, Map<String, Object> param,String id){
        return ApiClient.getApiService(context).getSpecialtyTemplateData(param,id).compose(RxResultHelper.resultTransformer());
    }

    /**
     * patId and templateId go to getTemplateList and return a plain list. getTemplateItemPage
     * returns a paged ListModel from getSurgeryTemplateList.
     */
    public static Observable<List<TemplateItemBean>> getTemplateItemList(Context context,String patId,String templateId){
        return ApiClient.getApiService(context).getTemplateList(patId,templateId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * recordId is the only argument forwarded to getFavoriteAlbums.
     */
    public static Observable<YunAlbumListBean> getYunAlbum(Context context,String recordId){
        // The YunAlbumListBean is emitted raw with thread switching only, the same as
        // getAlbums.
        return ApiClient.getApiService(context).getFavoriteAlbums(recordId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    
    
    /**
     * amb and bookId go to getExcimerLaserCase, and the result is an untyped map. getTemplateInUse
     * takes the same two strings but calls getTemplateInUse.
     */
    public static Observable<Map<String, Object>> getMapResult(Context context,String amb,String bookId){
        return ApiClient.getApiService(context).getExcimerLaserCase(amb,bookId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map goes to getPreviewList. getAllPreviewList makes the identical call.
     */
    public static Observable<PreviewListBean> getPreviewListN(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getPreviewList(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map and treatPlanId go to getTermsList. postTerms writes through postTerms.
     */
    public static Observable<List<TermBean>> getTermList(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getTermsList(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The JSON body comes before keyword, the same order as addTemplate.
     */
    public static Observable<Object> saveSurgeryRecord(Context context,String body,String keyword){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        // The one-argument saveSurgeryRecord overload calls addOperatingRoomRecord instead, so the
        // presence of keyword changes the endpoint.
        return ApiClient.getApiService(context).saveSurgeryItemData(resBody,keyword).compose(RxResultHelper.resultTransformer());
    }


    /**
     * The JSON string is wrapped and posted to listPersons. Even though this is a query, the
     * filter travels in the body, and the transformed result is a ListModel of PersonBean.
     */
    public static Observable<ListModel<PersonBean>> listPersons(Context context, String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).listPersons(resBody).compose(RxResultHelper.resultTransformer());
    }
    
    /**
     * Reads the RGP initial detail through getRgpInitial. getRgpFfDetail and getRgpSdDetail use
     * getRgpDistributeCheck and getRgpTry.
     */
    public static Observable<OKDetailBean> getRgpCjDetail(Context context,String recodAdmissId,String treatHospId){
        return ApiClient.getApiService(context).getRgpInitial(recodAdmissId,treatHospId).compose(RxResultHelper.resultTransformer());
    }
    
    

    /**
     * The map is the only input to getOptoList. getOptoView reads one record through getOptoView.
     */
    public static Observable<ListModel<OptoItemBean>> queryOptoList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getOptoList(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map and treatPlanId go to getTrainingPackages. saveInstrumentPackage writes through
     * updateTrainingPackage.
     */
    public static Observable<PackageListBean> getPackageList(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getTrainingPackages(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The wrapped JSON body goes before keyword to postTerms. The Base response is not
     * transformed.
     */
    public static Observable<Base> postTerms(Context context, String body,String keyword){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postTerms(resBody,keyword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * url alone goes to getDiskQuota. The DiskSizeBean is emitted untransformed, with threading
     * set here.
     */
    public static Observable<DiskSizeBean> getDiskSize(Context context,String url){
        return ApiClient.getApiService(context).getDiskQuota(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * recodAdmissId and url are forwarded in declared order to getMydriasisDetail.
     */
    public static Observable<MydriasisDetailBean> getMydriasisDetail(Context context,String recodAdmissId,String url){
        return ApiClient.getApiService(context).getMydriasisDetail(recodAdmissId, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map is the only input to getUserInfoList, which yields the same ListModel of LabelBean
     * as getLabelList.
     */
    public static Observable<ListModel<LabelBean>> getUserInfoList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getUserInfoList(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map and treatPlanId go to getAssessmentPatientList, the same call that
     * getPreviewListByMap makes.
     */
    public static Observable<PreviewListBean> getAssessmentPreviewList(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getAssessmentPatientList(param, treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The only value forwarded to getTrainingPackage is optoTag. The transformed result is a
     * GoodsListBean.
     */
    public static Observable<GoodsListBean> getTrainingPackage(Context context,String optoTag,String silName){
        return ApiClient.getApiService(context).getTrainingPackage(optoTag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * url alone goes to getAlbums. The YunAlbumListBean is emitted untransformed on the main
     * thread.
     */
    public static Observable<YunAlbumListBean> getAlbums(Context context,String url){
        return ApiClient.getApiService(context).getAlbums(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The wrapped JSON body goes before url to postSlitlamp. postSlitTemplate makes the identical
     * call.
     */
    public static Observable<Base> postSlitlamp(Context context, String body,String url){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postSlitlamp(resBody,url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The map goes to getScreeningList. getStudents reads through getStudents and also emits a
     * ListModel of StudentBean.
     */
    public static Observable<ListModel<StudentBean>> getStudentList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getScreeningList(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map, named orgaId, and treatPlanId go to getTreatRecordList. getDocAdviceList reads the
     * orders through getTreatRecordOrders.
     */
    public static Observable<ListModel<TreatRecordModel>> getTreatRecordList(Context context, Map<String, Object> orgaId,String treatPlanId){
        return ApiClient.getApiService(context).getTreatRecordList(orgaId,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * recodAdmissId and url are forwarded in declared order to getOptoView.
     */
    public static Observable<OptoViewBean> getOptoView(Context context,String recodAdmissId,String url){
        return ApiClient.getApiService(context).getOptoView(recodAdmissId, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * patiId alone goes to getClasses. The result is a ListModel of ClassBean, unlike
     * getGoodsClassList, which returns a list of ClassItemBean.
     */
    public static Observable<ListModel<ClassBean>> getClassList(Context context,String patiId){
        return ApiClient.getApiService(context).getClasses(patiId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Reads the RGP distribute detail through getRgpDistributeCheck, with recodAdmissId then
     * treatHospId.
     */
    public static Observable<OKDetailBean> getRgpFfDetail(Context context,String recodAdmissId,String treatHospId){
        return ApiClient.getApiService(context).getRgpDistributeCheck(recodAdmissId,treatHospId).compose(RxResultHelper.resultTransformer());
    }
    
    
    /**
     * The map is the only input to getCustomerSources.
     */
    public static Observable<ListModel<SourceBean>> getSourceList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getCustomerSources(param).compose(RxResultHelper.resultTransformer());
    }
    /**
     * url is forwarded before recordId to getPatientForTreatment, matching this method's parameter
     * order.
     */
    public static Observable<TreatmentBean> getTreatment(Context context,String url,String recordId){
        return ApiClient.getApiService(context).getPatientForTreatment(url, recordId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * id alone goes to getGrades.
     */
    public static Observable<ListModel<GradeBean>> getGradeList(Context context,String id){
        return ApiClient.getApiService(context).getGrades(id).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Reads the RGP try detail through getRgpTry, with patiRecoId then optoTag. The result is an
     * OKDetailBean.
     */
    public static Observable<OKDetailBean> getRgpSdDetail(Context context,String patiRecoId,String optoTag){
        return ApiClient.getApiService(context).getRgpTry(patiRecoId, optoTag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map is the only input to getSpecialityCheckList.
     */
    public static Observable<PreviewListBean> getSpecialityCheckList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getSpecialityCheckList(param).compose(RxResultHelper.resultTransformer());
    }
    
    
    /**
     * url alone goes to getPacsUrl, and the transformed result is a UrlBean.
     */
    public static Observable<UrlBean> getUrlBean(Context context,String url){
        return ApiClient.getApiService(context).getPacsUrl(url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * recodAdmissId and treatHospId are forwarded in declared order to getObliqueAmblyopia.
     */
    public static Observable<OKDetailBean> getXrsDetail(Context context,String recodAdmissId,String treatHospId){
        return ApiClient.getApiService(context).getObliqueAmblyopia(recodAdmissId,treatHospId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map goes to getStudents. getStudentList uses getScreeningList instead.
     */
    public static Observable<ListModel<StudentBean>> getStudents(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getStudents(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * A fixed 999 is passed before treatPlanId to getBrandList. The result holds BranBean items,
     * not the BrandBean type from getBrandList.
     */
    public static Observable<ListModel<BranBean>> getBranList(Context context,String treatPlanId){
        return ApiClient.getApiService(context).getBrandList(999,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * recodAdmissId and url are forwarded in declared order to getSlitlamp.
     */
    public static Observable<SlitlampBean> getSlitlamp(Context context,String recodAdmissId,String url){
        return ApiClient.getApiService(context).getSlitlamp(recodAdmissId, url).compose(RxResultHelper.resultTransformer());
    }
    
    
    /**
     * The map is the only input to getSurgeryAppointList.
     */
    public static Observable<ListModel<SurgeryAppointBean>> getSurgeryAppointList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getSurgeryAppointList(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * recordId alone goes to getIopList.
     */
    public static Observable<List<LopBean>> getLopList(Context context,String recordId){
        return ApiClient.getApiService(context).getIopList(recordId).compose(RxResultHelper.resultTransformer());
    }
    
    /**
     * recoId and depaId go to getLowVisionFirstHistory. The transformed result is typed Object.
     */
    public static Observable<Object> getLowVersionFirst(Context context,String recoId,String depaId){
        return ApiClient.getApiService(context).getLowVisionFirstHistory(recoId,depaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Makes the same getSurgeryTypeList call as the map overload of getTypeList and as
     * getSurgeryTypeList.
     */
    public static Observable<List<TypeBean>> getTypeListV(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getSurgeryTypeList(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * treatPlanId alone goes to getRgpMaterialList.
     */
    public static Observable<List<MaterialBean>> getMaterialList(Context context,String treatPlanId){
        return ApiClient.getApiService(context).getRgpMaterialList(treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * recodAdmissId and treatHospId go to getBinocularVisual. saveSysDetail writes through
     * postBinocularVisualCheck.
     */
    public static Observable<OKDetailBean> getSysDetail(Context context,String recodAdmissId,String treatHospId){
        return ApiClient.getApiService(context).getBinocularVisual(recodAdmissId,treatHospId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map is the only input to getTreatRecordOrders.
     */
    public static Observable<DocAdviceListBean> getDocAdviceList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getTreatRecordOrders(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * A fixed 9999 is passed after treatPlanId to getMydriasisList.
     */
    public static Observable<ListModel<MydriasisBean>> getMydriasisList(Context context,String treatPlanId){
        return ApiClient.getApiService(context).getMydriasisList(treatPlanId,9999).compose(RxResultHelper.resultTransformer());
    }
    
    /**
     * amb and bookId go to getTemplateInUse, with the same parameter shape as getMapResult.
     */
    public static Observable<Map<String, Object>> getTemplateInUse(Context context,String amb,String bookId){
        return ApiClient.getApiService(context).getTemplateInUse(amb,bookId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map is the only input to getVarietyList.
     */
    public static Observable<ListModel<VarietyBean>> getVarietyList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getVarietyList(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * optoTag alone goes to getLorvaniaSettings, and the transformed result is an
     * OptpmetrySettingBean.
     */
    public static Observable<OptpmetrySettingBean> getLorvaniaSetting(Context context,String optoTag){
        return ApiClient.getApiService(context).getLorvaniaSettings(optoTag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The two strings go to getLowVisionFollowHistory in declared order. The method
     * getLowVisionFollowHistory makes the identical call.
     */
    public static Observable<Object> getQuestionnaireRecord(Context context,String query,String slitId){
        return ApiClient.getApiService(context).getLowVisionFollowHistory(query,slitId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The same markSurgeryDone call and body handling as completeSurgery.
     */
    public static Observable<Object> finishSurgery(Context context,String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).markSurgeryDone(resBody).compose(RxResultHelper.resultTransformer());
    }


    /**
     * serverTag and patiName are forwarded in declared order, and the transformed result is typed
     * Object.
     */
    public static Observable<Object> getLowVisionFollowHistory(Context context,String serverTag,String patiName){
        return ApiClient.getApiService(context).getLowVisionFollowHistory(serverTag,patiName).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map overload of getTypeList. The int-type overload calls getSurgeryTypes instead.
     */
    public static Observable<List<TypeBean>> getTypeList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getSurgeryTypeList(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Identical to getTypeListV and the map overload of getTypeList.
     */
    public static Observable<List<TypeBean>> getSurgeryTypeList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getSurgeryTypeList(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Two getPreviewList overloads exist. This map-only one returns a ListModel of PreviewBean
     * from getRefractionPatientList. The url-and-map one returns a PreviewListBean from
     * getBinocularListByType.
     */
    public static Observable<ListModel<PreviewBean>> getPreviewList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getRefractionPatientList(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Identical to getPreviewListN.
     */
    public static Observable<PreviewListBean> getAllPreviewList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getPreviewList(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * This is one of three methods that call getListByType with the type string before the map.
     * The others are getRecheckList and searchCheckPreviews.
     */
    public static Observable<PreviewListBean> getCheckPreviewList(Context context, String type, Map<String, Object> param){
        return ApiClient.getApiService(context).getListByType(type, param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * type, the map and depaId are forwarded in declared order to getPatientListByType, the same
     * call getPreviewListWithKey makes.
     */
    public static Observable<PreviewListBean> getExaminationPreviewList(Context context, String type, Map<String, Object> param, String depaId){
        return ApiClient.getApiService(context).getPatientListByType(type, param, depaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map goes before depaId to getTreatmentListByApp.
     */
    public static Observable<PreviewListBean> getPreviewListByDept(Context context, Map<String, Object> param, String depaId){
        return ApiClient.getApiService(context).getTreatmentListByApp(param, depaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Identical to getCheckPreviewList.
     */
    public static Observable<PreviewListBean> getRecheckList(Context context, String type, Map<String, Object> param){
        return ApiClient.getApiService(context).getListByType(type, param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Identical to the url-and-map getPreviewList overload. The string goes first to
     * getBinocularListByType.
     */
    public static Observable<PreviewListBean> getSysPreviewList(Context context, String type, Map<String, Object> param){
        return ApiClient.getApiService(context).getBinocularListByType(type, param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Identical to getCheckPreviewList and getRecheckList.
     */
    public static Observable<PreviewListBean> searchCheckPreviews(Context context, String type, Map<String, Object> param){
        return ApiClient.getApiService(context).getListByType(type, param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * type is declared last but forwarded first to getAppListByType, matching getOkPreviewList.
     */
    public static Observable<PreviewListBean> searchOkPreviews(Context context, Map<String, Object> param, String type){
        return ApiClient.getApiService(context).getAppListByType(type, param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The filter travels as a JSON body to listPatients. The transformed result is a ListModel of
     * PreviewBean.
     */
    public static Observable<ListModel<PreviewBean>> searchRegisterList(Context context, String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).listPatients(resBody).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Identical to getLabelList.
     */
    public static Observable<ListModel<LabelBean>> getLabels(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getPersonCount(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Identical to getPreviewListD, with the string named depaId.
     */
    public static Observable<ListModel<ErpGoodsBean>> getBatchGoodsList(Context context, Map<String, Object> param, String depaId){
        return ApiClient.getApiService(context).getErpGoodList(param, depaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map overload of getGoodsList, calling getCustomGoodList like getErpGoodsList.
     */
    public static Observable<ListModel<ErpGoodsBean>> getGoodsList(Context context, Map<String, Object> param, String depaId){
        return ApiClient.getApiService(context).getCustomGoodList(param, depaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Identical to getBatchStockList, with the string named depaId.
     */
    public static Observable<List<BatchStockBean>> getBatchStock(Context context, RequestBody body, String depaId){
        return ApiClient.getApiService(context).postBatchStockList(body, depaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * saleId and depaId are forwarded in declared order to getSaleDetail.
     */
    public static Observable<List<SaleDetailBean>> getSaleDetails(Context context, String saleId, String depaId){
        return ApiClient.getApiService(context).getSaleDetail(saleId, depaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * This overload takes only a body and calls addOperatingRoomRecord. The two-argument version
     * calls saveSurgeryItemData.
     */
    public static Observable<Object> saveSurgeryRecord(Context context, String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).addOperatingRoomRecord(resBody).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Identical to postSlitlamp, with the string named depaId.
     */
    public static Observable<Base> postSlitTemplate(Context context, String body, String depaId){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postSlitlamp(resBody, depaId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * depaId is declared third but forwarded last, after pageNum and pageSize. For example, a call
     * with ("k", "1", "d", 2, 20) reaches getTreatmentPage as ("k", "1", 2, 20, "d").
     */
    public static Observable<TreatmentListBean> getTreatmentList(Context context, String key, String patiType, String depaId, int pageNum, int pageSize){
        return ApiClient.getApiService(context).getTreatmentPage(key, patiType, pageNum, pageSize, depaId).compose(RxResultHelper.resultTransformer());
    }
}
