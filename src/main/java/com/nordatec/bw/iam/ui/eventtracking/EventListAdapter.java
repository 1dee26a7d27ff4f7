/*
 * Shows a list of GetEvent rows in a RecyclerView on top of SmartRecyclerAdapter: getRowLayoutId
 * names the row layout, getViewHolder wraps each inflated row, and bind fills a row from dataList.
 * Clicking a row's detail button passes the view, the event and the adapter's current eventType to
 * the listener given to setIClickListener. eventType is shared state set by the activity before
 * each load and read only at click time. setIClickListener must be called before any button is
 * clicked, since onClick uses the listener without a null check.
 */
package com.nordatec.bw.iam.ui.eventtracking;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.custom.SmartRecyclerAdapter;
import com.nordatec.bw.iam.data.network.model.event.GetEvent;

public class EventListAdapter extends SmartRecyclerAdapter<GetEvent> {


    CollectionItemClickListener collectionItemClickListener;

    private String eventType;
    /**
     * Callback for the detail button; eventType tells the receiver which tab the event was listed
     * under.
     */
    public interface CollectionItemClickListener{
        void onClickAction(View view, GetEvent event, String eventType);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_event_date)
        AppCompatTextView txtEventDate;
        @BindView(R.id.txt_event_name)
        AppCompatTextView txtEventName;

        @BindView(R.id.txt_city)
        AppCompatTextView txtEventCity;

        @BindView(R.id.txt_estimated_participants)
        AppCompatTextView txtEventParticipates;

        @BindView(R.id.btn_view_detail)
        Button btnViewDetail;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    private String profileType;
    private Context context;
    boolean isTypeHidden,isOfferHidden;

    public EventListAdapter(Context context) {
        this.context = context;
    }

    public void setIClickListener(CollectionItemClickListener collectionItemClickListener){
        this.collectionItemClickListener=collectionItemClickListener;
    }
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // Marks the holder as not recyclable, so RecyclerView creates fresh holders rather than
        // reusing this one for another position.
        viewHolder.setIsRecyclable(false);
        GetEvent event = dataList.get(position);
        // A null entry leaves the row's views as inflated, with no texts and no click listener.
        if (event != null) {

            viewHolder.txtEventDate.setText(event.getEventDateTime());
            viewHolder.txtEventName.setText(event.getEventTitle());
            viewHolder.txtEventCity.setText(event.getCity());
            // Appending "" turns the count into a String, so the CharSequence overload of setText
            // is used rather than the int overload, which would look the number up as a resource
            // id.
            viewHolder.txtEventParticipates.setText(event.getPersonCount()+"");

            viewHolder.btnViewDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // eventType is read when the button is clicked, not when the row is bound, so
                    // a click reports the type set most recently on the adapter.
                    collectionItemClickListener.onClickAction(view, event, eventType);
                }
            });


        }
    }

    @Override
    public int getRowLayoutId(int viewType) {
        return R.layout.event_item;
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


    /**
     * Called by the activity before each load; the value is handed to every later detail click.
     */
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
