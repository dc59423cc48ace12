/*
 * Downloads an update APK in a foreground service, resuming any partial download, and then opens
 * the system installer for it. onStartCommand reads the URL and name from the start intent, and
 * startDownload posts the foreground notification and runs downloadApk on a new thread.
 * downloadApk streams into appName.temp under the external files directory and renames it to
 * appName.apk when done. onDownloadComplete turns the notification into a tap-to-install one and
 * posts message 0 to handler, which calls installApk. The notification objects, appName and
 * apkPath are shared by the main thread and the download thread.
 */
package com.renrazo.jly.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.renrazo.jly.MainActivity;
import com.qq.e.R;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateAppService extends Service {


    /**
     * Used in the notification titles and as the base of both the .apk and .temp file names; it is
     * null until onStartCommand reads the AppName extra.
     */
    private String appName;

    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private String apkPath;


    /**
     * Built with the Handler(Callback) constructor, so it is bound to the looper of the thread
     * that constructs the service. Posting message 0 from the download thread moves the install
     * launch onto that thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            switch (msg.what) {
                case 0: {
                    if (!TextUtils.isEmpty( apkPath )) {
                        installApk();
                    }
                    break;
                }
            }

            // Returning false leaves the message unhandled by the callback, so Handler's own
            // handleMessage also runs; the default one does nothing.
            return false;
        }
    });


    /**
     * Also fetches the notification manager that progress and completion updates use, so it has to
     * run before any notify. The "messages" channel is created only on Android O and later, where
     * notifications need a channel.
     */
    private void createNotificationChannel2() {
        notificationManager = (NotificationManager) getSystemService( NOTIFICATION_SERVICE );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString( R.string.app_name );

            NotificationChannel channel = new NotificationChannel( "messages", name , NotificationManager.IMPORTANCE_HIGH );
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            notificationManager.createNotificationChannel( channel );
        }
    }


    /**
     * Returns 34, the same id given to startForeground and to every later notify call. Progress
     * and completion therefore replace one notification instead of stacking.
     */
    private int startDownload(final String fileSrc) {
        createNotificationChannel2();
        notificationBuilder = new NotificationCompat.Builder( this, "messages" );
        Intent intent = new Intent( this, MainActivity.class );
        intent.setFlags( Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        );
        // Tapping the download notification brings the existing MainActivity forward instead of
        // starting a new one. Mutability is stated explicitly because recent Android versions
        // require PendingIntents to declare it.
        PendingIntent pendingIntent = PendingIntent.getActivity( this, 14, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT );
        notificationBuilder.setSmallIcon( R.mipmap.login_logo )
                .setContentTitle( "正在下载" + appName )
                .setContentText( "正在更新APP" )
                .setContentIntent( pendingIntent )
                .setAutoCancel( true )
                .setOnlyAlertOnce( true );
        startForeground( 34, notificationBuilder.build() );
        // 允许在UI线程进行HTTP请求
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy( policy );
        // The network work runs off the calling thread, so onStartCommand returns at once while
        // downloadApk keeps going.
        new Thread( () -> downloadApk(fileSrc) ).start();


        return 34;
    }



    /**
     * Builds the connection but does not open it; the first call that needs the response, such as
     * getContentLength or connect, opens it. "identity" asks the server not to compress, so the
     * content length counts the same bytes that are written to disk. With downloadLength 4096 the
     * header becomes "bytes=4096-", asking for everything from byte 4096 on.
     */
    private HttpURLConnection openDownloadConnection(String fileSrc, long downloadLength) throws IOException {
        URL url = new URL( fileSrc );
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod( "GET" );
        conn.setReadTimeout(50000);
        conn.setRequestProperty("Accept-Encoding", "identity");
        if (downloadLength != 0) {
            String requestProperty = "bytes=" + downloadLength + "-";
            conn.setRequestProperty( "Range", requestProperty );
        }
        return conn;
    }

    /**
     * Finds the APK by rebuilding appName.apk under the external files directory, the same place
     * downloadApk writes it.
     */
    private Intent buildInstallIntent() {
        File dirNew = new File(
                (
                        getApplicationContext()
                                .getExternalFilesDir(
                                        null
                                )
                ) .getPath()
        );
        File file = new File( dirNew, appName + ".apk" );
        //通过Intent安装APK文件
        Intent intent = new Intent( Intent.ACTION_VIEW );
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces all flags and drops the read-grant flag added above, so it is
            // added again below. Without it the installer could not read the content URI.
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            //参数三：共享的的包名（清单文件中provider authorities属性的范围值）
            Uri apkUri = FileProvider.getUriForFile(
                    UpdateAppService.this,
                    "com.renrazo.jly.provider",
                    file );
            intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
            intent.setDataAndType( apkUri, "application/vnd.android.package-archive" );
        } else {
            // Before N the installer reads the file path directly, so this branch depends on
            // apkPath already being set.
            Uri uri = Uri.parse( "file://" + apkPath );
            intent.setDataAndType( uri, "application/vnd.android.package-archive" );
        }
        return intent;
    }

    private void onDownloadComplete(File downFile) {
        // Set first because both the handler check and the pre-N install intent read apkPath.
        apkPath = downFile.getAbsolutePath();
        // Tapping the finished notification opens the installer for the downloaded file.
        PendingIntent pendingIntent = PendingIntent.getActivity( UpdateAppService.this, 14, buildInstallIntent(),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );
        notificationBuilder.setSmallIcon( R.mipmap.login_logo )
                .setContentTitle( "下载完成" + appName )
                .setContentText( "请点击安装" )
                .setContentIntent( pendingIntent )
                .setProgress( 100, 100, false )
                .setAutoCancel( true )
                .setOnlyAlertOnce( true );
        notificationManager.notify( 34, notificationBuilder.build() );
        // Besides the tappable notification, the installer is also launched right away through the
        // handler.
        handler.sendEmptyMessage( 0 );
    }

    /**
     * Any exception is reported to Bugly instead of crashing the service. This includes a
     * FileProvider failure, because buildInstallIntent runs inside the try.
     */
    private void installApk() {
        try {
            startActivity( buildInstallIntent() );
        } catch (Exception e) {
            CrashReport.postCatchedException( e );
        }


    }

    private void downloadApk(String fileSrc) {
        File dirNew = new File(
                (
                        getApplicationContext()
                                .getExternalFilesDir(
                                        null
                                )
                ).getPath()
        );
        if (!dirNew.exists()) {
            dirNew.mkdirs();
        }
        File file = new File( dirNew, appName + ".apk" );  //路径+名字
        // An existing appName.apk counts as a finished download, with no check of its size or
        // content, so the installer is offered at once.
        if (file.exists()) {
            onDownloadComplete( file );
            return;
        }
        try {
            // This first request has no Range header, so its content length is the full file size
            // and becomes the divisor for progress. It is -1 when the server sends no length.
            int fileLength = openDownloadConnection( fileSrc, 0).getContentLength();
            BufferedInputStream inBuff = null;
            // 本地断点记录
            File tempFile = new File( dirNew, appName + ".temp");
            long downloadLength = 0;

            // The temp file's length is the resume point. For example, a 4096-byte temp file makes
            // the next request start at byte 4096, and writing continues from there.
            if (tempFile.exists()) {
                downloadLength = tempFile.length();
            } else {
                // 保存断点记录
                if (!tempFile.exists()) {
                    tempFile.createNewFile();

                }

            }


            HttpURLConnection conn = openDownloadConnection( fileSrc, downloadLength );

            conn.connect();
            RandomAccessFile tempFileRC = null;
            // 判断状态码是200或是206
            try {
                // 200 carries the full body and 206 a partial one answering the Range header. Any
                // other status writes nothing and shows no error.
                if (conn.getResponseCode() == 200 || conn.getResponseCode() == 206) {
                    if (conn.getResponseCode() == 200) {
                        // 服务器未按断点续传，返回的是整个文件，从头写起
                        downloadLength = 0;
                    }
                    InputStream in = conn.getInputStream();
                    inBuff = new BufferedInputStream( in);
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // 下载到SD卡中
                        tempFileRC = new RandomAccessFile( tempFile, "rw");
                        // 跳过已经下的文件长度
                        tempFileRC.seek( downloadLength);
                        // 实现下载功能，缓冲数组
                        byte[] buf = new byte[1024];
                        // 实际长度
                        int len = -1;
                        // 总进度条
                        long loadAll = downloadLength;
                        /**
                         * 防止通知栏重复刷新进度
                         */
                        int lastProgress = 0;
                        // Length of this possibly partial response. It only decides whether
                        // progress is shown; the percentage itself is taken against fileLength
                        // from the first request.
                        long contentLength = conn.getContentLength();
                        // 写到文件中
                        int currentProgress;
                        while ((len = inBuff.read( buf)) != -1) {
                            tempFileRC.write( buf, 0, len);
                            // 总进度条 = 已经下好的进度条 + 实际读到的
                            loadAll += len;
                            // 长度已知时才刷新进度
                            if (contentLength > 0) {
                                // loadAll counts resumed plus new bytes. With fileLength
                                // 10,000,000 and loadAll 2,500,000 this gives 25. The notification
                                // is rebuilt only when the whole percent changes, so at most about
                                // a hundred times.
                                currentProgress = (int) ((float) loadAll / fileLength * 100);
                                if (lastProgress != currentProgress) {
                                    notificationBuilder.setProgress( 100, currentProgress, false );
                                    notificationBuilder.setContentText( "下载" + currentProgress + "%" );
                                    notificationManager.notify( 34, notificationBuilder.build() );
                                    lastProgress = currentProgress;
                                }

                            }
                        }

                        // If the rename fails, no completion is shown and the temp file stays for
                        // the next attempt to resume.
                        if (tempFile.renameTo( file )) {
                            onDownloadComplete( file );
                        }
                    } else {
                        Toast.makeText( this, "SD卡不可用~", Toast.LENGTH_SHORT ).show();
                    }
                }
            } catch (IOException e) {
                CrashReport.postCatchedException( e );
            } finally {
                if (inBuff != null) {
                    try {
                        inBuff.close();
                    } catch (IOException e) {
                        CrashReport.postCatchedException( e );
                    }
                }
                if (tempFileRC != null) {
                    try {
                        tempFileRC.close();
                    } catch (IOException e) {
                        CrashReport.postCatchedException( e );
                    }
                }
            }
        } catch (Exception e) {
            // Catches failures from the first length request, temp-file creation and connect, and
            // reports them to Bugly.
            CrashReport.postCatchedException( e );
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the system killed the service brings no intent, so no download.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Bundle bundle = intent.getExtras();
        // The FileSrc and AppName extras carry the download URL and the name. appName is assigned
        // before startDownload because titles and file names use it.
        String fileSrc = bundle.getString( "FileSrc" );
        appName = bundle.getString( "AppName" );
        startDownload( fileSrc );
        return super.onStartCommand( intent, flags, startId );
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service works only when started.
        return null;
    }
}
