/*
 * Shows one carousel item per URL, in either image mode or video mode. In image mode each item
 * loads its own URL, and a tap opens ItemPopUpFragment with that URL as a dialog. In video mode
 * each item takes its key from videoKeys at the same index, uses the first URL containing that key
 * as its thumbnail, and shows the play icon. An empty URL hides the item's image.
 */
package com.dallevio.apps.utilities.latestbooks.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallevio.apps.utilities.latestbooks.R;
import com.dallevio.apps.utilities.latestbooks.fragments.ItemPopUpFragment;
import com.dallevio.apps.utilities.latestbooks.helpers.RoundRectCornerImageView;
import com.squareup.picasso.Picasso;

public class CarouselImagesDescriptionRVAdapter extends RecyclerView.Adapter<CarouselImagesDescriptionRVAdapter.Holder> {
    Context context;

    /**
     * The item count comes from imageUrls. In video mode, videoKeys is read at the same indexes,
     * so it needs an entry at every index whose URL is non-empty.
     */
    String[] imageUrls;
    String[] videoKeys;
    boolean isVideoMode;
    public CarouselImagesDescriptionRVAdapter(String[] Urls, String[] vKeys, boolean modeVideo) {
        imageUrls = Urls;
        isVideoMode = modeVideo;
        videoKeys = vKeys;
    }

    @Override
    public int getItemCount() {
        return imageUrls.length;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // An empty URL hides imgGame and skips all listener setup for that item.
        if (!imageUrls[position].isEmpty()) {

            holder.imgGame.setVisibility(View.VISIBLE);
            // Recorded so the tap handler, which reads holder.position when tapped, opens the URL
            // this holder shows now.
            holder.position = position;


            if (isVideoMode) {

                holder.videoKey = videoKeys[position];

                // Loading a null path clears a recycled view's previous thumbnail before the
                // search below.
                Picasso.get().load((String) null).into(holder.imgGame);
                // Use the first image whose URL contains this item's video key as its thumbnail
                for (int i = 0; i < imageUrls.length; i++) {

                    // A match is a substring match, so a short key can match another item's URL.
                    // If no URL matches, the image is left cleared.
                    if (imageUrls[i].contains(holder.videoKey)) {
                        Picasso.get().load(imageUrls[i]).into(holder.imgGame);
                        break;
                    }
                }
                holder.imgPlay.setVisibility(View.VISIBLE);

                holder.relContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                // Video items stop here and never get the image dialog listener.
                return;
            }
            Picasso.get().load(imageUrls[position]).into(holder.imgGame);

            holder.imgGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Context from onCreateViewHolder is cast to FragmentActivity. The list
                    // must therefore live in such an activity, or the tap throws
                    // ClassCastException.
                    FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                    ItemPopUpFragment.newInstance(imageUrls[holder.position]).show(fm, "image dialog");
                }
            });
        } else {
            holder.imgGame.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images_game_details, parent, false);
        Holder holder = new Holder(view);

        context = parent.getContext();

        return holder;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @BindView(R.id.imgGame)
        RoundRectCornerImageView imgGame;

        @BindView(R.id.imgPlay)
        ImageView imgPlay;

        @BindView(R.id.relContent)
        RelativeLayout relContent;

        int position;

        String videoKey;
    }
}
