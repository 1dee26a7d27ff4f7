/*
 * Shows a list of company permit records as rows, one per Content item, and forwards button taps
 * on a row to a listener set by the owning screen. The base adapter asks for the row layout and a
 * ViewHolder, and the ViewHolder fills its view fields when it is constructed. bind then copies
 * the item's company, location, capacity and approval values into those views. It also attaches
 * click handlers that pass the same Content back through CollectionItemClickListener.
 */
package com.nordatec.bw.iam.ui.createessentialpermit;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.custom.SmartRecyclerAdapter;
import com.nordatec.bw.iam.data.network.model.essentialService.Content;

public class EssentialServiceAdapter extends SmartRecyclerAdapter<Content> {

    /**
     * Used in bind to read the string resource for the underlined label.
     */
    private Context context;
    boolean isTypeHidden;
    boolean isOfferHidden;
    /**
     * The approve, reject and cancel handlers call this without a null check, so setIClickListener
     * must run before the user can tap those buttons.
     */
    CollectionItemClickListener collectionItemClickListener;


    public EssentialServiceAdapter(Context context) {
        this.context = context;
    }

    public void setIClickListener(CollectionItemClickListener collectionItemClickListener) {
        this.collectionItemClickListener = collectionItemClickListener;
    }

    /**
     * Every view type i gets the same row layout.
     */
    @Override
    public int getRowLayoutId(int i) {
        return R.layout.essential_service_item;
    }

    /**
     * The view arrives already inflated from getRowLayoutId, and the ViewHolder constructor binds
     * its fields.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view, int i) {
        return new ViewHolder(view);
    }

    /**
     * Reads the item at position from the inherited dataList and sets the row views each time,
     * because a recycled holder still shows the previous item's text. A null item leaves the row
     * as it was.
     */
    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, final int position) {

        final ViewHolder mViewHolder = (ViewHolder) viewHolder;

        final Content content = dataList.get(position);

        if (content != null)
           {
               // Name, registration number and mobile come from the company profile and are only
               // written when the profile exists.
               if(content.getCompanyProfile()!=null)
               {
                   mViewHolder.txtPermitName.setText(String.valueOf(content.getCompanyProfile().getName()));

            mViewHolder.txtRegisterNumber.setText(String.valueOf(content.getCompanyProfile().getRegistrationNumber()));

            // The primary mobile is used when it is present and non-empty; otherwise the contact
            // person's mobile is used. If neither exists the field is cleared, so a recycled row
            // keeps no number from an earlier item.
            if(content.getCompanyProfile().getPrimaryMobile()!=null && !content.getCompanyProfile().getPrimaryMobile().toString().isEmpty()) {
                mViewHolder.txtMobile.setText(content.getCompanyProfile().getPrimaryMobile().toString());
            }else if(content.getCompanyProfile().getContactPerson()!=null && content.getCompanyProfile().getContactPerson().getMobile()!=null)
            {
                mViewHolder.txtMobile.setText(content.getCompanyProfile().getContactPerson().getMobile());
            } else {
                mViewHolder.txtMobile.setText("");
            }
               }

            // Zone and town are set whether or not the item has a company profile.
            mViewHolder.txtZone.setText(content.getZone());
            mViewHolder.txtTown.setText(content.getTown());


               // The underline flag is ORed into the current paint flags, so other flags are kept,
               // and repeating this on every bind leaves the result unchanged.
               mViewHolder.lblEssential.setPaintFlags(mViewHolder.lblEssential.getPaintFlags() | Paint.
                UNDERLINE_TEXT_FLAG);
               mViewHolder.lblEssential.setText(context.getResources().getString(R.string.essential_staff));

            // String.valueOf turns each capacity into text, so setText receives a string rather
            // than a number, which it would treat as a string resource id.
            mViewHolder.txtTotalCapacity.setText( String.valueOf(content.getTotalCapacity()));
            mViewHolder.txtappliedCapacity.setText(String.valueOf(content.getAppliedCapacity()));

            mViewHolder.txtApprovedCapacity.setText( String.valueOf(content.getApprovedCapacity()));
            mViewHolder.txtConsumedCapacity.setText(String.valueOf(content.getConsumedCapacity()));



               // Both branches hide approve and reject; only the status text differs, "Approved"
               // or "Waiting for Approval".
               if(content.getApproved())
               {
                   mViewHolder.btnReject.setVisibility(View.GONE);
                   mViewHolder.btnApprove.setVisibility(View.GONE);
                   mViewHolder.txtStatus.setText("Approved");
               }
               else if(!content.getApproved())
               {
                   mViewHolder.btnReject.setVisibility(View.GONE);
                   mViewHolder.btnApprove.setVisibility(View.GONE);
                   mViewHolder.txtStatus.setText("Waiting for Approval");
               }

            // Listeners are replaced on every bind, so each one captures the Content for the
            // current position. Approve reports an item only while it is not yet approved.
            mViewHolder.btnApprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!content.getApproved()) {
                        collectionItemClickListener.onClickAction(v, content);
                    }
                }
            });

            mViewHolder.txtRegisterNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            mViewHolder.txtMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Reject and cancel pass the row's Content to the listener without checking its
            // approval state.
            mViewHolder.btnReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectionItemClickListener.onClickRejectAction(v, content);
                }
            });

            mViewHolder.btnCancelCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectionItemClickListener.onClickCancelAction(v, content);
                }
            });

          }

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_permit_name)
        AppCompatTextView txtPermitName;
        @BindView(R.id.txt_mobile)
        AppCompatTextView txtMobile;
        @BindView(R.id.txt_zone)
        AppCompatTextView txtZone;

        @BindView(R.id.txt_town)
        AppCompatTextView txtTown;
        @BindView(R.id.txt_status)
        AppCompatTextView txtStatus;
        @BindView(R.id.txt_register_number)
        AppCompatTextView txtRegisterNumber;


        @BindView(R.id.btn_approve_company)
        AppCompatButton btnApprove;
        @BindView(R.id.btn_reject)
        AppCompatButton btnReject;
        @BindView(R.id.btn_cancel_company)
        AppCompatButton btnCancelCompany;
        @BindView(R.id.txt_applied_capacity)
        AppCompatTextView txtappliedCapacity;
        @BindView(R.id.txt_total_capacity)
        AppCompatTextView txtTotalCapacity;
        @BindView(R.id.lbl_essential)
        AppCompatTextView lblEssential;
        @BindView(R.id.txt_consumed_capacity)
        AppCompatTextView txtConsumedCapacity;
        @BindView(R.id.txt_approved_capacity)
        AppCompatTextView txtApprovedCapacity;
        


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // This runs in the constructor so every field is set before bind first uses them.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * bind calls onClickAction from approve, onClickRejectAction from reject and
     * onClickCancelAction from cancel, each with the clicked view and the tapped row's Content.
     */
    public interface CollectionItemClickListener {
        void onClickAction(View view, Content content);

        void onClickCancelAction(View view, Content content);

        void onClickRejectAction(View view, Content content);

        void onClickMobileEditAction(View view, Content content);

        void onClickEditAction(View view,Content content);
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
}
