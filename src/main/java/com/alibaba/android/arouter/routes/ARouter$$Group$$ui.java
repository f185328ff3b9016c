/*
 * Fills a caller-supplied map with one activity route in the "ui" group, keyed by its path and
 * pointing at LoginActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

import mall.zgtc.com.smp.ui.common.LoginActivity;

public class ARouter$$Group$$ui implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the mixed-case path while RouteMeta stores it lowercased; the anonymous
    // HashMap subclass presets the "type" parameter entry through an instance initializer.
    atlas.put("/ui/common/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/ui/common/loginactivity", "ui", new HashMap<String, Integer>(){{put("type", 3); }}, -1, Integer.MIN_VALUE));
  }
}
