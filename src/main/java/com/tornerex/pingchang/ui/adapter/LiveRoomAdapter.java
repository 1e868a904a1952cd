/*
 * Shows a live room's feed of dynamic posts, optionally topped by a single compere title row at
 * index 0. Whether that row exists is tracked by comperePos. Every data change also runs
 * hanleImages, which turns each post's image URLs into a flat LocalMedia list. Tapping an image in
 * a dynamic holder opens a full-screen preview of the media list that holder passes. setCompere,
 * setData and setDatas keep the header at the front, addData inserts new posts just below it, and
 * onBindViewHolder uses comperePos to decide which row is drawn as first.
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
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ILiveDy;
import com.tornerex.pingchang.beans.ImageInfo;
import com.tornerex.pingchang.beans.LiveDyTitle;
import com.tornerex.pingchang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.pingchang.ui.adapter.holder.LiveRoomDynamicHolder;
import com.tornerex.pingchang.ui.adapter.holder.OnlyTitleHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomAdapter extends BaseHolderAbsAdapter<ILiveDy, BaseAbsHolder<ILiveDy>> {
    public static final int VIEWTYPE_DYNAMIC = 0;
    public static final int VIEWTYPE_COMPERE = 1;
    /**
     * Index of the compere header: -1 until setCompere runs, then 0. Nothing in this class sets it
     * back to -1.
     */
    private int comperePos = -1;
    /**
     * Preview media built from post images. hanleImages only appends to it, so the full
     * replacements clear it first, while addData keeps the existing entries.
     */
    private ArrayList<LocalMedia> imags = new ArrayList<>();

    public LiveRoomAdapter(Context context, List<ILiveDy> list) {
        super(context, list);
        // Builds the preview list for the posts given at construction.
        hanleImages();
    }

    @Override
    public BaseAbsHolder<ILiveDy> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows get a plain title holder with no click wiring, and every other type becomes
        // a dynamic-post holder.
        if (viewType == VIEWTYPE_COMPERE) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_title_live_room, parent, false);
            return (BaseAbsHolder) new OnlyTitleHolder(context, v);
        }
        View v = LayoutInflater.from(context).inflate(R.layout.item_live_room2, parent, false);
        BaseAbsHolder bah = new LiveRoomDynamicHolder(context, v);
        // The adapter is the holder's internal click target, and image taps are routed to
        // clickImage with the media list the holder supplies.
        bah.setInternalClick(this);
        bah.setOnImageClickListener(new BaseAbsHolder.OnImageClickListener() {
            @Override
            public void onClick(String url) {

            }

            @Override
            public void onClick(String url, ArrayList<LocalMedia> media) {
                clickImage(url, media);
            }
        });
        return bah;
    }

    @Override
    public void onBindViewHolder(BaseAbsHolder<ILiveDy> holder, int position) {
        super.onBindViewHolder(holder, position);
        int mode = BaseAbsHolder.ITEMMODE_NORMAL;
        // Reversed order: the last position is FIRST, the first is LAST, and a single-item list
        // is SINGLE. Otherwise the row right after the header is FIRST, or SINGLE if it is also
        // last. For example, with comperePos 0 that is position 1, and with -1 it is position 0.
        // Any other last row is LAST.
        if (isReverse) {
            if (position == getItemCount() - 1) {
                mode = BaseAbsHolder.ITEMMODE_FIRST;
                if (position == 0) {
                    mode = BaseAbsHolder.ITEMMODE_SINGLE;
                }
            } else if (position == 0) {
                mode = BaseAbsHolder.ITEMMODE_LAST;
            }
        }
        else if (position - comperePos == 1) {
            mode = BaseAbsHolder.ITEMMODE_FIRST;
            if (position == getItemCount() - 1)
                mode = BaseAbsHolder.ITEMMODE_SINGLE;
        } else if (position == getItemCount() - 1) {
            mode = BaseAbsHolder.ITEMMODE_LAST;
        }
        holder.setItemMode(mode);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getDataViewType();
    }

    @Override
    public ILiveDy getItem(int position) {
        return super.getItem(position);
    }

    public LiveRoomAdapter setCompere(String text) {
        LiveDyTitle liveDynamic = new LiveDyTitle();
        liveDynamic.setTitle(text);
        liveDynamic.setType(VIEWTYPE_COMPERE);
        // An existing header is replaced and reported as a change. Otherwise the header is
        // inserted and later rows shift down by one, so 4 posts at 0 to 3 move to 1 to 4.
        if (comperePos == 0) {
            this.data.remove(0);
        } else if (data == null) {
            this.data = new ArrayList<>();
        }
        data.add(0, liveDynamic);
        if (comperePos == 0) notifyItemChanged(0); else notifyItemInserted(0);
        comperePos = 0;
        return this;
    }

    public void addData(List<ILiveDy> addData) {
        if (imags == null) {
            imags = new ArrayList<>();
        }
        if (ListUtils.isListValued(addData)) {
            // New items go to the front of the list, below a compere header, so every position
            // shifts and a full refresh is needed.
            data.addAll(comperePos + 1, addData);
            notifyDataSetChanged();
            hanleImages();
        }
    }

    public LiveRoomAdapter setDatas(List<? extends ILiveDy> dynamics) {
        // A null or empty list leaves the data, the images and the display unchanged.
        if (ListUtils.isListValued(dynamics)) {
            // The header is kept only when comperePos is 0 and the current list has items, and it
            // is re-added as the first row.
            ILiveDy ciliveDynamic = comperePos == 0 && ListUtils.isListValued(this.data) ? this.data.get(0) : null;
            if (ListUtils.isListValued(this.data)) {
                // Clears the existing list object in place, whereas setData swaps in a new list.
                this.data.clear();
            } else if (this.data == null) {
                this.data = new ArrayList<>();
            }
            if (ciliveDynamic != null) {
                this.data.add(ciliveDynamic);
            }
            this.data.addAll(dynamics);
            if (imags == null) {
                imags = new ArrayList<>();
            }
            // The image list is rebuilt from scratch so that previews of replaced posts do not
            // remain.
            imags.clear();
            hanleImages();
            notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public int addData(ILiveDy iLiveDy) {
        int position = super.addData(iLiveDy);
        // Rebinding the row before the returned position lets onBindViewHolder recompute its mode.
        // If the new item lands at 3, row 2 is redrawn and, outside reverse order, loses
        // ITEMMODE_LAST.
        if (position > 0) {
            notifyItemChanged(position - 1);
        }
        return position;
    }

    @Override
    public LiveRoomAdapter setData(List<ILiveDy> liliveDynamics) {
        if (ListUtils.isListValued(liliveDynamics)) {
            ILiveDy ciliveDynamic = null;
            if (comperePos == 0 && ListUtils.isListValued(this.data)) {
                ciliveDynamic = this.data.get(0);
            }
            // A fresh list replaces the reference instead of the old one being cleared.
            this.data = new ArrayList<>();
            if (ciliveDynamic != null) {
                this.data.add(ciliveDynamic);
            }
            this.data.addAll(liliveDynamics);
            if (imags == null) {
                imags = new ArrayList<>();
            }
            imags.clear();
            hanleImages();
            notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public LiveRoomAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        // Overridden only to return this adapter type for call chaining.
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    private void hanleImages() {
        if (data != null && ListUtils.isListValued(data)) {
            // 列表
            for (ILiveDy dynamic : data) {
                // img
                List<ImageInfo> imag = dynamic.getContentImage();
                String content = dynamic.getContentText();
                if (ListUtils.isListValued(imag)) {
                    for (ImageInfo imageInfo : imag) {
                        if (!imags.contains(imageInfo)) {
                            // Each stored image path is joined to the fixed base URL, and the
                            // post's text becomes that image's preview caption.
                            String url = UrlUtils.linkUrls("http://files.example/", imageInfo.getImageUrl());
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(url);
                            localMedia.setDescribe(content);
                            imags.add(localMedia);
                        }
                    }
                }
            }
        }
    }


    /**
     * Opens the full-screen preview. "position" ends up as the last index whose path contains url.
     * If nothing matches, no position is sent.
     */
    private void clickImage(String url, ArrayList<LocalMedia> imgs) {
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        intent.putExtra("previewSelectList", imgs);
        // Matching is by substring, so a url of "a.jpg" also matches a path ending in "/ba.jpg".
        for (int i = 0; i < imgs.size(); i++) {
            String path = imgs.get(i).getPath();
            if (path.contains(url)) {
                intent.putExtra("position", i);
            }
        }
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }
}
