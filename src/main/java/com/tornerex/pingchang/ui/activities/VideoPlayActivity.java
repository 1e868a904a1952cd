/*
 * Plays one video from the ex_url extra, optionally from a saved position, and reports to the
 * caller how playback ended. Completion returns RESULT_OK; a blank-area tap or Back returns
 * RESULT_CANCELED with the current position, which the caller can pass back as ex_pos to resume.
 * Both results carry ex_pos_item so the caller knows which item they belong to. Pause, resume and
 * destroy are forwarded to the player.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.SampleListener;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.ui.widget.SimplePlayerView;

public class VideoPlayActivity extends BaseActivity {
  private String mUrl;
  private String coverImgUrl;
  public static final String EXTRA_POS = "ex_pos";
  public static final String EXTRA_POS_ITEM = "ex_pos_item";
  private int playPos;
  private int itemPos;
  public static final String EXTRA_COVER = "ex_cover";

  @BindView(R.id.video_play_player)
  protected SimplePlayerView simplePlayerView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new TitleUtils(this);
    Intent intent = getIntent();
    if (null == intent) {
      toast(R.string.data_wrong);
      finish();
    } else {
      mUrl = intent.getStringExtra("ex_url");
      // -1 marks a missing extra, and playPos seeks only when above 0, so both 0 and -1 start from
      // the beginning.
      playPos = intent.getIntExtra(EXTRA_POS, -1);
      itemPos = intent.getIntExtra(EXTRA_POS_ITEM, -1);
      coverImgUrl = intent.getStringExtra(EXTRA_COVER);
      JLog.e("bbab  get play pos=" + playPos + "  item pos=" + itemPos + "\n " + mUrl);
      if (TextUtils.isEmpty(mUrl)) {
        toast(R.string.data_wrong);
        finish();
      } else {
        simplePlayerView.setStandardVideoAllCallBack(new SampleListener() {
          @Override
          public void onClickStartThumb(String url, Object... objects) {
            super.onClickStartThumb(url, objects);
            JLog.e("iiai  url=" + url);
          }

          @Override
          public void onClickBlank(String url, Object... objects) {
            super.onClickBlank(url, objects);
            setPlayResult(false);
            finish();
          }

          @Override
          public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
            setPlayResult(true);
            finish();
          }
        });
        simplePlayerView.setUp(mUrl, true, "");
        if (playPos > 0) {
          simplePlayerView.setPlayPosition(playPos);
        }
        simplePlayerView.startPlayLogic();
        // The cover goes into the player's thumbnail only when a cover URL was passed and the
        // thumbnail view exists.
        if (simplePlayerView != null && simplePlayerView.getThumbImge() != null && !TextUtils.isEmpty(coverImgUrl)) {
          GlideUtil.getGlideWithBlackBg(this,coverImgUrl).into(simplePlayerView.getThumbImge());
        }
      }
    }
  }

  @Override
  protected void initInject() {
    setContentView(R.layout.activity_video_play);
    ButterKnife.bind(this);
  }

  @Override
  public void onBackPressed() {
    setPlayResult(false);
    super.onBackPressed();
  }

  @Override
  protected void onResume() {
    super.onResume();
    simplePlayerView.onVideoResume();
  }

  @Override
  protected void onPause() {
    // The player is paused before the base onPause runs, and onDestroy likewise releases it before
    // the base teardown.
    simplePlayerView.onVideoPause();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    simplePlayerView.release();
    super.onDestroy();
  }

  /**
   * Called before finish or super.onBackPressed so the result is set before the activity closes.
   * For example, item 4 stopped at position 12000 returns ex_pos_item 4 and ex_pos 12000 with
   * RESULT_CANCELED; on completion ex_pos is left out.
   */
  private void setPlayResult(boolean isCompelet) {
    Intent intent = new Intent();
    intent.putExtra(EXTRA_POS_ITEM, itemPos);
    if (isCompelet) {
      setResult(RESULT_OK, intent);
    } else {
      int pos = simplePlayerView.getCurrentPositionWhenPlaying();
      JLog.e("bbab  will set pos " + pos);
      intent.putExtra(EXTRA_POS, pos);
      setResult(RESULT_CANCELED, intent);
    }
  }
}
