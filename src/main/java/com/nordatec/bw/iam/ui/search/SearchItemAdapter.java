/*
 * Shows the UserPermit results of the search screen on top of SmartRecyclerAdapter, whose dataList
 * holds the items and whose getRowLayoutId, getViewHolder and bind hooks this class fills in. Each
 * row shows the permit's identification number and expiry date. The row's view button hands that
 * permit to the listener set through setIClickListener.
 */
package com.nordatec.bw.iam.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.custom.SmartRecyclerAdapter;
import com.nordatec.bw.iam.data.network.model.permit.UserPermit;

public class SearchItemAdapter extends SmartRecyclerAdapter<UserPermit> {
    private Context context;
    boolean isTypeHidden;
    boolean isOfferHidden;
    /**
     * This must be set before any row's button is tapped, because the click handler calls it
     * directly.
     */
    CollectionItemClickListener collectionItemClickListener;

    public SearchItemAdapter(Context context) {
        this.context = context;
    }

    public void setIClickListener(CollectionItemClickListener mIClickListener) {
        this.collectionItemClickListener = mIClickListener;
    }

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because getViewHolder returns this class's ViewHolder for every view
        // type.
        ViewHolder vh = (ViewHolder) viewHolder;
        UserPermit item = dataList.get(position);

        // For a null item nothing is bound, so a recycled holder keeps the texts and click target
        // of the permit it showed before.
        if (item != null) {
            vh.txtPermitNumber.setText(String.valueOf(item.getIdentificationNumber()));
            vh.txtValidity.setText(item.getExpiryDate());
            // A fresh listener on every bind means a recycled holder reports the permit now at
            // this position, not the one it held earlier.
            vh.btnViewPermit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectionItemClickListener.onClickAction(v, item);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view, int viewType) {
        return new ViewHolder(view);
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

    public interface CollectionItemClickListener {
        public void onClickAction(View view, UserPermit permit);
    }


    /**
     * Constructing the holder binds all five annotated fields from the row view, so bind can use
     * them straight away.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_permit_name)
        AppCompatTextView txtPermitName;
        @BindView(R.id.txt_permit_number)
        AppCompatTextView txtPermitNumber;
        @BindView(R.id.ll_permit)
        LinearLayout llPermit;
        @BindView(R.id.txt_validity)
        AppCompatTextView txtValidity;
        @BindView(R.id.btn_view_permit)
        AppCompatButton btnViewPermit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getRowLayoutId(int viewType) {
        // Every row uses the same layout, whatever the view type.
        return R.layout.search_item;
    }
}
