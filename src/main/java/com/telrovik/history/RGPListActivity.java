/*
 * Hosts an RGPListFragment and hands it the "page_type" string and the serialized "template"
 * AllTemplateBean from the intent. setSelectedFragment ignores its argument.
 */
package com.telrovik.history;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.telrovik.fragment.RGPListFragment;
import com.veltevik.net.bean.record.AllTemplateBean;

public class RGPListActivity
        extends BaseLibActivity
        implements BaseLibFragment.BackHandledInterface
{
    private String pageType = "";

    @Override
    public void setSelectedFragment(BaseLibFragment backHandledFragment)
    {

    }

    @Override
    public void initBaseView()
    {
        pageType = getIntent().getStringExtra("page_type");
        RGPListFragment rgpListFragment = new RGPListFragment();
        rgpListFragment.setType(pageType);
        // Casts the extra to AllTemplateBean; an absent extra passes null to the fragment.
        rgpListFragment.setTemplateBean((AllTemplateBean) getIntent().getSerializableExtra("template"));
        fragmentTransaction.add(R.id.layout, rgpListFragment);
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.layout_phone;
    }
}
