/*
 * Stand-in for the unserved JPush SDK (cn.jpush.android.service): the service JPush keeps alive
 * for its connection. With no push server it is a plain service that cannot be bound.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
