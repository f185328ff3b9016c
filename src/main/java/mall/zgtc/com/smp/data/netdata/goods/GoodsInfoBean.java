/*
 * Pairs one GoodsDetailsInfoBean with a list of GoodsImageBean entries. Both are stored and
 * returned as the same references given, and either may be null.
 */
package mall.zgtc.com.smp.data.netdata.goods;

import java.util.List;

public class GoodsInfoBean {

    private GoodsDetailsInfoBean smpGoods;
    private List<GoodsImageBean> smpGoodsImgList;

    public GoodsDetailsInfoBean getSmpGoods() {
        return smpGoods;
    }

    public void setSmpGoods(GoodsDetailsInfoBean smpGoods) {
        this.smpGoods = smpGoods;
    }

    public List<GoodsImageBean> getSmpGoodsImgList() {
        return smpGoodsImgList;
    }

    public void setSmpGoodsImgList(List<GoodsImageBean> smpGoodsImgList) {
        this.smpGoodsImgList = smpGoodsImgList;
    }

}
