/*
 * Wraps one GoodsListBean in a public, reassignable field that the constructor sets.
 */
package app.event;

import com.veltevik.net.bean.record.GoodsListBean;

public class GoodsHolder {

    public GoodsListBean goods;

    public GoodsHolder(GoodsListBean goods) {
        this.goods = goods;
    }
}
