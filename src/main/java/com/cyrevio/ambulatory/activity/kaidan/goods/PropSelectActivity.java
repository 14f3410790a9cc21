/*
 * Shows the choices of one property as a list and returns the tapped choice to the caller.
 * initBaseView calls initViews first because the adapter it notifies is created there, and then
 * fills the list from the "prop" extra. The "from" and "position" extras are only carried through.
 * A tap returns them unchanged along with the choice's id and value under RESULT_OK, while the
 * back button finishes without setting a result.
 */
package com.cyrevio.ambulatory.activity.kaidan.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevio.app.R;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.veltevik.net.bean.record.GoodPropBean;

import java.util.ArrayList;
import java.util.List;

public class PropSelectActivity extends BaseLibActivity {
    private TextView backView;
    private ListView listView;
    private CommonAdapter<GoodPropBean.ListBean> adapter = null;
    private List<GoodPropBean.ListBean> listItems = new ArrayList<>();
    /**
     * Echoed back so the caller knows which row list the result belongs to.
     */
    private String from;
    /**
     * Index of the caller's row, not of a row in this list.
     */
    private int position;
    private GoodPropBean propBean;

    @Override
    public void initBaseView() {
        setToolbarTitle("选择");
        initViews();
        from = getIntent().getStringExtra("from");
        propBean = getIntent().getParcelableExtra("prop");
        position = getIntent().getIntExtra("position", 0);
        // Without a "prop" extra the list stays empty.
        if (propBean != null) {
            listItems.addAll(propBean.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prop_select;
    }

    public void initViews() {
        backView = (TextView) findViewById(R.id.icon_back);
        listView = (ListView) findViewById(R.id.listview);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new CommonAdapter<GoodPropBean.ListBean>(this, listItems, R.layout.item_prop) {
            @Override
            public void convert(ViewHolder holder, GoodPropBean.ListBean content) {
                holder.setText(R.id.tv_content, content.getChoi_value());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodPropBean.ListBean item = listItems.get(position);
                Intent intent = new Intent();
                intent.putExtra("from", from);
                // The onItemClick parameter shadows the field, so the field is read through
                // PropSelectActivity.this to return the caller's row index rather than the tapped
                // list row.
                intent.putExtra("position", PropSelectActivity.this.position);
                intent.putExtra("choi_id", item.getChoi_id());
                intent.putExtra("choi_value", item.getChoi_value());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
