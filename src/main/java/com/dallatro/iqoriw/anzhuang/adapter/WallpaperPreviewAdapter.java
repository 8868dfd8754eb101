/*
 * Pages through full-size pictures, each item a bare ImageView filled by Glide. When attached, the
 * adapter adds its own scroll listener. Whenever scrolling comes to rest, it reports the first
 * fully visible position, so the host can tell which picture is current.
 */
package com.dallatro.iqoriw.anzhuang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * One picture a page; tells the listener which page shows once a scroll settles.
 */
public class WallpaperPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface PositionListener {
        void onPositionChanged(int position);
    }

    private final Context context;
    private final PositionListener listener;
    /**
     * The list starts empty, so getItemCount is 0 before setData. setData keeps the given list
     * itself, so later changes to that list need another notify call.
     */
    private List<String> data = new ArrayList<>();

    public WallpaperPreviewAdapter(Context context, PositionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int state) {
                // The cast requires the RecyclerView to use a LinearLayoutManager. While a scroll
                // is between pages, no item may be fully visible, and the resulting NO_POSITION is
                // skipped.
                int position = ((LinearLayoutManager) view.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (state == RecyclerView.SCROLL_STATE_IDLE && position != RecyclerView.NO_POSITION) {
                    listener.onPositionChanged(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // Matching the parent on both sides makes each item as big as the list. FIT_CENTER then
        // scales the whole picture in without cropping it.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load(data.get(position)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
