/*
 * Shows up to nine ImageUr thumbnails through HomePicHolder. A tap on any thumbnail opens the
 * picture library's external preview with every image in the list, starting at the tapped
 * position. Each preview path is the image's stored URL appended to a fixed prefix.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ImageUr;
import com.tornerex.pingchang.ui.adapter.holder.HomePicHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomePicAdapter extends BaseHolderAbsAdapter<ImageUr, HomePicHolder> {
    public HomePicAdapter(Context context, List<ImageUr> data) {
        super(context, data);
    }

    @Override
    public HomePicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_anchor_pic_item,parent,false);
        return new HomePicHolder(context,view);
    }

    @Override
    public int getItemCount() {
        // Caps the grid at nine cells: with 12 images only the first 9 are shown. The data list
        // must be non-null.
        return data.size() <= 9 ? data.size() : 9;
    }

    @Override
    public void onBindViewHolder(final HomePicHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview list is built at tap time from the full data, so it includes images
                // past the ninth; the tapped position still lines up because cell i shows entry i.
                List<LocalMedia> images = new ArrayList<>();
                for (ImageUr imageUr : data) {
                    LocalMedia localMedia = new LocalMedia();
                    // The stored value is treated as a relative path and appended to the fixed
                    // prefix.
                    String url = "http://imgfiles.example/" + imageUr.getImageUrl();
                    localMedia.setPath(url);
                    images.add(localMedia);
                }
                Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
                intent.putExtra("type",1);
                // ArrayList implements Serializable, so the cast succeeds and the list travels as
                // a single extra.
                intent.putExtra("previewSelectList", (Serializable) images);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
    }
}
