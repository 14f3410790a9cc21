/*
 * Binds each past-disease row of a PastDiseaseView: a diagnosis name, a duration amount, a
 * duration unit picked from a dialog, and a description. Edits are written back into the owning
 * view's pastDiseases, the same list this adapter displays, and delete removes the row and
 * refreshes through the view's adapter. Before the select button opens the search screen with type
 * 2, it stores the view's token in PastDiseaseView.searchOwner, so only that view applies the
 * returned pick.
 */
package com.renvovik.commonlib.autoview.history;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.common.core.R;
import app.common.util.InputWatchers;
import app.common.core.ui.dialog.PickerDialog;

import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.veltevik.net.bean.PastDiseaseBean;

import java.util.List;

class PastDiseaseAdapter extends CommonAdapter<PastDiseaseBean>
{
    /**
     * Owning section; its package-level fields supply the context, department id, unit tables, row
     * list and search token.
     */
    final PastDiseaseView view;

    PastDiseaseAdapter(PastDiseaseView view, Context context, List<PastDiseaseBean> mDatas, int layoutId)
    {
        super(context, mDatas, layoutId);
        this.view = view;
    }

    @Override
    public void convert(final ViewHolder holder, final PastDiseaseBean bean)
    {
        holder.setText(R.id.et_one, bean.getDiag_name());
        holder.getView(R.id.tv_select).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The search screen lives in another module, so it is looked up by name
                Class<?> clazz = null;
                try
                {
                    clazz = Class.forName("com.telrovik.tabPage.sysfirst.SysSearchActivity");
                }
                catch (ClassNotFoundException e)
                {
                }
                Intent intent = new Intent(view.context, clazz);
                intent.putExtra("type", 2);
                intent.putExtra("depaId", view.depaId);
                intent.putExtra("position", holder.getPosition());
                // Set before the screen opens, so this view's subscriber finds its own token when
                // the pick arrives.
                PastDiseaseView.searchOwner = view.searchToken;
                view.context.startActivity(intent);
            }
        });
        EditText et = (EditText) holder.getView(R.id.et_two);
        bindText(et, bean.getReco_persistence(), new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Ignores text equal to the bean's stored duration; otherwise stores the text on
                // the row at the holder's current position.
                if (!s.toString().equals(bean.getReco_persistence()))
                {
                    int pos = holder.getPosition();
                    PastDiseaseBean bean1 = view.pastDiseases.get(pos);
                    bean1.setReco_persistence(s.toString());
                    view.pastDiseases.remove(pos);
                    view.pastDiseases.add(pos, bean1);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
        // Maps the stored code to a display name by its index in unitCodes (Y 0, M 1, W 2, D 3);
        // for example, W shows unitNames[2]. A null, empty or unknown code shows empty text.
        String code = bean.getReco_pers_unit_code();
        String unit = "";

        if (!TextUtils.isEmpty(code))
        {
            if (code.equals("M"))
            {
                unit = view.unitNames[1];
            }
            else if (code.equals("Y"))
            {
                unit = view.unitNames[0];
            }
            else if (code.equals("W"))
            {
                unit = view.unitNames[2];
            }
            else if (code.equals("D"))
            {
                unit = view.unitNames[3];
            }
        }
        final EditText unitEdit = (EditText) holder.getView(R.id.et_three);
        unitEdit.setText(unit);
        unitEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PickerDialog.show(view.context, view.unitNames, new PickerDialog.OnSelectListener()
                {
                    @Override
                    public void onSelect(int which)
                    {
                        // The dialog reports a 1-based index
                        InputWatchers.postRefreshEvent();
                        // Picking the second entry gives which 2, so the field shows unitNames[1]
                        // and the row stores unitCodes[1], M; this works because both arrays share
                        // one order.
                        unitEdit.setText(view.unitNames[which - 1]);
                        PastDiseaseBean bean1 = view.pastDiseases.get(holder.getPosition());
                        bean1.setReco_pers_unit_code(view.unitCodes[which - 1]);
                        // The position is read again on each call, and removing then adding at
                        // that index puts the updated bean back in place.
                        view.pastDiseases.remove(holder.getPosition());
                        view.pastDiseases.add(holder.getPosition(), bean1);
                    }
                });
            }
        });
        EditText et1 = (EditText) holder.getView(R.id.et_four);
        bindText(et1, bean.getReco_describe(), new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (!s.toString().equals(bean.getReco_describe()))
                {
                    int pos = holder.getPosition();
                    PastDiseaseBean bean1 = view.pastDiseases.get(pos);
                    bean1.setReco_describe(s.toString());
                    view.pastDiseases.remove(pos);
                    view.pastDiseases.add(pos, bean1);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
        holder.getView(R.id.img_del).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                InputWatchers.postRefreshEvent();
                // Removes the row at its current position and redraws through the owner's adapter,
                // so later rows move up one.
                view.pastDiseases.remove(holder.getPosition());
                view.adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Unbinds first so setText cannot reach a watcher from an earlier bind, then binds the new
     * watcher; only changes after binding are reported.
     */
    private static void bindText(EditText et, String text, TextWatcher watcher)
    {
        InputWatchers.unbindWatcher(et);
        et.setText(text);
        InputWatchers.bindWatcher(et, watcher);
    }
}
