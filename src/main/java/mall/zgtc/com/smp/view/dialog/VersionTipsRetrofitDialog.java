/*
 * Shows an update prompt with the new version's name and notes, and on confirm downloads the APK
 * and starts the system installer. Download progress travels from a DownloadProgressListener,
 * through EventBus as Download events, to updata, which moves the progress bar on the main thread.
 * The dialog registers itself with EventBus when built and unregisters on every dismiss; optional
 * updates also record the dismiss time and version code through SPManger. The force status decides
 * whether the user can close the prompt.
 */
package mall.zgtc.com.smp.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.version.VersionInfoBean;
import mall.zgtc.com.smp.utils.DoubleUtil;
import mall.zgtc.com.smp.utils.DownloadUtils;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.utils.download.Download;
import mall.zgtc.com.smp.utils.download.DownloadAPI;
import mall.zgtc.com.smp.utils.download.DownloadProgressListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更新弹窗
 */

public class VersionTipsRetrofitDialog extends CommonBaseDialog  {

    private DownloadUtils mDownLoadUtils;
    private TextView mTvContent;
    private TextView mTvVersionName;
    private Context mContext;
    private TextView mTvUpData;
    private VersionInfoBean mVersionInfoBean;
    private ProgressBar mProgressBar;
    private ImageView mIvCancel;
    private View viewLine;
    private static final String TAG="VersionTipsRetrofitDial";
    /**
     * Target file for the current download, set on each confirm tap and read by installAPK once
     * the download completes.
     */
    private File downFile;
    /**
     * Built in initDown, which runs in the constructor before the confirm handler can use it.
     */
    private DownloadProgressListener downloadProgressListener;
    public  BaseDialog mVersionTipsDialog ;

    public VersionTipsRetrofitDialog(Context context, VersionInfoBean  versionInfoBean) {
        mVersionTipsDialog = new BaseDialog
                .Build(context, R.style.ActionAnimDialogStyle)
                .contentViewId(R.layout.dialog_update)
                .create();
        mContext=context;
        mVersionInfoBean=versionInfoBean;
        // Runs early so the dialog is registered for progress events and the listener exists
        // before any download can start.
        initDown();
        mIvCancel = (ImageView) mVersionTipsDialog.findViewById(R.id.iv_cancel);
        mTvVersionName = (TextView) mVersionTipsDialog.findViewById(R.id.tv_version_name);
        mTvUpData = (TextView) mVersionTipsDialog.findViewById(R.id.tv_confirm);
        mProgressBar = (ProgressBar)mVersionTipsDialog.findViewById(R.id.progressBar);
        mTvContent = (TextView)mVersionTipsDialog.findViewById(R.id.tv_content);
        viewLine=mVersionTipsDialog.findViewById(R.id.view_line);
        mTvContent.setText(versionInfoBean.getRemark());
        mTvVersionName.setText(versionInfoBean.getVersionName());
        mDownLoadUtils = new DownloadUtils(mContext, new DownloadUtils.DownProgressListener() {
            @Override
            public void setPro(int progress) {
                mProgressBar.setProgress(progress);
                if(progress == 100){
                    mVersionTipsDialog.dismiss();
                }
            }
        });
        // Status 0 lets the user close the prompt with back, outside taps or the close icon;
        // status 1 removes the icon and blocks cancelling; any other value leaves the dialog's
        // defaults and the icon as the layout sets them.
        if(mVersionInfoBean.getForceStatus()==0){//不强制
            mVersionTipsDialog.setCancelable(true);
            mIvCancel.setClickable(true);
            mIvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVersionTipsDialog.dismiss();
                }
            });
            viewLine.setVisibility(View.VISIBLE);
            mIvCancel.setVisibility(View.VISIBLE);
         }else if(mVersionInfoBean.getForceStatus()==1){
            mVersionTipsDialog.setCancelable(false);
            mIvCancel.setClickable(false);
            viewLine.setVisibility(View.GONE);
            mIvCancel.setVisibility(View.GONE);
         }

        // Runs on every close path, including the error and completion paths below. Forced updates
        // record nothing, and after this the dialog no longer receives Download events.
        mVersionTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(mVersionInfoBean.getForceStatus()==0){//不强制
                    //标记好时间和版本code
                    SPManger.putTipsTime(System.currentTimeMillis());
                    SPManger.putVersionCode(mVersionInfoBean.getVersionCode());
                }
                EventBus.getDefault().unregister(VersionTipsRetrofitDialog.this);
            }
        });

        mTvUpData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the confirm button swaps it for the progress bar, so a download cannot be
                // started a second time from this dialog.
                mTvUpData.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                String downLoadUrl = versionInfoBean.getDownloadUrl();
                // The timestamp in the name makes every attempt write a new file under the
                // external storage root.
                downFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "安心无忧"+ System.currentTimeMillis()+".apk");
                String[] split = downLoadUrl.split("/");
                String fileUrl="";
                // Keeps only the last '/'-separated segment: dl/app.apk gives app.apk.
                // String.split drops trailing empty strings, so an empty URL yields an empty
                // segment, which the check below rejects.
                for(int i=0;i<split.length;i++){
                    fileUrl=split[i];
                }
                if(TextUtils.isEmpty(fileUrl)||(!fileUrl.endsWith(".apk"))){
                    ToastUtils.showShortToast("下载地址有误");
                    mVersionTipsDialog.dismiss();
                    return;
                }
                // The progress listener built in initDown is attached to this download, so its
                // byte counts reach updata through EventBus.
                DownloadAPI downloadTask = new DownloadAPI("", downloadProgressListener);
                downloadTask.downloadAPK(fileUrl,downFile, new Observer() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object value) {

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failed download shows a toast and closes the prompt, which also runs
                        // the dismiss listener.
                        e.printStackTrace();
                        ToastUtils.showShortToast("下载有误");
                        mVersionTipsDialog.dismiss();
                        Log.e(TAG, "onError: "+e.getMessage() );
                    }

                    @Override
                    public void onComplete() {
                        downloadCompleted();

                    }
                });

            }
        });

    }

    private void initDown() {
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        downloadProgressListener = new DownloadProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                Download download = new Download();
                download.setTotalFileSize(contentLength);
                download.setCurrentFileSize(bytesRead);
                // A fresh Download event carries the byte counts; EventBus delivers it to every
                // registered subscriber of that type.
                EventBus.getDefault().post(download);
                Log.e(TAG, "bytesRead="+bytesRead+",contentLength="+contentLength );
            }
        };
    }
    /**
     * Changes only cancelability and the icon's clickability; the icon's visibility, set by the
     * force status, stays as it is.
     */
    public void setCancelable(boolean cancel) {
        mVersionTipsDialog.setCancelable(cancel);
        mIvCancel.setClickable(cancel);
    }

    public void setVersionName(String versionName) {
        mTvVersionName.setText(versionName);
    }

    @Override
    public void show() {
        mVersionTipsDialog.show();
    }

    @Override
    public void dismiss() {
        mVersionTipsDialog.dismiss();
    }

    /**
     * Dismissing before installing runs the dismiss listener, which unregisters from EventBus, so
     * later progress events no longer reach this dialog.
     */
    private void downloadCompleted() {
        Download download = new Download();
        download.setProgress(100);
        mVersionTipsDialog.dismiss();
        installAPK();
    }

    /**
     * ThreadMode.MAIN delivers each event on the main thread, so the progress bar is updated there
     * whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
      public void updata(Download download){
       long  currentFileSize = download.getCurrentFileSize();
       long  totalFileSize = download.getTotalFileSize();
      DoubleUtil.div(currentFileSize, 1024d * 1024d, 2);
      DoubleUtil.div(totalFileSize, 1024d * 1024d, 2);
      // An unknown (-1) or zero length leaves the bar at 0.
      int progress = totalFileSize > 0 ? (int) ((currentFileSize * 100L) / totalFileSize) : 0;
        download.setProgress(progress);
        mProgressBar.setProgress(progress);
        Log.e(TAG, "cuurent="+Thread.currentThread().getName() );
      }
    //安装应用
    private void installAPK() {
        //Android 7.0 及以上通过 FileProvider 提供安装包
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            // The authority must match a FileProvider declared in the app manifest, and the read
            // grant lets the installer open the content URI.
            Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", downFile);
            Intent install = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because mContext need not be an Activity, and starting an
            // activity from another kind of Context requires it.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
            mContext.startActivity(install);
        }else{
            // Below that level, a plain file URI is passed to the installer directly.
            Uri apkUri = Uri.fromFile(downFile);
            if (apkUri != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                mContext.startActivity(intent);
            }
        }
    }
}
