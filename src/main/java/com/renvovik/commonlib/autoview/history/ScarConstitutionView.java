/*
 * Holds a single constitution text field with a "none" toggle. While none is selected the field is
 * hidden, and turning none on also clears the text. getConstitution builds or reuses a bean that
 * carries the trimmed field text, and the negation methods map the toggle to "1" or "0".
 */
package com.renvovik.commonlib.autoview.history;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.core.R;
import app.common.util.InputWatchers;

import com.veltevik.net.bean.ScarConstitutionBean;

public class ScarConstitutionView
{
    private View view;

    private EditText constitutionEdit;

    private TextView noButton;

    private ScarConstitutionBean constitution;

    public ScarConstitutionView(View view)
    {
        this.view = view;
        initViews();
    }

    /**
     * Turning none off only shows the field again, because its text was already cleared when none
     * was turned on.
     */
    private void toggleNegation()
    {
        if (noButton.isSelected())
        {
            noButton.setSelected(false);
            constitutionEdit.setVisibility(View.VISIBLE);
        }
        else
        {
            noButton.setSelected(true);
            constitutionEdit.setVisibility(View.GONE);
            constitutionEdit.setText("");
        }
    }

    private void initViews()
    {
        noButton = (TextView) view.findViewById(R.id.tv_no_311_05);
        constitutionEdit = (EditText) view.findViewById(R.id.et_constitution);

        noButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                InputWatchers.postRefreshEvent();
                toggleNegation();
            }
        });
    }

    /**
     * Reuses the bean given to setConstitution, keeping its other fields and replacing only
     * reco_content with the trimmed text; with no bean set, a new one is made, so "  abc " is
     * stored as "abc".
     */
    public ScarConstitutionBean getConstitution()
    {
        if (null == constitution)
        {
            constitution = new ScarConstitutionBean();
        }
        constitution.setReco_content(constitutionEdit.getText().toString().trim());
        return constitution;
    }

    public void setConstitution(ScarConstitutionBean constitution)
    {
        this.constitution = constitution;
        constitutionEdit.setText(constitution.getReco_content());
    }

    /**
     * Unlike the toggle, this does not clear the text, so a loaded value stays in the hidden
     * field. Any non-empty value other than "1" shows the field, and null or empty changes
     * nothing.
     */
    public void setNegation(String status)
    {
        if (!TextUtils.isEmpty(status))
        {
            if (status.equals("1"))
            {
                noButton.setSelected(true);
                constitutionEdit.setVisibility(View.GONE);
            }
            else
            {
                noButton.setSelected(false);
                constitutionEdit.setVisibility(View.VISIBLE);
            }
        }
    }

    public String getNegation()
    {
        return noButton.isSelected() ? "1" : "0";
    }
}
