/*
 * Inflates its layout and wires one shared click handler for the close button and the bar's
 * actions. Pictures are paged by an inner PagerAdapter that builds a zoomable GestureImageView for
 * each page and loads it with Glide. updateData replaces the picture and description lists, swaps
 * the caller's page listener and jumps to the first page. An internal page listener keeps the
 * number and description labels in step with the pager. dispatchTouchEvent follows each touch from
 * down to up and reports a wide sideways swipe that neither the pager nor a zoomed picture could
 * absorb.
 */
package com.bupt.library.picturegallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bupt.library.pinch2zoom.GestureImageView;
import com.tornerex.pingchang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture gallery: zoomable pictures paged sideways, a panel with the title, the
 * picture's description and its number, a close button and a comment bar (write, count, like,
 * collect, share). Taps on the close button and the bar go to the ImageClickListener; a tap on a
 * picture hides or shows the panels. Swiping past the first or the last picture is reported to the
 * OnSwipeOffListener.
 */
public class PictureGalleryView extends RelativeLayout {

    private ViewPager pager;
    private View infoPanel;
    private View commentBar;
    private View closeView;
    private TextView titleView;
    private TextView descView;
    private TextView indexView;
    private TextView commentView;
    private TextView collectView;
    private TextView doUpView;

    /**
     * Copies of the caller's lists, owned by this view. The adapter reads images for its page
     * count and addresses, and showPageInfo reads descriptions by page index.
     */
    private final List<String> images = new ArrayList<>();
    private final List<String> descriptions = new ArrayList<>();
    private GalleryAdapter adapter;

    private OnSwipeOffListener swipeOffListener;
    private ImageClickListener imageClickListener;
    /**
     * The listener from the last updateData call, kept so the next call can remove it before
     * adding its replacement. The internal label listener stays attached the whole time.
     */
    private ViewPager.OnPageChangeListener outerPageListener;

    /**
     * The touch-down point and whether, at that moment, the pager or a zoomed picture could still
     * move each way. These values are compared at ACTION_UP.
     */
    private float downX;
    private float downY;
    private boolean downCanLeft;
    private boolean downCanRight;
    /**
     * The least horizontal travel that counts as a swipe off: four times the system touch slop, so
     * taps and small drags never count.
     */
    private final int swipeSlop;

    public PictureGalleryView(Context context) {
        this(context, null);
    }

    public PictureGalleryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        LayoutInflater.from(context).inflate(R.layout.view_picture_gallery, this, true);
        pager = (ViewPager) findViewById(R.id.gallery_pager);
        infoPanel = findViewById(R.id.gallery_info);
        commentBar = findViewById(R.id.gallery_comment_bar);
        closeView = findViewById(R.id.iv_close);
        titleView = (TextView) findViewById(R.id.gallery_title);
        descView = (TextView) findViewById(R.id.gallery_desc);
        indexView = (TextView) findViewById(R.id.gallery_index);
        commentView = (TextView) findViewById(R.id.comment_layout_number);
        collectView = (TextView) findViewById(R.id.comment_layout_collection);
        doUpView = (TextView) findViewById(R.id.comment_layout_doup);

        // One handler for all six buttons. The listener tells them apart by the view it is passed.
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) {
                    imageClickListener.onItemInternalClick(v);
                }
            }
        };
        closeView.setOnClickListener(click);
        findViewById(R.id.comment_layout_write_comment).setOnClickListener(click);
        commentView.setOnClickListener(click);
        doUpView.setOnClickListener(click);
        collectView.setOnClickListener(click);
        findViewById(R.id.comment_layout_share).setOnClickListener(click);

        adapter = new GalleryAdapter();
        pager.setAdapter(adapter);
        // Registered once and never removed, so the labels follow every page change whichever
        // outer listener is set.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageInfo(position);
            }
        });
    }

    /**
     * Shows a new set of pictures from the first one.
     *
     * @param title        shown above every picture's description
     * @param imgs         picture addresses
     * @param descs        one description per picture, in the same order (may be shorter or null)
     * @param pageListener also told of page changes when not null
     */
    public void updateData(String title, ArrayList<String> imgs, ArrayList<String> descs,
                           ViewPager.OnPageChangeListener pageListener) {
        // Clearing first means null lists give an empty gallery instead of pictures left over from
        // the previous set.
        images.clear();
        descriptions.clear();
        if (imgs != null) {
            images.addAll(imgs);
        }
        if (descs != null) {
            descriptions.addAll(descs);
        }
        titleView.setText(title == null ? "" : title);
        if (outerPageListener != null) {
            pager.removeOnPageChangeListener(outerPageListener);
        }
        outerPageListener = pageListener;
        if (pageListener != null) {
            pager.addOnPageChangeListener(pageListener);
        }
        // getItemPosition returns POSITION_NONE, so this drops and recreates every page instead of
        // keeping pages of the old set.
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        // The labels are set directly because moving to the page already shown reports no
        // selection.
        showPageInfo(0);
    }

    private void showPageInfo(int position) {
        // With no pictures, both labels are emptied instead of showing "1/0".
        if (images.isEmpty()) {
            indexView.setText("");
            descView.setText("");
            return;
        }
        // Example: position 2 of 5 pictures shows "3/5".
        indexView.setText((position + 1) + "/" + images.size());
        // If descriptions is shorter than images, or holds a null entry, that page shows an empty
        // description.
        descView.setText(position < descriptions.size() && descriptions.get(position) != null
                ? descriptions.get(position) : "");
    }

    private void togglePanels() {
        // All three panels take their new visibility from the comment bar, so each tap hides or
        // shows them together.
        int v = commentBar.getVisibility() == VISIBLE ? GONE : VISIBLE;
        commentBar.setVisibility(v);
        infoPanel.setVisibility(v);
        closeView.setVisibility(v);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Watches the gesture without taking it: a clear sideways swipe that the pager could not
        // follow (before the first picture or after the last) is a swipe off the gallery.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // A zoomed picture counts as able to scroll both ways, so panning it on the first
                // or last picture is not taken as a swipe off.
                downCanLeft = pager.canScrollHorizontally(-1) || isCurrentZoomed();
                downCanRight = pager.canScrollHorizontally(1) || isCurrentZoomed();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Example: with a touch slop of 8 px, swipeSlop is 32. An up 100 px right and 30
                // px down passes (100 > 32 and 100 > 60), while 100 right and 60 down fails the
                // 2:1 test. The touch must also start over the pictures, not on a panel.
                if (swipeOffListener != null && Math.abs(dx) > swipeSlop && Math.abs(dx) > 2 * Math.abs(dy)
                        && isInPager(downX, downY)) {
                    // A finger moving right goes back past the first picture, and moving left goes
                    // on past the last.
                    if (dx > 0 && !downCanLeft) {
                        swipeOffListener.onSwipeRight();
                    } else if (dx < 0 && !downCanRight) {
                        swipeOffListener.onSwipeLeft();
                    }
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so the pager and the pages still get every event.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isInPager(float x, float y) {
        // Any touch from the top of a visible comment bar downward counts as outside the pictures.
        if (commentBar.getVisibility() == VISIBLE && y >= commentBar.getTop()) {
            return false;
        }
        // A touch within the vertical span of the visible info panel does not start a swipe off
        // either.
        return !(infoPanel.getVisibility() == VISIBLE && y >= infoPanel.getTop() && y <= infoPanel.getBottom());
    }

    private boolean isCurrentZoomed() {
        View page = adapter.currentPage;
        return page instanceof GestureImageView && ((GestureImageView) page).isZoomed();
    }

    public void setOnSwipeOffListener(OnSwipeOffListener swipeOffListener) {
        this.swipeOffListener = swipeOffListener;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * The comment count label of the bar.
     */
    public TextView getCommentView() {
        return commentView;
    }

    public TextView getCollectView() {
        return collectView;
    }

    public TextView getDoUpView() {
        return doUpView;
    }

    private class GalleryAdapter extends PagerAdapter {
        /**
         * The page ViewPager last made primary, that is, the one on screen. It is set in
         * setPrimaryItem and read by isCurrentZoomed, and is null until the first call, which
         * makes isCurrentZoomed false.
         */
        private View currentPage;

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            currentPage = (View) object;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is built for each page, and its tap toggles the panels instead of
            // reaching the ImageClickListener.
            GestureImageView img = new GestureImageView(container.getContext());
            img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePanels();
                }
            });
            container.addView(img, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(container.getContext()).load(images.get(position)).into(img);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View v = (View) object;
            // Cancels any pending Glide load for the view before it leaves the pager.
            Glide.clear(v);
            container.removeView(v);
        }

        @Override
        public int getItemPosition(Object object) {
            // A new data set rebuilds every page.
            return POSITION_NONE;
        }
    }

    /**
     * Called from dispatchTouchEvent: onSwipeLeft after a leftward swipe past the last picture,
     * onSwipeRight after a rightward swipe before the first.
     */
    public interface OnSwipeOffListener {
        void onSwipeLeft();

        void onSwipeRight();
    }

    /**
     * Receives the close view and the comment bar's views as the clicked view.
     */
    public interface ImageClickListener {
        void onItemInternalClick(View view);
    }
}
