/*
 * Shows a list of UserPermit records as history rows, and fills each row according to the profile
 * type given at construction. With "USR", a row shows the permit's company profile, or its event
 * profile when there is no company. With "CMP", it shows the user profile, or else the event
 * profile. getRowLayoutId, getViewHolder and bind override SmartRecyclerAdapter hooks. bind reads
 * its item from the inherited dataList and writes into the views that ViewHolder binds.
 */
package com.nordatec.bw.iam.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.custom.SmartRecyclerAdapter;
import com.nordatec.bw.iam.data.network.model.permit.UserPermit;


public class SearchHistoryAdapter extends SmartRecyclerAdapter<UserPermit> {

    boolean isTypeHidden;
    boolean isOfferHidden;
    CollectionItemClickListener collectionItemClickListener;
    /**
     * Picks which profile bind shows, so it must not be null, because bind calls equals on it. Any
     * value other than "USR" or "CMP" leaves every field except the timestamp as inflated.
     */
    private String profileType;
    private Context context;

    public SearchHistoryAdapter(Context context, String profileType) {

        this.context = context;
        this.profileType = profileType;
    }

    public void setIClickListener(CollectionItemClickListener collectionItemClickListener) {
        this.collectionItemClickListener = collectionItemClickListener;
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

    @Override
    public void bind(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        // The checks below only ever set text and never clear it, so a reused holder would keep
        // the previous permit's values in fields the new permit lacks. Turning off recycling ties
        // each holder to one item.
        viewHolder.setIsRecyclable(false);

        // position must fall inside dataList. A null item leaves the whole row as inflated, with
        // the timestamp also unset.
        UserPermit userPermit = this.dataList.get(position);
        if (userPermit != null) {

            // Company profile wins. The event branch runs only when the company profile is null,
            // and if both are null only the timestamp is written.
            if (profileType.equals("USR")) {
                if (userPermit.getCompanyProfile() != null) {
                    if (userPermit.getCompanyProfile().getName() != null)
                        viewHolder.txtName.setText(userPermit.getCompanyProfile().getName());

                    viewHolder.lblName.setText("Business Name");

                    if (userPermit.getCompanyProfile().getRegistrationNumber() != null)
                        viewHolder.txtIdNumber.setText(userPermit.getCompanyProfile().getRegistrationNumber());

                    // Businesses have no postal zone, so that row is hidden.
                    viewHolder.llZone.setVisibility(View.GONE);

                    if (userPermit.getCompanyProfile().getAddress1() != null)
                        viewHolder.txtAddress.setText(userPermit.getCompanyProfile().getAddress1());

                    if (userPermit.getCompanyProfile().getTownName() != null)
                        viewHolder.txtVillage.setText(userPermit.getCompanyProfile().getTownName());

                } else if (userPermit.getEventProfile() != null) {
                    if (userPermit.getEventProfile().getEventTitle() != null)
                        viewHolder.txtName.setText(userPermit.getEventProfile().getEventTitle());

                    viewHolder.lblName.setText("Event Title");

                    viewHolder.llZone.setVisibility(View.GONE);

                    if (userPermit.getEventProfile().getEventLocationAddress() != null)
                        viewHolder.txtAddress.setText(userPermit.getEventProfile().getEventLocationAddress());

                }
            } else if (profileType.equals("CMP")) {
                // Customer name is first and last name joined by a space and trimmed. For example,
                // "Ana" with a null last name gives "Ana " and then "Ana".
                if (userPermit.getUserProfile() != null) {

                    // Only the first name is needed; a missing last name leaves it alone.
                    if (userPermit.getUserProfile().getFirstName() != null)
                        viewHolder.txtName.setText(String.format("%s %s", userPermit.getUserProfile().getFirstName(), userPermit.
                                getUserProfile().getLastName() != null ? userPermit.getUserProfile().getLastName() : "").trim());

                    viewHolder.lblName.setText("Customer Name");

                    if (userPermit.getUserProfile().getPrimaryIdentityNumber() != null)
                        viewHolder.txtIdNumber.setText(userPermit.getUserProfile().getPrimaryIdentityNumber());

                    // Customers show no address row; the zone row below takes its place.
                    viewHolder.llAddress.setVisibility(View.GONE);

                    // This is the only case where the zone row is shown. Both the "USR" branches
                    // and both event branches hide it.
                    viewHolder.llZone.setVisibility(userPermit.getUserProfile().getPostalZoneName() != null ? View.VISIBLE : View.GONE);
                    if (userPermit.getUserProfile().getPostalZoneName() != null)
                        viewHolder.txtZone.setText(userPermit.getUserProfile().getPostalZoneName());

                    // Village comes from the company profile, not the user profile, and is written
                    // only when both the profile and its town name are present.
                    if (userPermit.getCompanyProfile() != null && userPermit.getCompanyProfile().getTownName() != null)
                        viewHolder.txtVillage.setText(userPermit.getCompanyProfile().getTownName());

                    if (userPermit.getUserProfile().getMobile() != null)
                        viewHolder.txtMobile.setText(userPermit.getUserProfile().getMobile());

                } else if (userPermit.getEventProfile() != null) {
                    // Same event fallback as in the "USR" branch, used when the permit carries no
                    // user profile.
                    if (userPermit.getEventProfile().getEventTitle() != null)
                        viewHolder.txtName.setText(userPermit.getEventProfile().getEventTitle());

                    viewHolder.lblName.setText("Event Title");

                    viewHolder.llZone.setVisibility(View.GONE);

                    if (userPermit.getEventProfile().getEventLocationAddress() != null)
                        viewHolder.txtAddress.setText(userPermit.getEventProfile().getEventLocationAddress());

                }
            }
            // Set for every non-null item, whatever the profile type or which profile was found. A
            // null timestamp is passed to setText unchanged.
            viewHolder.txtDateTime.setText(userPermit.getTimestamp());
        }
    }

    @Override
    public int getRowLayoutId(int viewType) {
        // Every row uses the same layout, whatever the view type.
        return R.layout.history_item;
    }

    /**
     * Callback taking a view and the permit it belongs to. setIClickListener stores it.
     */
    public interface CollectionItemClickListener {
        void onClickAction(View view, UserPermit user);
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the generated binding, so
     * they are null before that call and after unbind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_address)
        LinearLayout llAddress;
        @BindView(R.id.ll_village)
        LinearLayout llVillage;
        @BindView(R.id.ll_zone)
        LinearLayout llZone;
        @BindView(R.id.txt_id_number)
        AppCompatTextView txtIdNumber;
        @BindView(R.id.txt_zone)
        AppCompatTextView txtZone;
        @BindView(R.id.txt_address)
        AppCompatTextView txtAddress;
        @BindView(R.id.lbl_name)
        AppCompatTextView lblName;
        @BindView(R.id.txt_name)
        AppCompatTextView txtName;
        @BindView(R.id.txt_date_time)
        AppCompatTextView txtDateTime;
        @BindView(R.id.txt_mobile)
        AppCompatTextView txtMobile;
        @BindView(R.id.txt_village)
        AppCompatTextView txtVillage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
