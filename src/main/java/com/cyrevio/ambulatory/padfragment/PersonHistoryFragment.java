/*
 * Multiple-choice picker for medical history entries. A title equal to the correction title string
 * selects the corrections list and request code 102; any other title selects the diagnoses list
 * and 100. Items passed in "sel" are pre-checked by their one-based number. The title's right
 * button collects the checked rows. When DeviceUtils.isAvailable is true, they go to the target
 * fragment's onActivityResult and the back stack pops. Otherwise they are posted as a
 * HistoryListHolder event and the activity finishes.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.app.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.common.util.DeviceUtils;

import com.cyrevio.app.holder.HistoryListHolder;
import com.renvovik.commonlib.base.BaseLibTitleFragment;
import com.veltevik.net.bean.sys.HistoryPojo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 病史多选：诊断史(100)或矫正史(102)，由参数 title 决定；sel 为已选项。
 * 平板回传给目标 fragment（KEY_DATA_BEAN），手机由 PersionHistoryActivity 承载，以 HistoryListHolder 事件回传。
 */
public class PersonHistoryFragment extends BaseLibTitleFragment {
    private View rootView;
    private ListView listView;
    private String[] names;
    private int requestCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, but initView still runs each time and
        // rebinds the list and listener.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_person_history, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle arguments = getArguments();
        // A missing title defaults to empty, which never matches the correction title and so picks
        // the diagnoses list.
        String title = arguments.getString("title", "");
        titleView.setText(title);
        boolean correct = getString(R.string.hospt_correct_title).equals(title);
        // This code later tells the receiver which list the result belongs to.
        requestCode = correct ? 102 : 100;
        names = getResources().getStringArray(correct ? R.array.corrects : R.array.diagnoses);
        listView = (ListView) view.findViewById(R.id.lv_history);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, names));
        ArrayList<HistoryPojo> selected = arguments.getParcelableArrayList("sel");
        if (selected != null) {
            for (HistoryPojo item : selected) {
                // Numbers are one-based, so an item numbered "3" checks list position 2.
                listView.setItemChecked(Integer.parseInt(item.getNumber()) - 1, true);
            }
        }
        view.findViewById(R.id.tv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver();
            }
        });
    }

    private void deliver() {
        ArrayList<HistoryPojo> result = new ArrayList<>();
        // Positions that were never checked read as false from SparseBooleanArray.get.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < names.length; i++) {
            if (checked.get(i)) {
                HistoryPojo item = new HistoryPojo();
                // Stored one-based to mirror the parse above; position 0 becomes "1".
                item.setNumber(String.valueOf(i + 1));
                item.setName(names[i]);
                result.add(item);
            }
        }
        if (DeviceUtils.isAvailable(getActivity())) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("KEY_DATA_BEAN", result);
            // The result reaches the target fragment by a direct call, so that fragment must be
            // set by whoever opened this one.
            getTargetFragment().onActivityResult(requestCode, Activity.RESULT_OK, intent);
            getFragmentManager().popBackStack();
        } else {
            HistoryListHolder holder = new HistoryListHolder();
            // The count field carries the request code (100 or 102) so the event's receiver can
            // tell diagnoses from corrections.
            holder.count = requestCode;
            holder.historyList = result;
            EventBus.getDefault().post(holder);
            getActivity().finish();
        }
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "";
    }
}
