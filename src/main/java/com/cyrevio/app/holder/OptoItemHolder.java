package com.cyrevio.app.holder;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.veltevik.net.bean.record.OptoItemBean;

/**
 * 选中的验光处方和它的一到两条明细. optoItem and optoBean are one bean under the two names its readers use;
 * fastjson writes both in full (no "$ref"), as Gson reads it back.
 */
@JSONType(serialzeFeatures = SerializerFeature.DisableCircularReferenceDetect)
public class OptoItemHolder {

    public OptoItemBean optoItem;
    public OptoItemBean optoBean;
    public OptoItemBean.ListBean firstListItem;
    public OptoItemBean.ListBean secondListItem;

    public OptoItemHolder(OptoItemBean optoItem, OptoItemBean.ListBean firstListItem, OptoItemBean.ListBean secondListItem) {
        this.optoItem = optoItem;
        this.optoBean = optoItem;
        this.firstListItem = firstListItem;
        this.secondListItem = secondListItem;
    }
}
