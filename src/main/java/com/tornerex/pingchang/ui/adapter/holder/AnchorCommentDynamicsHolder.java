/*
 * Binds one dynamics item (a feed post) into a list row: the author's name and avatar, a relative
 * time, expandable text, a like count, and one media layout. The layout is chosen by whether the
 * item has a video and how many images it has. The constructor wires listeners once per holder.
 * Each setData call stores the current item and its images, title, URL and id in fields that the
 * click handlers read later, so a click always acts on the last bound item. Like and play clicks
 * go to the internal click callback with the adapter position. Avatar and name clicks open the
 * anchor home page, and image clicks open a full-screen preview.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.beans.ContentImage;
import com.tornerex.pingchang.beans.ImageUr;
import com.tornerex.pingchang.ui.activities.AnchorHomePageActivity;
import com.tornerex.pingchang.ui.adapter.AnchorHomePageAdapter;
import com.tornerex.pingchang.ui.adapter.PicAdapter;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.ItemImagTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Row holder for a dynamics item, reusing its views for every item it is bound to.
 */
public class AnchorCommentDynamicsHolder extends BaseAnchorHolder<ADynamicsItem> {

    /**
     * Measured only to learn the available width for the single-image target.
     */
    @BindView(R.id.item_achor_single_temp) protected View singleTemp;

    /**
     * Shown only when a post has exactly one image and no video.
     */
    @BindView(R.id.item_anchor_home_dynamics_coverImg)  protected CustomEXImageView oneImage;
    /**
     * Video cover, which setData resizes to a 16:9 height from the screen width on each bind.
     */
    @BindView(R.id.item_anchor_home_dynamics_video_coverImg)    protected ImageView coverImage;
    @BindView(R.id.item_anchor_home_dynamics_img)    protected ImageView img;
    @BindView(R.id.item_anchor_dynamics_home_name)   protected CustomFontTextView name;
    @BindView(R.id.item_anchor_dynamics_home_time) protected CustomFontTextView time;
    @BindView(R.id.item_anchor_home_dynamics_video_play)  protected ImageView play;
    @BindView(R.id.item_anchor_dynamics_home_page_intro)  protected TextViewExpandableAnimation intro;
    @BindView(R.id.item_anchor_dynamics_home_page_img1)    protected CustomEXImageView img1;
    @BindView(R.id.item_anchor_dynamics_home_page_img2)    protected CustomEXImageView img2;
    @BindView(R.id.item_anchor_dynamics_home_page_img3)  protected  CustomEXImageView img3;
    @BindView(R.id.item_anchor_dynamics_home_page_img4)   protected CustomEXImageView img4;
    @BindView(R.id.item_anchor_dynamics_home_page_img5)      protected CustomEXImageView img5;
    @BindView(R.id.item_anchor_dynamics_home_page_img6)    protected  CustomEXImageView img6;
    /**
     * Three-column grid used for image counts other than one and four.
     */
    @BindView(R.id.item_anchor_dynamic_home_pic)   protected RecyclerView pic_list;
    /**
     * Block of six cells, where four images fill img1, img2, img4 and img5 in that order.
     */
    @BindView(R.id.item_anchor_dynamics_home_page_ll_four)  protected  ViewGroup four_ll;
    /**
     * Whole media area, hidden when the post has neither video nor images.
     */
    @BindView(R.id.item_anchor_dynamics_home_page_rl)    protected ViewGroup rl_type;
    @BindView(R.id.item_anchor_home_dynamics_video_rl)    protected  ViewGroup video_rl;
    @BindView(R.id.item_anchor_home_dynamic_divider)    protected  View divider;
    @BindView(R.id.tv_anchor_up)    protected  CustomFontTextView tvUp;

    private GridLayoutManager manager;
    private PicAdapter picAdapter;
    private  List<ADynamicsItem> dynamicsList;
    private int dynamicSize = 0;
    /**
     * Images of the last bound item. It is refreshed only when that item has no video, and
     * imgClick builds its preview list from it.
     */
    private  ArrayList<ContentImage> contentImage;
    /**是否在主播详情内部**/
    private boolean isInAnchorDetail;
    /**标题**/
    private String title;
    /**详情链接**/
    private String homePageUrl;
    /**主播id**/
    private String anchorId;

    /**
     * Last bound item. The expand listener writes its shrink state back here, and onlyImgClick
     * reads its first image.
     */
    private ADynamicsItem dyTemp;




    public AnchorCommentDynamicsHolder(Context context, View itemView, List<IListShowData> list ) {
        super(context, itemView);

        // A click on the row itself only writes a log line.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JLog.e("跳转至评论页");
            }
        });


        this.list = list;

        // The label under the text always reads the "see all" string, and the arrow turns to 90
        // degrees when shrunk or -90 when expanded.
        intro.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {
            @Override
            public void reInitStateView(TextView stateView) {
                stateView.setText(R.string.newes_see_all);
            }

            @Override
            public void onStateChanged(TextView stateView, boolean isShrink) {
                JLog.e(" is shrink="+isShrink+"   "+this);
                intro.getStateImg().setRotation(isShrink? 90:-90);
            }
        });
        coverTar = new ItemImagTarget(oneImage);
        // Waits until singleTemp has a nonzero width, hands that width to the cover target as its
        // maximum, then removes itself so it runs once per holder.
        singleTemp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (singleTemp.getWidth() > 0) {
                    coverTar.setMxW(singleTemp.getWidth());
                    singleTemp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // Storing the state on the item lets setData call intro.resetState after the holder is
        // recycled, so a post keeps its expanded or shrunk text.
        intro.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean shrink) {
                if (dyTemp != null) {
                    dyTemp.setShrink(shrink);
                }
            }
        });
    }

    /**
     * Image target for oneImage that is given the width measured from singleTemp.
     */
    private ItemImagTarget coverTar;
    private List<IListShowData> list;

    @Override
    protected void initInject() {
        // The constructor uses bound views such as intro right after super(), so this binding has
        // to have run by then.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ADynamicsItem aDynamicsItem) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Full screen width gives the cover height. For example, a width of 1080 yields 1080*9/16
        // = 607 after integer division.
        int width = wm.getDefaultDisplay().getWidth();

        FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) coverImage.getLayoutParams();
        params.height=width*9/16;
        coverImage.setLayoutParams(params);

        dyTemp  = aDynamicsItem;
        name.setText((TextUtils.isEmpty(aDynamicsItem.getAnchorName()) )? "" :   aDynamicsItem.getAnchorName());
        // An empty publish time shows an empty label; otherwise DateUtils turns the item's date
        // into relative text.
        time.setText((TextUtils.isEmpty(aDynamicsItem.getPubTime()) )? "" :   DateUtils.timeAgo(DateUtils.getDataDate(aDynamicsItem)));
        intro.setText(TextUtils.isEmpty(aDynamicsItem.getContentText() )? "" :   aDynamicsItem.getContentText() )  ;
        title = aDynamicsItem.getAnchorName();
        homePageUrl = aDynamicsItem.getAnchorInfoUrl();
        anchorId = aDynamicsItem.getAnchorId();
        // The tag tells the adapter whether this row is the sticky one or an ordinary one.
        if(aDynamicsItem.isSticky()){
            itemView.setTag(AnchorHomePageAdapter.FIRST_STICKY_VIEW);
        }else{
            itemView.setTag(AnchorHomePageAdapter.NONE_STICKY_VIEW);
        }
        itemView.setContentDescription("主播动态");
        // The liked state picks the icon and the text color. Bounds are set to the drawable's
        // minimum size so it draws at its natural size.
        if (!aDynamicsItem.getAttitudesStatus()) {
            Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvUp.setDrawables(drawableLeft, null, null, null);
            tvUp.setTextColor(context.getResources().getColor(R.color.colorOpinionSelectNo));
        } else {
            Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvUp.setDrawables(drawableLeft, null, null, null);
            tvUp.setTextColor(context.getResources().getColor(R.color.colorTxRedMain_));
        }

        int upCount = aDynamicsItem.getAttitudesCount();
        // A count of zero or less shows no text, not "0".
        if (upCount > 0) {
            tvUp.setText(String.valueOf(upCount));
        } else {
            tvUp.setText("");
        }

        // A new listener is set on every bind. The position is read at click time, so it follows
        // the row if the list shifts.
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(internalClick != null)
                    internalClick.onItemInternalClick(AnchorCommentDynamicsHolder.this.itemView, v, getAdapterPosition());
            }
        });


        // The circular avatar falls back to the default icon while loading, on error, or when no
        // avatar URL is given.
        if(!TextUtils.isEmpty(aDynamicsItem.getAnchorAvatar())){
            GlideUtil.getGlid(context,aDynamicsItem.getAnchorAvatar())
                    .error(R.mipmap.icon_circle_avatar)
                    .placeholder(R.mipmap.icon_circle_avatar).
                    transform(new GlideCircleTransform(context)).
                    into(img);
        }else{

            img.setImageResource(R.mipmap.icon_circle_avatar);
        }


        // Shared padding value for the left and right sides of the text, and for its bottom when
        // there is no media.
        final int pa=context.getResources().getDimensionPixelOffset(R.dimen.item_list_large_margin_top);
        intro.resetState(aDynamicsItem.isShrink());
        // Bottom padding goes on the text only when no media follows it, so the row does not end
        // flush against the text.
        if(TextUtils.isEmpty(aDynamicsItem.getContentVideo())&&!ListUtils.isListValued(aDynamicsItem.getContentImage())){
            rl_type.setVisibility(View.GONE);
            intro.setPadding(pa,0,pa,pa);
        }
        else{
            rl_type.setVisibility(View.VISIBLE);
            intro.setPadding(pa,0,pa,0);
        }
        // A video takes precedence: if the item has both a video and images, only the video cover
        // is shown.
        if(TextUtils.isEmpty(aDynamicsItem.getContentVideo())){
            play.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            oneImage.setVisibility(View.GONE);
            contentImage=aDynamicsItem.getContentImage();
            if(ListUtils.isListValued(contentImage)){
                // A single image fills the same container as a video cover, but in oneImage rather
                // than coverImage.
                if(contentImage.size() == 1){
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.VISIBLE);
                    oneImage.setVisibility(View.VISIBLE);
                    four_ll.setVisibility(View.GONE);
                    GlideUtil.getGlideWithSmall169Def(context,contentImage.get(0).getImageUrl()).into(oneImage);
                }else if(contentImage.size() == 4){
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.VISIBLE);
                    GlideUtil.loadImgWith11Def(context,contentImage.get(0).getImageUrl(),img1);
                    GlideUtil.loadImgWith11Def(context,contentImage.get(1).getImageUrl(),img2);
                    GlideUtil.loadImgWith11Def(context,contentImage.get(2).getImageUrl(),img4);
                    GlideUtil.loadImgWith11Def(context,contentImage.get(3).getImageUrl(),img5);
                    img3.setImageDrawable(null);
                    img6.setImageDrawable(null);
                }
                else{
                    initView(contentImage);
                    pic_list.setVisibility(View.VISIBLE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.GONE);
                }
            }else{
                pic_list.setVisibility(View.GONE);
                video_rl.setVisibility(View.GONE);
                four_ll.setVisibility(View.GONE);
            }
        }
        else{
            oneImage.setVisibility(View.GONE);
            pic_list.setVisibility(View.GONE);
            four_ll.setVisibility(View.GONE);
            video_rl.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            // The cover image of the video is loaded into the full-width 16:9 view sized earlier
            // in this method.
            String coverImageUrl = aDynamicsItem.getVideoImage().getImageUrl();
            GlideUtil.getGlideWithMid169DefNoFit(context,coverImageUrl).into(coverImage);

        }
    }

    @Override
    public void setItemMode(int itemMode) {
        super.setItemMode(itemMode);
        // The divider shows only in normal mode and is hidden in every other mode.
        if(itemMode==ITEMMODE_NORMAL) {
            divider.setVisibility(View.VISIBLE);
        }else{
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * 进入主页面
     * @param view
     */
    @OnClick({R.id.item_anchor_dynamics_home_page_img, R.id.item_anchor_dynamics_home_name, R.id.item_anchor_home_dynamics_img})
    public void homePageClick(View view){
        /**主播详情内部无需重复点击**/
        if(!isInAnchorDetail){
            // Opens the home page only if the stored URL is non-empty and ends in ".json". For any
            // other value, it shows a data error toast and starts nothing.
            Intent intent = new Intent(context, AnchorHomePageActivity.class);
            if(!TextUtils.isEmpty(homePageUrl) && homePageUrl.endsWith(".json")){
                intent.putExtra("ex_url", homePageUrl);
                intent.putExtra("ex_title", title);
                intent.putExtra("ex_id", anchorId);
                context.startActivity(intent);
            }else{
                Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * 图片放大
     * @param view
     */
    @OnClick({R.id.item_anchor_dynamics_home_page_img1, R.id.item_anchor_dynamics_home_page_img2
            , R.id.item_anchor_dynamics_home_page_img4, R.id.item_anchor_dynamics_home_page_img5})
    public void imgClick(View view){
        // Maps the tapped cell to its image index, 0 to 3, in the same order setData filled them.
        // It then passes every image of the bound item as the preview list.
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);

        switch (view.getId()) {
            case R.id.item_anchor_dynamics_home_page_img1:
                intent.putExtra("position", 0);
                break;
            case R.id.item_anchor_dynamics_home_page_img2:
                intent.putExtra("position", 1);
                break;
            case R.id.item_anchor_dynamics_home_page_img4:
                intent.putExtra("position", 2);
                break;
            case R.id.item_anchor_dynamics_home_page_img5:
                intent.putExtra("position", 3);
                break;
        }
        List<LocalMedia> images = new ArrayList<>();
        // Each entry's image URL is prefixed with the fixed file host to form the preview path.
        for(ContentImage imageUr: contentImage){
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("http://files.example/"+imageUr.getImageUrl());
            images.add(localMedia);
        }
        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) images);
        context.startActivity(intent);
    }
    /**
     * Skips null entries and entries with empty URLs, so the grid can hold fewer cells than the
     * raw list. For example, five entries with one null show four cells.
     */
    private void initView(ArrayList<ContentImage> dataImgs) {
        ArrayList<ImageUr> imgs=new ArrayList<>();
        for(ContentImage contentImage : dataImgs){
            if(contentImage!= null && !TextUtils.isEmpty(contentImage.getImageUrl())){
                ImageUr imageUr = new ImageUr();
                imageUr.setImageUrl(contentImage.getImageUrl());
                imgs.add(imageUr);
            }
        }

        // A new layout manager is built on every bind, and the adapter is reused once it exists,
        // with only its data replaced.
        manager = new GridLayoutManager(context, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        // Nested scrolling is off so the grid does not scroll separately inside the outer list.
        pic_list.setNestedScrollingEnabled(false);
        if (picAdapter == null) {
            picAdapter = new PicAdapter(context, imgs);
        } else {
            picAdapter.setData(imgs);
        }
        pic_list.setAdapter(picAdapter);


    }



    /**一张图片的时候*/

    @OnClick({R.id.item_anchor_home_dynamics_coverImg
            , 2131296724})
    public void onlyImgClick(View view) {
        // Acts only when the bound item has no video and its first image has a non-empty URL,
        // which matches the case where setData shows a single image.
        if (dyTemp != null
                && TextUtils.isEmpty(dyTemp.getContentVideo())
                && dyTemp.getContentImage() != null
                && dyTemp.getContentImage().size() != 0
                && dyTemp.getContentImage().get(0) != null
                && !TextUtils.isEmpty(dyTemp.getContentImage().get(0).getImageUrl())) {
            String path = UrlUtils.linkUrls( "http://files.example/" ,  dyTemp.getContentImage().get(0).getImageUrl());

            // The MIME type comes from the extension: a path ending in ".gif" or ".GIF" gets
            // "image/gif", and every other path gets "image".
            String mime = path.endsWith(".gif") || path.endsWith(".GIF") ? "image/gif" : "image";

            Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
            intent.putExtra("type", 1);
            ArrayList<LocalMedia> list = new ArrayList<>();
            list.add(new LocalMedia(path, "", mime));
            intent.putExtra("previewSelectList", list);
            intent.putExtra("position", 0);
            context.startActivity(intent);
        }
    }

    /**播放**/
    @OnClick(R.id.item_anchor_home_dynamics_video_play)
    public void playClick(View view){
        // Play is not handled here; it is passed with the row view and the current adapter
        // position to whoever set the internal click callback.
        if(internalClick != null)
            internalClick.onItemInternalClick(this.itemView, view, getAdapterPosition());
    }

    /**
     * Exposes the like view to code outside the holder.
     */
    public CustomFontTextView getTvUp() {
        return tvUp;
    }

    @Override
    public AnchorCommentDynamicsHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }

    /**
     * When true, taps on the avatar or name do nothing, because the list is already inside the
     * anchor's detail screen.
     */
    public AnchorCommentDynamicsHolder setInAnchorDetail(boolean inAnchorDetail) {
        isInAnchorDetail = inAnchorDetail;
        return this;
    }

    private RequestListener<String, GlideDrawable> lis = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                   boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model,
                                       Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            coverImage.getLayoutParams();
            return false;
        }

    } ;
}
