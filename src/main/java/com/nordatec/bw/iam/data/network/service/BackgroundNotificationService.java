/*
 * Downloads the scan-permit history as an XLSX file while showing a notification. onHandleIntent
 * reads the username, filename and profiletype extras, posts a notification whose tap opens the
 * target file, then starts the request and returns without waiting. The response reaches the main
 * thread for a toast, after which saveToDisk streams it into the bsafe folder on external storage
 * on an io thread, updating the notification's progress. The outcome goes out as a local
 * progress_update broadcast with a downloadComplete flag.
 */
package com.nordatec.bw.iam.data.network.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.QrScanEvent;
import com.nordatec.bw.iam.data.network.model.scanQrRequest.QrScanEventFilterRequest;
import com.nordatec.bw.iam.data.repository.BaseRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * IntentService calls onHandleIntent on one worker thread, one intent at a time; each call
 * rebuilds the repository and notification objects held in these fields.
 */
public class BackgroundNotificationService extends IntentService {

    public DataManager dataManager = null;

    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;
    private Context context;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Set from intent extras; fileName names both the saved file and the file the notification
     * opens.
     */
    private String userName,fileName,profiletype;

    public BackgroundNotificationService() {
        super("Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        context = BackgroundNotificationService.this;
        dataManager = new AppDataManager(this);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();

        // Without extras, the three fields keep the values from an earlier intent, or stay null if
        // none set them.
        if (intent.getExtras() != null) {
            userName = intent.getExtras().getString("username");
            fileName = intent.getExtras().getString("filename");
            profiletype = intent.getExtras().getString("profiletype");
        }
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notify and cancel in this class uses id 0, so progress, completion and failure all
        // change this one notification.
        notificationBuilder = new NotificationCompat.Builder(this, "id")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("Download")
                .setContentText("Downloading File")
                .setDefaults(0)
                .setAutoCancel(true);

        final Intent notificationIntent = new Intent();
        notificationIntent.setAction(Intent.ACTION_VIEW);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Must point at the same path saveToDisk writes to, so tapping the notification opens
        // the saved file.
        notificationIntent.setDataAndType(FileProvider.getUriForFile(context, Constants.FILE_PROVIDER, new File(Environment.getExternalStorageDirectory() + "/bsafe", fileName)), MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx"));
        notificationIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0, so the tap
        // carries this run's file URI.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(0, notificationBuilder.build());

        downloadScanPermitHistory();
    }

    /*
     *  Method to call api for Downloading Scan Qr History
     * */
    private void downloadScanPermitHistory() {

        QrScanEvent event = new QrScanEvent();
        // A USR profile type (in any case) sends the username as the primary identity number plus
        // the profile type; any other type sends it as the registration number with no profile
        // type.
        if (profiletype.equalsIgnoreCase("USR")) {
            event.setPrimaryIdentityNumber(userName);
            event.setProfileType(profiletype);
        } else {
            event.setRegistrationNumber(userName);

        }

        event.setDomain("default");
        event.setPage(0);
        event.setPageSize(0);
        event.setSortBy("time desc");
        QrScanEventFilterRequest eventFilterRequest = new QrScanEventFilterRequest();
        eventFilterRequest.setRequestBody(event);

        // Replaces the ACTION_SCANHISTORY_CUSTOM default of QrScanEventFilterRequest.
        eventFilterRequest.setActionCode("ACTION_DOWNLOAD_CUSTOM");
        // Set after setRequestBody yet still sent, since the request holds this same event object;
        // XLSX matches the MIME type on the notification intent.
        event.setDownloadFormat("XLSX");
        // This download's file name, which a later start of the service must not change.
        final String fileName = this.fileName;
        // Catches only exceptions thrown while building and subscribing the chain; request
        // failures go to the RestErrorConsumer.
        try {
            // subscribeOn(io) keeps the request off the calling thread; observeOn(mainThread)
            // delivers both success and error there.
            compositeDisposable.add(baseRepository.getDownloadScanPermitHistory(eventFilterRequest, dataManager)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RestSuccessConsumer<ResponseBody>() {
                        @Override
                        public void success(ResponseBody responseBody) {

                            // A null body ends here, leaving the downloading notification up and
                            // sending no broadcast.
                            if (responseBody != null) {

                                Toast.makeText(BackgroundNotificationService.this, "Downloading file... "+fileName, Toast.LENGTH_LONG).show();

                                // The toast needs the main thread; the file is written on an io thread.
                                Schedulers.io().scheduleDirect(() -> {
                                    // A failed write reports false and removes the notification;
                                    // any partly written file stays on disk.
                                    try {
                                        saveToDisk(responseBody, fileName);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        sendProgressUpdate(false);
                                        notificationManager.cancel(0);
                                    }
                                });
                            }
                        }
                    }, new RestErrorConsumer() {
                        @Override
                        public void error(RestError restError) {
                            // Request errors are handled the same way as a failed write.
                            sendProgressUpdate(false);
                            notificationManager.cancel(0);
                        }

                    }));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Streams the body in 4096-byte reads to bsafe/fileName under external storage, truncating any
     * existing file, and closes both streams even if a read or write throws.
     */
    private void saveToDisk(ResponseBody body, String fileName) throws IOException {
        int count;
        byte data[] = new byte[4096];
        // OkHttp returns -1 when the length is unknown, which turns off the progress updates
        // below.
        long fileSize = body.contentLength();
        InputStream bis = new BufferedInputStream(body.byteStream(), 8192);
        //create a file where we will write file
        File outputFile = new File(Environment.getExternalStorageDirectory() + "/bsafe", fileName);
        if (!outputFile.exists()) {
            final File folder = new File(Environment.getExternalStorageDirectory() + "/bsafe");
            folder.mkdirs();
        }
        OutputStream output = new FileOutputStream(outputFile);
        long total = 0;
        // Becomes true once any bytes arrive, so an empty body passes false to onDownloadComplete.
        boolean downloadComplete = false;
        try {
            while ((count = bis.read(data)) != -1) {
                total += count;
                //publishing the progress....
                final int progress = (int) ((double) (total * 100) / fileSize);
                // Progress is shown only for a positive length, and the notification is reposted
                // on every read.
                if (fileSize > 0) updateNotification(progress);
                output.write(data, 0, count);
                downloadComplete = true;
            }
            onDownloadComplete(downloadComplete);
            output.flush();
        } finally {
            output.close();
            bis.close();
        }
    }

    private void updateNotification(int currentProgress) {
        notificationBuilder.setProgress(100, currentProgress, false);
        notificationBuilder.setContentText("Downloaded: " + currentProgress + "%");
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void sendProgressUpdate(boolean downloadCompleted) {
        // LocalBroadcastManager delivers it only to receivers registered in this app process.
        Intent intent = new Intent("progress_update");
        intent.putExtra("downloadComplete", downloadCompleted);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    /**
     * Reposts id 0 with max 0, which removes the progress bar, and with completed text; the tap
     * intent set in onHandleIntent stays on the builder.
     */
    private void onDownloadComplete(boolean downloadCompleted) {
        sendProgressUpdate(downloadCompleted);
        notificationManager.cancel(0);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("File download completed");
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Clears the shared notification when the app's task is removed.
        notificationManager.cancel(0);
    }
}
