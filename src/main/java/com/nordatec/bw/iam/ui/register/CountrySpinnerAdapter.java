/*
 * Shows a list of district Datum items in a Spinner. Each entry is drawn as one r_city_spinner row
 * whose txt_name text is the item's name, and the same row is used for the closed spinner and for
 * its drop-down. Rows are reused through a holder kept in the view's tag, so a recycled row only
 * has its text replaced.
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
import com.nordatec.bw.iam.data.network.model.district.Datum;

import java.util.List;

public class CountrySpinnerAdapter extends ArrayAdapter<Datum>  {
    Context context;
    LayoutInflater flater;
     public CountrySpinnerAdapter(Context context, int resourceId,
                                   int textViewResourceId, List<Datum> list) {

        super(context, resourceId, textViewResourceId, list);
        this.context=context;
    }

    private class viewHolder{
        AppCompatTextView txtTitle;

    }

    private Typeface rrTypeface ;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView,position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView,position);
    }

    /**
     * Builds or reuses one row. A null convertView gets a freshly inflated r_city_spinner row,
     * with its holder stored as the tag. Otherwise the holder is read back from the tag, so every
     * convertView passed in must have come from this method.
     */
    private View rowview(View convertView , int position){

        final Datum rowItem = getItem(position);

        viewHolder holder ;
        View rowview = convertView;
        if (rowview==null) {
            holder = new viewHolder();
            flater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowview = flater.inflate(R.layout.r_city_spinner, null, false);
            holder.txtTitle =  rowview.findViewById(R.id.txt_name);
            rowview.setTag(holder);
        }else{
            holder = (viewHolder) rowview.getTag();
        }
        holder.txtTitle.setText(rowItem.getName());
        return rowview;
    }
}
