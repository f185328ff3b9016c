package mall.zgtc.com.smp.data.netdata.prmine;

import java.util.List;

/**
 * Settlements of a day or a month and their total.
 */
public class ReconciliationPageBean {

    private double totalMoney;
    private List<ReconciliationBean> smpCenterSettleDTOList;

    public double getTotalMoney() {
        return totalMoney;
    }

    public List<ReconciliationBean> getSmpCenterSettleDTOList() {
        return smpCenterSettleDTOList;
    }
}
