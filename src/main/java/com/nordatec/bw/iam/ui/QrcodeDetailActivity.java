/*
 * Shows a QR code image fetched from a server and lets the user download it as a PDF, then either
 * open it here or send it to another app. onCreate reads the identifiers from the intent extras
 * and wires three buttons. Once a storage permission is held, it loads the image through
 * callGetQrCode. Each button stores a target package in intentPackage and calls downloadQrCode,
 * which picks the request from profileType and permit. Each response body is written to Downloads
 * by a DownloadZipFileTask, whose main-thread progress callback either sends the file to
 * intentPackage or offers to open it. All Rx subscriptions share compositeDisposable, which
 * onDestroy clears.
 */
package com.nordatec.bw.iam.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.utils.ActivityUtils;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.user.UserActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class QrcodeDetailActivity extends AppCompatActivity {
    @BindView(R.id.ll_share_whatsapp)
    LinearLayout llShareWatsapp;
    @BindView(R.id.ll_share_email)
    LinearLayout llShareEmail;
    @BindView(R.id.img_qrcode)
    AppCompatImageView imgQrcode;
    @BindView(R.id.txt_identificationNumber)
    AppCompatTextView txtIdentificationNumber;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_download_qrcode)
    LinearLayout llDownloadQrcode;
    public DataManager dataManager = null;
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;
    /**
     * Decoded QR image, set by callGetQrCode and read by shareImage; it stays null until that
     * request succeeds.
     */
    private Bitmap bitmap;
    /**
     * encodeData is shown prefixed with "#", and accessUrl is the address passed to the image
     * request.
     */
    private String encodeData, accessUrl;
    Context context;
    /**
     * Set by each button just before a download and read only when that download finishes; an
     * empty string means open the file here instead of sending it.
     */
    private String intentPackage;
    /**
     * downloadFileName is overwritten by each branch of downloadQrCode and copied by the request
     * methods at the moment they start.
     */
    private String downloadFileName, mongoId, profileType, permit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_detail);
        ButterKnife.bind(this);
        context = this;
        dataManager = new AppDataManager(this);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();


        // Any extra may be absent and then stays null; the number label is set only for a
        // non-empty encodeData.
        if (getIntent() != null && getIntent().getExtras() != null) {
            accessUrl = getIntent().getExtras().getString("accessUrl");
            encodeData = getIntent().getExtras().getString("encodeData");
            mongoId = getIntent().getExtras().getString("mongoId");
            profileType = getIntent().getExtras().getString("profileType");
            permit = getIntent().getExtras().getString("permit");
            if (encodeData != null && !encodeData.isEmpty())
                txtIdentificationNumber.setText(String.format("#%s", encodeData));
        }

        llShareWatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentPackage = "com.whatsapp";
                downloadQrCode();
            }
        });
        llShareEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentPackage = "com.google.android.gm";
                downloadQrCode();
            }
        });
        llDownloadQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty package makes the finished download show the open-file dialog rather
                // than a send intent.
                intentPackage = "";
                downloadQrCode();
            }
        });
        // Get Qr
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            callGetQrCode(accessUrl);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes every pending request so no success or error callback touches the views after
        // the activity is gone; clear also leaves the container reusable.
        compositeDisposable.clear();
        super.onDestroy();
    }

    private void downloadQrCode() {
        // USR and CMP pick different endpoints and file names; any other profileType, or a null
        // mongoId, starts no profile download.
        if (profileType != null && !profileType.isEmpty())
            if (profileType.equals("USR")) {
                if (mongoId != null) {
                    downloadFileName = "UserQrCode.pdf";
                    getDownloadQrcode(mongoId);
                }
            } else if (profileType.equals("CMP")) {
                if (mongoId != null) {
                    downloadFileName = "CompanyQrCode.pdf";
                    getDownloadCMPQrcode(mongoId);
                }
            }
        // The permit check is independent of profileType. When both apply, a second download
        // starts, and each download keeps the file name set before its request.
        if (permit != null && permit.equals("true")) {
            downloadFileName = "PermitQrCode.pdf";
            getDownloadPermitQrcode(mongoId);
        }
    }

    /**
     * Saves the loaded bitmap to the media store under the title "Title" plus accessUrl and offers
     * it to packageName through a chooser. Any exception, including a missing package or a bitmap
     * not yet loaded, ends in the log line and toast below.
     */
    private void shareImage(String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title" + accessUrl, null);
            Uri imageUri = Uri.parse(path);
            // Throws if the target app is not installed
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("image/*");
            waIntent.setPackage(packageName);
            waIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            waIntent.putExtra(Intent.EXTRA_TEXT, packageName);
            context.startActivity(Intent.createChooser(waIntent, "Share with"));
        } catch (Exception e) {
            Log.e("Error on sharing", e + " ");
            Toast.makeText(context, "awaiting approval, cannot share QR code", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread, where the
     * views may be touched; the subscription joins compositeDisposable so onDestroy can cancel it.
     */
    public void callGetQrCode(String accessUrl) {
        progressBar.setVisibility(View.VISIBLE);
        compositeDisposable.add(baseRepository.getQrCode(accessUrl, dataManager).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RestSuccessConsumer<okhttp3.ResponseBody>() {
            @Override
            public void success(ResponseBody responseBody) {
                progressBar.setVisibility(View.GONE);
                if (responseBody != null) {
                    // decodeStream reads the body before it is closed; if the bytes are not an
                    // image it returns null and the view is cleared.
                    bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
                    responseBody.close();
                    imgQrcode.setImageBitmap(bitmap);
                }

            }
        }, new RestErrorConsumer() {
            @Override
            public void error(RestError error) {
                errorHandling(error);
                progressBar.setVisibility(View.GONE);

            }
        }));
    }

    private void onToast(String msg) {
        // Concatenating with "" turns a null message into the text "null" instead of failing.
        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only the first result is checked, which is READ_EXTERNAL_STORAGE in the request
                // onCreate makes; an empty array, as when the request is interrupted, counts as
                // denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callGetQrCode(accessUrl);
                } else {
                    Toast.makeText(this, "Permission denied to read your Qrcode Detail", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }

    /**
     * Moves the disk write off the main thread. doInBackground runs saveToDisk, which calls
     * doProgress, and publishProgress hands each pair to onProgressUpdate on the main thread. A
     * pair holds bytes written and total length, except for the markers (100, 100) on success and
     * (-1, -1) on failure.
     */
    private class DownloadZipFileTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {
        /**
         * Fixed at construction so the callback uses this download's name even if downloadFileName
         * changes later.
         */
        private final String fileName;

        DownloadZipFileTask(String fileName) {
            this.fileName = fileName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(ResponseBody... bodies) {
            saveToDisk(bodies[0], fileName, this);

            // No result is returned; completion and failure travel only through progress updates.
            return null;
        }

        @Override
        protected void onProgressUpdate(Pair<Integer, Long>... progress) {

            Log.d("API123", (String.valueOf(progress[0].second)) + " ");

            // On the success marker, a null or non-empty intentPackage leads to a send intent,
            // while the empty string from the download button leads to openFileDialog.
            if (progress[0].first == 100) {
                Toast.makeText(context, "File downloaded successfully", Toast.LENGTH_SHORT).show();
                if (!(intentPackage != null && intentPackage.isEmpty())) {
                    // The file is shared as a content URI from the app's FileProvider, and the
                    // read grant below lets the receiving app open it.
                    Uri imageUri = FileProvider.getUriForFile(context, Constants.FILE_PROVIDER, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (intentPackage.equals("com.google.android.gm")) {
                        // The Gmail target gets a mail MIME type and the write grant too. Every other
                        // package gets application/pdf.
                        intent.setType("message/rfc822");
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } else {
                        intent.setType("application/pdf");
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    intent.setPackage(intentPackage);
                    try {
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(QrcodeDetailActivity.this, "There are no clients installed.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    openFileDialog(fileName);
                }
            }
            // Percent is bytes written over total, for example 2048 of 8192 gives 25, and the
            // success marker gives 100. A total of -1, which OkHttp reports for an unknown length,
            // and the failure marker both skip this update.
            if (progress[0].second > 0) {
                int currentProgress = (int) ((double) progress[0].first / (double) progress[0].second * 100);
                progressBar.setProgress(currentProgress);

            }
            // Only the pair sent from saveToDisk's inner catch has -1 in first.
            if (progress[0].first == -1) {
                Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
            }
        }

        public void doProgress(Pair<Integer, Long> progressDetails) {
            publishProgress(progressDetails);
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    public void getDownloadQrcode(String mongoId) {
        // The callback below captures this local, not the field.
        final String fileName = downloadFileName;
        progressBar.setVisibility(View.VISIBLE);
        compositeDisposable.add(baseRepository.getDownloadQrcode(mongoId, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<okhttp3.ResponseBody>() {
                    @Override
                    public void success(okhttp3.ResponseBody responseBody) {
                        progressBar.setVisibility(View.GONE);
                        // saveToDisk reports through the task that runs it, so each download
                        // reports its own file.
                        new DownloadZipFileTask(fileName).execute(responseBody);
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        errorHandling(error);
                        progressBar.setVisibility(View.GONE);
                    }
                }));

    }

    public void getDownloadCMPQrcode(String mongoId) {
        // Same flow as getDownloadQrcode, using the company endpoint.
        final String fileName = downloadFileName;
        progressBar.setVisibility(View.VISIBLE);
        compositeDisposable.add(baseRepository.getDownloadCMPQrcode(mongoId, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<okhttp3.ResponseBody>() {
                    @Override
                    public void success(okhttp3.ResponseBody responseBody) {
                        progressBar.setVisibility(View.GONE);
                        new DownloadZipFileTask(fileName).execute(responseBody);
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        errorHandling(error);
                        progressBar.setVisibility(View.GONE);
                    }
                }));

    }

    /**
     * Writes into the public Downloads directory under filename, replacing any file with that
     * name. Progress is reported to task after each buffer of up to 4096 bytes.
     */
    private void saveToDisk(ResponseBody body, String filename, DownloadZipFileTask task) {
        try {
            File destinationFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename);
            InputStream is = null;
            OutputStream os = null;
            try {
                is = body.byteStream();
                os = new FileOutputStream(destinationFile);
                byte data[] = new byte[4096];
                // contentLength is -1 when the server sends no length, which onProgressUpdate
                // treats as having no percentage.
                long fileSize = body.contentLength();
                Log.d("log", "File Size=" + fileSize);
                int fileSizeDownloaded = 0;
                int count;
                while ((count = is.read(data)) != -1) {
                    os.write(data, 0, count);
                    fileSizeDownloaded += count;
                    // One pair per buffer; for example, a 10000-byte body gives 4096, 8192 and
                    // 10000 before the success marker.
                    task.doProgress(new Pair(fileSizeDownloaded, fileSize));
                    Log.d("log", "Progress: " + fileSizeDownloaded + "/" + fileSize + " >>>> " + (float) fileSizeDownloaded / fileSize);
                }
                os.flush();
                Log.d("log", "destination file =" + destinationFile.getParent());
                // Sent after flush, so the file is fully written before it is opened or shared.
                task.doProgress(new Pair(100, 100l));
            } catch (IOException e) {
                e.printStackTrace();
                // A failure to open the file, read the body or write lands here and reports the
                // failure marker.
                task.doProgress(new Pair(-1, -1l));
                Log.d("log", "Failed to save the file!");
            } finally {
                if (is != null) is.close();
                if (os != null) os.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("log", "Failed to save the file!");
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; it closes only through OK or
     * Cancel. OK opens fileName from Downloads in a PDF viewer.
     */
    public void openFileDialog(final String fileName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Open File");
        builder.setMessage("Please find qrcode.");
        builder.setCancelable(false);
        builder.setIcon(android.R.drawable.ic_dialog_alert);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                // The read grant lets the viewer open the content URI built below.
                pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                Uri path = FileProvider.getUriForFile(context, Constants.FILE_PROVIDER, file);
                pdfOpenintent.setDataAndType(path, "application/pdf");
                try {
                    startActivity(pdfOpenintent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(QrcodeDetailActivity.this, "There are no clients installed.", Toast.LENGTH_LONG).show();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void getDownloadPermitQrcode(String mongoId) {
        // Same flow using the permit endpoint; mongoId is passed even when null, since
        // downloadQrCode checks it only for the profile downloads.
        final String fileName = downloadFileName;
        progressBar.setVisibility(View.VISIBLE);
        compositeDisposable.add(baseRepository.getDownloadPermitQrcode(mongoId, dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<okhttp3.ResponseBody>() {
                    @Override
                    public void success(okhttp3.ResponseBody responseBody) {
                        progressBar.setVisibility(View.GONE);
                        new DownloadZipFileTask(fileName).execute(responseBody);
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError error) {
                        errorHandling(error);
                        progressBar.setVisibility(View.GONE);
                    }
                }));

    }

    private void errorHandling(RestError restError) {
        // A code containing "401" clears the stored login data and replaces this screen with
        // UserActivity on the login fragment; any other error only shows its message.
        if (restError.getError().getCode().contains("401")) {
            onToast("" + restError.getError().getMessage());
            dataManager.getSharedPreference().deleteLoginData();
            Bundle mBundle = new Bundle();
            mBundle.putString(Constants.FRAGMENT_NAME, Constants.FRAGMENT_LOGIN);
            ActivityUtils.openActivity((Activity) context, UserActivity.class, mBundle);
            ((Activity) context).finish();
        } else {
            onToast(restError.getError().getMessage());
        }
    }
}
