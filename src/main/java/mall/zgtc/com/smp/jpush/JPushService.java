/*
 * Adds nothing to JPush's JCommonService; all its behavior is inherited.
 */
package mall.zgtc.com.smp.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
