/*
 * Feeds a list of category records into an adapter view such as a spinner, showing each record's
 * name in the R.id.txt_category text view of the given row layout. The constructor copies the
 * caller's list, and the count, item and view methods all read that copy, so later changes to the
 * caller's list do not show. Drop-down rows are built by the same path as the closed view.
 */
package com.cyvaza.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvaza.Model.CategoryResponse;
import com.cyvaza.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends ArrayAdapter<CategoryResponse> {
    private final List<CategoryResponse> mResults;
    private List<CategoryResponse> datalist;
    private final Context mContext;
    private final int mLayoutResourceId;


    public CategoryAdapter(Context context, int layoutResourceId, List<CategoryResponse> list_s) {

        super(context, layoutResourceId, list_s);
        this.mContext = context;
        this.mLayoutResourceId = layoutResourceId;
        // A shallow copy: it holds the same CategoryResponse objects, but adding or removing
        // entries in the original list has no effect here.
        this.datalist = new ArrayList<>(list_s);
        this.mResults = new ArrayList<>(list_s);
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public CategoryResponse getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it changes if rows move.
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @NonNull View convertView, @NonNull ViewGroup parent) {

        final CategoryResponse item = getItem(position);

        // A recycled row is reused as is, and only its text is replaced; a new row is inflated
        // only when there is nothing to recycle.
        if (convertView == null) {
            LayoutInflater inflater = ((LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            if (inflater != null)
                convertView = inflater.inflate(mLayoutResourceId, parent, false);

        }

        if (convertView != null) {
            TextView listItem = convertView.findViewById(R.id.txt_category);

            if (item != null) {
                // This reads the same element as item, so the row shows that record's name.
                listItem.setText(datalist.get(position).getName());
            }
        }
        return convertView;
    }
}
