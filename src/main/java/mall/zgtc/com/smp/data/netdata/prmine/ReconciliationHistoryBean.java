/*
 * Mutable holder for one entry with an id, month, time, year and date strings and a total amount,
 * each read and written through a plain getter and setter with no checks.
 */
package mall.zgtc.com.smp.data.netdata.prmine;

public class ReconciliationHistoryBean {

    private long id;
    /**
     * These strings are kept exactly as set; nothing here parses them or checks their format.
     */
    private String monthBill;
    private String monthTime;
    private String yearStr;
    private String datee;
    /**
     * Reads 0.0 until set, so an unset total cannot be told apart from a zero total.
     */
    private double totalMoney;


    public String getDatee() {
        return datee;
    }

    public void setDatee(String datee) {
        this.datee = datee;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMonthBill() {
        return monthBill;
    }

    public void setMonthBill(String monthBill) {
        this.monthBill = monthBill;
    }

    public String getMonthTime() {
        return monthTime;
    }

    public void setMonthTime(String monthTime) {
        this.monthTime = monthTime;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getYearStr() {
        return yearStr;
    }

    public void setYearStr(String yearStr) {
        this.yearStr = yearStr;
    }
}
