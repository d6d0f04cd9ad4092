/*
 * A spinner adapter that shows the names from a list of FilterModel entries. The count and each
 * row's text come from that list, not from ArrayAdapter's own item list. The open drop-down uses
 * the same row view as the closed spinner. Each inflated row keeps a holder in its tag, so a
 * recycled row skips the view lookups.
 */
package com.dallevio.apps.utilities.latestbooks.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevio.apps.utilities.latestbooks.R;
import com.dallevio.apps.utilities.latestbooks.interfaces.FilterClick;
import com.dallevio.apps.utilities.latestbooks.model.FilterModel;

import java.util.ArrayList;
import java.util.List;

public class ItemsFiltersAdapter extends ArrayAdapter<String> {
    List<FilterModel> filters = new ArrayList<>();
    Context context;

    public ItemsFiltersAdapter(@NonNull Context context, int resource,
                               List<FilterModel> filters,
                               FilterClick filterClick){
        // No items are passed to super, so ArrayAdapter's own list stays empty and only filters
        // feeds getCount and getView.
        super(context,resource);
        this.context=context;
        this.filters = filters;
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView,  @NonNull ViewGroup parent) {
        // Drop-down rows share the same layout and binding as the selected view.
        return getView(position,convertView,parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView,  @NonNull ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // A fresh row is inflated and its holder stored as the tag; a recycled row's holder
        // replaces the empty one made above.
        if (convertView == null) {
            LayoutInflater inflable=((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            convertView=inflable.inflate(R.layout.item_custom_spinner_filters,parent,false);
            holder.namePlatform =  convertView.findViewById(R.id.txtNamePlatform);
            holder.content= convertView.findViewById(R.id.linContent);
            convertView.setTag(holder);
        } else {
            holder =  (ViewHolder) convertView.getTag();
        }

        holder.namePlatform.setText(filters.get(position).getName());

        return convertView;
    }


    private static class ViewHolder {
        TextView namePlatform;
        LinearLayout content;
    }
}
