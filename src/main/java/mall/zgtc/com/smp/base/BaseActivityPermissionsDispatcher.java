/*
 * Runs the camera and storage permission flow for BaseActivity through static methods only.
 * checkPermissionWithPermissionCheck either calls checkPermission at once, shows the rationale
 * dialog with a pending request, or asks the system directly. The system's answer comes back
 * through onRequestPermissionsResult under request code 0. It lands in checkPermission,
 * showNeverAskForCamera or showDeniedForCamera.
 */
package mall.zgtc.com.smp.base;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BaseActivityPermissionsDispatcher {
  private static final int REQUEST_CHECKPERMISSION = 0;

  /**
   * All three must be held: any single missing permission sends the flow to the rationale or
   * system request.
   */
  private static final String[] PERMISSION_CHECKPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private BaseActivityPermissionsDispatcher() {
  }

  static void checkPermissionWithPermissionCheck(BaseActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKPERMISSION)) {
      target.checkPermission();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKPERMISSION)) {
      target.showDialog(new BaseActivityCheckPermissionPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
    }
  }

  static void onRequestPermissionsResult(BaseActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.checkPermission();
        } else {
          // After a denial, a false rationale means the user chose not to be asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKPERMISSION)) {
            target.showNeverAskForCamera();
          } else {
            target.showDeniedForCamera();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class BaseActivityCheckPermissionPermissionRequest implements PermissionRequest {
    /**
     * Weak, so a dialog callback that is still pending does not keep a destroyed activity alive;
     * once it is collected, proceed and cancel do nothing.
     */
    private final WeakReference<BaseActivity> weakTarget;

    private BaseActivityCheckPermissionPermissionRequest(BaseActivity target) {
      this.weakTarget = new WeakReference<BaseActivity>(target);
    }

    @Override
    public void proceed() {
      BaseActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
    }

    @Override
    public void cancel() {
      BaseActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }
  }
}
