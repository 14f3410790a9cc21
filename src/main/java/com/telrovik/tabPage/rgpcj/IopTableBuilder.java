/*
 * Fills a TableLayout with one header row and then one row per record. init must run first: it
 * stores the context, table and inflater and empties the table. addHeader and the three add*Rows
 * methods then append inflated views in the order they are called. createRow fills a row from a
 * LopBean, AxisBean or EndoBean and passes the same item to the callback when the row is tapped.
 */
package com.telrovik.tabPage.rgpcj;

import com.telrovik.history.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telrovik.widget.dialog.IopAxisDialog;
import com.veltevik.net.bean.AxisBean;
import com.veltevik.net.bean.LopBean;
import com.veltevik.net.bean.record.EndoBean;

import java.util.List;

/**
 * 眼压、眼轴记录表格
 */
public class IopTableBuilder {

    private Context context;
    private TableLayout table;
    private LayoutInflater inflater;
    /**
     * Holds the view most recently inflated by addHeader or createRow. Each call overwrites it,
     * and createRow returns it.
     */
    private View currentRow = null;

    /**
     * 清除表格
     * */
    private void clearTable(){
        // If init was given a null table, nothing is removed.
        if(table != null){
            table.removeAllViews();
        }
    }

    /**
     * 添加表头
     */
    public void addHeader(int type){
        // Needs init first, because inflater and table are null until then. The row is inflated
        // with no parent and is attached by the addView call below.
        currentRow = inflater.inflate(R.layout.item_table_iop_header,null);
        // For types 2 and 3 the two eye columns get the axis labels. Any other type keeps the
        // labels from the layout.
        if(type == 2 || type == 3){
            TextView head_od = (TextView) currentRow.findViewById(R.id.tv_header_od);
            TextView head_os = (TextView) currentRow.findViewById(R.id.tv_header_os);
            head_od.setText(context.getText(R.string.header_axis_od));
            head_os.setText(context.getText(R.string.header_axis_os));
        }
        table.addView(currentRow);
    }


    /**
     * 初始化表格
     */
    public void init(Context context,TableLayout tableView){
        inflater = LayoutInflater.from(context);
        table = tableView;
        this.context = context;
        clearTable();
    }

    /**
     * 绑定表格数据
     */
    public void addAxisRows(List<AxisBean> records, IopAxisDialog.Callback cb){
        // Rows are appended after any existing rows, in list order. records must not be null,
        // since size() is called on it.
        if(table != null && records.size() > 0){
            for (int i = 0 ; i < records.size() ; ++i){
                table.addView(createRow(records.get(i),cb));
            }
        }
    }


    /**
     * 绑定表格数据
     */
    public void addEndoRows(List<EndoBean> records, IopAxisDialog.Callback cb){
        // Works like addAxisRows, but createRow takes the operation time and exam values from each
        // EndoBean.
        if(table != null && records.size() > 0){
            for (int i = 0 ; i < records.size() ; ++i){
                table.addView(createRow(records.get(i),cb));
            }
        }
    }


    /**
     * 绑定表格数据
     */
    public void addLopRows(List<LopBean> records, IopAxisDialog.Callback cb){
        if(table != null && records.size() > 0){
            for (int i = 0 ; i < records.size() ; ++i){
                table.addView(createRow(records.get(i),cb));
            }
        }
    }


    /**
     * 创建-表格行
     */
    private View createRow(Object item, IopAxisDialog.Callback callback){
        currentRow = inflater.inflate(R.layout.item_table_iop,null);
        TextView time = (TextView) currentRow.findViewById(R.id.tv_one);
        TextView od = (TextView) currentRow.findViewById(R.id.tv_two);
        TextView os = (TextView) currentRow.findViewById(R.id.tv_three);
        // Rows are filled according to the item's runtime type. An item of any other type keeps
        // the texts from the inflated layout.
        if(item instanceof LopBean){
            LopBean lopBean = (LopBean)item;
            time.setText(lopBean.getData_time());
            od.setText(lopBean.getData_od_iop());
            os.setText(lopBean.getData_os_iop());
        }else if(item instanceof AxisBean){
            AxisBean axisBean = (AxisBean)item;
            time.setText(axisBean.getData_time());
            od.setText(axisBean.getData_od_axis());
            os.setText(axisBean.getData_os_axis());
        }else if(item instanceof EndoBean){
            EndoBean endoBean = (EndoBean)item;
            time.setText(endoBean.getOpera_time());
            od.setText(endoBean.getExam_od());
            os.setText(endoBean.getExam_os());
        }

        // The tap hands back the original item. callback must not be null, or the tap throws
        // NullPointerException.
        currentRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onResult(item);
            }
        });
        return currentRow;
    }


}
