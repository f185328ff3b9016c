package mall.zgtc.com.smp.data.netdata.base;

import java.util.List;

/**
 * One page of a list: the rows and whether another page follows.
 */
public class BaseRequestPagerInfo<T> {

    private List<T> list;
    private boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
