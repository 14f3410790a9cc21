/*
 * Builds the report-attachment part of a record page and uploads the chosen file in two steps.
 * loadReportLayout subscribes to activity-result events and, when exam_report_collect is set,
 * builds a one-, two- or three-file layout chosen by exam_report_eyes and fills in earlier file
 * names. Each scan button records its slot in scanTarget and opens a file picker; the result comes
 * back through handleFileSelected, which checks the extension and asks the API for upload
 * parameters before uploadFile posts a multipart form. UploadCallback and UploadDoneRunnable then
 * write the file id and name into data for the slot held in scanTarget.
 */
package com.renvovik.commonlib.autoview;

import app.common.util.AttachedSubscription;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.DateParser;
import app.common.util.DialogUtils2;
import app.common.util.EventBusHost;
import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.event.ActivityResultEvent;
import app.net.ApiRepository;

import com.google.gson.Gson;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.FileBean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;

public abstract class ReportFileAttachment extends BaseRecordPage {

    /**
     * Second upload step: posts the file as a multipart form to the URL in the FileBean, with the
     * key, policy, signature and access-key fields copied from it and an empty file name on the
     * file part. The content type comes from fileResourceType, so bindResourceFile must have run
     * first; UploadCallback closes the loading dialog shown here.
     */
    private void uploadFile(final Context context,FileBean fileBean,final File file){
        LoadingDialog2.show((Activity) context);
        OkHttpClient mOKHttpclient = new OkHttpClient();
        MediaType MEDIA_TYPE_MARKDOWN  = MediaType.parse(getMimeType());
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", fileBean.getKey())
                .addFormDataPart("policy", fileBean.getPolicy())
                .addFormDataPart("Signature", fileBean.getSignature())
                .addFormDataPart("OSSAccessKeyId", fileBean.getOSS_access_key_id())
                .addFormDataPart("file", "", fileBody)
                .build();
        Request requesttt = new Request.Builder()
                .url(fileBean.getUrl())
                .post(requestBody)
                .tag(this)
                .build();
        // The derived client keeps the base client's setup but uses a 3000 ms (3 s) connect
        // timeout.
        OkHttpClient httpClient = mOKHttpclient.newBuilder()
                //连接超时
                .connectTimeout(3000L, TimeUnit.MILLISECONDS)
                .build();
        //并且加入到队列
        okhttp3.Call cccc = httpClient.newCall(requesttt);
        // enqueue returns at once and runs the request on OkHttp's own threads, which is why
        // UploadCallback goes back through runOnUiThread before touching views.
        cccc.enqueue(new UploadCallback(this, context, fileBean, file));
    }

    /**
     * Read from file_report_type_id in loadReportLayout and sent as file_report_type when asking
     * for upload parameters.
     */
    private String fileReportTypeId = "";

    /**
     * Slot of the last tapped scan button: 0 single file, 1 OD, 2 OS, 3 OU, and -1 before any tap.
     * UploadDoneRunnable reads it to choose the field and data keys, so it must still name the
     * right slot when the upload finishes.
     */
    int scanTarget = -1;

    /** The exam code, and the display name shown as the title. */
    String currentBean = "";
    /**
     * Label that initTitle puts in the title view, followed by a full-width colon.
     */
    String prevBean;

    /** The exam code, which the hosts read through getDefaultText. */
    @Override
    public String getDefaultText() {
        return currentBean;
    }

    /**
     * The content view must already exist. An empty prevBean leaves the title text unchanged. Returns this
     * so calls can be chained.
     */
    public ReportFileAttachment initTitle(String currentBean,String prevBean){
        this.currentBean = currentBean;
        this.prevBean = prevBean;
        titleView = (TextView) getContentView().findViewById(com.renvovik.commonlib.R.id.tv_tab_name);
        if (!TextUtils.isEmpty(prevBean)) {
            titleView.setText(prevBean + "：");
        }
        return this;
    }

    private String allowedExtensions;

    @Override
    public TextView getDeviceLoadView() {
        return (TextView) getContentView().findViewById(com.renvovik.commonlib.R.id.tv_device_load);
    }

    /**
     * Starts listening for activity results before anything is built, and gives v a listener
     * holding the current subscription and a way to renew it, so results keep arriving across v's
     * attach and detach.
     */
    public void loadReportLayout(View v, final Context context){
        subscribeFileSelection();
        v.addOnAttachStateChangeListener(new AttachedSubscription() {
            @Override
            protected Subscription current() {
                return fileSelectionSubscription;
            }

            @Override
            protected void subscribe() {
                subscribeFileSelection();
            }
        });

        String isAbnormal = getStringValue(data, "exam_report_collect");
        // Accepts both "1" and "1.0", so a flag that arrived as a double still enables the upload
        // layout; any other value leaves v empty and skips the rest.
        if (isAbnormal.equals("1.0")||isAbnormal.equals("1")) {
            currentBean = getStringValue(data, "exam_code");
            fileReportTypeId = getStringValue(data, "file_report_type_id");
            // "0" builds one file field, "1" OD and OS, "2" OD, OS and OU; any other value builds
            // nothing, and fillExistingFiles then matches no branch either.
            String bean_contents = getStringValue(data, "exam_report_eyes");
            if (bean_contents.equals("0")) {
                setupSingleFileView(v, context);
            } else if (bean_contents.equals("1")) {
                setupTwoFileView(v, context);
            } else if (bean_contents.equals("2")) {
                setupThreeFileView(v, context);
            }
            // Runs after setup so that names found in the resource lists replace what
            // bindResourceFile put into the file fields.
            fillExistingFiles();
        }
    }

    /**
     * Set by bindResourceFile from file_resource_type and read by getMimeType and getSourceType at
     * upload time, so it holds the type of the last bound field.
     */
    private String fileResourceType;

    /**
     * Root of the built upload layout; fillExistingFiles and UploadDoneRunnable look up the file
     * fields in it, so it stays null until a layout is built.
     */
    View uploadView = null;

    /**
     * Single-file layout: one tab label, file field, scan button and a report-time field bound to
     * file_report_time. Nothing is added when the helper gives no root view, and v must be a
     * LinearLayout for the cast.
     */
    private void setupSingleFileView(View v, Context context) {
        FileUploadView uploadView = new FileUploadView(context);
        this.uploadView = uploadView.getView();
        if (this.uploadView != null) {
            TextView tv_tab = this.uploadView.findViewById(com.renvovik.commonlib.R.id.tv_tab);
            tv_tab.setText(getStringValue(data, "file_report_type_name"));
            ((LinearLayout) v).addView(this.uploadView);

            TextView et_file = this.uploadView.findViewById(com.renvovik.commonlib.R.id.et_file);
            bindResourceFile(data, et_file);

            TextView tv_scan = this.uploadView.findViewById(com.renvovik.commonlib.R.id.tv_scan);
            tv_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Slot 0 makes UploadDoneRunnable fill et_file and the file_id and
                    // file_resource_name keys.
                    scanTarget = 0;
                    // Any openable file can be picked; the request code comes from currentBean,
                    // and handleFileSelected acts only when the returned code, as text, equals
                    // currentBean.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    ((Activity) context).startActivityForResult(intent, NumberParser.toRequestCode(currentBean));
                }
            });

            // 报告时间相关
            EditText et_time = this.uploadView.findViewById(com.renvovik.commonlib.R.id.et_time);
            bindDateField(et_time, "file_report_time");
        }
    }

    /**
     * OD and OS columns share one tab name; their scan buttons set slots 1 and 2, and the report
     * times bind to file_report_time and os_file_report_time.
     */
    private void setupTwoFileView(View v, Context context) {
        FileUploadTwoView uploadTwoView = new FileUploadTwoView(context);
        uploadView = uploadTwoView.getView();
        if (uploadView != null) {
            TextView tv_tab_od = uploadView.findViewById(com.renvovik.commonlib.R.id.tv_tab_od);
            tv_tab_od.setText(getStringValue(data, "file_report_type_name"));
            TextView tv_tab_os = uploadView.findViewById(com.renvovik.commonlib.R.id.tv_tab_os);
            tv_tab_os.setText(getStringValue(data, "file_report_type_name"));
            ((LinearLayout) v).addView(uploadView);

            TextView et_file_od = uploadView.findViewById(com.renvovik.commonlib.R.id.et_file_od);
            bindResourceFile(data, et_file_od);
            TextView et_file_os = uploadView.findViewById(com.renvovik.commonlib.R.id.et_file_os);
            bindResourceFile(data, et_file_os);
            // Clears the OS field because bindResourceFile copied file_resource_name, the
            // single/OD key, into it; fillExistingFiles later fills it from os_file_resource_list
            // when that list has entries.
            et_file_os.setText("");

            // 350/351 的 OD/OS 备注
            setupRemarkFields(uploadTwoView.getView());

            TextView tv_scan_od = uploadView.findViewById(com.renvovik.commonlib.R.id.tv_scan_od);
            tv_scan_od.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scanTarget = 1;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    ((Activity) context).startActivityForResult(intent, NumberParser.toRequestCode(currentBean));
                }
            });
            TextView tv_scan_os = uploadView.findViewById(com.renvovik.commonlib.R.id.tv_scan_os);
            tv_scan_os.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scanTarget = 2;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    ((Activity) context).startActivityForResult(intent, NumberParser.toRequestCode(currentBean));
                }
            });

            // 报告时间相关
            EditText et_time_od = uploadView.findViewById(com.renvovik.commonlib.R.id.et_time_od);
            bindDateField(et_time_od, "file_report_time");
            EditText et_time_os = uploadView.findViewById(com.renvovik.commonlib.R.id.et_time_os);
            bindDateField(et_time_os, "os_file_report_time");
        }
    }

    /**
     * Built like the two-file layout, with an OU column, slot 3 and ou_file_report_time added; no
     * remark fields are set up here.
     */
    private void setupThreeFileView(View v, Context context) {
        FileUploadThreeView uploadThreeView = new FileUploadThreeView(context);
        uploadView = uploadThreeView.getView();
        if (uploadView != null) {
            TextView tv_tab_od = uploadView.findViewById(com.renvovik.commonlib.R.id.tv_tab_od);
            tv_tab_od.setText(getStringValue(data, "file_report_type_name"));
            TextView tv_tab_os = uploadView.findViewById(com.renvovik.commonlib.R.id.tv_tab_os);
            tv_tab_os.setText(getStringValue(data, "file_report_type_name"));
            TextView tv_tab_ou = uploadView.findViewById(com.renvovik.commonlib.R.id.tv_tab_ou);
            tv_tab_ou.setText(getStringValue(data, "file_report_type_name"));
            ((LinearLayout) v).addView(uploadView);

            TextView et_file_od = uploadView.findViewById(com.renvovik.commonlib.R.id.et_file_od);
            bindResourceFile(data, et_file_od);
            TextView et_file_os = uploadView.findViewById(com.renvovik.commonlib.R.id.et_file_os);
            bindResourceFile(data, et_file_os);
            et_file_os.setText("");
            TextView et_file_ou = uploadView.findViewById(com.renvovik.commonlib.R.id.et_file_ou);
            bindResourceFile(data, et_file_ou);
            et_file_ou.setText("");

            TextView tv_scan_od = uploadView.findViewById(com.renvovik.commonlib.R.id.tv_scan_od);
            tv_scan_od.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scanTarget = 1;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    ((Activity) context).startActivityForResult(intent, NumberParser.toRequestCode(currentBean));
                }
            });
            TextView tv_scan_os = uploadView.findViewById(com.renvovik.commonlib.R.id.tv_scan_os);
            tv_scan_os.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scanTarget = 2;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    ((Activity) context).startActivityForResult(intent, NumberParser.toRequestCode(currentBean));
                }
            });
            TextView tv_scan_ou = uploadView.findViewById(com.renvovik.commonlib.R.id.tv_scan_ou);
            tv_scan_ou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scanTarget = 3;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    ((Activity) context).startActivityForResult(intent, NumberParser.toRequestCode(currentBean));
                }
            });

            // 报告时间相关
            EditText et_time_od = uploadView.findViewById(com.renvovik.commonlib.R.id.et_time_od);
            bindDateField(et_time_od, "file_report_time");
            EditText et_time_os = uploadView.findViewById(com.renvovik.commonlib.R.id.et_time_os);
            bindDateField(et_time_os, "os_file_report_time");
            EditText et_time_ou = uploadView.findViewById(com.renvovik.commonlib.R.id.et_time_ou);
            bindDateField(et_time_ou, "ou_file_report_time");
        }
    }

    /**
     * Shows and fills the two remark boxes only for exam codes "350" and "351", each with its own
     * pair of data keys, relying on loadReportLayout having set currentBean first; for other codes
     * the views keep the layout's state.
     */
    private void setupRemarkFields(View view) {
        if (currentBean.equals("350") || currentBean.equals("351")) {
            final EditText et_remark_o1 = view.findViewById(com.renvovik.commonlib.R.id.et_remark_01);
            final EditText et_remark_o2 = view.findViewById(com.renvovik.commonlib.R.id.et_remark_02);
            et_remark_o1.setVisibility(View.VISIBLE);
            et_remark_o2.setVisibility(View.VISIBLE);
            // Each remark sits in a labelled row that the layout keeps hidden for other exams.
            ((View) et_remark_o1.getParent()).setVisibility(View.VISIBLE);
            ((View) et_remark_o2.getParent()).setVisibility(View.VISIBLE);
            if (currentBean.equals("350")) {
                et_remark_o1.setText(getStringValue(data, "corneal_topography_350_od_rem"));
                et_remark_o2.setText(getStringValue(data, "corneal_topography_350_os_rem"));
            } else if (currentBean.equals("351")) {
                et_remark_o1.setText(getStringValue(data, "fluorescein_staining_od_rem"));
                et_remark_o2.setText(getStringValue(data, "fluorescein_staining_os_rem"));
            }
        }
    }

    /**
     * Shows the stored date for key, or today's date from DateParser when none is stored; that
     * default is only displayed and reaches data only once the user picks a date.
     */
    private void bindDateField(EditText dateField, String key) {
        String existing = getStringValue(data, key);
        dateField.setText(TextUtils.isEmpty(existing) ?
                DateParser.format(DateParser.today()) : existing);
        dateField.setOnClickListener(new DateFieldClickListener(this,dateField, key));
    }

    /**
     * Sets fileResourceType and allowedExtensions as a side effect and shows the allowed
     * extensions as the field's hint, e.g. type "3" gives the hint "png/jpg/jpeg"; a stored
     * file_resource_name becomes the field text.
     */
    private void bindResourceFile(Map<String, Object> map, TextView textView) {
        fileResourceType = getStringValue(map, "file_resource_type");
        allowedExtensions = loadExamImage(fileResourceType);
        textView.setHint(allowedExtensions);
        textView.setHint(allowedExtensions);
        String existing = getStringValue(map, "file_resource_name");
        if (!TextUtils.isEmpty(existing)) {
            textView.setText(existing);
        }
    }

    /**
     * Called for every activity-result event; only a request code equal to currentBean is handled,
     * so other pages' results are ignored.
     */
    public void  handleFileSelected(final Context context, String uri, String requestCode){
        if(currentBean.equals(requestCode)){
            // Takes the text after the last dot, e.g. "/sdcard/a.JPG" gives "JPG", lowered to
            // "jpg", which "png/jpg/jpeg" contains, so the upload starts. With no dot the whole
            // uri is used; the check is a substring search, so an empty allowedExtensions rejects
            // every extension.
            String extension = uri.substring(uri.lastIndexOf(".") + 1, uri.length());
                    if (!TextUtils.isEmpty(extension) && allowedExtensions.contains(extension.toLowerCase(Locale.ROOT))) {
                        uploadReportFile(context,uri,extension);
                    } else {
                        DialogUtils2.showNotice(context, "只能上传相关类型的文件");
                    }

        }
    }

    /**
     * 上传报告
     *
     * @param context 上下文
     * @param path    本地文件路径
     * @param suffix  文件类型
     */
    private void uploadReportFile(final Context context, String path, String suffix) {
        // First upload step: sends the file's metadata as JSON and expects a FileBean with the
        // target URL and form fields; success hands off to uploadFile, and an error only closes
        // the dialog after the observer's own handling.
        LoadingDialog2.show((Activity) context);
        final File file = new File(path);
        Map<String, Object> params = new HashMap<>();
        params.put("file_report_type", fileReportTypeId);
        params.put("source_type", getSourceType());
        params.put("file_size", file.length());
        // The name sent is the current time in milliseconds plus the extension, not the local file
        // name, which UploadDoneRunnable keeps in data.
        params.put("file_name", System.currentTimeMillis() + "." + suffix);
        params.put("file_extension", suffix);
        params.put("file_type", getMimeType());
        ApiRepository apiRepository = null;
        apiRepository.uploadFile(context, RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params))).subscribe(new ResultObserver<FileBean>() {
            @Override
            public void onSuccess(FileBean data) {
                LoadingDialog2.dismiss();
                uploadFile(context, data, file);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog2.dismiss();
            }
        });
    }

    /**
     * Content type used for the metadata request and the multipart file part; an empty or unknown
     * type gives "", which MediaType.parse turns into null, so the file part then has no content
     * type.
     */
    private String getMimeType() {
        if (TextUtils.isEmpty(fileResourceType)) {
            return "";
        }
        switch (fileResourceType) {
            case "2":
                return "application/xls";
            case "3":
                return "image/jpeg";
            case "1":
                return "application/mxf";
            case "4":
                return "application/xml";
            default:
                return "";
        }
    }

    /**
     * Same type codes as getMimeType, mapped to the source_type value sent with the metadata;
     * empty or unknown gives "".
     */
    private String getSourceType() {
        if (TextUtils.isEmpty(fileResourceType)) {
            return "";
        }
        switch (fileResourceType) {
            case "2":
                return "16";
            case "3":
                return "15";
            case "1":
                return "14";
            case "4":
                return "17";
            default:
                return "";
        }
    }

    /**
     * The returned text is both the hint on the file fields and the list handleFileSelected
     * searches, so changing these strings changes which files are accepted.
     */
    public String loadExamImage(String fileResourceType) {
        if (TextUtils.isEmpty(fileResourceType)) {
            return "";
        }
        switch (fileResourceType) {
            case "2":
                return ".xls/.xlsx";
            case "3":
                return "png/jpg/jpeg";
            case "1":
                return ".mxf";
            case "4":
                return ".xml";
            default:
                return "";
        }
    }

    /**
     * String.valueOf turns a missing key or null value into "null", which maps to "" like empty
     * text; any other value comes back as its text, e.g. 1.0 stays "1.0".
     */
    public String getStringOrEmpty(Map<String, Object> map, String key) {
        String value = String.valueOf(map.get(key));
        if (!TextUtils.isEmpty(value) && !value.equals("null")) {
            return value;
        }
        return "";
    }

    /**
     * Current event-bus subscription for activity results; subscribeFileSelection unsubscribes it
     * before replacing it.
     */
    private Subscription fileSelectionSubscription;

    private void subscribeFileSelection() {
        // Unsubscribing first keeps a single subscriber, so renewing the subscription on reattach
        // does not handle each result twice.
        if (fileSelectionSubscription != null) {
            fileSelectionSubscription.unsubscribe();
        }
        fileSelectionSubscription = EventBusHost.getDefault().observe(ActivityResultEvent.class).
                subscribe(new Subscriber<ActivityResultEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ActivityResultEvent event) {
                        // Exceptions from handling are logged here so they do not reach the Rx
                        // chain and end the subscription.
                        try {
                            handleFileSelected(getContentView().getContext(), event.filePath, String.valueOf(event.requestCode));
                        } catch (Exception e) {
                            Log.e("ReportFileAttachment", "file selection handling failed", e);
                        }
                    }
                });
    }

    /**
     * Puts the file_resource_name of each list's first entry into the matching field, switching on
     * the same exam_report_eyes value as loadReportLayout, so uploadView must be the layout built
     * for that value; String.valueOf shows "null" if the entry has no name.
     */
    private void fillExistingFiles() {
        // 若存在已上传文件，则依次填入
        String eye_type = getStringValue(data, "exam_report_eyes"); // 0:单个文件/1:OD、OS/2:OD、OS、OU
        List<Map<String, Object>> resourceList = null;
        if (eye_type.equals("0")) {
            // The cast treats the entry as a list of maps; a missing or empty list leaves the
            // field as setup left it.
            resourceList = (List<Map<String, Object>>) data.get("file_resource_list");
            if (resourceList != null && resourceList.size() > 0) {
                ((TextView) uploadView.findViewById(com.renvovik.commonlib.R.id.et_file)).
                        setText(String.valueOf(resourceList.get(0).get("file_resource_name")));
            }
        } else if (eye_type.equals("1")) {
            resourceList = (List<Map<String, Object>>) data.get("file_resource_list");
            if (resourceList != null && resourceList.size() > 0) {
                ((TextView) uploadView.findViewById(com.renvovik.commonlib.R.id.et_file_od)).
                        setText(String.valueOf(resourceList.get(0).get("file_resource_name")));
            }
            resourceList = (List<Map<String, Object>>) data.get("os_file_resource_list");
            if (resourceList != null && resourceList.size() > 0) {
                ((TextView) uploadView.findViewById(com.renvovik.commonlib.R.id.et_file_os)).
                        setText(String.valueOf(resourceList.get(0).get("file_resource_name")));
            }
        } else if (eye_type.equals("2")) {
            resourceList = (List<Map<String, Object>>) data.get("file_resource_list");
            if (resourceList != null && resourceList.size() > 0) {
                ((TextView) uploadView.findViewById(com.renvovik.commonlib.R.id.et_file_od)).
                        setText(String.valueOf(resourceList.get(0).get("file_resource_name")));
            }
            resourceList = (List<Map<String, Object>>) data.get("os_file_resource_list");
            if (resourceList != null && resourceList.size() > 0) {
                ((TextView) uploadView.findViewById(com.renvovik.commonlib.R.id.et_file_os)).
                        setText(String.valueOf(resourceList.get(0).get("file_resource_name")));
            }
            resourceList = (List<Map<String, Object>>) data.get("ou_file_resource_list");
            if (resourceList != null && resourceList.size() > 0) {
                ((TextView) uploadView.findViewById(com.renvovik.commonlib.R.id.et_file_ou)).
                        setText(String.valueOf(resourceList.get(0).get("file_resource_name")));
            }
        }
    }

}
