/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package mall.zgtc.com.smp.data.netdata.prmine;

public class ReconciliationMonthBean {
}
