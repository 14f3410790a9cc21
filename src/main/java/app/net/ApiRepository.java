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

/**
 * Stateless static facade: every method fetches the service again through
 * ApiClient.getApiService(context) with the context it is given, then adapts the returned
 * Observable. There are two shapes. Methods that compose RxResultHelper.resultTransformer() hand
 * response handling and any thread choice to that helper, and set no scheduler themselves. The
 * others (Base, BaseResult, LoginBean, BestSeeUserBean, YunAlbumListBean, DiskSizeBean) pass the
 * service's own result object through untouched, adding only subscribeOn(io) and observeOn(main).
 * Keep a method in its group when editing it, because subscribers are written for one shape or the
 * other.
 */
public class ApiRepository {
    public static Observable<List<OphtItemBean>> getOphtItemList(Context context, String url){
        // Transformer path: the emitted item is the payload type in the signature, here
        // List<OphtItemBean>. No scheduler is set in this method. RxJava 2 forbids null items, so
        // an absent payload can never reach onNext as null.
        return ApiClient.getApiService(context).getOphtItemList(url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<Base> postOphtRecord(Context context, String body, String url){
        // The String body becomes a JSON RequestBody. The charset in the media type makes OkHttp
        // encode the text as UTF-8. body must not be null, since the string is turned into bytes
        // right here, before any subscription. The same media type string is repeated in every
        // String-body method, so a change to the content type has to be made in each copy.
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        // subscribeOn moves the request onto the IO scheduler, keeping network work off the main
        // thread. observeOn delivers onNext and onError on the Android main thread, so subscribers
        // can update views directly. Without observeOn, callbacks would run on an IO thread, and
        // view updates from there throw.
        return ApiClient.getApiService(context).postOphtRecord(resBody, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The whole BaseResult wrapper is emitted, not just the PatiIdBean, because no transformer is
     * applied. The subscriber takes the PatiIdBean out of it.
     */
    public static Observable<BaseResult<PatiIdBean>> postPatiId(Context context, String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postPatiId(resBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<OKDetailBean> getOkDetail(Context context, String patiRecoId, String optoTag){
        return ApiClient.getApiService(context).getOkDetail(patiRecoId, optoTag).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<PayFuncBean>> getPayFuncList(Context context, String optoTag){
        return ApiClient.getApiService(context).getPayFuncList(optoTag).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<Base> postPayRecord(Context context, String body, String url){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postPayRecord(resBody, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<RelaIdBean> getRelaId(Context context, String url){
        return ApiClient.getApiService(context).getRelaId(url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<RGPDistributeBean> getRgpDistribute(Context context, String url, String relaId){
        return ApiClient.getApiService(context).getRgpDistribute(url,relaId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<RegisterRecordBean> getRegisterRecord(Context context, String patiId){
        return ApiClient.getApiService(context).getRegisterRecord(patiId).compose(RxResultHelper.resultTransformer());
    }


    public static Observable<OKInitialBean> getOkInitial(Context context, String recordId, String optoTag){
        return ApiClient.getApiService(context).getOkInitial(recordId, optoTag).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<ReportBean>> getReportList(Context context, String url){
        return ApiClient.getApiService(context).getReportList(url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<OKRecheckBean> getOkRecheck(Context context,  String recordId, String optoTag){
        return ApiClient.getApiService(context).getOkRecheck(recordId, optoTag).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<CharModeBean> getCharMode(Context context, String url){
        return ApiClient.getApiService(context).getCharMode(url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<OKTryBean> getOkTry(Context context, String recordId, String optoTag){
        return ApiClient.getApiService(context).getOkTry(recordId, optoTag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Unlike most getters, the LoginBean comes back without the result transformer; only the
     * thread switching is applied.
     */
    public static Observable<LoginBean> getLogin(Context context, String url){
        return ApiClient.getApiService(context).getLogin(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JPSDBean> getJpsdBean(Context context, String id, String url){
        return ApiClient.getApiService(context).getJpsdBean(id, url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<StudentBean> getStudent(Context context, String idCard){
        return ApiClient.getApiService(context).getStudent(idCard).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<OphtBean> getOphtDetail(Context context, String patiRecoId, String optoTag){
        return ApiClient.getApiService(context).getOphtDetail(patiRecoId, optoTag).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<SlitItemBean>> getSlitItemList(Context context, String url){
        return ApiClient.getApiService(context).getSlitItemList(url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<Base> postSlitRecord(Context context, String body, String url){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postSlitRecord(resBody, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<SpecialityCheckBean> getSpecialityCheck(Context context, String url){
        return ApiClient.getApiService(context).getSpecialityCheck(url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<OrderViewBean> getOrderView(Context context, String payRecoId, String url){
        return ApiClient.getApiService(context).getOrderView(payRecoId, url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<StudentBean> getStudentInfo(Context context, String fullnameAndIdcard){
        return ApiClient.getApiService(context).getStudentInfo(fullnameAndIdcard).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<AlleBean>> getAlleList(Context context, String recodAdmissId, String url){
        return ApiClient.getApiService(context).getAlleList(recodAdmissId, url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<SuggBean>> getSuggList(Context context, String id){
        return ApiClient.getApiService(context).getSuggList(id).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<OperationBean>> getOperationList(Context context, String id, String url){
        return ApiClient.getApiService(context).getOperationList(id, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The payload is typed Object, so the subscriber has to cast it or inspect it. Unlike the
     * Base-returning posts, the transformer is applied here.
     */
    public static Observable<Object> postForObject(Context context, String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postForObject(resBody).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<Base> postVisitBase(Context context, String body, String url){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postVisitBase(resBody, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> postObjectO(Context context, String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postObjectO(resBody).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<PrewDetailBean> getPrewDetail(Context context, String recodAdmissId, String url){
        return ApiClient.getApiService(context).getPrewDetail(recodAdmissId, url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<TopogBean> getTopog(Context context, String url){
        return ApiClient.getApiService(context).getTopog(url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<PriviewVisitEventInfoBean> getPreviewVisitInfo(Context context, String recodAdmissId, String url){
        return ApiClient.getApiService(context).getPreviewVisitInfo(recodAdmissId, url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<RecordDataBean>> getRecordDataList(Context context, String recodAdmissId, String url){
        // Arguments reach the service as (url, recodAdmissId), the reverse of this method's
        // parameter order. Keep the two in step when editing either signature.
        return ApiClient.getApiService(context).getRecordDataList(url, recodAdmissId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<RGPDistributeBean> getRgpDistributeAlt(Context context, String relaId, String url){
        return ApiClient.getApiService(context).getRgpDistributeAlt(relaId, url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<RGPInitialBean> getRgpInitial(Context context, String relaId, String url){
        return ApiClient.getApiService(context).getRgpInitial(relaId, url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<RGPRecheckBean> getRgpRecheck(Context context, String relaId, String url){
        return ApiClient.getApiService(context).getRgpRecheck(relaId, url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<RGPTryBean> getRgpTry(Context context, String relaId, String url){
        return ApiClient.getApiService(context).getRgpTry(relaId, url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<DeviceBean>> getDeviceList(Context context, String url, String amb1){
        return ApiClient.getApiService(context).getDeviceList(url, amb1).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<Base> postRecordW(Context context, String body, String url){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postRecordW(resBody, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<StrabismusBean> getStrabismus(Context context, String recodAdmissId, String url) {
        return ApiClient.getApiService(context).getStrabismus(recodAdmissId, url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<Base> postRecordY(Context context, String body, String url){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postRecordY(resBody, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<SSAppointBean> getSsAppoint(Context context, String key, String url){
        return ApiClient.getApiService(context).getSsAppoint(key, url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<AddressBean> getAddress(Context context){
        return ApiClient.getApiService(context).getAddress().compose(RxResultHelper.resultTransformer());
    }
    
    
    /**
     * page and size pass through unchecked. Any range rule for them sits with the service, not
     * here.
     */
    public static Observable<ListModel<TemplateItemBean>> getTemplateItemPage(Context context, int page, int size, String treatPlanId){
        return ApiClient.getApiService(context).getTemplateItemPage(page,size,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<TypeBean>> getTypeList(Context context, int type, String recodAdmissId, String url){
        return ApiClient.getApiService(context).getTypeList(type,recodAdmissId,url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The caller builds the RequestBody, so its media type is whatever the caller chose. No JSON
     * type is applied here, unlike the String-body methods.
     */
    public static Observable<FileBean> uploadFile(Context context,RequestBody body){
        return ApiClient.getApiService(context).uploadFile(body).compose(RxResultHelper.resultTransformer());
    }

    
    /**
     * Same as the other RequestBody overloads: the content type comes from the caller, and the
     * Base result is passed through with thread switching only.
     */
    public static Observable<Base> postRecordWithKey(Context context,RequestBody body,String url){
        return ApiClient.getApiService(context).postRecordWithKey(body,url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * body, recordId and url are passed in the same order they are declared.
     */
    public static Observable<Base> postRecordWithKeys(Context context,RequestBody body,String recordId,String url){
        return ApiClient.getApiService(context).postRecordWithKeys(body,recordId,url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Base> postRecordBody(Context context,String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postRecordBody(resBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    
    
    public static Observable<SurgeryDataLastBean> getSurgeryDataLast(Context context,String recodAdmissId,int recordId,String url){
        return ApiClient.getApiService(context).getSurgeryDataLast(recodAdmissId,recordId,url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * This method takes (url, body), but the service receives (body, url). Match the arguments by
     * name, not by position.
     */
    public static Observable<Base> postRecordWithId(Context context,String url,RequestBody body){
        return ApiClient.getApiService(context).postRecordWithId(body,url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<AccessVisitEventBean> getAccessVisitEvent(Context context, String treaRecoId, String treaModuTag){
        return ApiClient.getApiService(context).getAccessVisitEvent(treaRecoId, treaModuTag).compose(RxResultHelper.resultTransformer());
    }
    
    
    public static Observable<List<GoodPropBean>> getGoodPropList(Context context, String treaModuTag, String patiRecoId, int id) {
        return ApiClient.getApiService(context).getGoodPropList(treaModuTag, patiRecoId, id).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<OKDetailBean> getOkDetailByThree(Context context, String patiRecoId, String optoTag, String url){
        // url moves to the front in the service call, ahead of patiRecoId and optoTag.
        return ApiClient.getApiService(context).getOkDetailByThree(url, patiRecoId, optoTag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Each element is an untyped map, so callers must cast every value they read. The result is a
     * List of Map with no bean mapping.
     */
    public static Observable<List<Map<String, Object>>> getListOfMaps(Context context, String type, String treaRecoId, String url, String treaRecoId2){
        return ApiClient.getApiService(context).getListOfMaps(type, treaRecoId, url, treaRecoId2).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map is handed over as is. Its keys and value types are entirely up to the caller, and
     * nothing here adds, checks or copies entries.
     */
    public static Observable<PreviewListBean> getPreviewList(Context context, String url, Map<String, Object> param){
        return ApiClient.getApiService(context).getPreviewList(url, param).compose(RxResultHelper.resultTransformer());
    }
    
    /**
     * Both url and url2 are forwarded, with the param map between them, in this same order.
     */
    public static Observable<PreviewListBean> getPreviewListWithKey(Context context, String url, Map<String, Object> param,String url2){
        return ApiClient.getApiService(context).getPreviewListWithKey(url, param,url2).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Despite the parameter name, this is a full query map passed straight through, not a single
     * id.
     */
    public static Observable<List<DoctorBean>> getDoctorList(Context context, Map<String, Object> orgaId){
        return ApiClient.getApiService(context).getDoctorList(orgaId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<PreviewListBean> getPreviewListByMap(Context context, Map<String, Object> param,String url){
        return ApiClient.getApiService(context).getPreviewListByMap(param, url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The id travels as its own argument, separate from the JSON body built from body.
     */
    public static Observable<Object> postStringObject(Context context, String id, String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postStringObject(id, resBody).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<AvailableBean>> getAvailableList(Context context){
        return ApiClient.getApiService(context).getAvailableList().compose(RxResultHelper.resultTransformer());
    }

    /**
     * Returns the raw BaseResult wrapper around CodeStartRegiserData, with thread switching only.
     * The caller supplies a ready-made RequestBody.
     */
    public static Observable<BaseResult<CodeStartRegiserBean.CodeStartRegiserData>> getCodeStartRegister(Context context, RequestBody body){
        return ApiClient.getApiService(context).getCodeStartRegister(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This request carries a caller-built body but still goes through the transformer, so it emits
     * the unwrapped List<BatchStockBean>.
     */
    public static Observable<List<BatchStockBean>> getBatchStockList(Context context,RequestBody body,String url){
        return ApiClient.getApiService(context).getBatchStockList(body,url).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Argument order body, url, id is kept unchanged on the way to the service.
     */
    public static Observable<Base> postRecordBk(Context context, RequestBody body,String url,String id){
        return ApiClient.getApiService(context).postRecordBk(body,url,id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<ListModel<AllTemplateBean>> getAllTemplateList(Context context, String keyword){
        // The second service argument is fixed at 9999. Callers have no way to pass a different
        // value, so changing it affects every caller.
        return ApiClient.getApiService(context).getAllTemplateList(keyword,9999).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Takes (url, body) but forwards (body, url), the same reordering as postRecordWithId.
     */
    public static Observable<Base> postBodyWithId(Context context,String url,RequestBody body){
        return ApiClient.getApiService(context).postBodyWithId(body, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<OKDetailBean> getOkDetailByTwo(Context context, String optId, String treatHospId){
        return ApiClient.getApiService(context).getOkDetailByTwo(optId, treatHospId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * treaModuTag and treaModuTag2 are separate arguments and are forwarded in their declared
     * order.
     */
    public static Observable<ExamInfoListBean> getExamInfoList(Context context, String treaModuTag, String patiRecoId, String treaModuTag2){
        return ApiClient.getApiService(context).getExamInfoList(treaModuTag, patiRecoId, treaModuTag2).compose(RxResultHelper.resultTransformer());
    }

    /**
     * treaModuTag goes in front of the query map in the service call.
     */
    public static Observable<PreviewListBean> getPreviewListByQuery(Context context, String treaModuTag, Map<String, Object> param){
        return ApiClient.getApiService(context).getPreviewListByQuery(treaModuTag, param).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<ScheduleDayBean>> getScheduleDayList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getScheduleDayList(param).compose(RxResultHelper.resultTransformer());
    }
    
    public static Observable<ListModel<ErpGoodsBean>> getErpGoodsList(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getErpGoodsList(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }


    
    public static Observable<Object> postStringObjectB(Context context, String id, String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postStringObjectB(id, resBody).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<BinocularTrainingBean>> getBinocularTrainingList(Context context){
        return ApiClient.getApiService(context).getBinocularTrainingList().compose(RxResultHelper.resultTransformer());
    }

    public static Observable<Base> postBaseC(Context context, RequestBody body){
        return ApiClient.getApiService(context).postBaseC(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Base> postBaseC2(Context context, RequestBody body,String keyWord){
        return ApiClient.getApiService(context).postBaseC2(body, keyWord).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    
    public static Observable<List<AxisBean>> getAxisList(Context context, String keyword){
        return ApiClient.getApiService(context).getAxisList(keyword).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<BinocularFirstBean> getBinocularFirst(Context context, String relaId, String keyword){
        return ApiClient.getApiService(context).getBinocularFirst(relaId, keyword).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<OKDetailBean> getOkDetailByCThree(Context context, String optId, String treatHospId, String keyword){
        // keyword moves to the front in the service call, ahead of optId and treatHospId.
        return ApiClient.getApiService(context).getOkDetailByCThree(keyword, optId, treatHospId).compose(RxResultHelper.resultTransformer());
    }

    
    /**
     * A single String and a map are forwarded together, in that order.
     */
    public static Observable<RegisterDetail> getRegisterDetail(Context context, String param, Map<String, Object> param2){
        return ApiClient.getApiService(context).getRegisterDetail(param, param2).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<AppointDetailBean> getAppointDetail(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getAppointDetail(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Despite the parameter name, orgaId is a whole query map, forwarded unchanged together with
     * treatPlanId.
     */
    public static Observable<ListModel<EquipmentListBean>> getEquipmentList(Context context, Map<String, Object> orgaId,String treatPlanId){
        return ApiClient.getApiService(context).getEquipmentList(orgaId,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The JSON body comes before keyword in the service call.
     */
    public static Observable<Object> postObjectC0(Context context, String body,String keyword){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postObjectC0(resBody,keyword).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<ClassItemBean>> getClassItemList(Context context){
        return ApiClient.getApiService(context).getClassItemList().compose(RxResultHelper.resultTransformer());
    }

    public static Observable<Base> postBaseD(Context context, RequestBody body){
        return ApiClient.getApiService(context).postBaseD(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Base> postBaseD2(Context context, RequestBody body,String keyWord){
        return ApiClient.getApiService(context).postBaseD2(body, keyWord).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Named as a getter but sends a JSON body. It emits the raw BaseResult<AppointResult> with
     * thread switching only, so the caller reads the AppointResult from the wrapper.
     */
    public static Observable<BaseResult<AppointResult>> getAppointResult(Context context,String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).getAppointResult(resBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BinocularFollowBean> getBinocularFollow(Context context,String param1,String param2){
        return ApiClient.getApiService(context).getBinocularFollow(param1,param2).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The JSON body goes first, followed by param1 and param2 in their declared order.
     */
    public static Observable<Object> postObjectD(Context context,String body,String param1,String param2){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postObjectD(resBody,param1,param2).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<PreviewListBean> getPreviewListD(Context context, String url, Map<String, Object> param){
        return ApiClient.getApiService(context).getPreviewListD(url, param).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<AppointBean>> getAppointList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getAppointList(param).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ListModel<ErpGoodsBean>> getErpGoodsListD(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getErpGoodsListD(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }
    
    /**
     * keyword comes before the JSON body here. The similarly named postObjectC0 and postObjectN0
     * use the opposite order.
     */
    public static Observable<Object> postObjectD0(Context context,String keyword,String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postObjectD0(keyword,resBody).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<DoctorBean>> getDoctorListE(Context context){
        return ApiClient.getApiService(context).getDoctorListE().compose(RxResultHelper.resultTransformer());
    }

    public static Observable<Base> postBaseE(Context context, RequestBody body){
        return ApiClient.getApiService(context).postBaseE(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    
    /**
     * A caller-built body is sent for this getter and paired with recodAdmissId. The transformer
     * emits the OptoBean.
     */
    public static Observable<OptoBean> getOptoBean(Context context,RequestBody body,String recodAdmissId){
        return ApiClient.getApiService(context).getOptoBean(body,recodAdmissId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<BrandBean>> getBrandList(Context context,String recodAdmissId){
        return ApiClient.getApiService(context).getBrandList(recodAdmissId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<OKDetailBean> getOkDetailE(Context context,String recodAdmissId,String treatHospId){
        return ApiClient.getApiService(context).getOkDetailE(recodAdmissId,treatHospId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<TreatmentListBean> getTreatmentList(Context context,String orgatId,String patiId,String patiRecoId){
        return ApiClient.getApiService(context).getTreatmentList(orgatId,patiId,patiRecoId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * amb is forwarded as its own argument ahead of the map.
     */
    public static Observable<List<DiagDiagBean>> getDiagDiagList(Context context,String amb, Map<String, Object> param){
        return ApiClient.getApiService(context).getDiagDiagList(amb,param).compose(RxResultHelper.resultTransformer());
    }


    public static Observable<ListModel<BrandBean>> getBrandListMap(Context context, Map<String, Object> orgaId){
        return ApiClient.getApiService(context).getBrandListMap(orgaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map comes first in the service call, followed by param1.
     */
    public static Observable<SurgeryExamBean> getSurgeryExam(Context context, Map<String, Object> param,String param1){
        return ApiClient.getApiService(context).getSurgeryExam(param,param1).compose(RxResultHelper.resultTransformer());
    }

    /**
     * keyword comes before the JSON body, the same order as postObjectD0 and postObjectF0.
     */
    public static Observable<Object> postObjectE0(Context context,String keyword,String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postObjectE0(keyword,resBody).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<DiagEventBean>> getDiagEventList(Context context){
        return ApiClient.getApiService(context).getDiagEventList().compose(RxResultHelper.resultTransformer());
    }

    public static Observable<Base> postBaseF(Context context, RequestBody body){
        return ApiClient.getApiService(context).postBaseF(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Base> postBaseF2(Context context, RequestBody body,String keyWord){
        return ApiClient.getApiService(context).postBaseF2(body, keyWord).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<BrandParaListBean>> getBrandParaList(Context context,String relaId){
        return ApiClient.getApiService(context).getBrandParaList(relaId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ClinRecoBean> getClinReco(Context context,String recodAdmissId,String optoTag){
        return ApiClient.getApiService(context).getClinReco(recodAdmissId,optoTag).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ElvqolBean> getElvqol(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getElvqol(param).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ListModel<HistoryItemBean>> getHistoryList(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getHistoryList(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<Object> postObjectF0(Context context,String keyword,String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postObjectF0(keyword,resBody).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The BestSeeUserBean is emitted raw with thread switching only. No transformer is applied.
     */
    public static Observable<BestSeeUserBean> getBestSeeUser(Context context){
        return ApiClient.getApiService(context).getBestSeeUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The caller provides the body, and the transformer unwraps it to a FileBean, the same as
     * uploadFile.
     */
    public static Observable<FileBean> getFile(Context context, RequestBody body){
        return ApiClient.getApiService(context).getFile(body).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The body comes first and url second, and the result goes through the transformer.
     */
    public static Observable<OrderResultBean> getOrderResult(Context context, RequestBody body, String url){
        return ApiClient.getApiService(context).getOrderResult(body, url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<CharModeBean> getCharModeG(Context context, String url){
        return ApiClient.getApiService(context).getCharModeG(url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<Base> postBaseG(Context context, String body, String url){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postBaseG(resBody, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public static Observable<ConfBean> getConfBean(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getConfBean(param).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ListModel<SaleBean>> getSaleList(Context context,Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getSaleList(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<SurveyVisitEventBean> getSurveyVisit(Context context,String treaRecoId,String treaModuTag){
        return ApiClient.getApiService(context).getSurveyVisit(treaRecoId,treaModuTag).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ListModel<SchoolBean>> getSchoolList(Context context){
        return ApiClient.getApiService(context).getSchoolList().compose(RxResultHelper.resultTransformer());
    }

    /**
     * The caller-built body is paired with optoTag, and the transformer emits the
     * SaleChanTimeBean.
     */
    public static Observable<SaleChanTimeBean> getSaleChanTime(Context context,RequestBody body,String optoTag){
        return ApiClient.getApiService(context).getSaleChanTime(body,optoTag).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ListModel<ConfigBean>> getConfigList(Context context,String parentId){
        return ApiClient.getApiService(context).getConfigList(parentId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * A boxed Integer payload. Because RxJava 2 emits no nulls, subscribers always receive a real
     * number on onNext.
     */
    public static Observable<Integer> getIntegerValue(Context context,String recodAdmissId,String url){
        return ApiClient.getApiService(context).getIntegerValue(recodAdmissId,url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ConfigListBean> getConfigListBean(Context context,Map<String, Object> orgaId){
        return ApiClient.getApiService(context).getConfigListBean(orgaId).compose(RxResultHelper.resultTransformer());
    }
    
    
    public static Observable<PreviewListBean> getPreviewListH(Context context, Map<String, Object> param,String treatPlanId){
        // This method takes (param, treatPlanId), but the service receives (treatPlanId, param).
        return ApiClient.getApiService(context).getPreviewListH(treatPlanId,param).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<DiagPrevBean>> getDiagPrevList(Context context,String recodAdmissId,String optoTag){
        return ApiClient.getApiService(context).getDiagPrevList(recodAdmissId,optoTag).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<GoodsBean>> getGoodsList(Context context){
        return ApiClient.getApiService(context).getGoodsList().compose(RxResultHelper.resultTransformer());
    }

    /**
     * The caller-built body is sent with treatPlanId, and the Base result is returned with thread
     * switching only.
     */
    public static Observable<Base> postBaseI(Context context, RequestBody body,String treatPlanId){
        return ApiClient.getApiService(context).postBaseI(body,treatPlanId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    
    
    public static Observable<List<CorrectionBean>> getCorrectionList(Context context,String relaId){
        return ApiClient.getApiService(context).getCorrectionList(relaId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<DiscountListBean> getDiscountList(Context context,String optId,String treatHospId){
        return ApiClient.getApiService(context).getDiscountList(optId, treatHospId).compose(RxResultHelper.resultTransformer());
    }

    
    public static Observable<ListModel<LabelBean>> getLabelList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getLabelList(param).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<YZListBean> getYZList(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getYZList(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<DiagSufxBean>> getDiagSufxList(Context context,String param,String partCateId){
        return ApiClient.getApiService(context).getDiagSufxList(param, partCateId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<OrganBean>> getOrganList(Context context){
        return ApiClient.getApiService(context).getOrganList().compose(RxResultHelper.resultTransformer());
    }

    public static Observable<DepaBean> getDepaBean(Context context,String departmentId){
        return ApiClient.getApiService(context).getDepaBean(departmentId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<DiscountTotalBean> getDiscountTotal(Context context,String optId,String treatHospId){
        return ApiClient.getApiService(context).getDiscountTotal(optId, treatHospId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<LvqolBean> getLvqol(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getLvqol(param).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ListModel<HistoryItemBean>> getHistoryListJ(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getHistoryListJ(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The String body is wrapped as UTF-8 JSON and sent with treatPlanId. The Base result is
     * passed through raw.
     */
    public static Observable<Base> postBaseJ(Context context, String body,String treatPlanId){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postBaseJ(resBody,treatPlanId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<ListModel<NationBean>> getNationList(Context context){
        return ApiClient.getApiService(context).getNationList().compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<CompBean>> getCompList(Context context,String recodAdmissId){
        return ApiClient.getApiService(context).getCompList(recodAdmissId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<OKDetailBean> getOkDetailK(Context context,String recodAdmissId,String treatHospId){
        return ApiClient.getApiService(context).getOkDetailK(recodAdmissId,treatHospId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ListModel<PreviewBean>> getPreviewBeanK(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getPreviewBeanK(param).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ListModel<TemplateRecordBean>> getTemplateRecordList(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getTemplateRecordList(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<Base> postBaseK(Context context, String body,String url){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postBaseK(resBody,url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    
    public static Observable<List<DiagItemBean>> getDiagItemList(Context context){
        return ApiClient.getApiService(context).getDiagItemList().compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<IllnessBean>> getIllnessList(Context context,String recordId){
        return ApiClient.getApiService(context).getIllnessList(recordId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<EndoBean>> getEndoList(Context context,String recodAdmissId,String url){
        return ApiClient.getApiService(context).getEndoList(recodAdmissId, url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ListModel<PreviewBean>> getPreviewBeanL(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getPreviewBeanL(param).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<SurgeryDataItemBean>> getSurgeryDataItemList(Context context,Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getSurgeryDataItemList(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<Base> postBaseL(Context context, String body,String url){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postBaseL(resBody,url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<ParameterBean>> getParameterList(Context context){
        return ApiClient.getApiService(context).getParameterList().compose(RxResultHelper.resultTransformer());
    }
    
    public static Observable<List<DoctorBean>> getDoctorListM(Context context,String treatPlanId){
        return ApiClient.getApiService(context).getDoctorListM(treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ExamListModel> getExamListModel(Context context,String url,String treaModuTag){
        return ApiClient.getApiService(context).getExamListModel(url,treaModuTag).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ListModel<PatiBean>> getPatiList(Context context, Map<String, Object> orgaId){
        return ApiClient.getApiService(context).getPatiList(orgaId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The map comes first in the service call, followed by id.
     */
    public static Observable<TemplateBean> getTemplateBean(Context context, Map<String, Object> param,String id){
        return ApiClient.getApiService(context).getTemplateBean(param,id).compose(RxResultHelper.resultTransformer());
    }

    /**
     * patId and templateId are forwarded in their declared order.
     */
    public static Observable<List<TemplateItemBean>> getTemplateItemList(Context context,String patId,String templateId){
        return ApiClient.getApiService(context).getTemplateItemList(patId,templateId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<YunAlbumListBean> getYunAlbum(Context context,String recordId){
        // The YunAlbumListBean is emitted raw with thread switching only, the same as
        // getYunAlbumQ.
        return ApiClient.getApiService(context).getYunAlbum(recordId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    
    
    /**
     * The result is an untyped map, so callers cast each value they read. amb and bookId keep
     * their order.
     */
    public static Observable<Map<String, Object>> getMapResult(Context context,String amb,String bookId){
        return ApiClient.getApiService(context).getMapResult(amb,bookId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<PreviewListBean> getPreviewListN(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getPreviewListN(param).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<TermBean>> getTermList(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getTermList(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The JSON body comes before keyword, the same order as postObjectC0.
     */
    public static Observable<Object> postObjectN0(Context context,String body,String keyword){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postObjectN0(resBody,keyword).compose(RxResultHelper.resultTransformer());
    }


    /**
     * Named as a getter but sends a JSON body, and the transformer unwraps the response to a
     * ListModel of PreviewBean.
     */
    public static Observable<ListModel<PreviewBean>> getPreviewBeanO(Context context, String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).getPreviewBeanO(resBody).compose(RxResultHelper.resultTransformer());
    }
    
    public static Observable<OKDetailBean> getOkDetailO(Context context,String recodAdmissId,String treatHospId){
        return ApiClient.getApiService(context).getOkDetailO(recodAdmissId,treatHospId).compose(RxResultHelper.resultTransformer());
    }
    
    

    public static Observable<ListModel<OptoItemBean>> getOptoItemList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getOptoItemList(param).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<PackageListBean> getPackageList(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getPackageList(param,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<Base> postBaseO(Context context, String body,String keyword){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postBaseO(resBody,keyword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public static Observable<DiskSizeBean> getDiskSize(Context context,String url){
        // The DiskSizeBean is emitted raw with thread switching only.
        return ApiClient.getApiService(context).getDiskSize(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<MydriasisDetailBean> getMydriasisDetail(Context context,String recodAdmissId,String url){
        return ApiClient.getApiService(context).getMydriasisDetail(recodAdmissId, url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ListModel<LabelBean>> getLabelListP(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getLabelListP(param).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<PreviewListBean> getPreviewListP(Context context, Map<String, Object> param,String treatPlanId){
        return ApiClient.getApiService(context).getPreviewListP(param, treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<GoodsListBean> getGoodsListP(Context context,String optoTag,String silName){
        // Only optoTag reaches the service call. silName is not used in this method.
        return ApiClient.getApiService(context).getGoodsListP(optoTag).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<YunAlbumListBean> getYunAlbumQ(Context context,String url){
        return ApiClient.getApiService(context).getYunAlbumQ(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Base> postBaseQ(Context context, String body,String url){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postBaseQ(resBody,url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<ListModel<StudentBean>> getStudentListQ(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getStudentListQ(param).compose(RxResultHelper.resultTransformer());
    }

    /**
     * Despite the parameter name, orgaId is a whole query map, forwarded together with
     * treatPlanId.
     */
    public static Observable<ListModel<TreatRecordModel>> getTreatRecordList(Context context, Map<String, Object> orgaId,String treatPlanId){
        return ApiClient.getApiService(context).getTreatRecordList(orgaId,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<OptoViewBean> getOptoView(Context context,String recodAdmissId,String url){
        return ApiClient.getApiService(context).getOptoView(recodAdmissId, url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ListModel<ClassBean>> getClassList(Context context,String patiId){
        return ApiClient.getApiService(context).getClassList(patiId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<OKDetailBean> getOkDetailR(Context context,String recodAdmissId,String treatHospId){
        return ApiClient.getApiService(context).getOkDetailR(recodAdmissId,treatHospId).compose(RxResultHelper.resultTransformer());
    }
    
    
    public static Observable<ListModel<SourceBean>> getSourceList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getSourceList(param).compose(RxResultHelper.resultTransformer());
    }
    /**
     * url comes before recordId, and both go in unchanged.
     */
    public static Observable<TreatmentBean> getTreatment(Context context,String url,String recordId){
        return ApiClient.getApiService(context).getTreatment(url, recordId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ListModel<GradeBean>> getGradeList(Context context,String id){
        return ApiClient.getApiService(context).getGradeList(id).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<OKDetailBean> getOkDetailS(Context context,String patiRecoId,String optoTag){
        return ApiClient.getApiService(context).getOkDetailS(patiRecoId, optoTag).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<PreviewListBean> getPreviewListS(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getPreviewListS(param).compose(RxResultHelper.resultTransformer());
    }
    
    
    public static Observable<UrlBean> getUrlBean(Context context,String url){
        return ApiClient.getApiService(context).getUrlBean(url).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<OKDetailBean> getOkDetailT(Context context,String recodAdmissId,String treatHospId){
        return ApiClient.getApiService(context).getOkDetailT(recodAdmissId,treatHospId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ListModel<StudentBean>> getStudentListT(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getStudentListT(param).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ListModel<BranBean>> getBranList(Context context,String treatPlanId){
        // The first service argument is fixed at 999 and cannot be set by callers.
        return ApiClient.getApiService(context).getBranList(999,treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<SlitlampBean> getSlitlamp(Context context,String recodAdmissId,String url){
        return ApiClient.getApiService(context).getSlitlamp(recodAdmissId, url).compose(RxResultHelper.resultTransformer());
    }
    
    
    public static Observable<ListModel<SurgeryAppointBean>> getSurgeryAppointList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getSurgeryAppointList(param).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<LopBean>> getLopList(Context context,String recordId){
        return ApiClient.getApiService(context).getLopList(recordId).compose(RxResultHelper.resultTransformer());
    }
    
    public static Observable<Object> getObjectV(Context context,String v1,String v2){
        return ApiClient.getApiService(context).getObjectV(v1,v2).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<TypeBean>> getTypeListV(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getTypeListV(param).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<List<MaterialBean>> getMaterialList(Context context,String treatPlanId){
        return ApiClient.getApiService(context).getMaterialList(treatPlanId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<OKDetailBean> getOkDetailW(Context context,String recodAdmissId,String treatHospId){
        return ApiClient.getApiService(context).getOkDetailW(recodAdmissId,treatHospId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<DocAdviceListBean> getDocAdviceList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getDocAdviceList(param).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ListModel<MydriasisBean>> getMydriasisList(Context context,String treatPlanId){
        // The second service argument is fixed at 9999, the same fixed value as
        // getAllTemplateList.
        return ApiClient.getApiService(context).getMydriasisList(treatPlanId,9999).compose(RxResultHelper.resultTransformer());
    }
    
    /**
     * Same shape as getMapResult: amb and bookId go in, and an untyped map comes out.
     */
    public static Observable<Map<String, Object>> getMapX(Context context,String amb,String bookId){
        return ApiClient.getApiService(context).getMapX(amb,bookId).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<ListModel<VarietyBean>> getVarietyList(Context context, Map<String, Object> param){
        return ApiClient.getApiService(context).getVarietyList(param).compose(RxResultHelper.resultTransformer());
    }

    public static Observable<OptpmetrySettingBean> getOptpmetrySetting(Context context,String optoTag){
        return ApiClient.getApiService(context).getOptpmetrySetting(optoTag).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The result is typed Object, so callers must cast it. query and slitId keep their order.
     */
    public static Observable<Object> getObjectY(Context context,String query,String slitId){
        return ApiClient.getApiService(context).getObjectY(query,slitId).compose(RxResultHelper.resultTransformer());
    }

    /**
     * The JSON-wrapped body is the only argument. The Object payload comes through the
     * transformer.
     */
    public static Observable<Object> postObjectZ(Context context,String body){
        RequestBody resBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return ApiClient.getApiService(context).postObjectZ(resBody).compose(RxResultHelper.resultTransformer());
    }


    /**
     * serverTag and patiName are forwarded unchanged, and the result is an untyped Object.
     */
    public static Observable<Object> getObjectZ(Context context,String serverTag,String patiName){
        return ApiClient.getApiService(context).getObjectZ(serverTag,patiName).compose(RxResultHelper.resultTransformer());
    }
    
}
