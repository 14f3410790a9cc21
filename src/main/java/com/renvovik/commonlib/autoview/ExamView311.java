/*
 * Builds an exam form section for past medical history from six history sub-views that share one
 * inflated layout, and moves their values to and from a string-keyed map. fillData stores the map
 * and hands it to the disease, allergy, operation and family views. It then fills the
 * scar-constitution and personal-history views itself by converting raw map entries into beans.
 * getData writes each sub-view's current values back into that same stored map under eleven keys
 * and returns it, so any other key keeps the value that was loaded. The remark is held only in a
 * field.
 */
package com.renvovik.commonlib.autoview;

import app.common.core.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.renvovik.commonlib.autoview.history.FamilyListView;
import com.renvovik.commonlib.autoview.history.PastAllergyView;
import com.renvovik.commonlib.autoview.history.PastDiseaseView;
import com.renvovik.commonlib.autoview.history.PastFamilyView;
import com.renvovik.commonlib.autoview.history.PastOperationView;
import com.renvovik.commonlib.autoview.history.ScarConstitutionView;
import com.veltevik.net.bean.FamilyBean;
import com.veltevik.net.bean.ScarConstitutionBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


public class ExamView311 extends ReportFileAttachment {

    private String remark;

    public ExamView311(Context context) {
        // The context must be assigned before initView runs, because it inflates the layout
        // with it and passes it to the history sub-views.
        viewCache = context;
        initView();
    }

    private PastDiseaseView diseaseHistory;
    private PastAllergyView allergyHistory;
    private PastOperationView operationHistory;
    private PastFamilyView familyHistory;
    private ScarConstitutionView scarConstitution;
    // 个人史
    private FamilyListView personalHistory;

    private void initView() {
        // The layout is inflated with a null parent, so the view has no layout params until a
        // caller adds getContentView() to a container. Every sub-view below receives this same
        // root and works inside the one layout.
        rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_311, null);
        diseaseHistory = new PastDiseaseView(viewCache, rootView, getDepartmentId());
        allergyHistory = new PastAllergyView(viewCache, rootView, getDepartmentId());
        operationHistory = new PastOperationView(viewCache, rootView, getDepartmentId());
        familyHistory = new PastFamilyView(viewCache, rootView, getDepartmentId());
        scarConstitution = new ScarConstitutionView(rootView);
        personalHistory = new FamilyListView(viewCache, rootView);
    }

    /**
     * Rebuilds the personal-history list from "past_personal_list". Each raw element is serialised
     * to JSON with fastjson and parsed back with Gson into a FamilyBean, which turns untyped
     * entries into beans; a list of two entries yields two beans in the same order. If the key is
     * absent, setItems is not called and the view keeps its earlier items.
     */
    private void getSourceType() {
        List<?> maprhytmlist = (List<?>) data.get("past_personal_list");
        if (maprhytmlist != null) {
            List<FamilyBean> listrhytmlist = new ArrayList<>();
            for (int i = 0; i < maprhytmlist.size(); i++) {
                Object item = maprhytmlist.get(i);
                String json = JSON.toJSONString(item);
                Gson gson = new Gson();
                FamilyBean bean = gson.fromJson(json, FamilyBean.class);
                listrhytmlist.add(bean);
            }
            personalHistory.setItems(listrhytmlist);
        }
    }

    /**
     * The negation value must be a String or null, or the cast fails. The constitution entry must
     * be a map. When it is absent, setConstitution is not called and the view keeps its earlier
     * state; otherwise the same fastjson-to-Gson round trip turns it into a ScarConstitutionBean.
     */
    private void subscribeFileSelection() {
        scarConstitution.setNegation((String) data.get("scar_constitution_negation"));

        Map<String, Object> item = (Map<String, Object>) data.get("scar_constitution_list");
        if (item != null) {
            String json = JSON.toJSONString(item);
            Gson gson = new Gson();
            ScarConstitutionBean bean = gson.fromJson(json, ScarConstitutionBean.class);
            scarConstitution.setConstitution(bean);
        }
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void bindData(Map<String, Object> map) {

    }

    @Override
    public Map<String, Object> getData() {
        data.put("emr_disease_negation", diseaseHistory.getNegation());
        data.put("past_disease_list", diseaseHistory.getPastDiseases());
        data.put("emr_allergic_negation", allergyHistory.getNegation());
        data.put("past_allergic_list", allergyHistory.getPastAllergies());
        data.put("emr_operation_negation", operationHistory.getNegationValue());
        data.put("past_operation_list", operationHistory.getItems());
        data.put("emr_family_negation", familyHistory.getNegationValue());
        data.put("past_family_list", familyHistory.getItems());
        data.put("scar_constitution_negation", scarConstitution.getNegation());
        data.put("scar_constitution_list", scarConstitution.getConstitution());
        data.put("past_personal_list", personalHistory.getItems());
        return data;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        // The field must be set first, because the two private helpers called at the end read
        // this.data rather than the parameter.
        this.data = data;
        diseaseHistory.loadData(data);
        allergyHistory.loadData(data);
        operationHistory.loadFromData(data);
        familyHistory.loadFromData(data);
        subscribeFileSelection();
        getSourceType();
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
