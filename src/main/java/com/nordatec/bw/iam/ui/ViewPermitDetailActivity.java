/*
 * Shows the details of one permit, fetched by the "permitId" extra, and marks it Valid or Expired.
 * onCreate binds the views, creates the data manager, repository and disposable container, sets
 * the base URL, and then starts the fetch at once. Results are applied on the main thread: data
 * fills the text fields and the status, and missing data opens a dialog that closes the screen.
 * Errors show the message in a toast and hide the progress bar.
 */
package com.nordatec.bw.iam.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.viewPermitDetail.Data;
import com.nordatec.bw.iam.data.network.model.viewPermitDetail.ViewPermitDetailResponse;
import com.nordatec.bw.iam.data.repository.BaseRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ViewPermitDetailActivity extends AppCompatActivity {
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.txt_departure_zone)
    AppCompatTextView txtDepartureZone;
    @BindView(R.id.txt_arrival_zone)
    AppCompatTextView txtArrivalZone;
    @BindView(R.id.txt_reason)
    AppCompatTextView txtReason;
    @BindView(R.id.txt_start_from)
    AppCompatTextView txtStartFrom;
    @BindView(R.id.txt_end_on)
    AppCompatTextView txtEndOn;
    @BindView(R.id.img_status)
    AppCompatImageView imgStatus;
    @BindView(R.id.txt_status)
    AppCompatTextView txtStatus;
    @BindView(R.id.txt_mobile)
    AppCompatTextView txtMobile;
    @BindView(R.id.txt_name)
    AppCompatTextView txtName;
    @BindView(R.id.txt_idnumber)
    AppCompatTextView txtIdnumber;
    @BindView(R.id.btn_back)
    AppCompatButton btnBack;
    private String permitId;
    private Context context;
    private AppDataManager dataManager = null;
    private CompositeDisposable compositeDisposable = null;
    private BaseRepository baseRepository = null;
    /**
     * Resolved once in onCreate; redColor tints the status icon when the permit has expired.
     */
    private int redColor;
    private int greenColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_permit_detail);
        ButterKnife.bind(this);
        context = this;
        dataManager = new AppDataManager(this);

        compositeDisposable=new CompositeDisposable();
        baseRepository=new BaseRepository();
        dataManager.setBaseUrl();
        listner();
        redColor=getResources().getColor(R.color.red);
        greenColor=getResources().getColor(R.color.green);
        // permitId stays null when the intent carries no extras, and that value is passed to the
        // fetch as it is.
        if (getIntent() != null && getIntent().getExtras() != null) {
            permitId = getIntent().getExtras().getString("permitId");
        }
        findPermitDetail(permitId);

    }

    @Override
    protected void onDestroy() {
        // Disposes the pending fetch so its callbacks do not update views of a destroyed activity.
        compositeDisposable.clear();
        super.onDestroy();
    }

    private void listner() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Shows the progress bar, then loads the permit on the IO scheduler and handles the result on
     * the main thread. The subscription is added to compositeDisposable so onDestroy can cancel
     * it.
     */
    public void findPermitDetail(String permitId) {
        progressBar.setVisibility(View.VISIBLE);
        compositeDisposable.add(baseRepository.findPermitDetail(permitId,dataManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSuccessConsumer<ViewPermitDetailResponse>() {
                    @Override
                    public void success(ViewPermitDetailResponse viewPermitDetailResponse) {
                        progressBar.setVisibility(View.GONE);
                        Data data = viewPermitDetailResponse.getData();
                        if (data !=null){
                            txtArrivalZone.setText(data.getArrivalZone());
                            txtDepartureZone.setText(data.getDepartureZone());
                            txtReason.setText(data.getReason());
                            txtStartFrom.setText(data.getStartFrom());
                            txtEndOn.setText(data.getExpiresOn());
                            txtName.setText(data.getName());
                            txtMobile.setText(data.getMobile());
                            // The identity is shown in upper case and is left untouched when it is
                            // null.
                            if (data.getIdentity() != null)
                                txtIdnumber.setText(data.getIdentity().toUpperCase());
                            // The expiry is compared with the current time in milliseconds, so a
                            // permit expiring exactly now counts as expired. For example, an
                            // expiry 5000 ms ahead shows "Valid", and one 1 ms in the past shows
                            // "Expired".
                            if(data.getExpiryTimestamp() > System.currentTimeMillis()){
                                imgStatus.setImageResource(R.drawable.ic_right);
                                txtStatus.setText("Valid");
                            } else {
                                imgStatus.setImageResource(R.drawable.ic_error);
                                // SRC_ATOP paints red only over the icon's non-transparent pixels,
                                // so the error icon takes on the red colour.
                                imgStatus.setColorFilter(redColor, PorterDuff.Mode.SRC_ATOP);
                                txtStatus.setText("Expired");
                            }
                        }else {
                            // A response without data opens a dialog that, once confirmed, closes
                            // the screen.
                            callDialog("Oops !", "Permit not Found..");
                        }
                    }
                }, new RestErrorConsumer() {
                    @Override
                    public void error(RestError restError) {
                        onToast(restError.getError().getMessage());
                        progressBar.setVisibility(View.GONE);
                    }
                }));
    }

    private void onToast(String msg) {
        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog cannot be cancelled with back or an outside tap, so the user must press OK, which
     * both dismisses it and finishes the activity.
     */
    private void callDialog(String title, String body) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(body)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

}
