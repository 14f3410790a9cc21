/*
 * Declares the Retrofit HTTP contract for the client. Each abstract method binds one request to an
 * RxJava Observable of a response type; the request is made of a verb, a path relative to the base
 * URL, query, path and header parameters, and an optional body. Routes under api/ mostly carry the
 * fixed hostName header from @Headers, and many also take a per-call depaid header; no route under
 * app/ carries the fixed header. Reads pass identifiers as query strings or a query map, while
 * writes pass a RequestBody the caller has already built, so encoding and content type are settled
 * before the call. Many check screens come as a GET paired with a POST or save route on the same
 * or a sibling path, and several methods share one path, differing only in parameters or in the
 * type the reply is read into.
 */
package app.net;

import com.veltevik.net.bean.AccessVisitEventBean;
import com.veltevik.net.bean.AddressListBean;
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
import com.veltevik.net.bean.amb.Account;
import com.veltevik.net.bean.amb.AddVisteBean;
import com.veltevik.net.bean.amb.ApplyTokenBean;
import com.veltevik.net.bean.amb.BaseStringBean;
import com.veltevik.net.bean.amb.BestSeeUserBean;
import com.veltevik.net.bean.amb.CheckIsRegisterBean;
import com.veltevik.net.bean.amb.CodeStartRegiserBean;
import com.veltevik.net.bean.amb.DiskListBean;
import com.veltevik.net.bean.amb.DiskSizeBean;
import com.veltevik.net.bean.amb.HospitalDoctorBean;
import com.veltevik.net.bean.amb.HospitalDpmBean;
import com.veltevik.net.bean.amb.HospitalquestionnaireBean;
import com.veltevik.net.bean.amb.ImageIdentifyingCodeBean;
import com.veltevik.net.bean.amb.LoginBean;
import com.veltevik.net.bean.amb.PaystartBean;
import com.veltevik.net.bean.amb.ProviceListBean;
import com.veltevik.net.bean.amb.QuestionDetailBean;
import com.veltevik.net.bean.amb.RegisterLoginBean;
import com.veltevik.net.bean.amb.SearchHosiptalBean;
import com.veltevik.net.bean.amb.UpLoadHeaderImageBean;
import com.veltevik.net.bean.amb.UpLoadImageBean;
import com.veltevik.net.bean.amb.UserBindTenant;
import com.veltevik.net.bean.amb.UserClassPictureBean;
import com.veltevik.net.bean.amb.UserClassifyListBean;
import com.veltevik.net.bean.amb.UserDateListBean;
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
import com.veltevik.net.bean.record.rep.OKDetail;
import com.veltevik.net.bean.record.rep.OkRecheckList;
import com.veltevik.net.bean.record.rep.RGPDetail;
import com.veltevik.net.bean.record.rgp.AppointResult;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    @Headers("hostName:29")
    @POST("api/userauth/app/bind_account")
    Observable<Account> bindAccount(@Body RequestBody body);

    /**
     * POST counterpart of getRgpDistributeCheck on the same path; the depaid header is only sent
     * when the argument is non-null.
     */
    @Headers("hostName:29")
    @POST("api/outemr/speciality_check/rgp/distribute")
    Observable<Base> postRgpDistribute(@Body RequestBody body,@Header("depaid") String depaid);

    /**
     * A null trea_id drops the query, so the request still goes out, just without an id. The
     * payload is typed as Object, so callers have to inspect it themselves.
     */
    @GET("api/treat_service/preview_prepare")
    @Headers("hostName:29")
    Observable<BaseResult<Object>> getPreviewPrepare(@Query("trea_id") String trea_id);

    /**
     * Read side of saveBaselineExam, which posts to this same path with /save appended.
     */
    @GET("api/outemr/speciality_check/baselineexam")
    @Headers("hostName:29")
    Observable<BaseResult<OKDetailBean>> getBaselineExam(@Query("trea_id") String trea_id,@Header("depaid") String depaid);

    /**
     * One of several password routes under api/userauth/app: resetPwd, resetPwdWithAuthCode and
     * checkAuthCodeForReset each post to a different sibling path.
     */
    @Headers("hostName:29")
    @POST("api/userauth/app/reset_pwd_by_auth_code")
    Observable<Base> resetPwdByAuthCode(@Body RequestBody body);

    /**
     * Writes to the path getAssessVisitEventInfo reads; that reader takes trea_id and visi_id
     * queries and sends no depaid header, unlike this writer.
     */
    @Headers("hostName:29")
    @POST("api/outemr/department/assess/visit/event/info")
    Observable<Base> postAssessVisitEventInfo(@Body RequestBody body,@Header("depaid") String depaid);

    /**
     * An app/ route with no fixed header. Its query is spelled visiId, while api/ routes use
     * visi_id, so the names are per route and not interchangeable.
     */
    @GET("app/pay/status")
    Observable<PaystartBean> getPayStatus(@Query("visiId") String visiId);

    /**
     * Same path as postBinocularVisualCheck. Here is_first_follow travels as a String that may be
     * omitted, while getBinocularEvaluation sends a query of the same name as a primitive int that
     * is always present.
     */
    @GET("api/outemr/speciality_check/binocular_visual")
    @Headers("hostName:29")
    Observable<BaseResult<OKDetailBean>> getBinocularVisual(@Query("trea_id") String trea_id,@Query("is_first_follow") String is_first_follow);

    /**
     * Yields an unwrapped LoginBean, the same type as loginByAuthCode and loginByScanCode, so the
     * results of all three can go through shared handling.
     */
    @Headers("hostName:29")
    @POST("api/userauth/app/login_by_password")
    Observable<LoginBean> loginByPassword(@Body RequestBody body);

    /**
     * The body carries the whole accepted diagnosis; the only other input is the depaid header.
     */
    @Headers("hostName:29")
    @POST("api/outemr/diagnosis/accept")
    Observable<Base> postDiagnosisAccept(@Body RequestBody body, @Header("depaid") String depaid);

    /**
     * Takes no query at all, so the full illness dictionary comes back as one list scoped only by
     * depaid.
     */
    @GET("api/diag_service/dictionary/illness")
    @Headers("hostName:29")
    Observable<BaseResult<List<IllnessBean>>> getIllnessDictionary(@Header("depaid") String depaid);

    /**
     * Unlike getIllnessDictionary, a key filter is sent. A null key omits the parameter entirely
     * rather than sending an empty value.
     */
    @GET("api/diag_service/dictionary/past_allergic")
    @Headers("hostName:29")
    Observable<BaseResult<List<AlleBean>>> getPastAllergicDictionary(@Header("depaid") String depaid,@Query("key") String key);

    /**
     * listPatients and listPersons post to the identical pati_list path. Only the generic type
     * differs, so the same reply is mapped onto whichever bean the caller picks; here that is
     * PreviewBean.
     */
    @Headers("hostName:29")
    @POST("api/pati_service/pati_list")
    Observable<BaseResult<ListModel<PreviewBean>>> listPatients(@Body RequestBody body);

    /**
     * Twin of listPatients that reads the list items as PersonBean instead.
     */
    @Headers("hostName:29")
    @POST("api/pati_service/pati_list")
    Observable<BaseResult<ListModel<PersonBean>>> listPersons(@Body RequestBody body);

    /**
     * Writes one suggestion; getSuggestions lists them from the plural path suggestions.
     */
    @Headers("hostName:29")
    @POST("api/outemr/template/suggestion")
    Observable<Base> postTemplateSuggestion(@Body RequestBody body,@Header("depaid") String depaid);

    /**
     * The plural slitlamps path returns the whole list. getSlitlamp fetches one entry by slit_id,
     * and postSlitlamp writes on the singular path.
     */
    @GET("api/outemr/template/eyehealth/slitlamps")
    @Headers("hostName:29")
    Observable<BaseResult<List<SlitItemBean>>> getSlitlamps(@Header("depaid") String depaid);

    /**
     * Sibling of getSuffixDictionary under dictionary/: both take depaid and an optional key and
     * return a list.
     */
    @GET("api/diag_service/dictionary/pre")
    @Headers("hostName:29")
    Observable<BaseResult<List<DiagPrevBean>>> getPreDiagDictionary(@Header("depaid") String depaid, @Query("key") String key);

    /**
     * Album routes live under app/album/ and send no fixed header. This one reads its reply as
     * BaseStringBean, as deleteAlbum and addAlbum do.
     */
    @POST("app/album/update")
    Observable<BaseStringBean> updateAlbum(@Body RequestBody body);

    /**
     * Writes to the path getEyehealthCheck reads, and depaid is sent on both calls.
     */
    @Headers("hostName:29")
    @POST("api/outemr/speciality_check/eyehealth")
    Observable<Base> postEyehealthCheck(@Body RequestBody body,@Header("depaid") String depaid);

    /**
     * char_mode keyed by visi_id under book/; getSaleCharMode reads the same type under sale/,
     * keyed by order_id.
     */
    @GET("api/charge_service/book/char_mode")
    @Headers("hostName:29")
    Observable<BaseResult<CharModeBean>> getCharMode(@Query("visi_id") String visi_id);

    /**
     * history_special_check reads are keyed by reco_id, while speciality_check reads take trea_id.
     * Both ids are Strings, so the compiler will not catch passing one where the other is
     * expected.
     */
    @GET("api/diag_service/history_special_check/rgp_try")
    @Headers("hostName:29")
    Observable<BaseResult<RGPTryBean>> getRgpTryHistory(@Query("reco_id") String reco_id,@Header("depaid") String depaid);

    /**
     * Returns Base, not the BaseStringBean used by the other app/album/ mutations.
     */
    @POST("app/album/clean")
    Observable<Base> cleanAlbum(@Body RequestBody body);

    /**
     * Writes the check that getBinocularVisual reads back; that reader sends no depaid header.
     */
    @Headers("hostName:29")
    @POST("api/outemr/speciality_check/binocular_visual")
    Observable<Base> postBinocularVisualCheck(@Body RequestBody body,@Header("depaid") String depaid);

    /**
     * data_type is the only filter, and a null value leaves it off the URL.
     */
    @GET("api/device/manage/report_type/list")
    @Headers("hostName:29")
    Observable<BaseResult<List<ReportBean>>> getReportTypes(@Query("data_type") String data_type);

    /**
     * Strabismus history, keyed by reco_id like the other history_special_check reads.
     */
    @GET("api/diag_service/history_special_check/strabismus")
    @Headers("hostName:29")
    Observable<BaseResult<StrabismusBean>> getStrabismusHistory(@Query("reco_id") String reco_id,@Header("depaid") String depaid);

    /**
     * Requests a registration code by POST. sendRegisterAuthCode reaches a different path, under
     * app/user, by GET with the phone in the query.
     */
    @Headers("hostName:29")
    @POST("api/userauth/app/auth_vcode/reg")
    Observable<Base> sendRegAuthCode(@Body RequestBody body);
    /**
     * Writes to the path getElvqol reads; that reader takes its filters from a query map and sends
     * no depaid header.
     */
    @Headers("hostName:29")
    @POST("api/outemr/speciality_check/low_vision/elvqol")
    Observable<Base> postElvqolCheck(@Body RequestBody body,@Header("depaid") String depaid);

    /**
     * The phone number travels in the URL query rather than in a body.
     */
    @GET("api/userauth/app/check_is_reg")
    @Headers("hostName:29")
    Observable<CheckIsRegisterBean> checkIsRegistered(@Query("phone") String phone);

    /**
     * The payload is untyped Object, as it is in getLowVisionFirstHistory; both calls are keyed by
     * reco_id.
     */
    @GET("api/diag_service/history_special_check/low_vision_follow")
    @Headers("hostName:29")
    Observable<BaseResult<Object>> getLowVisionFollowHistory(@Query("reco_id") String reco_id,@Header("depaid") String depaid);

    /**
     * Same path as uploadMaterialStatus. This variant reads the reply as UpLoadImageBean, the
     * other as BaseStringBean.
     */
    @POST("app/material/upload")
    Observable<UpLoadImageBean> uploadMaterial(@Body RequestBody body);

    /**
     * Save side of getBaselineExam; the reply is only a Base status.
     */
    @Headers("hostName:29")
    @POST("api/outemr/speciality_check/baselineexam/save")
    Observable<Base> saveBaselineExam(@Body RequestBody body, @Header("depaid") String depaid);

    /**
     * RGP brand list scoped by depaid only; getRgpMaterialList is the matching material list.
     */
    @GET("api/diag_service/special_check/rgp/brand_list")
    @Headers("hostName:29")
    Observable<BaseResult<List<BrandBean>>> getRgpBrandList(@Header("depaid") String depaid);

    /**
     * Clinical record view for one treatment, selected by trea_id and scoped by depaid.
     */
    @GET("api/diag_service/clin_reco/view")
    @Headers("hostName:29")
    Observable<BaseResult<ClinRecoBean>> getClinRecoView(@Query("trea_id") String trea_id,@Header("depaid") String depaid);

    /**
     * Posts to operatingroom/record; getOperatingRoomRecord reads the same path by surgery_id.
     */
    @Headers("hostName:29")
    @POST("api/refraction_service/operatingroom/record")
    Observable<BaseResult<Object>> addOperatingRoomRecord(@Body RequestBody body);

    /**
     * Writes what getRefractionCheck reads. That reader sends no depaid header and yields
     * SpecialityCheckBean rather than the OKDetailBean most other check reads use.
     */
    @Headers("hostName:29")
    @POST("api/outemr/speciality_check/refraction")
    Observable<Base> postRefractionCheck(@Body RequestBody body,@Header("depaid") String depaid);

    /**
     * surgery_time is sent as a plain string; a null value omits it.
     */
    @GET("api/refraction_service/doctor/list")
    @Headers("hostName:29")
    Observable<BaseResult<List<DoctorBean>>> getDoctorList(@Query("surgery_time") String surgery_time);

    /**
     * First-visit counterpart of getLowVisionFollowHistory; both return an untyped payload.
     */
    @GET("api/diag_service/history_special_check/low_vision_first")
    @Headers("hostName:29")
    Observable<BaseResult<Object>> getLowVisionFirstHistory(@Query("reco_id") String reco_id,@Header("depaid") String depaid);

    /**
     * The album to delete is named only in the body; no id appears in the URL.
     */
    @POST("app/album/delete")
    Observable<BaseStringBean> deleteAlbum(@Body RequestBody body);

    /**
     * Writer for the preview evaluation that getBinocularEvaluation and
     * getBinocularEvaluationByTrea read back.
     */
    @Headers("hostName:29")
    @POST("api/outemr/preview/evaluation/binocular_visual")
    Observable<Base> postBinocularVisualEvaluation(@Body RequestBody body,@Header("depaid") String depaid);

    /**
     * Sale-side twin of getCharMode, keyed by order_id instead of visi_id.
     */
    @GET("api/charge_service/sale/char_mode")
    @Headers("hostName:29")
    Observable<BaseResult<CharModeBean>> getSaleCharMode(@Query("order_id") String order_id);

    /**
     * Read side of postEyehealthCheck.
     */
    @GET("api/outemr/speciality_check/eyehealth")
    @Headers("hostName:29")
    Observable<BaseResult<OKDetailBean>> getEyehealthCheck(@Query("trea_id") String trea_id,@Header("depaid") String depaid);

    /**
     * The reply is read into the nested CodeStartRegiserData type inside a BaseResult, not into
     * the outer bean.
     */
    @Headers("hostName:29")
    @POST("api/outemr/book/add_book")
    Observable<BaseResult<CodeStartRegiserBean.CodeStartRegiserData>> addBook(@Body RequestBody body);

    /**
     * userId goes in the query; the reply is an unwrapped ApplyTokenBean.
     */
    @GET("api/userauth/app/applyToken")
    @Headers("hostName:29")
    Observable<ApplyTokenBean> getApplyToken(@Query("userId") String userId);

    /**
     * clas_id is a path segment: "A1" gives GET api/erp_service/discount/A1. Retrofit
     * percent-encodes the value, so "a/b" is sent as a%2Fb rather than as two segments. The
     * payload is a bare Integer.
     */
    @GET("api/erp_service/discount/{clas_id}")
    @Headers("hostName:29")
    Observable<BaseResult<Integer>> getDiscountByClass(@Path("clas_id") String clas_id,@Header("depaid") String depaid);

    /**
     * Returns a FileBean for the slit-lamp file kind; preUploadCorneaFile does the same on
     * file_cornea.
     */
    @Headers("hostName:29")
    @POST("api/outemr/file/file_eye_slit_lamp/pre_upload")
    Observable<BaseResult<FileBean>> preUploadSlitLampFile(@Body RequestBody body);

    /**
     * An app/ GET with the phone in the query and a bare Base reply.
     */
    @GET("app/user/register_auth_code")
    Observable<Base> sendRegisterAuthCode(@Query("phone") String phone);

    /**
     * Fetches one ophthalmoscope entry by opht_id. The list comes from getOphthalmoscopes, and
     * writes go through postOphthalmoscope.
     */
    @GET("api/outemr/template/eyehealth/ophthalmoscope")
    @Headers("hostName:29")
    Observable<BaseResult<OphtBean>> getOphthalmoscope(@Query("opht_id") String opht_id,@Header("depaid") String depaid);

    /**
     * Returns PatiIdBean. addVisit posts to the same path under an app/ prefix, without the fixed
     * header, and reads AddVisteBean.
     */
    @Headers("hostName:29")
    @POST("api/pati_service/manager_service/patient")
    Observable<BaseResult<PatiIdBean>> postPatientManager(@Body RequestBody body);

    /**
     * Sends no depaid header, unlike most other speciality_check reads.
     */
    @GET("api/outemr/speciality_check/refraction")
    @Headers("hostName:29")
    Observable<BaseResult<SpecialityCheckBean>> getRefractionCheck(@Query("trea_id") String trea_id);

    /**
     * Read side of postRthoKDistribute.
     */
    @GET("api/outemr/speciality_check/rtho_k_lenses/distribute")
    @Headers("hostName:29")
    Observable<BaseResult<OKDetailBean>> getRthoKDistribute(@Query("trea_id") String trea_id, @Header("depaid") String depaid);

    /**
     * Reads PaystartBean, the same type getPayStatus returns.
     */
    @Headers("hostName:29")
    @POST("api/charge_service/business/pay")
    Observable<PaystartBean> payBusiness(@Body RequestBody body);

    /**
     * The same path also takes POST (updateTrainingPackage) and DELETE (deletePackage), so the
     * HTTP verb alone selects the operation on a package.
     */
    @GET("api/outemr/training_instrument/package/{pack_id}")
    @Headers("hostName:29")
    Observable<BaseResult<GoodsListBean>> getTrainingPackage(@Path("pack_id") String pack_id);

    /**
     * schedule_id and appoint_id are both optional queries; each is omitted when null.
     */
    @GET("api/refraction_service/surgery/appoint")
    @Headers("hostName:29")
    Observable<BaseResult<SSAppointBean>> getSurgeryAppoint(@Query("schedule_id") String schedule_id,@Query("appoint_id") String appoint_id);

    /**
     * User update with the whole change set in the body and no header beyond the fixed one.
     */
    @Headers("hostName:29")
    @POST("api/userauth/user/update")
    Observable<Base> updateUser(@Body RequestBody body);
    /**
     * Correction schemes, scoped by depaid only.
     */
    @GET("api/outemr/clin_reco/emr_treatment/correction_scheme")
    @Headers("hostName:29")
    Observable<BaseResult<List<CorrectionBean>>> getCorrectionSchemes(@Header("depaid") String depaid);
    /**
     * RGP recheck history, keyed by reco_id.
     */
    @GET("api/diag_service/history_special_check/rgp_recheck")
    @Headers("hostName:29")
    Observable<BaseResult<RGPRecheckBean>> getRgpRecheckHistory(@Query("reco_id") String reco_id,@Header("depaid") String depaid);

    /**
     * Posts to auth_vcode/reset_pwd, while checkAuthCodeForReset posts to
     * check_auth_vcode/reset_pwd, a distinct path.
     */
    @Headers("hostName:29")
    @POST("api/userauth/app/auth_vcode/reset_pwd")
    Observable<Base> resetPwdWithAuthCode(@Body RequestBody body);

    /**
     * Single slit-lamp entry selected by slit_id.
     */
    @GET("api/outemr/template/eyehealth/slitlamp")
    @Headers("hostName:29")
    Observable<BaseResult<SlitlampBean>> getSlitlamp(@Query("slit_id") String slit_id,@Header("depaid") String depaid);

    /**
     * Same shape as getPastAllergicDictionary: depaid plus an optional key filter.
     */
    @GET("api/diag_service/dictionary/past_operation")
    @Headers("hostName:29")
    Observable<BaseResult<List<OperationBean>>> getPastOperationDictionary(@Header("depaid") String depaid,@Query("key") String key);

    /**
     * Template list for one treatment.
     */
    @GET("api/outemr/get/template/list")
    @Headers("hostName:29")
    Observable<BaseResult<List<TemplateItemBean>>> getTemplateList(@Query("trea_id") String trea_id, @Header("depaid") String depaid);

    /**
     * Read side of saveObliqueAmblyopia.
     */
    @GET("api/outemr/speciality_check/oblique_amblyopia")
    @Headers("hostName:29")
    Observable<BaseResult<OKDetailBean>> getObliqueAmblyopia(@Query("trea_id") String trea_id, @Header("depaid") String depaid);

    /**
     * Read side of saveRgpInitial.
     */
    @GET("api/outemr/speciality_check/rgp/initial")
    @Headers("hostName:29")
    Observable<BaseResult<OKDetailBean>> getRgpInitial(@Query("trea_id") String trea_id, @Header("depaid") String depaid);

    /**
     * exam_type and pati_id are both optional; each is omitted when null.
     */
    @GET("api/outemr/all_exam/all_trea/list")
    @Headers("hostName:29")
    Observable<BaseResult<List<EndoBean>>> getAllTreatmentList(@Query("exam_type") String exam_type, @Query("pati_id") String pati_id);
    /**
     * OK recheck history, keyed by reco_id.
     */
    @GET("api/diag_service/history_special_check/ok_recheck")
    @Headers("hostName:29")
    Observable<BaseResult<OKRecheckBean>> getOkRecheckHistory(@Query("reco_id") String reco_id,@Header("depaid") String depaid);

    /**
     * Sale detail comes back as a list of lines for one sale_id.
     */
    @GET("api/diag_service/history_sale/detail")
    @Headers("hostName:29")
    Observable<BaseResult<List<SaleDetailBean>>> getSaleDetail(@Query("sale_id") String sale_id,@Header("depaid") String depaid);
    /**
     * Discount total for one patient, scoped by depaid.
     */
    @GET("api/erp_service/sales_order/discount_total")
    @Headers("hostName:29")
    Observable<BaseResult<DiscountTotalBean>> getDiscountTotal(@Query("pati_id") String pati_id, @Header("depaid") String depaid);
    /**
     * Patient data for a treatment, read from patient_service rather than pati_service.
     */
    @GET("api/patient_service/patient/for_treatment")
    @Headers("hostName:29")
    Observable<BaseResult<TreatmentBean>> getPatientForTreatment(@Query("trea_id") String trea_id,@Header("depaid") String depaid);
    /**
     * Reads JPSDBean rather than the OKDetailBean the other rtho_k_lenses reads return.
     */
    @GET("api/outemr/speciality_check/rtho_k_lenses/try")
    @Headers("hostName:29")
    Observable<BaseResult<JPSDBean>> getRthoKTry(@Query("trea_id") String trea_id, @Header("depaid") String depaid);

    /**
     * Takes no parameters; the reply is an unwrapped upload certificate bean.
     */
    @GET("app/cert/upload/public/avatar")
    Observable<UpLoadHeaderImageBean> getAvatarUploadCert();

    /**
     * Same path as getDeptDoctors, but this overload sends only pageNo. Being a primitive int,
     * pageNo is always present: 1 yields pageNo=1.
     */
    @GET("app/schedule/doctor/list")
    Observable<HospitalDoctorBean> getHospitalDoctors(@Query("pageNo") int pageNo);
    @GET("api/refraction_service/surgery/template/list")
    Observable<BaseResult<ListModel<TemplateItemBean>>> getSurgeryTemplateList(@Query("template_type") int template_type,@Query("page_size") int page_size,@Header("depaid") String depaid);
    /**
     * page_size is a primitive int and always present, so each call is paged.
     */
    @GET("api/erp_service/opto/good_bran/list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<BranBean>>> getBrandList(@Query("page_size") int page_size,@Header("depaid") String depaid);

    /**
     * Same path as getSurgeryTypeList, but this one takes fixed is_able and content queries plus
     * depaid and carries no hostName header. getSurgeryTypeList carries the header and takes a
     * query map.
     */
    @GET("api/refraction_service/surgery/type/all")
     Observable<BaseResult<List<TypeBean>>> getSurgeryTypes(@Query("is_able") int is_able,@Query("content") String content,@Header("depaid") String depaid);

    /**
     * Creates an appointment; getSurgeryAppoint reads from the same path.
     */
    @Headers("hostName:29")
    @POST("api/refraction_service/surgery/appoint")
    Observable<BaseResult<Object>> addSurgeryAppoint(@Body RequestBody body);

    /**
     * The save reply is read straight into OKDetail with no BaseResult wrapper, unlike the
     * matching getRthoKRecheck.
     */
    @Headers("hostName:29")
    @POST("api/outemr/speciality_check/rtho_k_lenses/recheck/save")
    Observable<OKDetail> saveRthoKRecheck(@Body RequestBody body, @Header("depaid") String depaid);

    /**
     * type is a path segment: "x" posts to api/outemr/speciality_check/low_vision/x.
     * postLowVisionEvaluation has the same shape under preview/evaluation.
     */
    @Headers("hostName:29")
    @POST("api/outemr/speciality_check/low_vision/{type}")
    Observable<Base> postLowVision(@Body RequestBody body, @Path("type") String type,@Header("depaid") String depaid);

    /**
     * type is the only query.
     */
    @GET("api/screening_service/screening_service/config_list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<ConfigBean>>> getScreeningConfigList(@Query("type") String type);

    /**
     * The Java parameter id fills the favoriteId query; pageNo is always sent.
     */
    @GET("app/material/list_by_favoriteId")
    Observable<UserClassPictureBean> getMaterialsByFavorite(@Query("favoriteId") String id, @Query("pageNo") int pageNo);
    /**
     * hosipitalName fills the name query. Both paging ints are always sent, so every call through
     * this method asks for one page.
     */
    @GET("app/tenant/list")
    Observable<SearchHosiptalBean> searchTenants(@Query("name") String hosipitalName, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * An app/ route that still takes a depaid header. getQuestionnaires on the same path sends
     * name, type and pageNo without one.
     */
    @GET("app/questionnaire/patient/list")
    Observable<HospitalquestionnaireBean> getPatientQuestionnaires(@Query("type") String type,@Query("pageNo") int pageNo,@Header("depaid") String depaid);

    /**
     * surgery_id in the path plus a body. cancelSurgery, sortSurgery and checkInSurgery follow the
     * same shape, with a different action segment.
     */
    @Headers("hostName:29")
    @POST("api/refraction_service/surgery/register/{surgery_id}")
    Observable<BaseResult<Object>> registerSurgery(@Path("surgery_id") String surgery_id,@Body RequestBody body);

    /**
     * Read side of saveRthoKRecheck.
     */
    @GET("api/outemr/speciality_check/rtho_k_lenses/recheck")
    @Headers("hostName:29")
    Observable<BaseResult<OKDetailBean>> getRthoKRecheck(@Query("trea_id") String trea_id, @Header("depaid") String depaid);

    /**
     * Pages through one album's materials; all three values are queries, and pageNo is always
     * present.
     */
    @GET("app/material/list_by_albumId")
    Observable<UserClassPictureBean> getMaterialsByAlbum(@Query("appUserId") String appUserId, @Query("albumId") String albumId, @Query("pageNo") int pageNo);

    /**
     * Both ids are path segments in the order appUserId then albumId. Both are Strings, so swapped
     * arguments compile and hit the wrong URL.
     */
    @POST("app/material/favorite/remove/{appUserId}/{albumId}")
    Observable<BaseStringBean> removeFavoriteAlbum(@Path("appUserId") String appUserId, @Path("albumId") String albumId, @Body RequestBody body);

    /**
     * Same path as getExamInfo. This variant adds screening_organ_id and reads ExamInfoListBean,
     * where getExamInfo reads ExamListModel.
     */
    @GET("api/screening_service/screening_service/exam_info")
    @Headers("hostName:29")
    Observable<BaseResult<ExamInfoListBean>> getScreeningExamInfo(@Query("student_id") String student_id, @Query("rela_id") String rela_id, @Query("screening_organ_id") String screening_organ_id);

    /**
     * Same path as getBinocularEvaluationByTrea, which sends these queries minus visi_id.
     * is_first_follow is a primitive int and always present.
     */
    @GET("api/outemr/preview/evaluation/binocular_visual")
    @Headers("hostName:29")
    Observable<BaseResult<QuestionDetailBean>> getBinocularEvaluation(@Query("trea_id") String trea_id, @Query("visi_id") String visi_id, @Header("depaid") String depaid,@Query("is_first_follow") int is_first_follow);

    /**
     * The reply is left as a list of string-keyed maps, so field access is by key at the call
     * site.
     */
    @GET("api/outemr/get/specialty/history_view")
    @Headers("hostName:29")
    Observable<BaseResult<List<Map<String,Object>>>> getSpecialtyHistoryView(@Query("template_code") String template_code, @Query("trea_id") String trea_id, @Query("visi_id") String visi_id, @Header("depaid") String depaid);

    /**
     * list_type selects a segment: "a" gives api/outemr/app/low_vision/a/list. Every query comes
     * from params.
     */
    @GET("api/outemr/app/low_vision/{list_type}/list")
    @Headers("hostName:29")
    Observable<BaseResult<PreviewListBean>> getLowVisionList(@Path("list_type") String list_type, @QueryMap Map<String, Object> params);

    /**
     * list_type sits before patient/list, unlike getListByType, which places it after app/.
     */
    @GET("api/outemr/{list_type}/patient/list")
    @Headers("hostName:29")
    Observable<BaseResult<PreviewListBean>> getPatientListByType(@Path("list_type") String list_type, @QueryMap Map<String, Object> params, @Header("depaid") String depaid);

    /**
     * All filters come from the map; there is no depaid header.
     */
    @GET("api/outemr/app/speciality_check/list")
    @Headers("hostName:29")
    Observable<BaseResult<PreviewListBean>> getSpecialityCheckList(@QueryMap Map<String, Object> params);

    /**
     * Map filters plus depaid; the reply is a paged ListModel.
     */
    @GET("api/diag_service/his_reco/trea_reco/list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<TreatRecordModel>>> getTreatRecordList(@QueryMap Map<String, Object> params , @Header("depaid") String depaid);

    /**
     * Both trea_id and exam_code are optional queries.
     */
    @GET("api/outemr/all_exam/record_data/list")
    @Headers("hostName:29")
    Observable<BaseResult<List<RecordDataBean>>> getRecordDataList(@Query("trea_id") String trea_id, @Query("exam_code") String exam_code);

    /**
     * Takes no parameters and returns the full event list.
     */
    @GET("api/treat_service/diag_event/list")
    @Headers("hostName:29")
    Observable<BaseResult<List<DiagEventBean>>> getDiagEvents();

    /**
     * Pages the materials by date; only pageNo is sent.
     */
    @GET("app/material/list_by_date")
    Observable<UserDateListBean> getMaterialsByDate(@Query("pageNo") int pageNo);

    /**
     * Checks a code against check_auth_vcode/reset_pwd; resetPwdWithAuthCode posts to
     * auth_vcode/reset_pwd.
     */
    @Headers("hostName:29")
    @POST("api/userauth/app/check_auth_vcode/reset_pwd")
    Observable<Base> checkAuthCodeForReset(@Body RequestBody body);

    /**
     * Reads RGPDetail with no wrapper, while getRgpRecheck wraps the same type in BaseResult.
     */
    @Headers("hostName:29")
    @POST("api/outemr/speciality_check/rgp/recheck/save")
    Observable<RGPDetail> saveRgpRecheck(@Body RequestBody body, @Header("depaid") String depaid);

    /**
     * type is a path segment under preview/evaluation/low_vision; getLowVisionDetail reads the
     * same shape.
     */
    @Headers("hostName:29")
    @POST("api/outemr/preview/evaluation/low_vision/{type}")
    Observable<Base> postLowVisionEvaluation(@Body RequestBody body, @Path("type") String type, @Header("depaid") String depaid);

    /**
     * The parameter is named rela_id in Java but is sent as the student_id query.
     */
    @GET("api/screening_service/screening_service/query_student_by_id")
    @Headers("hostName:29")
    Observable<BaseResult<RelaIdBean>> getStudentById(@Query("student_id") String rela_id);

    /**
     * Uses the camelCase query deptId on an api/ route; page_size is always sent.
     */
    @GET("api/outemr/specialist/dept/template/list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<AllTemplateBean>>> getDeptTemplateList(@Query("deptId") String deptId, @Query("page_size") int page_size);

    /**
     * Sends no hostName header. record_type is an int and always present.
     */
    @GET("api/refraction_service/operat/record/surgery/item/data/last")
    Observable<BaseResult<SurgeryDataLastBean>> getSurgeryDataLast(@Query("surgery_id") String surgery_id, @Query("record_type") int record_type, @Header("depaid") String depaid);

    /**
     * appUserId is a path segment; the items to delete travel in the body.
     */
    @POST("app/material/delete/{appUserId}")
    Observable<BaseStringBean> deleteMaterials(@Path("appUserId") String appUserId, @Body RequestBody body);

    /**
     * Read side of saveRgpRecheck.
     */
    @GET("api/outemr/speciality_check/rgp/recheck")
    @Headers("hostName:29")
    Observable<BaseResult<RGPDetail>> getRgpRecheck(@Query("trea_id") String trea_id, @Header("depaid") String depaid);

    /**
     * Omits visi_id compared with getBinocularEvaluation, but sends the same is_first_follow int.
     */
    @GET("api/outemr/preview/evaluation/binocular_visual")
    @Headers("hostName:29")
    Observable<BaseResult<QuestionDetailBean>> getBinocularEvaluationByTrea(@Query("trea_id") String trea_id, @Header("depaid") String depaid,@Query("is_first_follow") int is_first_follow);

    /**
     * Mirror of removeFavoriteAlbum, with the same two path segments under favorite/ instead of
     * favorite/remove/.
     */
    @POST("app/material/favorite/{appUserId}/{albumId}")
    Observable<BaseStringBean> addFavoriteAlbum(@Path("appUserId") String appUserId, @Path("albumId") String albumId, @Body RequestBody body);

    /**
     * storage and count are sent as strings, so any numeric formatting is done by the caller.
     */
    @GET("app/cert/upload/material")
    Observable<UpLoadImageBean> getMaterialUploadCert(@Query("appUserId") String appUserId, @Query("storage") String storage, @Query("count") String count);

    /**
     * depaid plus free-form filters from the map.
     */
    @GET("api/diag_service/dictionary/diag")
    @Headers("hostName:29")
    Observable<BaseResult<List<DiagDiagBean>>> getDiagDictionary(@Header("depaid") String depaid, @QueryMap Map<String, Object> params);

    /**
     * Appointment list; all filters come from the map.
     */
    @GET("api/refraction_service/surgery/appoint/list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<SurgeryAppointBean>>> getSurgeryAppointList(@QueryMap Map<String, Object> params);

    /**
     * Prescription list filtered by map and scoped by depaid.
     */
    @GET("api/outemr/drug_order/prescription/list")
    @Headers("hostName:29")
    Observable<BaseResult<YZListBean>> getPrescriptionList(@QueryMap Map<String, Object> params, @Header("depaid") String depaid);

    /**
     * Takes no parameters.
     */
    @GET("api/common_service/class_list")
    @Headers("hostName:29")
    Observable<BaseResult<List<ClassItemBean>>> getClassList();

    /**
     * The Java parameter page fills the pageNo query.
     */
    @GET("app/schedule/dept/list")
    Observable<HospitalDpmBean> getHospitalDepartments(@Query("pageNo") int page);

    /**
     * Returns Base. loginByAuthCode posts to login_by_auth_code and returns LoginBean, so the two
     * are different routes.
     */
    @Headers("hostName:29")
    @POST("api/userauth/app/auth_vcode/login")
    Observable<Base> loginWithAuthCode(@Body RequestBody body);

    /**
     * Mydriasis update; getMydriasisDetail reads one entry by term_id.
     */
    @Headers("hostName:29")
    @POST("api/outemr/template/eyehealth/mydriasis/update")
    Observable<Base> updateMydriasis(@Body RequestBody body,@Header("depaid") String depaid);

    /**
     * Body comes first in the parameters and the path second. Retrofit binds by annotation, not by
     * position, so the order only matters to callers.
     */
    @Headers("hostName:29")
    @POST("api/outemr/training_instrument/package/{pack_id}")
    Observable<BaseResult<Object>> updateTrainingPackage(@Body RequestBody body, @Path("pack_id") String pack_id, @Header("depaid") String depaid);

    /**
     * Ophthalmoscope list scoped by depaid.
     */
    @GET("api/outemr/template/eyehealth/ophthalmoscopes")
    @Headers("hostName:29")
    Observable<BaseResult<List<OphtItemBean>>> getOphthalmoscopes(@Header("depaid") String depaid);

    /**
     * Same path as getHospitalDoctors with an extra deptId. A null deptId is omitted, which makes
     * the request identical to that overload.
     */
    @GET("app/schedule/doctor/list")
    Observable<HospitalDoctorBean> getDeptDoctors(@Query("deptId") String deptId, @Query("pageNo") int pageNo);

    /**
     * Read unwrapped into OkRecheckList. depa_id goes as a query here rather than in the depaid
     * header.
     */
    @GET("api/outemr/app/ok_recheck/list")
    @Headers("hostName:29")
    Observable<OkRecheckList> getOkRecheckList(@Query("type") String type,@Query("pageNo") int pageNo,@Query("depa_id") String depa_id);

    /**
     * Cancel action on one surgery; the body carries the details.
     */
    @Headers("hostName:29")
    @POST("api/refraction_service/surgery/cancel/{surgery_id}")
    Observable<BaseResult<Object>> cancelSurgery(@Path("surgery_id") String surgery_id,@Body RequestBody body);

    /*筛查门诊*/
    @GET("api/screening_service/screening_service/exam_info")
    @Headers("hostName:29")
    Observable<BaseResult<ExamListModel>> getExamInfo(@Query("student_id") String student_id, @Query("rela_id") String rela_id);

    /**
     * hosipitalName fills the name query; page fills pageNo and is always sent.
     */
    @GET("app/questionnaire/patient/list")
    Observable<HospitalquestionnaireBean> getQuestionnaires(@Query("name") String hosipitalName,@Query("type") String type, @Query("pageNo") int page);

    /**
     * Moves content into albumId; the items to move travel in the body.
     */
    @POST("app/material/album/move/{appUserId}/{albumId}")
    Observable<BaseStringBean> moveAlbum(@Path("appUserId") String appUserId, @Path("albumId") String albumId, @Body RequestBody body);

    /**
     * Reads what postLowVisionEvaluation writes for the same type segment; no depaid header is
     * sent.
     */
    @GET("api/outemr/preview/evaluation/low_vision/{type}")
    @Headers("hostName:29")
    Observable<BaseResult<OKDetailBean>> getLowVisionDetail(@Path("type") String type, @Query("trea_id") String trea_id, @Query("visi_id") String visi_id);

    /**
     * getListByType and getAppListByType have the same path, annotations and parameters, so either
     * issues the same request.
     */
    @GET("api/outemr/app/{list_type}/list")
    @Headers("hostName:29")
    Observable<BaseResult<PreviewListBean>> getListByType(@Path("list_type") String list_type,@QueryMap Map<String, Object> params);

    /**
     * Screening list; all filters come from the map.
     */
    @GET("api/screening_service/screening_service/screening_list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<StudentBean>>> getScreeningList(@QueryMap Map<String, Object> params);

    /**
     * Custom goods, paged via the map and scoped by depaid; getErpGoodList uses sale/good/list.
     */
    @GET("api/erp_service/sale/custom_good/list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<ErpGoodsBean>>> getCustomGoodList(@QueryMap Map<String, Object> params, @Header("depaid") String depaid);

    /**
     * Takes no parameters.
     */
    @GET("app/user/info")
    Observable<BestSeeUserBean> getUserInfo();

    /**
     * Saves a configuration; getSingleConfig and getBatchConfig read under get_config.
     */
    @Headers("hostName:29")
    @POST("api/userser/save_config")
    Observable<Base> saveConfig(@Body RequestBody body);

    /**
     * Posts a complaint template entry; getComplaintDictionary lists from dictionary/complaint.
     */
    @Headers("hostName:29")
    @POST("api/outemr/template/comp")
    Observable<Base> postTemplateComp(@Body RequestBody body,@Header("depaid") String depaid);

    /**
     * Suggestion list scoped by depaid.
     */
    @GET("api/outemr/template/suggestions")
    @Headers("hostName:29")
    Observable<BaseResult<List<SuggBean>>> getSuggestions(@Header("depaid") String depaid);

    /**
     * page_size is always sent.
     */
    @GET("api/outemr/template/eyehealth/mydriasis/list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<MydriasisBean>>> getMydriasisList(@Header("depaid") String depaid,@Query("page_size") int page_size);

    /**
     * Fee for one surgery; the body carries the amounts.
     */
    @Headers("hostName:29")
    @POST("api/refraction_service/patient/surgery/fee/{surgery_id}")
    Observable<BaseResult<Object>> postSurgeryFee(@Path("surgery_id") String surgery_id,@Body RequestBody body);

    /**
     * Order view for one treatment.
     */
    @GET("api/diag_service/his_reco/order/view")
    @Headers("hostName:29")
    Observable<BaseResult<OrderViewBean>> getOrderView(@Query("trea_id") String trea_id, @Header("depaid") String depaid);

    /**
     * show_rem is an int and always present; goods_id and opto_id are optional.
     */
    @GET("api/erp_service/stock_manage/good_prop")
    @Headers("hostName:29")
    Observable<BaseResult<List<GoodPropBean>>> getGoodProps(@Query("goods_id") String goods_id,@Query("opto_id") String opto_id,@Query("show_rem") int show_rem);

    /**
     * Read counterpart of postLowVision for the same type segment, keyed by trea_id and visi_id.
     */
    @GET("api/outemr/speciality_check/low_vision/{type}")
    @Headers("hostName:29")
    Observable<BaseResult<OKDetailBean>> getLowVisionSpeciality(@Path("type") String type, @Query("trea_id") String trea_id, @Query("visi_id") String visi_id);

    /**
     * Issues the same request as getListByType.
     */
    @GET("api/outemr/app/{list_type}/list")
    @Headers("hostName:29")
    Observable<BaseResult<PreviewListBean>> getAppListByType(@Path("list_type") String list_type, @QueryMap Map<String, Object> params);

    /**
     * Filters come from the map; postLvqolCheck writes the same path.
     */
    @GET("api/outemr/speciality_check/low_vision/lvqol")
    @Headers("hostName:29")
    Observable<BaseResult<LvqolBean>> getLvqol(@QueryMap Map<String, Object> params);

    /**
     * Goods list paged via the map and scoped by depaid.
     */
    @GET("api/erp_service/sale/good/list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<ErpGoodsBean>>> getErpGoodList(@QueryMap Map<String, Object> params, @Header("depaid") String depaid);

    /**
     * Takes no parameters.
     */
    @GET("api/userser/tenant/parameter")
    @Headers("hostName:29")
    Observable<BaseResult<List<ParameterBean>>> getTenantParameters();

    /**
     * The path begins app/api/, not api/, and carries no fixed header.
     */
    @POST("app/api/pati_service/manager_service/patient")
    Observable<AddVisteBean> addVisit(@Body RequestBody body);

    /**
     * The path spelling is literal, and changing it changes the URL. getSurgeryExam reads this
     * same path.
     */
    @Headers("hostName:29")
    @POST("api/outemr/speciality_check/refractive/surgery/examinatino")
    Observable<Base> postRefractiveExamination(@Body RequestBody body,@Header("depaid") String depaid);

    /**
     * Axis list for one patient_id.
     */
    @GET("api/outemr/app/axis/list")
    @Headers("hostName:29")
    Observable<BaseResult<List<AxisBean>>> getAxisList(@Query("patient_id") String patient_id);

    /**
     * Sort action on one surgery, same shape as cancelSurgery.
     */
    @Headers("hostName:29")
    @POST("api/refraction_service/surgery/sort/{surgery_id}")
    Observable<BaseResult<Object>> sortSurgery(@Path("surgery_id") String surgery_id,@Body RequestBody body);

    //眼镜验配
    @GET("api/diag_service/his_reco/opto/view")
    @Headers("hostName:29")
    Observable<BaseResult<OptoViewBean>> getOptoView(@Query("trea_id") String trea_id, @Header("depaid") String depaid);

    /**
     * Same path as getTreatmentPage, which adds page_num and page_size; this one sends no paging
     * queries.
     */
    @GET("api/treat_service/treatment/list")
    @Headers("hostName:29")
    Observable<BaseResult<TreatmentListBean>> getTreatmentList(@Query("key") String key, @Query("pati_type") String pati_type, @Header("depaid") String depaid);
    /**
     * surgery_id in the path plus any extra queries from the map.
     */
    @GET("api/refraction_service/surgery/register/detail/{surgery_id}")
    @Headers("hostName:29")
    Observable<BaseResult<RegisterDetail>> getSurgeryRegisterDetail(@Path("surgery_id") String surgery_id, @QueryMap Map<String, Object> params);
    /**
     * Opto list with all filters from the map.
     */
    @GET("api/erp_service/patient/query_opto_list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<OptoItemBean>>> getOptoList(@QueryMap Map<String, Object> params);


    /**
     * Map filters plus depaid.
     */
    @GET("api/outemr/assessment/patient/list")
    @Headers("hostName:29")
    Observable<BaseResult<PreviewListBean>> getAssessmentPatientList(@QueryMap Map<String, Object> params,@Header("depaid") String depaid);

    /**
     * Takes no parameters.
     */
    @GET("api/screening_service/school_service/get_school")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<SchoolBean>>> getSchools();

    /**
     * An app/ route that takes the code check in a body.
     */
    @POST("app/user/register_auth_code_check")
    Observable<Base> checkRegisterAuthCode(@Body RequestBody body);

    /**
     * Save side of getRthoKInitial.
     */
    @Headers("hostName:29")
    @POST("api/outemr/speciality_check/rtho_k_lenses/initial/save")
    Observable<Base> saveRthoKInitial(@Body RequestBody body, @Header("depaid") String depaid);

    /**
     * Complaint dictionary scoped by depaid only.
     */
    @GET("api/diag_service/dictionary/complaint")
    @Headers("hostName:29")
    Observable<BaseResult<List<CompBean>>> getComplaintDictionary(@Header("depaid") String depaid);

    /**
     * Check-in action, same shape as cancelSurgery.
     */
    @Headers("hostName:29")
    @POST("api/refraction_service/patient/surgery/checkin/{surgery_id}")
    Observable<BaseResult<Object>> checkInSurgery(@Path("surgery_id") String surgery_id,@Body RequestBody body);
    /**
     * Same shape as getPreDiagDictionary.
     */
    @GET("api/diag_service/dictionary/sufx")
    @Headers("hostName:29")
    Observable<BaseResult<List<DiagSufxBean>>> getSuffixDictionary(@Header("depaid") String depaid, @Query("key") String key);

    /**
     * list_type sits under binocular_visual before list.
     */
    @GET("api/outemr/app/binocular_visual/{list_type}/list")
    @Headers("hostName:29")
    Observable<BaseResult<PreviewListBean>> getBinocularListByType(@Path("list_type") String list_type, @QueryMap Map<String, Object> params);

    /**
     * Student list with filters from the map.
     */
    @GET("api/screening_service/screening_service/students")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<StudentBean>>> getStudents(@QueryMap Map<String, Object> params);

    /**
     * Read side of postRefractiveExamination.
     */
    @GET("api/outemr/speciality_check/refractive/surgery/examinatino")
    @Headers("hostName:29")
    Observable<BaseResult<SurgeryExamBean>> getSurgeryExam(@QueryMap Map<String, Object> params,@Header("depaid") String depaid);

    /**
     * Takes no parameters.
     */
    @GET("api/validate_service/image_identifying_code")
    @Headers("hostName:29")
    Observable<BaseResult<ImageIdentifyingCodeBean>> getImageIdentifyingCode();

    /**
     * Yields an unwrapped RegisterLoginBean.
     */
    @Headers("hostName:29")
    @POST("api/userauth/app/register_login")
    Observable<RegisterLoginBean> registerLogin(@Body RequestBody body);

    /**
     * Write side of getOphthalmoscope.
     */
    @Headers("hostName:29")
    @POST("api/outemr/template/eyehealth/ophthalmoscope")
    Observable<Base> postOphthalmoscope(@Body RequestBody body,@Header("depaid") String depaid);

    /**
     * List for one patient_id.
     */
    @GET("api/outemr/app/iop/list")
    @Headers("hostName:29")
    Observable<BaseResult<List<LopBean>>> getIopList(@Query("patient_id") String patient_id);

    /**
     * Reads RGPDistributeBean, the same type getRgpDistribute returns.
     */
    @GET("api/diag_service/history_special_check/ok_distribute")
    @Headers("hostName:29")
    Observable<BaseResult<RGPDistributeBean>> getOkDistribute(@Query("reco_id") String reco_id,@Header("depaid") String depaid);
    /**
     * Doctors filtered by map. getDoctorsList takes no parameters, and getDoctorList filters by
     * surgery_time.
     */
    @GET("api/common_service/all_docts")
    @Headers("hostName:29")
    Observable<BaseResult<List<DoctorBean>>> getAllDoctors(@QueryMap Map<String,Object> params);

    @GET("api/refraction_service/surgery/type/items")
    Observable<BaseResult<List<SurgeryDataItemBean>>> getSurgeryItems(@QueryMap Map<String, Object> params,@Header("depaid") String depaid);

    /**
     * Takes no parameters.
     */
    @GET("api/diag_service/special_check/low_vision_dictionary/system_diag_list")
    @Headers("hostName:29")
    Observable<BaseResult<List<DiagItemBean>>> getSystemDiagList();
    /**
     * Yields an unwrapped LoginBean.
     */
    @Headers("hostName:29")
    @POST("api/userauth/app/login_by_auth_code")
    Observable<LoginBean> loginByAuthCode(@Body RequestBody body);
    /**
     * The body parameter is named order; the reply wraps SaleChanTimeBean.
     */
    @Headers("hostName:29")
    @POST("api/erp_service/sales_order/cancel")
    Observable<BaseResult<SaleChanTimeBean>> cancelSalesOrder(@Body RequestBody order, @Header("depaid") String depaid);
    /**
     * One group_id query.
     */
    @GET("api/address_service/address/list")
    @Headers("hostName:29")
    Observable<BaseResult<AddressListBean>> getAddressList(@Query("group_id") String group_id);

    /**
     * tenantId and phone are both queries.
     */
    @GET("app/user/bind_auth_code")
    Observable<Base> getBindAuthCode(@Query("tenantId") String tenantId, @Query("phone") String phone);

    /*手术模块*/
    @GET("api/refraction_service/operatingroom/list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<PreviewBean>>> getOperatingRoomList(@QueryMap Map<String, Object> params);

    /**
     * Map filters plus depaid.
     */
    @GET("api/outemr/history_special_check/refractive/list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<HistoryItemBean>>> getRefractiveHistoryList(@QueryMap Map<String, Object> params,@Header("depaid") String depaid);
    /**
     * Takes no parameters.
     */
    @GET("api/outemr/binocular_vision_training_name/simple/details")
    @Headers("hostName:29")
    Observable<BaseResult<List<BinocularTrainingBean>>> getBinocularTrainingDetails();
    /**
     * Cornea counterpart of preUploadSlitLampFile; both return FileBean.
     */
    @Headers("hostName:29")
    @POST("api/outemr/file/file_cornea/pre_upload")
    Observable<BaseResult<FileBean>> preUploadCorneaFile(@Body RequestBody body);
    /**
     * Returns OptoBean.
     */
    @Headers("hostName:29")
    @POST("api/outemr/app/glasses_prescription")
    Observable<BaseResult<OptoBean>> postGlassesPrescription(@Body RequestBody body,@Header("depaid") String depaid);
    /**
     * topog_id is a path segment.
     */
    @GET("api/outemr/cornea_topog/{topog_id}")
    @Headers("hostName:29")
    Observable<BaseResult<TopogBean>> getCornealTopog(@Path("topog_id") String topog_id);
    /**
     * RGP distribute history, keyed by reco_id.
     */
    @GET("api/diag_service/history_special_check/rgp_distribute")
    @Headers("hostName:29")
    Observable<BaseResult<RGPDistributeBean>> getRgpDistribute(@Query("reco_id") String reco_id,@Header("depaid") String depaid);

    /**
     * Map-based twin of getSurgeryTypes on the same path, but with the hostName header.
     */
    @GET("api/refraction_service/surgery/type/all")
    @Headers("hostName:29")
    Observable<BaseResult<List<TypeBean>>> getSurgeryTypeList(@QueryMap Map<String, Object> params);

    /**
     * Map filters plus depaid.
     */
    @GET("api/diag_service/history_sale/list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<SaleBean>>> getSaleHistoryList(@QueryMap Map<String, Object> params,@Header("depaid") String depaid);

    /**
     * Takes no parameters.
     */
    @GET("app/user/tenant/list")
    Observable<UserBindTenant> getUserTenants();

    /**
     * Saves students from the body.
     */
    @Headers("hostName:29")
    @POST("api/screening_service/screening_service/save_students")
    Observable<Base> saveStudents(@Body RequestBody body);


    /**
     * Write side of getRthoKDistribute.
     */
    @Headers("hostName:29")
    @POST("api/outemr/speciality_check/rtho_k_lenses/distribute")
    Observable<Base> postRthoKDistribute(@Body RequestBody body, @Header("depaid") String depaid);

    /**
     * Reads from school_service. getScreeningStudentInfo takes the same query and type from
     * screening_service.
     */
    @GET("api/screening_service/school_service/student_info")
    @Headers("hostName:29")
    Observable<BaseResult<StudentBean>> getStudentInfo(@Query("student_id") String student_id);

    /**
     * Read side of saveRthoKInitial.
     */
    @GET("api/outemr/speciality_check/rtho_k_lenses/initial")
    @Headers("hostName:29")
    Observable<BaseResult<OKDetailBean>> getRthoKInitial(@Query("trea_id") String trea_id, @Header("depaid") String depaid);
    /**
     * Appointment records with filters from the map.
     */
    @GET("api/outemr/book/query_bookappo_record")
    @Headers("hostName:29")
    Observable<BaseResult<List<AppointBean>>> getAppointRecords(@QueryMap Map<String, Object> params);
    /**
     * Package list; single packages go through getTrainingPackage.
     */
    @GET("api/outemr/training_instrument/packages")
    @Headers("hostName:29")
    Observable<BaseResult<PackageListBean>> getTrainingPackages(@QueryMap Map<String, Object> params, @Header("depaid") String depaid);
    /**
     * Takes no parameters.
     */
    @GET("app/region/list")
    Observable<ProviceListBean> getRegions();
    /**
     * The path sits under sys_service; the reply wraps AppointResult.
     */
    @Headers("hostName:29")
    @POST("api/sys_service/outemr/book/bookappo")
    Observable<BaseResult<AppointResult>> bookAppointment(@Body RequestBody book);
    /**
     * Save side of getObliqueAmblyopia.
     */
    @Headers("hostName:29")
    @POST("api/outemr/speciality_check/oblique_amblyopia/save")
    Observable<Base> saveObliqueAmblyopia(@Body RequestBody body, @Header("depaid") String depaid);

    /**
     * screening_service twin of getStudentInfo.
     */
    @GET("api/screening_service/screening_service/student_info")
    @Headers("hostName:29")
    Observable<BaseResult<StudentBean>> getScreeningStudentInfo(@Query("student_id") String student_id);
    /**
     * The reply is an untyped map.
     */
    @GET("api/outemr/specialty/is_use/template")
    @Headers("hostName:29")
    Observable<BaseResult<Map<String,Object>>> getTemplateInUse(@Query("trea_id") String trea_id, @Header("depaid") String depaid);
    /**
     * Preview list with filters from the map.
     */
    @GET("api/treat_service/preview/list")
    @Headers("hostName:29")
    Observable<BaseResult<PreviewListBean>> getPreviewList(@QueryMap Map<String, Object> params);
    /**
     * Map filters plus depaid.
     */
    @GET("api/outemr/app/trea_list")
    @Headers("hostName:29")
    Observable<BaseResult<PreviewListBean>> getTreatmentListByApp(@QueryMap Map<String, Object> params, @Header("depaid") String depaid);
    /**
     * Takes no parameters.
     */
    @GET("api/common_service/doctor_list")
    @Headers("hostName:29")
    Observable<BaseResult<List<DoctorBean>>> getDoctorsList();

    /**
     * bindAccount posts to bind_account without the auth_vcode segment.
     */
    @Headers("hostName:29")
    @POST("api/userauth/app/auth_vcode/bind_account")
    Observable<Base> bindAccountWithAuthCode(@Body RequestBody body);

    /**
     * Write side of getRthoKTry.
     */
    @Headers("hostName:29")
    @POST("api/outemr/speciality_check/rtho_k_lenses/try")
    Observable<Base> postRthoKTry(@Body RequestBody body, @Header("depaid") String depaid);
    /**
     * Quota for one appUserId.
     */
    @GET("app/user/quota")
    Observable<DiskSizeBean> getDiskQuota(@Query("appUserId") String appUserId);
    /**
     * Read side of postRgpDistribute.
     */
    @GET("api/outemr/speciality_check/rgp/distribute")
    @Headers("hostName:29")
    Observable<BaseResult<OKDetailBean>> getRgpDistributeCheck(@Query("trea_id") String trea_id, @Header("depaid") String depaid);
    /**
     * Paged brand list with filters from the map.
     */
    @GET("api/common_service/brand_list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<BrandBean>>> getBrandListByCommon(@QueryMap Map<String, Object> params);
    /**
     * Map filters plus depaid.
     */
    @GET("api/refraction_service/surgery/equipment/list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<EquipmentListBean>>> getEquipmentList(@QueryMap Map<String, Object> params, @Header("depaid") String depaid);
    /**
     * Takes no parameters.
     */
    @GET("api/screening_service/screening_service/nation")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<NationBean>>> getNations();
    /**
     * Posts to treat_service/preview/update; postPreview writes api/outemr/preview.
     */
    @Headers("hostName:29")
    @POST("api/treat_service/preview/update")
    Observable<BaseResult<Object>> updatePreview(@Body RequestBody body);
    /**
     * getSpecialtyTemplateData reads this data under a sys_service prefix.
     */
    @Headers("hostName:29")
    @POST("api/outemr/specialty/template/data/save")
    Observable<Base> saveSpecialtyTemplateData(@Body RequestBody body, @Header("depaid") String depaid);
    /**
     * Favorites for one appUserId.
     */
    @GET("app/favorite/list")
    Observable<YunAlbumListBean> getFavoriteAlbums(@Query("appUserId") String appUserId);

    /**
     * The reply is an untyped map.
     */
    @GET("api/outemr/case/depa/excimer_laser")
    @Headers("hostName:29")
    Observable<BaseResult<Map<String,Object>>> getExcimerLaserCase(@Query("trea_id") String trea_id, @Header("depaid") String depaid);

    /**
     * Patient list with filters from the map.
     */
    @GET("api/outemr/cornea_topog/patients")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<PatiBean>>> getCorneaTopogPatients(@QueryMap Map<String, Object> params);
    /**
     * Map filters plus depaid.
     */
    @GET("api/diag_service/history_special_check/list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<HistoryItemBean>>> getSpecialCheckHistoryList(@QueryMap Map<String, Object> params, @Header("depaid") String depaid);
    /**
     * Takes no parameters.
     */
    @GET("api/screening_service/screening_institution/institution_list")
    @Headers("hostName:29")
    Observable<BaseResult<List<OrganBean>>> getInstitutions();

    /**
     * Same path as uploadMaterial, read as BaseStringBean.
     */
    @POST("app/material/upload")
    Observable<BaseStringBean> uploadMaterialStatus(@Body RequestBody body);

    /**
     * Posts an illness entry.
     */
    @Headers("hostName:29")
    @POST("api/outemr/template/illn")
    Observable<Base> postIllness(@Body RequestBody body, @Header("depaid") String depaid);

    /**
     * Read side of addOperatingRoomRecord.
     */
    @GET("api/refraction_service/operatingroom/record")
    @Headers("hostName:29")
    Observable<BaseResult<RegisterRecordBean>> getOperatingRoomRecord(@Query("surgery_id") String surgery_id);

    /**
     * trea_id and visi_id queries, with no depaid header.
     */
    @GET("api/outemr/department/priview/visit/event/info")
    @Headers("hostName:29")
    Observable<BaseResult<PriviewVisitEventInfoBean>> getPriviewVisitEventInfo(@Query("trea_id") String trea_id, @Query("visi_id") String visi_id);

    /**
     * The only app/ route whose reply is wrapped in BaseResult.
     */
    @GET("app/his_record/order/trea_record/list")
    Observable<BaseResult<DocAdviceListBean>> getTreatRecordOrders(@QueryMap Map<String, Object> params);

    /**
     * Map filters plus depaid.
     */
    @GET("api/outemr/get/specialty/history_list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<TemplateRecordBean>>> getSpecialtyHistoryList(@QueryMap Map<String, Object> params, @Header("depaid") String depaid);
    /**
     * Takes no parameters.
     */
    @GET("api/refraction_service/surgery/schedule/available/list")
    @Headers("hostName:29")
    Observable<BaseResult<List<AvailableBean>>> getAvailableSchedules();
    /**
     * Registration with the details in the body.
     */
    @POST("app/user/register")
    Observable<Base> registerUser(@Body RequestBody body);

    /**
     * Write side of getLvqol.
     */
    @Headers("hostName:29")
    @POST("api/outemr/speciality_check/low_vision/lvqol")
    Observable<Base> postLvqolCheck(@Body RequestBody body, @Header("depaid") String depaid);

    /**
     * A DELETE sends no body; a null pack_id throws.
     */
    @DELETE("api/outemr/training_instrument/package/{pack_id}")
    @Headers("hostName:29")
    Observable<BaseResult<Object>> deletePackage(@Path("pack_id") String pack_id);

    /**
     * Read side of postPreview.
     */
    @GET("api/outemr/preview")
    @Headers("hostName:29")
    Observable<BaseResult<PrewDetailBean>> getPreview(@Query("trea_id") String trea_id, @Query("visi_id") String visi_id);

    /**
     * getBatchConfig reads the batch variant.
     */
    @GET("api/userser/get_config/single")
    @Headers("hostName:29")
    Observable<BaseResult<ConfBean>> getSingleConfig(@QueryMap Map<String, Object> params);

    /**
     * Map filters plus depaid.
     */
    @GET("api/outemr/template/terms/terms")
    @Headers("hostName:29")
    Observable<BaseResult<List<TermBean>>> getTermsList(@QueryMap Map<String, Object> params,@Header("depaid") String depaid);

    /**
     * Read side of saveCommonAddress.
     */
    @GET("api/outemr/patient/archives/common/address")
    @Headers("hostName:29")
    Observable<BaseResult<AddressBean>> getCommonAddress();

    /**
     * Posts to reset_pwd with no code segment.
     */
    @Headers("hostName:29")
    @POST("api/userauth/app/reset_pwd")
    Observable<Base> resetPwd(@Body RequestBody body);

    /**
     * Write side of getRgpTry.
     */
    @Headers("hostName:29")
    @POST("api/outemr/speciality_check/rgp/try")
    Observable<Base> postRgpTry(@Body RequestBody body, @Header("depaid") String depaid);

    /**
     * Album usage for one appUserId.
     */
    @GET("app/user/quota/ulbums")
    Observable<DiskListBean> getDiskAlbums(@Query("appUserId") String appUserId);

    /**
     * getBinocularFollowHistory reads the follow variant.
     */
    @GET("api/diag_service/history_special_check/binocular")
    @Headers("hostName:29")
    Observable<BaseResult<BinocularFirstBean>> getBinocularHistory(@Query("reco_id") String reco_id, @Header("depaid") String depaid);
    /**
     * Patient list with filters from the map.
     */
    @GET("api/refraction_service/patient/list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<PreviewBean>>> getRefractionPatientList(@QueryMap Map<String, Object> params);

    /**
     * Template data read by map, scoped by depaid.
     */
    @GET("api/sys_service/outemr/specialty/template/data")
    @Headers("hostName:29")
    Observable<BaseResult<TemplateBean>> getSpecialtyTemplateData(@QueryMap Map<String, Object> params, @Header("depaid") String depaid);
    /**
     * Takes no parameters.
     */
    @GET("api/diag_service/special_check/goods_list")
    @Headers("hostName:29")
    Observable<BaseResult<List<GoodsBean>>> getGoodsList();
    /**
     * Adds an album with the details in the body.
     */
    @POST("app/album/add")
    Observable<BaseStringBean> addAlbum(@Body RequestBody body);
    /**
     * Write side of getSurveyVisitEventInfo.
     */
    @Headers("hostName:29")
    @POST("api/outemr/department/survey/visit/event/info")
    Observable<Base> postSurveyVisitEventInfo(@Body RequestBody body, @Header("depaid") String depaid);
    /**
     * Scoped by depaid only.
     */
    @GET("api/diag_service/special_check/rgp/material_list")
    @Headers("hostName:29")
    Observable<BaseResult<List<MaterialBean>>> getRgpMaterialList(@Header("depaid") String depaid);

    /**
     * One entry selected by term_id.
     */
    @GET("api/outemr/template/eyehealth/mydriasis")
    @Headers("hostName:29")
    Observable<BaseResult<MydriasisDetailBean>> getMydriasisDetail(@Query("term_id") String term_id, @Header("depaid") String depaid);

    /**
     * The reply shares LabelBean with getUserInfoList.
     */
    @GET("api/pati_service/manager_service/list_person_count")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<LabelBean>>> getPersonCount(@QueryMap Map<String, Object> params);
    /**
     * Takes no parameters.
     */
    @GET("app/material/classify_summary")
    Observable<UserClassifyListBean> getClassifySummary();
    /**
     * Adds a favorite with the details in the body.
     */
    @POST("app/favorite/add")
    Observable<BaseStringBean> addFavorite(@Body RequestBody body);

    /**
     * getSurgeryDataLast reads the latest saved item data.
     */
    @Headers("hostName:29")
    @POST("api/refraction_service/operat/record/surgery/item/data/save")
    Observable<BaseResult<Object>> saveSurgeryItemData(@Body RequestBody body,@Header("depaid") String depaid);

    /**
     * depa_id goes as a query, not as a header.
     */
    @GET("api/sys_service/depa")
    @Headers("hostName:29")
    Observable<BaseResult<DepaBean>> getDepartment(@Query("depa_id") String depa_id);

    /**
     * trea_id and visi_id queries.
     */
    @GET("api/outemr/department/assess/visit/event/info")
    @Headers("hostName:29")
    Observable<BaseResult<AccessVisitEventBean>> getAssessVisitEventInfo(@Query("trea_id") String trea_id, @Query("visi_id") String visi_id);

    /**
     * Filters come from the map.
     */
    @GET("api/common_service/variety_list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<VarietyBean>>> getVarietyList(@QueryMap Map<String, Object> params);

    /**
     * Write side of getCommonAddress.
     */
    @Headers("hostName:29")
    @POST("api/outemr/patient/archives/common/address")
    Observable<Base> saveCommonAddress(@Body RequestBody body);
    /**
     * Posts a surgery template.
     */
    @Headers("hostName:29")
    @POST("api/refraction_service/surgery/template")
    Observable<BaseResult<Object>> postSurgeryTemplate(@Body RequestBody body,@Header("depaid") String depaid);

    /**
     * One patient_id query.
     */
    @GET("api/pacs/url/get")
    @Headers("hostName:29")
    Observable<BaseResult<UrlBean>> getPacsUrl(@Query("patient_id") String patient_id);
    /**
     * OK initial history, keyed by reco_id.
     */
    @GET("api/diag_service/history_special_check/ok_initial")
    @Headers("hostName:29")
    Observable<BaseResult<OKInitialBean>> getOkInitialHistory(@Query("reco_id") String reco_id,@Header("depaid") String depaid);

    /**
     * Read side of postElvqolCheck.
     */
    @GET("api/outemr/speciality_check/low_vision/elvqol")
    @Headers("hostName:29")
    Observable<BaseResult<ElvqolBean>> getElvqol(@QueryMap Map<String, Object> params);

    /**
     * Returns CheckIsRegisterBean, like checkIsRegistered.
     */
    @Headers("hostName:29")
    @POST("api/userauth/app/check_auth_vcode")
    Observable<CheckIsRegisterBean> checkAuthCode(@Body RequestBody body);

    /**
     * Write side of getSlitlamp.
     */
    @Headers("hostName:29")
    @POST("api/outemr/template/eyehealth/slitlamp")
    Observable<Base> postSlitlamp(@Body RequestBody body,@Header("depaid") String depaid);
    /**
     * One school_id query.
     */
    @GET("api/screening_service/school_service/get_grade")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<GradeBean>>> getGrades(@Query("school_id") String school_id);

    /**
     * screening_organ_id and flag are both optional.
     */
    @GET("api/screening_service/screening_device/screening_device_list")
    @Headers("hostName:29")
    Observable<BaseResult<List<DeviceBean>>> getScreeningDevices(@Query("screening_organ_id") String screening_organ_id, @Query("flag") String flag);

    /**
     * Filters come from the map.
     */
    @GET("api/sys_service/customer/source/list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<SourceBean>>> getCustomerSources(@QueryMap Map<String, Object> params);

    /**
     * Saves a screening with the details in the body.
     */
    @Headers("hostName:29")
    @POST("api/screening_service/screening_service/save_screening")
    Observable<Base> saveScreening(@Body RequestBody body);
    /**
     * getTermsList reads from terms/terms.
     */
    @Headers("hostName:29")
    @POST("api/outemr/template/terms")
    Observable<Base> postTerms(@Body RequestBody body, @Header("depaid") String depaid);

    /**
     * One group_id query.
     */
    @GET("api/screening_service/school_service/get_class")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<ClassBean>>> getClasses(@Query("group_id") String group_id);

    /**
     * Discount programs for one good_id.
     */
    @GET("api/erp_service/sales_order/discount_program")
    @Headers("hostName:29")
    Observable<BaseResult<DiscountListBean>> getDiscountPrograms(@Query("good_id") String good_id, @Header("depaid") String depaid);
    /**
     * Filters come from the map.
     */
    @GET("api/outemr/book/query_bookappo_detail")
    @Headers("hostName:29")
    Observable<BaseResult<AppointDetailBean>> getAppointDetail(@QueryMap Map<String, Object> params);

    /**
     * An app/ route with a bare Base reply.
     */
    @POST("app/book/cancel")
    Observable<Base> cancelBook(@Body RequestBody body);

    /**
     * Write side of getPreview.
     */
    @Headers("hostName:29")
    @POST("api/outemr/preview")
    Observable<Base> postPreview(@Body RequestBody body,@Header("depaid") String depaid);
    /**
     * Albums for one appUserId.
     */
    @GET("app/album/list")
    Observable<YunAlbumListBean> getAlbums(@Query("appUserId") String appUserId);
    /**
     * OK try history, keyed by reco_id.
     */
    @GET("api/diag_service/history_special_check/ok_try")
    @Headers("hostName:29")
    Observable<BaseResult<OKTryBean>> getOkTryHistory(@Query("reco_id") String reco_id,@Header("depaid") String depaid);

    /**
     * Returns a list of ScheduleDayBean.
     */
    @GET("api/refraction_service/surgery/appoint/detail")
    @Headers("hostName:29")
    Observable<BaseResult<List<ScheduleDayBean>>> getSurgeryAppointDetails(@QueryMap Map<String, Object> params);

    /**
     * Saves an exam with the details in the body.
     */
    @Headers("hostName:29")
    @POST("api/screening_service/screening_service/save_exam")
    Observable<Base> saveExam(@Body RequestBody body);

    /**
     * Write side of getPriviewVisitEventInfo.
     */
    @Headers("hostName:29")
    @POST("api/outemr/department/priview/visit/event/info")
    Observable<Base> postPriviewVisitEventInfo(@Body RequestBody body, @Header("depaid") String depaid);
    /**
     * code travels as a query on a GET.
     */
    @GET("api/userauth/scan/code/login")
    @Headers("hostName:29")
    Observable<LoginBean> loginByScanCode(@Query("code") String code);
    /**
     * visi_id plus depaid, with no trea_id.
     */
    @GET("api/outemr/department/survey/visit/event/info")
    @Headers("hostName:29")
    Observable<BaseResult<SurveyVisitEventBean>> getSurveyVisitEventInfo(@Query("visi_id") String visi_id, @Header("depaid") String depaid);

    /**
     * Batch twin of getSingleConfig.
     */
    @GET("api/userser/get_config/batch")
    @Headers("hostName:29")
    Observable<BaseResult<ConfigListBean>> getBatchConfig(@QueryMap Map<String, Object> params);

    /**
     * Updates a favorite with the details in the body.
     */
    @POST("app/favorite/update")
    Observable<BaseStringBean> updateFavorite(@Body RequestBody body);
    /**
     * Save side of getRgpInitial.
     */
    @Headers("hostName:29")
    @POST("api/outemr/speciality_check/rgp/initial/save")
    Observable<Base> saveRgpInitial(@Body RequestBody body, @Header("depaid") String depaid);

    /**
     * One account_id query.
     */
    @GET("api/charge_service/payfunc_list")
    @Headers("hostName:29")
    Observable<BaseResult<List<PayFuncBean>>> getPayFuncs(@Query("account_id") String account_id);

    /**
     * RGP initial history, keyed by reco_id.
     */
    @GET("api/diag_service/history_special_check/rgp_initial")
    @Headers("hostName:29")
    Observable<BaseResult<RGPInitialBean>> getRgpInitialHistory(@Query("reco_id") String reco_id,@Header("depaid") String depaid);

    /**
     * Reads LabelBean, like getPersonCount.
     */
    @GET("api/sys_service/user/info/list")
    @Headers("hostName:29")
    Observable<BaseResult<ListModel<LabelBean>>> getUserInfoList(@QueryMap Map<String, Object> params);

    /**
     * Deletes a favorite named in the body.
     */
    @POST("app/favorite/delete")
    Observable<BaseStringBean> deleteFavorite(@Body RequestBody body);
    /**
     * Uses POST for a list read, with the filters in the body.
     */
    @Headers("hostName:29")
    @POST("api/erp_service/batch_stock/list")
    Observable<BaseResult<List<BatchStockBean>>> postBatchStockList(@Body RequestBody body, @Header("depaid") String depaid);
    /**
     * Scoped by depaid only.
     */
    @GET("api/diag_service/special_check/brand_para/list")
    @Headers("hostName:29")
    Observable<BaseResult<List<BrandParaListBean>>> getBrandParaList(@Header("depaid") String depaid);

    /**
     * Binocular follow history, keyed by reco_id.
     */
    @GET("api/diag_service/history_special_check/binocular_follow")
    @Headers("hostName:29")
    Observable<BaseResult<BinocularFollowBean>> getBinocularFollowHistory(@Query("reco_id") String reco_id,@Header("depaid") String depaid);

    /**
     * Surgery-done action with the details in the body.
     */
    @Headers("hostName:29")
    @POST("api/refraction_service/operatingroom/surgery/done")
    Observable<BaseResult<Object>> markSurgeryDone(@Body RequestBody body);

    /**
     * cancelSalesOrder posts to sales_order/cancel.
     */
    @Headers("hostName:29")
    @POST("api/erp_service/sales_order")
    Observable<BaseResult<OrderResultBean>> createSalesOrder(@Body RequestBody body, @Header("depaid") String depaid);
    /**
     * Scoped by depaid only.
     */
    @GET("api/erp_service/lorvania_settings/onoff/list")
    @Headers("hostName:29")
    Observable<BaseResult<OptpmetrySettingBean>> getLorvaniaSettings(@Header("depaid") String depaid);
    /**
     * Read side of postRgpTry.
     */
    @GET("api/outemr/speciality_check/rgp/try")
    @Headers("hostName:29")
    Observable<BaseResult<OKDetailBean>> getRgpTry(@Query("trea_id") String trea_id, @Header("depaid") String depaid);
    /**
     * Paged twin of getTreatmentList: page_num 2 and page_size 20 append page_num=2&page_size=20
     * to what that method sends.
     */
    @GET("api/treat_service/treatment/list")
    @Headers("hostName:29")
    Observable<BaseResult<TreatmentListBean>> getTreatmentPage(@Query("key") String key, @Query("pati_type") String pati_type, @Query("page_num") int page_num, @Query("page_size") int page_size, @Header("depaid") String depaid);
}
