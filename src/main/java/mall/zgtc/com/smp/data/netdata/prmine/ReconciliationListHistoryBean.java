/*
 * Groups one year's settled months as a list of ReconciliationHistoryBean, with getters only.
 */
package mall.zgtc.com.smp.data.netdata.prmine;

import java.util.List;

/**
 * The settled months of one year.
 */
public class ReconciliationListHistoryBean {

    /**
     * The year is a String, not a number, so any comparison or sort on it is done on text.
     */
    private String year;
    private List<ReconciliationHistoryBean> smpSettleItemDTOList;

    public String getYear() {
        return year;
    }

    public List<ReconciliationHistoryBean> getSmpSettleItemDTOList() {
        return smpSettleItemDTOList;
    }
}
