/*
 * Recycler adapter for a list of Person entries, each shown as an item_member_detail row with
 * name, surname and mobile fields and a remove button. The base SmartRecyclerAdapter gets the row
 * layout from getRowLayoutId and the holder from getViewHolder, and bind fills a holder from
 * dataList. Taps on remove go to the listener set with setIClickListener.
 */
package com.nordatec.bw.iam.ui.register;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.custom.SmartRecyclerAdapter;
import com.nordatec.bw.iam.data.network.model.member.Person;

public class MemberlistAdapter extends SmartRecyclerAdapter<Person> {
    private Context context;
    boolean isTypeHidden;

    boolean isOfferHidden;

    public MemberlistAdapter(Context context){
        this.context = context;
    }

    /**
     * Receives the tapped view, the row's Person and the position the row had when it was bound.
     */
    public interface CollectionItemClickListener {
        void onClickAction(View view, Person person , int position);
    }

    CollectionItemClickListener collectionItemClickListener;
    public void setIClickListener(CollectionItemClickListener collectionItemClickListener) {
        this.collectionItemClickListener = collectionItemClickListener;
    }

    @Override
    public void bind(RecyclerView.ViewHolder vh, int position) {
        ViewHolder holder = (ViewHolder) vh;

            final Person person = dataList.get(position);
            // A null entry leaves the fields as they were, so a reused row keeps the previous
            // person's text.
            if (person != null) {

                holder.edtFirstMiddleName.setText(person.getFirstName());
                holder.edtSurname.setText(person.getLastName());
                holder.edtMobile.setText(person.getMobile());
            }

            // The listener is called without a null check, so setIClickListener must be called
            // before any remove tap.
            holder.btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectionItemClickListener.onClickAction(v, person, position);
                }
            });
    }

    @Override
    public int getRowLayoutId(int viewType) {
        return R.layout.item_member_detail;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_remove)
        AppCompatButton btnRemove;

        @BindView(R.id.edt_first_middle_name)
        AppCompatEditText edtFirstMiddleName;

        @BindView(R.id.edt_surname)
        AppCompatEditText edtSurname;

        @BindView(R.id.edt_mobile_first)
        AppCompatEditText edtMobile;


        /**
         * ButterKnife.bind fills the annotated fields from the row view, so they can be used right
         * after construction.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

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
}
