/*
 * Adapts a list of village Datum items for a spinner, showing each item's name in a single text
 * view. The closed spinner view and the drop-down rows are both built by the same row method. That
 * method inflates the r_city_spinner layout only when no view is recycled, and caches the row's
 * text view in a holder stored as the tag.
 */
package com.nordatec.bw.iam.ui.register;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.data.network.model.village.Datum;

import java.util.List;

public class VillageSpinnerAdapter extends ArrayAdapter<Datum> {
    /**
     * Kept from the constructor, though rows use getContext for inflation instead.
     */
    Context context;
    /**
     * Set on each new inflation and used only inside rowview.
     */
    LayoutInflater flater;
    private Typeface rrTypeface;

    /**
     * resourceId, textviewid and the list go to ArrayAdapter, and getItem reads items from that
     * list.
     */
    public VillageSpinnerAdapter(Context context, int resourceId,
                                 int textviewid, List<Datum> list) {
        super(context, resourceId, textviewid, list);
        this.context = context;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The selected item and the drop-down rows share one layout.
        return rowview(convertView, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView, position);
    }

    private View rowview(View rowView, int position) {

        // position must lie within the list, because getItem reads it by index.
        Datum rowItem = getItem(position);

        viewHolder holder ;
        // A null rowView means there is no view to recycle, so a new row is inflated and its
        // holder stored as the tag; a recycled view reuses the holder from its tag.
        if (rowView == null) {
            holder = new viewHolder();
            flater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the row gets no layout params from the spinner.
            rowView = flater.inflate(R.layout.r_city_spinner, null, false);
            holder.txtTitle = rowView.findViewById(R.id.txt_name);
            rowView.setTag(holder);
        } else {
            holder = (viewHolder) rowView.getTag();
        }
        // The text is set on every call because a recycled row still shows the name of its
        // previous item.
        holder.txtTitle.setText(rowItem.getName());

        return rowView;
    }
    /**
     * Holds the row's text view so that recycled rows skip findViewById.
     */
    private class viewHolder {
        AppCompatTextView txtTitle;
    }
}
