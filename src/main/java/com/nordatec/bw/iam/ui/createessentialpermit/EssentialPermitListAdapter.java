/*
 * Shows a list of permit Data records, one row per item using essential_permit_list_item, and
 * passes taps on each row's QR button to a listener. The adapter overrides three
 * SmartRecyclerAdapter methods: getRowLayoutId supplies the row layout, getViewHolder wraps an
 * inflated view in a ViewHolder, and bind fills that holder from dataList at the given position.
 * Each ViewHolder gets its fields through ButterKnife. Call setIClickListener before any QR button
 * can be tapped, because the click handler calls the listener without a null check.
 */
package com.nordatec.bw.iam.ui.createessentialpermit;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.custom.SmartRecyclerAdapter;
import com.nordatec.bw.iam.data.network.model.createPermit.Data;


public class EssentialPermitListAdapter extends SmartRecyclerAdapter<Data> {

    boolean isTypeHidden;
    boolean isOfferHidden;
    CollectionItemClickListener collectionItemClickListener;
    private String profileType;
    private Context context;

    public void setIClickListener(CollectionItemClickListener collectionItemClickListener) {
        this.collectionItemClickListener = collectionItemClickListener;
    }

    public EssentialPermitListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ViewHolder profileHolder = (ViewHolder) holder;

        // Marks the holder as non-recyclable, so it is not reused for another position and keeps
        // the text and listener set here.
        profileHolder.setIsRecyclable(false);

        Data data = dataList.get(position);
        // A null entry leaves the row's views as inflated from the layout, with no text and no
        // click listener.
        if (data != null)
        {
            profileHolder.txtArrivalZone.setText(data.getArrivalZone());
            profileHolder.txtZone.setText(data.getDepartureZone());
            profileHolder.txtReason.setText(data.getReason());
            profileHolder.txtStartFrom.setText(data.getStartFrom());
            profileHolder.txtEndOn.setText(data.getExpiresOn());
            profileHolder.txtName.setText(data.getName());
            profileHolder.txtMobile.setText(data.getMobile());

            // The identity is upper-cased only when present, since toUpperCase on null would
            // throw; for example "ab12" shows as "AB12". When it is null, the view keeps its
            // layout text.
            if (data.getIdentity()!=null)
                profileHolder.txtIdnumber.setText(data.getIdentity().toUpperCase());

            profileHolder.btnViewQr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // data is captured from bind, while the listener field is read at click time.
                    // A listener set after bind therefore still applies, but a null one throws a
                    // NullPointerException.
                    collectionItemClickListener.onClickAction(v,data);
                }
            });


        }


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_departure_zone)
        AppCompatTextView txtZone;
        @BindView(R.id.txt_arrival_zone)
        AppCompatTextView txtArrivalZone;
        @BindView(R.id.txt_reason)
        AppCompatTextView txtReason;
        @BindView(R.id.txt_start_from)
        AppCompatTextView txtStartFrom;
        @BindView(R.id.txt_end_on)
        AppCompatTextView txtEndOn;
        @BindView(R.id.btn_view_qr)
        AppCompatButton btnViewQr;
        @BindView(R.id.txt_mobile)
        AppCompatTextView txtMobile;
        @BindView(R.id.txt_name)
        AppCompatTextView txtName;
        @BindView(R.id.txt_idnumber)
        AppCompatTextView txtIdnumber;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below by id; until this runs they are all null.
            ButterKnife.bind(this, itemView);
        }


    }


    public boolean isTypeHidden() {
        return isTypeHidden;
    }

    public void setTypeHidden(boolean typeHidden) {
        isTypeHidden = typeHidden;
    }

    public boolean isOfferHidden() {
        return isOfferHidden;
    }

    public void setOfferHidden(boolean offerHidden) {
        isOfferHidden = offerHidden;
    }


    @Override
    public int getRowLayoutId(int viewType) {
        return R.layout.essential_permit_list_item;
    }

    /**
     * Receives the tapped button and the Data of its row.
     */
    public interface CollectionItemClickListener {
        void onClickAction(View view, Data data);
    }


}
