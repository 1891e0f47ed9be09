/*
 * Registers the "app" route group: loadInto fills the caller's path-keyed map with one RouteMeta
 * per path, tying each path string to the activity class it opens.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dalbelix.android.ui.module.login.LoginActivity;
import com.dalbelix.android.ui.module.main.MainActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any entry already stored under this path, so the key is kept equal to the
    // path passed to build.
    atlas.put("/app/activity_login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/activity_login", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity_main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/activity_main", "app", null, -1, Integer.MIN_VALUE));
  }
}
