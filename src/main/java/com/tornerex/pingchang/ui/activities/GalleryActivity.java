/*
 * Shows a picture-news gallery whose request address arrives in the launching intent, with a
 * bottom bar for collecting, liking, commenting and sharing. onCreate reads the address and calls
 * getPicList. Its success callback stores the result in item, fills the image and caption lists
 * for the gallery view, then chains the collect-state setup, the like-state request and the first
 * comment-count request. The click handlers, the comment reloads and the like request all read
 * item, which only that callback sets. Comment paging is kept in capacity and indexNumber, and the
 * like button's state is kept in attitudes and isSetNewDrawable.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bupt.library.picturegallery.PictureGalleryView;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.base.BaseDetailActivity;
import com.tornerex.pingchang.beans.AttitudesBean;
import com.tornerex.pingchang.beans.FCollect;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.Gallery;
import com.tornerex.pingchang.beans.GalleyImgBean;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.utils.CollectionUtils;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介：图片新闻详情页
 */
public class GalleryActivity extends BaseDetailActivity {
    /**
     * Key of the intent extra that holds the gallery request address; onCreate reads the same
     * literal key.
     */
    public static final String EXTRA_URL = "url";
    /**
     * Request code used to open CommentActivity; onActivityResult matches it to reload the comment
     * count when that screen returns.
     */
    public static int REQUEST_COMMENT_CODE = 0x1f9;
    /**
     * Filled by the bind call in initInject; onCreate uses it right after super.onCreate, so the
     * binding has to be done by then.
     */
    @BindView(R.id.gallery_view)
    PictureGalleryView mPictureGalleryView;
    /**
     * Gallery returned by getPicList; null until that request succeeds.
     */
    private Gallery item;
    /**
     * Collection record built once by initCollectData and reused by every later collect or
     * uncollect click.
     */
    private FCollect mFCollect;
    /**
     * Parallel to describeList: index i holds the full image URL and the caption of the same
     * picture. Both are appended to on each load and never cleared.
     */
    ArrayList<String> imageList = new ArrayList<>();
    ArrayList<String> describeList = new ArrayList<>();
    /**
     * Action labels for the tracking event; each click creates a new list so labels from earlier
     * clicks are not sent again.
     */
    ArrayList<Pair<String, String>> pairs;
    /**
     * Comment type passed both to the comment list screen and to the write-comment dialog.
     */
    private int types = Constances.COMMENT_TYPE_NEWS;
    /**
     * Mirrors what the collect button shows; setBtnCollectStyle is what assigns it.
     */
    private boolean isCollected = false;
    /**
     * Passed as an argument to the user-operation log after a successful like.
     */
    private int typeName = 6;
    /**
     * Like state from getAttitudes. While it is null, a successful like request leaves the like
     * button unchanged.
     */
    private AttitudesBean attitudes;
    /**
     * Last comment count shown; while it is zero, the count button does not open the comment list.
     */
    private int commentNumber;
    /**
     * Paging start passed to every comment request; nothing here changes it from 0.
     */
    private int indexNumber = 0; //  默认起始的位置
    /**
     * Page size for comment requests. onCommentGetListSuc raises it to the full count when more
     * comments exist than fit, so that count is read from a request covering all of them.
     */
    private int capacity = 5; // 容量默认为5
    String news_url;


    /**
     * Sets up swipe and click handling, then starts loading only when the url extra is present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> imageArray = new ArrayList<>();

        // Swiping right closes the screen; swiping left does nothing.
        mPictureGalleryView.setOnSwipeOffListener(new PictureGalleryView.OnSwipeOffListener() {
            @Override
            public void onSwipeLeft() {
            }

            @Override
            public void onSwipeRight() {
                GalleryActivity.this.finish();
            }
        });
        // With an empty or missing extra nothing is requested, so item stays null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            news_url = getIntent().getStringExtra("url");
            getPicList(news_url);
        }

        //设置点击监听
        mPictureGalleryView.setImageClickListener(newsItemClick);
    }

    /**
     * Dispatches bottom-bar and close clicks by view id. Each branch may add an action label to
     * pairs for tracking.
     */
    PictureGalleryView.ImageClickListener newsItemClick = new PictureGalleryView.ImageClickListener() {
        @Override
        public void onItemInternalClick(View item) {
            pairs = new ArrayList<>();
            switch (item.getId()) {
                case R.id.iv_close:
                    finish();
                    break;
                case R.id.comment_layout_collection:
                    // The label is chosen from the state before doCollect flips it: collected
                    // means this click uncollects.
                    if (isCollected){
                        pairs.add(new Pair<>("行为类型", "取消收藏"));
                    }else {
                        pairs.add(new Pair<>("行为类型", "收藏"));
                    }
                    doCollect();

                    // Tracking is sent after the toggle, and only once the gallery has loaded,
                    // since the title comes from item.
                    if (GalleryActivity.this.item != null)
                        GridsumWebDissector.getInstance().trackEvent(GalleryActivity.this, "", GalleryActivity.this.item.getNewsTitle(),
                                "", 200, pairs);
                    break;
                case R.id.comment_layout_doup:
                    newsDoUp();
                    break;
                case R.id.comment_layout_number:
                    // A zero count means there is nothing to list, so the click is ignored.
                    if (commentNumber != 0) {
                        Intent intent = new Intent(GalleryActivity.this, CommentActivity.class);
                        String id = GalleryActivity.this.item.getNewsId();
                        intent.putExtra("ex_id", id);
                        intent.putExtra("ex_type_news", Constances.REQUEST_COMMENT_TYPE_NEWS);
                        intent.putExtra("ex_comment_type", types);
                        // The result comes back through onActivityResult, which reloads the count.
                        startActivityForResult(intent, REQUEST_COMMENT_CODE);
                        pairs.add(new Pair<>("行为类型", "评论"));
                    }
                    break;
                case R.id.comment_layout_share:
                    // Sharing needs a shared URL. Without one the user only gets an error toast.
                    if (!TextUtils.isEmpty(GalleryActivity.this.item.getNewsSharedUrl())) {
                        // The news id is set before the share sheet opens, which then receives the
                        // whole item.
                        setNewsId(GalleryActivity.this.item.getNewsId());
                        GalleryActivity.this.showShareFragment(GalleryActivity.this.item, new ShareFragment.OnShareFragmentClickListener() {
                            @Override
                            public void onClick(Pair<String, String> label) {
                                // Each share-target click sends its own tracking event carrying
                                // the label supplied by the share fragment.
                                pairs = new ArrayList<>();
                                pairs.add(label);
                                GridsumWebDissector.getInstance().trackEvent(GalleryActivity.this, "", GalleryActivity.this.item.getNewsTitle(),
                                        "", 200, pairs);
                            }
                        });
                    } else {
                        toast(R.string.share_data_wrong);
                    }
                    break;
                case R.id.comment_layout_write_comment:
                    // Opens the comment input dialog for this news item with the screen's comment
                    // type; the second argument is null.
                    String newid = GalleryActivity.this.item.getNewsId();
                    showCommentDialog(newid, null, types);
                    pairs.add(new Pair<>("行为类型", "评论"));
                    break;
            }
        }
    };

    /**
     * Sets the layout before binding, because the view bindings are looked up in the content view
     * that setContentView installs.
     */
    @Override
    protected void initInject() {
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
    }

    /**
     * 获取图片列表的数据
     *
     * @param urls 数据请求地址
     */
    public void getPicList(String urls) {
        // Guards against an empty address by showing a toast and writing an error log instead of
        // making a request.
        if (TextUtils.isEmpty(urls)) {
            toast("数据错误");
            JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + urls);
            return;
        }
        // Asynchronous fetch; onSuc runs with the parsed Gallery and drives all later setup.
        NetUtils.getNetAdapter().getGallery(getOwnerName(), urls,
                new AbsNetCallBack<Gallery>(Gallery.class) {
                    @Override
                    public void onSuc(Gallery datas) {
                        //将数据显示
                        item = datas;
                        // The gallery view is only updated when there is at least one image, but
                        // the follow-up requests below run either way.
                        if (datas.getImages() != null && datas.getImages().size() > 0) {
                            for (GalleyImgBean image : datas.getImages()) {
                                // Each image path is joined onto a fixed base address before it
                                // goes into the list.
                                imageList.add(UrlUtils.linkUrls("http://files.example/", image.getImageUrl()));
                                describeList.add(image.getImageDescription());
                            }
                            mPictureGalleryView.updateData(datas.getNewsTitle(), imageList, describeList, null);
                        }
                        // Order of follow-ups: collect state first (it needs item), then the like
                        // state, then the first comment page for the count.
                        initCollectData();
                        getAttitudes(item.getNewsId());
                        getCommentNews(item.getNewsId(), Constances.REQUEST_COMMENT_TYPE_NEWS, capacity, indexNumber);

                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg, int netCode) {
                        super.onError(ex, errorMsg, netCode);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                    }
                });
    }

    @Override
    protected void onCommentSendSuc(int mode) {
        super.onCommentSendSuc(mode);
        getCommentNews(item.getNewsId(), Constances.REQUEST_COMMENT_TYPE_NEWS, capacity, indexNumber);
    }

    @Override
    protected void onCommentGetListSuc(int count, List<FComment> comments) {
        if (indexNumber < count && count > capacity) {
            requestAll(count);
        } else {
            commentNumber = count;
            refreshBottomCommentShowing(count);
        }
    }

    /**
     * 刷新评论
     *
     * @param ca 评论数量
     */
    private void requestAll(int ca) {
        capacity = ca;
        indexNumber = 0;
        getCommentNews(item.getNewsId(), Constances.REQUEST_COMMENT_TYPE_NEWS, capacity, indexNumber);
    }

    /**
     * Picks the label: zero gives the no-comment string, 1 to 99 formats the number (for example
     * 42), and above 99 (for example 150) gives a fixed string with no number.
     */
    private void refreshBottomCommentShowing(int count) {
        String str = getString(R.string.detail_comment_no);
        if (count > 0) {
            if (count > 99) {
                str = getString(R.string.detail_comment_counts);
            } else {
                str = getString(R.string.detail_comment_count, count);
            }
        }
        mPictureGalleryView.getCommentView().setText(str);
    }

    /**
     * 执行收藏操作
     */
    private void doCollect() {
        if (isCollected) {
            CollectionUtils.getInstance().removeCollection(mFCollect.getId());
            setBtnCollectStyle(false);
            toast(R.string.mine_collection_removed_toast);
        } else {
            CollectionUtils.getInstance().addCollection(mFCollect);
            setBtnCollectStyle(true);
            toast(R.string.mine_collection_succ_toast);
        }
    }

    /**
     * The parameter has the same name as the field; the first line copies it into the field so
     * later clicks see the new state.
     */
    private void setBtnCollectStyle(boolean isCollected) {
        this.isCollected = isCollected;
        mPictureGalleryView.getCollectView().setText(
                isCollected ? R.string.mine_collection_succ : R.string.newes_collection);
        mPictureGalleryView.getCollectView().setTextColor(
                ContextCompat.getColor(this, isCollected ? R.color.color_191919 : R.color.color_989898));
        mPictureGalleryView.getCollectView().setBackgroundResource(
                isCollected ? R.drawable.bg_look_back3 : R.drawable.bg_look_back2);
    }

    /**
     * 初始化收藏数据，数据未加载时返回false
     */
    private boolean initCollectData() {
        if (item != null) {
            if (null == mFCollect) {
                mFCollect = new FCollect();
                mFCollect.setId(item.getNewsId());
                String url = item.getNewsSharedUrl();
                // With no shared URL, the baseUrl inherited from the base class is stored instead.
                mFCollect.setUrl(TextUtils.isEmpty(url) ? baseUrl : url);
                mFCollect.setTitle(item.getNewsTitle());
                // Only the first comma-separated image is kept: "a.jpg,b.jpg" gives "a.jpg", and a
                // value with no comma is kept whole.
                String[] imgs = splitImgs(item.getNewsImage());
                mFCollect.setImg(imgs[0]);
                mFCollect.setTime(item.getPubTime());
                mFCollect.setDataType(item.getNewsType());
                mFCollect.setLable(item.getLable());
                mFCollect.setSub_news_url(news_url);
            }
            isCollected = CollectionUtils.getInstance().isCollected(mFCollect.getId());
            setBtnCollectStyle(isCollected);
            return true;
        }
        return false;
    }

    /**
     * String.split drops trailing empty pieces but always returns at least one element, so index 0
     * exists; an empty string yields one empty element.
     */
    private String[] splitImgs(String org) {
        return org.split(",");
    }

    /**
     * 点赞接口数据接口调用
     */
    private void newsDoUp() {
        final String newId = item.getNewsId();
        if (UserManager.isLoginS()) {
            // The icon pulse starts before the request, so it plays even if the request then
            // fails.
            GalleryActivity.this.setDrawableEnlarge();
            ParamsEditor pe = new ParamsEditor();
            pe.put("dynamicId", newId);
            pe.put("fType", 3);
            pe.put("userId", UserManager.getInstance().getUser().getUserId());
            // The parameters are encrypted with the user's token before they are sent.
            NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()),
                    new AbsNetCallBack<SingleResult>(SingleResult.class) {
                        @Override
                        public void onSuc(SingleResult singleResult) {
                            // Only a successful reply logs the operation and changes the local
                            // like state. A failure leaves the button as it was.
                            if (singleResult.isSuccess()) {

                                SkipUtil.skipToAddUserOperate(GalleryActivity.this, getOwnerName(),
                                        13, typeName, "新闻详情点赞/取消点赞", newId, Cache.getInstance().getCurrentChannelId());
                                if (attitudes != null) {

                                    // The state is flipped locally rather than fetched again: a
                                    // liked item with count 4 becomes unliked with 3, and an
                                    // unliked one with 4 becomes liked with 5.
                                    if (attitudes.isDigg()) {
                                        attitudes.setDigg(!attitudes.isDigg());
                                        attitudes.setAttitudesCount(attitudes.getAttitudesCount() - 1);
                                    } else {
                                        attitudes.setDigg(!attitudes.isDigg());
                                        attitudes.setAttitudesCount(attitudes.getAttitudesCount() + 1);
                                    }

                                    if (attitudes.isDigg()) {
                                        Drawable drawable = GalleryActivity.this.getResources().getDrawable(R.mipmap.all_icon_dianzan_on);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        // Setting the new icon also sets isSetNewDrawable, which
                                        // stops any pulse frames still pending from drawing the
                                        // old icon.
                                        GalleryActivity.this.setDrawables(mPictureGalleryView.getDoUpView(),drawable,null,null,null);
                                        mPictureGalleryView.getDoUpView().setTextColor(getResources().getColor(R.color.google_red));
                                    } else {
                                        Drawable drawable = GalleryActivity.this.getResources().getDrawable(R.mipmap.all_icon_dianzan_off);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        GalleryActivity.this.setDrawables(mPictureGalleryView.getDoUpView(),drawable,null,null,null);
                                        mPictureGalleryView.getDoUpView().setTextColor(getResources().getColor(R.color.color_989898));
                                    }
                                    // A count of zero shows an empty label rather than "0".
                                    if (attitudes.getAttitudesCount() > 0) {
                                        mPictureGalleryView.getDoUpView().setText(attitudes.getAttitudesCount() + "");
                                    } else {
                                        mPictureGalleryView.getDoUpView().setText("");
                                    }

                                    // Points are added only when the click results in a like,
                                    // never on unlike.
                                    if (attitudes.isDigg()) {
                                        addIntegral(Constances.ADD_INTEGRAL_DOUP, false);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex, String errorMsg, int netCode) {
                            super.onError(ex, errorMsg, netCode);
                        }
                    });
        } else {
            toLogin();
        }
    }

    /**
     * 获取点赞状态
     *
     * @param newsId 新闻id
     */
    private void getAttitudes(final String newsId) {
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", newsId);
        pe.put("fType", 3);
        FUsers user = UserManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            pe.put("userId", user.getUserId());
        } else {
            pe.put("userId", "");
        }
        NetUtils.getNetAdapter().getAttitudes(getOwnerName(),
                pe.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<AttitudesBean>(AttitudesBean.class) {
                    @Override
                    public void onSuc(AttitudesBean attitudesBean) {
                        if (attitudesBean != null) {
                            // Stored so that newsDoUp can flip this state later; the rendering
                            // below matches newsDoUp's.
                            attitudes = attitudesBean;
                            if (attitudesBean.isDigg()) {
                                Drawable drawable = GalleryActivity.this.getResources().getDrawable(R.mipmap.all_icon_dianzan_on);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                GalleryActivity.this.setDrawables(mPictureGalleryView.getDoUpView(),drawable,null,null,null);
                                mPictureGalleryView.getDoUpView().setTextColor(GalleryActivity.this.getResources().getColor(R.color.google_red));
                            } else {
                                Drawable drawable = GalleryActivity.this.getResources().getDrawable(R.mipmap.all_icon_dianzan_off);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                GalleryActivity.this.setDrawables(mPictureGalleryView.getDoUpView(),drawable,null,null,null);
                                mPictureGalleryView.getDoUpView().setTextColor(GalleryActivity.this.getResources().getColor(R.color.color_989898));
                            }
                            if (attitudesBean.getAttitudesCount() > 0) {
                                mPictureGalleryView.getDoUpView().setText(attitudesBean.getAttitudesCount() + "");
                            } else {
                                mPictureGalleryView.getDoUpView().setText("");
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg, int netCode) {
                        super.onError(ex, errorMsg, netCode);
                    }
                });
    }


    //---------------------------点赞----------------------------------
    private boolean isSetNewDrawable = false;

    //按钮动画
    private Handler handler = new Handler();

    /**
     * Pulses the like icon with ten frames posted between 10 and 120 ms. Each frame scales the
     * bounds from the drawable's minimum size with integer division. A 40px icon goes 45, 45, 46,
     * 48, 50, 53, 48, 50, 45 and back to 40.
     */
    public void setDrawableEnlarge() {
        Drawable[] dr = mPictureGalleryView.getDoUpView().getCompoundDrawables();
        if (dr.length > 0) {
            // Cleared first so the frames can draw; a later setDrawables call cuts the pulse
            // short.
            isSetNewDrawable = false;
            final Drawable drawable = dr[0];
            // Without a left icon nothing is scheduled.
            if (drawable != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 9 / 8, drawable.getMinimumHeight() * 9 / 8);
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 10);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 8 / 7, drawable.getMinimumHeight() * 8 / 7);
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 20);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 7 / 6, drawable.getMinimumHeight() * 7 / 6);
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 30);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 6 / 5, drawable.getMinimumHeight() * 6 / 5);
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 45);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 5 / 4, drawable.getMinimumHeight() * 5 / 4);
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 65);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 4 / 3, drawable.getMinimumHeight() * 4 / 3);
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 80);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 6 / 5, drawable.getMinimumHeight() * 6 / 5);
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 90);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 5 / 4, drawable.getMinimumHeight() * 5 / 4);
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 100);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 8 / 7, drawable.getMinimumHeight() * 8 / 7);
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 110);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        setThisDrawable(mPictureGalleryView.getDoUpView(), drawable);
                    }
                }, 120);

            }
        }
    }

    /**
     * Only the left drawable is used; the other three arguments are ignored. Setting it resets its
     * bounds and raises isSetNewDrawable.
     */
    public void setDrawables(TextView v, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (left != null) {
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            v.setCompoundDrawables(left, null, null, null);
            isSetNewDrawable = true;
        }

    }

    private void setThisDrawable(TextView v, Drawable drawable) {
        // Frames are skipped once a new icon has been set, so a late frame cannot put the old icon
        // back.
        if (drawable != null && !isSetNewDrawable) {
            v.setCompoundDrawables(drawable, null, null, null);
        }
    }
    //--------------------点赞-------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the comment list reloads the count, whatever the result code.
        if (requestCode == REQUEST_COMMENT_CODE) {
            getCommentNews(item.getNewsId(), Constances.REQUEST_COMMENT_TYPE_NEWS, capacity, indexNumber);
        }
    }
}
