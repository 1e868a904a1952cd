/*
 * Shows up to nine ImageUr images as PicHolder cells and opens a full-screen preview when one is
 * tapped. The tap builds a LocalMedia list from every item in data, not just the cells shown, and
 * starts PictureExternalPreviewActivity at the tapped position.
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
import com.tornerex.pingchang.ui.adapter.holder.PicHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends BaseHolderAbsAdapter<ImageUr, PicHolder>{
    public PicAdapter(Context context, List<ImageUr> data) {
        super(context, data);
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic, parent, false);
        return new PicHolder(context, view);
    }

    @Override
    public int getItemCount() {
        // Caps the grid at nine cells: 12 items give 9 cells, while 4 items give 4.
        return data.size() <= 9 ? data.size() : 9;
    }

    @Override
    public void onBindViewHolder(PicHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // A new listener is set on each bind and replaces the one from the holder's previous
        // position, so the captured position always matches the current row.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is built from all of data, so the preview can page to images beyond the
                // ninth cell as well.
                List<LocalMedia> localMedias = new ArrayList<>();
                for (ImageUr imageUr : data) {
                    LocalMedia localMedia = new LocalMedia();
                    // Each stored image path gets a fixed host prefix to form the preview path.
                    localMedia.setPath("http://files.example/" + imageUr.getImageUrl());
                    localMedias.add(localMedia);

                }
                Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
                // The cast is needed because putExtra takes a Serializable and the variable's type
                // is List; the object is an ArrayList.
                intent.putExtra("previewSelectList", (Serializable) localMedias);
                intent.putExtra("type", 1);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
    }
}
