/*
 * Wraps a layout whose table is driven by the shared EyeLightLabelManager singleton and whose text
 * inputs come from the SlitLampEyeTable singleton. init inflates the layout, hands the table to
 * the label manager, then registers the OD inputs followed by the OS inputs. fillData keeps the
 * caller's map and passes it to the label manager. getData asks the manager to write selections
 * back into that same map and returns it, so fillData must run before getData.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import app.common.core.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamView406 extends ReportFileAttachment {

        /**
         * Map given to fillData; getData writes the selections into this same object and returns
         * it, not a copy.
         */
        private Map<String, Object> data5;
        private String itemKey;

        private List<EditText> inputs = new ArrayList<>();

        TableLayout table;

        LinearLayout leftLayout;
        LinearLayout rightLayout;

        public ExamView406(Context context) {
            this.viewCache = context;
            init();
        }

        private void init() {
            rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_406, null);
            inputs.clear();

            leftLayout = (LinearLayout) rootView.findViewById(R.id.ll_one);
            rightLayout = (LinearLayout) rootView.findViewById(R.id.ll_two);
            table = (TableLayout) rootView.findViewById(R.id.layTable);

            // The label manager is a singleton, so it is initialised with this instance's context
            // and table each time an ExamView406 is built.
            EyeLightLabelManager.getInstance().init(viewCache,table);
            List<EditText> list = SlitLampEyeTable.getInstance().getOdEditTexts();
            int i ;
            // A null or empty list skips registration; OD inputs are passed to addEditText before
            // OS inputs, which fixes their order.
            if(list  !=null && list.size()>0){
               for(i=0;i<list.size();i++){
                   addEditText(list.get(i));
               }
            }

            list = SlitLampEyeTable.getInstance().getOsEditTexts();
            if(list  !=null && list.size()>0){
                for(i=0;i<list.size();i++){
                    addEditText(list.get(i));
                }
            }
        }

        @Override
        public List<EditText> getEditTexts() {
            return inputs;
        }

        @Override
        public void bindData(Map<String, Object> data) {

        }
        @Override
        public void fillData(Map<String, Object> data) {
            data5 = data;

            EyeLightLabelManager.getInstance().setData(data);


        }
        @Override
        public Map<String, Object> getData() {

            EyeLightLabelManager.getInstance().collectSelections(data5);
            return data5;
        }

        @Override
        public void setRecordTime(String mTime) {
            itemKey = mTime;
        }

        @Override
        public String getPageName() {
            return itemKey;
        }

        @Override
        public View getContentView() {
            return rootView;
        }


    }
