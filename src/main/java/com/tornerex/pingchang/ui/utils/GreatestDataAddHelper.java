/*
 * Keeps a GreatestAdapter in which single section items come before a list of items. The adapter
 * index of each section item is recorded in its own int field, where -1 means the item is absent.
 * Each section setter inserts or replaces its item through addOrRefresh, which picks an insert
 * index with getUpInsertPos, and then shifts the recorded indices of the chained items with
 * freshOtherPos. removeUpItem undoes a section item the same way. upPos is the index that
 * addOrSet24Datass, remove24data and cleanGreatestdata measure the list part from. Public mutators
 * lock syncObj, and the fragment and listener stored by getAdapter are passed to any adapter built
 * later, so they are null if a setter runs before getAdapter.
 */
package com.tornerex.pingchang.ui.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jiongbull.jlog.JLog;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.ui.adapter.GreatestAdapter;
import com.tornerex.pingchang.ui.adapter.holder.HomeLiveHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class GreatestDataAddHelper {
    private GreatestAdapter adapter;
    /**
     * Adapter index of each section item, -1 while that item is absent; every build of a new
     * adapter resets them all together.
     */
    private int bannerPos = -1, expressPos = -1, livePos = -1, posularPos = -1, spcialPos = -1,news_1=-1,news_2=-1;
    private int news_3 = -1,anchorPos =-1,entryPos = -1;
    /**
     * Has no initializer, so it reads 0 until an adapter is built, and building the adapter sets
     * it to -1; addOrSet24Datass resets data from this index and remove24data removes from the
     * index after it.
     */
    private int upPos;
    /**
     * Lock held by every public method that reads or changes the adapter or the recorded indices.
     */
    private  Object syncObj = new Object();
    /**
     * Stored by getAdapter and passed to any adapter built afterwards by addOrRefresh or
     * addOrSet24Datass.
     */
    private BaseFragment fragment;
    private HomeLiveHolder.OnLivePlayingListener playingListener;




    /**
     * Builds the adapter from a list that may be null and forgets all recorded indices, because
     * none of them apply to the new contents.
     */
    private void initAdapter(Context context, @Nullable List<IListShowData> mDatas, BaseFragment fragment, HomeLiveHolder.OnLivePlayingListener playingListener) {
        adapter = new GreatestAdapter(context, mDatas, fragment,playingListener);
        bannerPos = -1;
        expressPos = -1;
        livePos = -1;
        posularPos = -1;
        spcialPos = -1;
        news_1 = -1;
        news_2 = -1;
        news_3 = -1;
        anchorPos = -1;
        entryPos = -1;
        upPos = -1;
    }

    /**
     * Same reset as initAdapter, but accepts a list of any IListShowData subtype, as
     * addOrSet24Datass passes.
     */
    private void initsAdapter(Context context, @Nullable List<? extends IListShowData> mDatas, BaseFragment fragment, HomeLiveHolder.OnLivePlayingListener playingListener) {
        adapter = new GreatestAdapter(context, mDatas, fragment,playingListener);
        bannerPos = -1;
        expressPos = -1;
        livePos = -1;
        posularPos = -1;
        spcialPos = -1;
        news_1 = -1;
        news_2 = -1;
        news_3 = -1;
        anchorPos = -1;
        entryPos = -1;
        upPos = -1;
    }

    /**
     * Wraps the single item in a fresh list so that the adapter starts with it at index 0;
     * addOrRefresh relies on this when it records 0.
     */
    private void initAdapter(@NonNull IListShowData mData, Context context, BaseFragment fragment, HomeLiveHolder.OnLivePlayingListener playingListener) {
        ArrayList<IListShowData> mdatas = new ArrayList<>();
        mdatas.add(mData);
        adapter = new GreatestAdapter(context, mdatas, fragment,playingListener);
        bannerPos = -1;
        expressPos = -1;
        livePos = -1;
        posularPos = -1;
        spcialPos = -1;
        news_1 = -1;
        news_2 = -1;
        news_3 = -1;
        anchorPos = -1;
        entryPos = -1;
        upPos = -1;
    }

    /**
     * fragment and playingListener are overwritten on every call, even when the adapter already
     * exists, so any later build uses the latest pair; only a call that finds no adapter creates
     * an empty one.
     */
    public GreatestAdapter getAdapter(Context context, BaseFragment fragment, HomeLiveHolder.OnLivePlayingListener playingListener) {
        this.fragment = fragment;
        this.playingListener = playingListener;
        synchronized (syncObj) {
            if (adapter == null) {
                initAdapter(context, null,fragment,playingListener);
            }
            return adapter;
        }
    }

    /**
     * Insert code 0 always places a new banner at index 0, and the shift enters the chain at the
     * entry item through mode 1.
     */
    public void setBannerData(Context context, IListShowData mData) {
        if (mData!=null){
            synchronized (syncObj) {
                bannerPos = addOrRefresh(context, 0, bannerPos, mData);
                freshOtherPos(1, bannerPos, 1);
            }
        }
    }

    /**
     * Express uses insert code 1 and, like the banner, enters the shift chain at the entry item.
     */
    public void setExpressData(Context context, IListShowData mData) {
        if (mData!=null){
            synchronized (syncObj) {
                expressPos = addOrRefresh(context, 1, expressPos, mData);
                freshOtherPos(1, expressPos, 1);
            }
        }
    }

    public void setLiveData(Context context, IListShowData mData) {
        if (mData!=null){
            synchronized (syncObj) {
                livePos = addOrRefresh(context, 2, livePos, mData);
                // The shift is skipped when addOrRefresh returned a negative index; upPos is set
                // to the item's index first, and freshOtherPos then recomputes it from the chain.
                if (livePos >= 0) {
                    upPos = livePos;
                    freshOtherPos(3, livePos, 1);
                }
            }
        }
    }

    public void setPopularData(Context context, IListShowData mData) {
        if (mData!=null){
            synchronized (syncObj) {
                posularPos = addOrRefresh(context, 3, posularPos, mData);
                if (posularPos >= 0) {
                    upPos = posularPos;
                    freshOtherPos(4, posularPos, 1);
                }
            }
        }
    }

    /**
     * Mode 12 has no case in freshOtherPos, so adding the special item shifts no other recorded
     * index.
     */
    public void setSpecialData(Context context, IListShowData mData) {
        if (mData!=null){
            synchronized (syncObj) {
                spcialPos = addOrRefresh(context, 11, spcialPos, mData);
                if (spcialPos >= 0) {
                    upPos = spcialPos;
                    freshOtherPos(12, spcialPos, 1);
                }
            }
        }
    }

    /**
     * Mode 9 has no case in freshOtherPos either, so the only change besides news_1 is upPos,
     * which is set to this item's index.
     */
    public void addTop24DataTopOne(Context context, IListShowData mData) {
        if (mData!=null){
            synchronized (syncObj) {
                news_1 = addOrRefresh(context, 8, news_1, mData);
                if (news_1 >= 0) {
                    upPos = news_1;
                    freshOtherPos(9, news_1, 1);
                }
            }
        }
    }

    public void addTop24DataTopTwo(Context context, IListShowData mData) {
        if (mData!=null){
            synchronized (syncObj) {
                news_2 = addOrRefresh(context, 9, news_2, mData);
                if (news_2 >= 0) {
                    upPos = news_2;
                    freshOtherPos(10, news_2, 1);
                }
            }
        }
    }

    /**
     * The shift enters at case 11, so only anchorPos and upPos can move.
     */
    public void addTop24DataTopThree(Context context, IListShowData mData) {
        if (mData!=null){
            synchronized (syncObj) {
                news_3 = addOrRefresh(context, 10, news_3, mData);
                if (news_3 >= 0) {
                    upPos = news_3;
                    freshOtherPos(11, news_3, 1);
                }
            }
        }
    }


    /**
     * Mode 13 skips every chained index and only moves upPos to one past the anchor item.
     */
    public void setAnchorData(Context context, IListShowData mData) {
        if (mData!=null){
            synchronized (syncObj) {
                anchorPos = addOrRefresh(context, 12, anchorPos, mData);
                if (anchorPos >= 0) {
                    upPos = anchorPos;
                    freshOtherPos(13, anchorPos, 1);
                }
            }
        }
    }

    public void setEntryData(Context context, IListShowData mData) {
        if (mData!=null){
            synchronized (syncObj) {
                entryPos = addOrRefresh(context, 13, entryPos, mData);
                if (entryPos >= 0) {
                    upPos = entryPos;
                    freshOtherPos(14, entryPos, 1);
                }
            }
        }
    }

    /**
     * Maps a section mode to its setter, where each setter's insert code is the mode minus one;
     * for example, mode 3 places live data with code 2. Modes 0, 5 to 8 and anything above 14 are
     * only logged.
     */
    public void setUpDatas(Context context, IListShowData mData, int mode) {
        JLog.e("setUpDatas---mode-","--mode="+mode);
        switch (mode) {
            case 1:
                setBannerData(context, mData);
                break;
            case 2:
                setExpressData(context, mData);
                break;
            case 3:
                setLiveData(context, mData);
                break;
            case 4:
                setPopularData(context, mData);
                break;
            case 9:
                addTop24DataTopOne(context, mData);
                break;
            case 10:
                addTop24DataTopTwo(context, mData);
                break;
            case 11:
                addTop24DataTopThree(context, mData);
                break;
            case 12:
                setSpecialData(context, mData);
                break;
            case 13:
                setAnchorData(context, mData);
                break;
            case 14:
                setEntryData(context, mData);
                break;
            default:
                break;
        }
    }

    public void addOrSet24Datass(Context context, @Nullable List<? extends IListShowData> mDatas, boolean isFresh) {
        // Null or empty input returns before any logging or locking.
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        JLog.e("poss banner= " + bannerPos + "  express=" + expressPos + "  live=" + livePos + "  popular=" + posularPos + "\n up=" + upPos);
        synchronized (syncObj) {
            // With no adapter, the list becomes the whole contents and every recorded index is
            // reset.
            if (adapter == null) {
                initsAdapter(context, mDatas, fragment,playingListener);
            } else {
                if (isFresh) {
                    // With upPos at -1 the whole data set is replaced; otherwise the replacement
                    // is handed to resetDatasFroms starting at upPos.
                    if (upPos < 0) {
                        adapter.setDatass(mDatas);
                    } else {
                        adapter.resetDatasFroms(upPos, mDatas, true);
                    }
                } else {
                    // The count is taken before the append, so pos - 1 is the old last item, which
                    // is redrawn afterwards; an adapter that was empty has nothing to redraw.
                    int pos = adapter.getItemCount();
                    adapter.addDatass(mDatas);
                    if (pos > 0) {
                        adapter.notifyItemChanged(pos - 1);
                    }
                }
            }
        }
    }

    public void remove24data() {
        synchronized (syncObj) {
            // Returns early when there is no adapter or it is empty, or when upPos is already the
            // last index and nothing follows it; with upPos at -1 the adapter is cleared
            // completely.
            if (adapter == null || adapter.getItemCount() == 0) {
                return;
            } else if (upPos >= 0 && upPos == adapter.getItemCount() - 1) {
                return;
            } else if (upPos < 0) {
                adapter.clean();
            } else {
                adapter.removeFrom(upPos + 1);
            }

        }
    }

    public void cleanGreatestdata() {
        synchronized (syncObj) {
            // Removes everything from index 0 and resets all recorded indices, except when upPos
            // is the last index, in which case nothing changes.
            if (adapter == null || adapter.getItemCount() == 0) {
                return;
            } else if (upPos >= 0 && upPos == adapter.getItemCount() - 1) {
                return;
            } else {
                adapter.removeFrom(0);
                bannerPos = -1;
                expressPos = -1;
                livePos = -1;
                posularPos = -1;
                spcialPos = -1;
                news_1 = -1;
                news_2 = -1;
                news_3 = -1;
                anchorPos = -1;
                entryPos = -1;
                upPos = -1;
            }

        }
    }

    /**
     * Turns an insert code into an adapter index. Code 0 stays 0, and any code becomes 0 while
     * upPos is -1. Otherwise, the listed codes take the recorded index of a particular chained
     * item and fall back to a fixed index when that item is absent.
     */
    private int getUpInsertPos(int position) {
        if (position == 0) {

        } else if (upPos == -1) {
            position = 0;
        } else {
            // Switching on position + 1 matches the setUpDatas mode. For example, live data (code
            // 2) with news_2 at 2 returns 2, and when addData reports 2, freshOtherPos then moves
            // news_2 to 3.
            switch (position + 1) {
                case 1:
                    if (entryPos >= 0) {
                        position = entryPos;
                    } else {
                        position = 0;
                    }
                    break;
                case 3:
                    if (news_2 >= 0) {
                        position = news_2;
                    } else {
                        position = 2;
                    }
                    break;
                case 4:
                    if (news_3 >= 0) {
                        position = news_3;
                    } else {
                        position = 4;
                    }
                    break;
                case 10:
                    if (posularPos >= 0) {
                        position = posularPos;
                    } else {
                        position = 3;
                    }
                    break;

                case 11:
                    if (anchorPos >= 0) {
                        position = anchorPos;
                    } else {
                        position = 5;
                    }
                    break;
                case 14:
                    if (livePos >= 0){
                        position = livePos;
                    }else {
                        position = 1;
                    }
                    break;
                // Codes that are not listed, such as 1, 8, 11 and 12, are capped at upPos; with
                // upPos at 4, code 8 inserts at 4 while code 1 stays at 1.
                default:
                    if (position >= upPos) {
                        position = upPos;
                    }
                    break;
            }
        }
        return position;

    }

    /**
     * Returns the index the caller should record. On first use the adapter is built around this
     * item; an absent item is inserted at getUpInsertPos; a present item is replaced through
     * setDataInPos, and the old index is kept if that call reports a negative one. The method is
     * synchronized on the instance in addition to the syncObj its callers hold.
     */
    private synchronized int addOrRefresh(Context context, int mPosition, int oldPosition, @NonNull IListShowData mData) {
        // An insert code of -1 returns oldPosition unchanged.
        if (mPosition == -1) {
        } else if (adapter == null) {
            // Building the adapter here also resets every other recorded index and upPos to -1
            // before the caller stores its own value.
            initAdapter(mData, context, fragment,playingListener);
            // the new adapter holds only this item
            oldPosition = 0;
        } else if (oldPosition == -1) {
            oldPosition = adapter.addData(mData, getUpInsertPos(mPosition));
        } else {
            int pos = adapter.setDataInPos(mData, oldPosition, false);
            if (pos >= 0) {
                oldPosition = pos;
            }
        }
        return oldPosition;
    }

    /**
     * Modes follow setUpDatas. A mode outside 0..14 returns at once, and positions shift only when
     * removeByPostion reports success.
     */
    public void removeUpItem(int mode) {
        synchronized (syncObj) {
            // Modes outside the shown cases leave pos at -1, which is passed to removeByPostion as
            // is.
            if (adapter == null || mode < 0 || mode > 14) {
                return;
            } else {
                int pos = -1;
                switch (mode) {
                    case 1:
                        pos = bannerPos;
                        break;
                    case 2:
                        pos = expressPos;
                        break;
                    case 3:
                        pos = livePos;
                        break;
                    case 4:
                        pos = posularPos;
                        break;
                    case 9:
                        pos = news_1;
                        break;
                    case 10:
                        pos = news_2;
                        break;
                    case 11:
                        pos = news_3;
                        break;
                    case 12:
                        pos = spcialPos;
                        break;
                    case 13:
                        pos = anchorPos;
                        break;
                    case 14:
                        pos = entryPos;
                        break;
                }
                boolean isAdapter = adapter.removeByPostion(pos);
                if (isAdapter){
                    // Express, news_1 and special items are not on the freshOtherPos chain, so
                    // removing one clears its field and pulls down every later index instead.
                    if (mode == 2 || mode == 9 || mode == 12) {
                        dropUnchainedPos(mode, pos);
                    } else {
                        freshOtherPos(mode, pos, -1);
                    }
                }

            }
        }
    }


    // Cases fall through on purpose: every item after the changed one is shifted.
    // On removal, the previously shifted position is overwritten with the running "plus" value.
    private synchronized void freshOtherPos(int mode, int pos, int plus) {
        // The chain order is entry, live, news_2, popular, news_3, anchor, then upPos, and a mode
        // enters it partway along. On an add, each present index that is not past the running pos
        // moves up by one and becomes the new pos. For example, the first live item on a new
        // adapter sits at 0 with every other index at -1, so mode 3 skips every field, sets upPos
        // to 0 and then raises it to 1.
        boolean isAdd = plus > 0;
        switch (mode) {
            case 1:
                if (entryPos>=0){
                    if (isAdd) {
                        if (entryPos<= pos) {
                            entryPos++;
                        }
                    } else {
                        entryPos--;
                        bannerPos = plus;
                        plus = entryPos;
                    }
                    pos = entryPos;
                }
            case 14:
                if (livePos>=0){
                    if (isAdd) {
                        if (livePos<= pos) {
                            livePos++;
                        }
                    } else {
                        livePos--;
                        entryPos = plus;
                        plus = livePos;
                    }
                    pos = livePos;
                }

            case 3:
                if (news_2>=0){
                    if (isAdd) {
                        if (news_2 <= pos) {
                            news_2++;
                        }
                    } else {
                        // Removal example for mode 3 with live at 1 and news_2 at 2: news_2 drops
                        // to 1, livePos takes the initial plus of -1, the later fields are absent,
                        // and upPos goes from 1 to 0.
                        news_2--;
                        livePos = plus;
                        plus = news_2;
                    }
                    pos = news_2;
                }
            case 10:
                if (posularPos>=0){
                    if (isAdd) {
                        if (posularPos <= pos) {
                            posularPos++;
                        }
                    } else {
                        posularPos--;
                        news_2 = plus;
                        plus = posularPos;
                    }
                    pos = posularPos;
                }

            case 4:
                if (news_3>=0){
                    if (isAdd) {
                        if (news_3 <= pos) {
                            news_3++;
                        }
                    } else {
                        news_3--;
                        posularPos = plus;
                        plus = news_3;
                    }
                    pos = news_3;
                }

            case 11:
                if (anchorPos>= 0) {
                    if (isAdd) {
                        if (anchorPos<= pos) {
                            anchorPos++;
                        }
                    } else {
                        anchorPos--;
                        news_3 = plus;
                    }
                    pos = anchorPos;
                }
                // At this point upPos takes the last chained index seen, or the caller's pos when
                // none of the chained items on this path exist.
                upPos = pos;
            case 13:
                if (isAdd){
                    upPos++;
                }else {
                    // Only a removal that enters at mode 13 clears anchorPos, because no chained
                    // field after it overwrites it.
                    if (mode == 13) {
                        anchorPos = -1;
                    }
                    upPos--;
                }
                break;

        }
        JLog.e("poss af banner= " + bannerPos + "  express=" + expressPos + "  live=" + livePos + "  popular=" + posularPos + "\n up=" + upPos+"  mode="+mode);
    }

    /**
     * Clears the removed field, then lowers every index above pos by one, and upPos also moves
     * when it equals pos. For example, removing express at 1 with live at 2 and upPos at 3 leaves
     * live at 1 and upPos at 2.
     */
    private void dropUnchainedPos(int mode, int pos) {
        if (mode == 2) {
            expressPos = -1;
        } else if (mode == 9) {
            news_1 = -1;
        } else {
            spcialPos = -1;
        }
        bannerPos = bannerPos > pos ? bannerPos - 1 : bannerPos;
        expressPos = expressPos > pos ? expressPos - 1 : expressPos;
        livePos = livePos > pos ? livePos - 1 : livePos;
        posularPos = posularPos > pos ? posularPos - 1 : posularPos;
        spcialPos = spcialPos > pos ? spcialPos - 1 : spcialPos;
        news_1 = news_1 > pos ? news_1 - 1 : news_1;
        news_2 = news_2 > pos ? news_2 - 1 : news_2;
        news_3 = news_3 > pos ? news_3 - 1 : news_3;
        anchorPos = anchorPos > pos ? anchorPos - 1 : anchorPos;
        entryPos = entryPos > pos ? entryPos - 1 : entryPos;
        if (upPos >= pos) {
            upPos--;
        }
    }

    public void onDestory() {
    }

    /**
     * True only when an adapter exists and holds at least one item.
     */
    public boolean hasDatas() {
        return adapter!=null&&adapter.getItemCount()>0;
    }
}
