/*
 * Fills LoginActivity.type from the launching intent's int extra "type"; when the extra is absent
 * the field keeps its current value, which is 0 unless set elsewhere.
 */
package mall.zgtc.com.smp.ui.common;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
