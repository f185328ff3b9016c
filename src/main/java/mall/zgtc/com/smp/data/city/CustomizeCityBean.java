/*
 * Extends BaseAreaBean with a list of child nodes of the same type, so areas nest into a tree of
 * any depth; children is null until set.
 */
package mall.zgtc.com.smp.data.city;

import java.util.List;

public class CustomizeCityBean extends BaseAreaBean {
    private List<CustomizeCityBean> children;

    public List<CustomizeCityBean> getChildren() {
        return children;
    }

    public void setChildren(List<CustomizeCityBean> children) {
        this.children = children;
    }
}
