/*
 * Lists filter names, one row each, and reports the tapped FilterModel to the FilterClick
 * listener. The list passed in is kept by reference, so its size and order decide which filter
 * each row shows and which one it sends.
 */
package com.dallevio.apps.utilities.latestbooks.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallevio.apps.utilities.latestbooks.R;
import com.dallevio.apps.utilities.latestbooks.interfaces.FilterClick;
import com.dallevio.apps.utilities.latestbooks.model.FilterModel;

import java.util.ArrayList;
import java.util.List;

public class FilterRVAdapter extends RecyclerView.Adapter<FilterRVAdapter.ViewHolder> {
    List<FilterModel> filters = new ArrayList<>();
    FilterClick clickListener;

    public FilterRVAdapter(List<FilterModel> list, FilterClick click) {
        filters = list;
        clickListener = click;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtThemeGenre.setText(filters.get(position).getName());

        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index from this bind. Whatever item sits at that index in
                // filters at tap time is sent.
                clickListener.click(filters.get(position));
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_filter_theme_genre, parent, false);
        // ButterKnife fills the holder's fields in its constructor, so they exist before any bind.
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.txtThemeGenre)
        TextView txtThemeGenre;

        /**
         * Named content but bound to the linContent id. It is the row's tap target.
         */
        @BindView(R.id.linContent)
        RelativeLayout content;
    }
}
