/*
 * Searches permits as the user types and lists the matches, opening a detail screen for the permit
 * chosen. onCreate binds the views, then setUp builds the data manager, repository and disposable
 * container and reads the stored mobile number. setSearchList then wires the adapter, and listner
 * attaches the text watcher last, because the watcher uses the adapter, the mobile value and the
 * disposable container. Each edit of two or more characters builds a request and hands it to
 * callUserPermitList. That subscription lives in the shared CompositeDisposable until the next
 * edit or onDestroy clears it.
 */
package com.nordatec.bw.iam.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.base.BaseActivity;
import com.nordatec.bw.iam.core.Constants;
import com.nordatec.bw.iam.custom.SmartRecyclerView;
import com.nordatec.bw.iam.data.AppDataManager;
import com.nordatec.bw.iam.data.DataManager;
import com.nordatec.bw.iam.data.event.RestError;
import com.nordatec.bw.iam.data.network.RestErrorConsumer;
import com.nordatec.bw.iam.data.network.RestSuccessConsumer;
import com.nordatec.bw.iam.data.network.model.permit.GenrateQrRequest;
import com.nordatec.bw.iam.data.network.model.permit.UserPermit;
import com.nordatec.bw.iam.data.network.model.permit.UserPermitSearchResponse;
import com.nordatec.bw.iam.data.repository.BaseRepository;
import com.nordatec.bw.iam.ui.PermitDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;


public class SearchActivity extends BaseActivity {
    @BindView(R.id.rv_permit_list)
    SmartRecyclerView rvPermitList;
    @BindView(R.id.edt_search)
    AppCompatEditText edtSearch;
    /**
     * These three stay null until setUp runs; the text watcher and onDestroy rely on
     * compositeDisposable having been created there.
     */
    public DataManager dataManager = null;
    public CompositeDisposable compositeDisposable = null;
    public BaseRepository baseRepository = null;
    private SearchItemAdapter seachListAdapter;
    private Context context;
    @BindView(R.id.img_search)
    AppCompatImageView imgSearch;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Taken from the "idNumber" extra when the launching intent carries extras, and left null
     * otherwise.
     */
    String idNumber;

    /**
     * Read once in setUp with an empty default; a non-empty value switches the search to keyword
     * plus mobile, an empty one to identity number.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must come before setUp, which sets the hint on edtSearch and would otherwise find it
        // null.
        ButterKnife.bind(this);
        context = this;
        setUp();
        setSearchList();
        listner();


        if (getIntent() != null && getIntent().getExtras() != null) {
            idNumber = getIntent().getExtras().getString("idNumber");
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending search here keeps its success or error callback from touching the
        // views after the activity is gone.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    protected void setUp() {
        dataManager = new AppDataManager(context);
        compositeDisposable = new CompositeDisposable();
        baseRepository = new BaseRepository();
        dataManager.setBaseUrl();
        mobile = dataManager.getSharedPreference().get(Constants.PREF_KEY_USER_MOBILE, "");
        if (mobile != null && !mobile.isEmpty()) {
            edtSearch.setHint("Search Name or Number");
        } else {
            edtSearch.setHint("Search by Identity Number");
        }
    }

    private void listner() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is emptied on every edit, and the request of the earlier text is
                // dropped, so neither a query whose response has no content nor a cleared text
                // shows older results.
                seachListAdapter.clearAll();
                compositeDisposable.clear();
                hideLoading();
                // The search starts at two characters: "ab" sends a request, while "a" or an empty
                // box only resets the icon to the search image.
                if (s.length() > 1) {
                    UserPermit permit = new UserPermit();
                    // With a stored mobile number search by keyword, otherwise by identity number
                    if (mobile != null && !mobile.isEmpty()) {
                        permit.setKeywords(s.toString());
                        permit.setMobile(mobile);
                    } else {
                        permit.setIdentificationNumber(s.toString());
                    }
                    // The action code tells the shared request wrapper which operation the permit
                    // body is meant for.
                    GenrateQrRequest request = new GenrateQrRequest();
                    request.setActionCode("ACTION_FINDPERMIT_CUSTOM");
                    request.setRequestBody(permit);
                    callUserPermitList(request);
                    // While a query is active the icon shows a clear image; tapping it empties the
                    // box through the click listener below.
                    imgSearch.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_failer));
                } else {
                    imgSearch.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged with length 0, which clears the list,
                // disposes the pending request and hides the progress bar.
                edtSearch.setText("");
                imgSearch.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search));
            }
        });
    }

    private void setSearchList() {
        seachListAdapter = new SearchItemAdapter(context);
        rvPermitList.setRecyclerViewType(SmartRecyclerView.RecyclerViewType.VERTICAL);
        rvPermitList.setHasFixedSize(true);
        rvPermitList.setAdapter(seachListAdapter);
        seachListAdapter.notifyDataSetChanged();
        // A tapped row's permit is passed to the detail screen as the "permit" extra.
        seachListAdapter.setIClickListener(new SearchItemAdapter.CollectionItemClickListener() {
            @Override
            public void onClickAction(View view, UserPermit permit) {
                Intent intent = new Intent(SearchActivity.this, PermitDetailActivity.class);
                intent.putExtra("permit", permit);
                startActivity(intent);
            }
        });
    }

    public void callUserPermitList(GenrateQrRequest request) {
        // The progress bar stays visible until the success or error callback runs, or until the
        // next edit hides it.
        showLoading();

        compositeDisposable.add(
                baseRepository
                        .getUserPermit(request, dataManager)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new RestSuccessConsumer<UserPermitSearchResponse>() {
                                    @Override
                                    public void success(UserPermitSearchResponse response) {
                                        hideLoading();

                                        if (response != null) {
                                            // Results replace the list only when content has at
                                            // least one item; an empty content list leaves the
                                            // list as the watcher left it, already cleared.
                                            if (response.getData() != null && response.getData().getContent() != null && response.getData().getContent().size() > 0) {
                                                seachListAdapter.clearAll();
                                                seachListAdapter.addItems(response.getData().getContent());
                                                seachListAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            Log.d("API", response.getMessage().toString());
                                        }
                                    }
                                }, new RestErrorConsumer() {
                                    @Override
                                    public void error(RestError error) {
                                        // Failures are shown to the user as a short toast, and the
                                        // progress bar is hidden.
                                        onToast(error.getError().getMessage());
                                        hideLoading();
                                    }
                                }));
    }

    private void onToast(String message) {
        // Concatenating with a string lets a null message show as the text null instead of
        // throwing.
        Toast.makeText(context,
                "" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // The guard covers a progressBar field that is null, such as after the view bindings are
        // cleared.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

    }
}
