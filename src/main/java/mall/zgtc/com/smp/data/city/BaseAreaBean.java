package mall.zgtc.com.smp.data.city;

/**
 * One zone of the province/city/district lists: value is the zone number, label its name.
 */
public class BaseAreaBean {

    private int value;
    private String label;

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
