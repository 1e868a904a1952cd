/*
 * Lets the user pick a city or county from a list fetched over the network, stores the choice in
 * the shared Cache singleton, and then opens an H5 page or an institution homepage. onCreate sets
 * the header, starts the fetch and attaches the RecyclerView adapter, which calls back into
 * onCityItemClick or onCountyItemClick. Those handlers set RESULT_OK, send an analytics event,
 * update Cache, may start another activity and always finish. A separate dialog path tries to
 * launch another installed app by package name; if it is missing, a second dialog offers a
 * download link. Dialog answers come back through the two ICallBack fields.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.ChooseCityBean;
import com.tornerex.pingchang.beans.ChooseCityVo;
import com.tornerex.pingchang.beans.CountryBean;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.ChooseCityAdapter;
import com.tornerex.pingchang.ui.dialog.ChooseCityFuncFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity implements both adapter listener interfaces, so onCreate can pass this one object
 * for both click kinds.
 */
public class ChooseCityActivity extends BaseActivity implements ChooseCityAdapter.OnItemClickListener,
   ChooseCityAdapter.OnCountyItemClickListener {

  /**
   * Intent extra read in onCreate; when it is non-empty it is shown in the header and also passed
   * to the adapter.
   */
  public static final String TITLE_KEY = "title_key";
  /**
   * SharedPreferences key that chooseCallBack writes only when the user ticked the don't-remind
   * option.
   */
  private static final String IS_START = "IS_START";
  /**
   * Used both as the JLog tag and as the FragmentManager tag for both dialogs.
   */
  public static final String NET_TAG = "chooseCityFuncFragment";

  @BindView(R.id.title_top_back)
  protected ImageView backImg;
  @BindView(R.id.title)
  protected ImageView titleImg;
  @BindView(R.id.title_name)
  protected CustomFontTextView titleName;
  @BindView(R.id.city_list)
  protected RecyclerView cityList;

  private ChooseCityAdapter adapter;
  /**
   * This same list instance is handed to the adapter in onCreate and filled later by the network
   * callback; it starts empty.
   */
  private List<ChooseCityBean> cities;
  /**
   * Created lazily and reused on later prompts; its text and callback are set again before each
   * show.
   */
  private ChooseCityFuncFragment arouseAppFuncFragment;
  private ChooseCityFuncFragment toInstallFuncFragment;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // backImg and the other bound fields are assigned by ButterKnife.bind in initInject and must
    // be non-null here.
    backImg.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    String title = getIntent().getStringExtra(TITLE_KEY);
    // A missing or empty title shows the logo image. Otherwise, for a title "X", the image is
    // hidden and the bold text "当前选择：X" is shown.
    if (TextUtils.isEmpty(title)) {
      titleImg.setVisibility(View.VISIBLE);
      titleName.setVisibility(View.GONE);
    } else {
      titleImg.setVisibility(View.GONE);
      titleName.setVisibility(View.VISIBLE);
      titleName.setText("当前选择：" + title);
      titleName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
    // The list must exist before getCityData runs, because the success callback appends to it.
    cities = new ArrayList<>();
    getCityData();
    LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
    cityList.setLayoutManager(layoutmanager);
    adapter = new ChooseCityAdapter(this, cities, title);
    cityList.setAdapter(adapter);
    adapter.setOnSubscribeClick(this, this);
  }

  @Override protected void initInject() {
    setContentView(R.layout.activity_choose_city);
    ButterKnife.bind(this);
  }

  /**
   * Requests the city config from a relative path through NetUtils. On success with a non-empty
   * list, the entries go into cities and are pushed to the adapter. A null response, a null list
   * or an empty list leaves the screen empty. Error and end handling fall through to
   * AbsNetCallBack.
   */
  private void getCityData() {
    String url = "sctv/cityConfig.json";
    NetUtils.getNetAdapter()
       .getCityList(getOwnerName(), url, new AbsNetCallBack<ChooseCityVo>(ChooseCityVo.class) {
          @Override public void onSuc(ChooseCityVo vo) {
            if (vo != null && vo.getCitylist() != null && vo.getCitylist().size() > 0) {
              // Entries are appended rather than replacing the list, so each successful response
              // adds to whatever cities already holds.
              cities.addAll(vo.getCitylist());
              adapter.setCityList(cities);
            }
          }

          @Override public void onError(Throwable ex, String errorMsg) {
            super.onError(ex, errorMsg);
          }

          @Override public void onEnd() {
            super.onEnd();
          }
        });
  }

  @Override public void onCityItemClick(ChooseCityBean cityState) {
    // The result is set first so the caller receives RESULT_OK whichever branch runs below.
    setResult(RESULT_OK);

    ArrayList<Pair<String, String>> pairs = new ArrayList<>();
    pairs.add(new Pair<String, String>("页面", "选择市州"));
    GridsumWebDissector.getInstance()
       .trackEvent(this, "", cityState.getCityName(), "", 200, pairs);

    // A name containing either literal clears the chosen city and hides the city panel, and no
    // other activity is opened before finish.
    if (cityState.getCityName().contains("无线平昌") || cityState.getCityName().contains("成都")) {
      Cache.getInstance().setChoosedCity("");
      Cache.getInstance().setCityShow(false);
    } else {
      Cache.getInstance().setChoosedCity(cityState.getCityName());
      // Clearing the started flag makes showChooseStartAPP prompt again after a new choice.
      Cache.getInstance().setStarted(false);
      // The two flags are checked independently. With H5 only, CityH5Activity opens and the cached
      // institution fields are cleared. With both set, the H5 page opens and the fields are
      // cached. With neither set, the fields are cleared and the homepage below opens.
      if (cityState.isH5()) {
        Intent intent = new Intent(this, CityH5Activity.class);
        intent.putExtra("ex_html", cityState.getUrl());
        startActivity(intent);
      }
      if (cityState.isSyncData()) {
        Cache.getInstance().setCityShow(true);
        Cache.getInstance().setChoosedCityNewsUrl(cityState.getInstitutionUrl());
        Cache.getInstance().setChoosedCityStUrl(cityState.getDomainName());
        Cache.getInstance().setChoosedCityTitle(cityState.getInstitutionName());
        Cache.getInstance().setChoosedCityIcon(cityState.getCityImage());
      } else {
        Cache.getInstance().setChoosedCityIcon("");
        Cache.getInstance().setChoosedCityTitle("");
        Cache.getInstance().setChoosedCityNewsUrl("");
        Cache.getInstance().setChoosedCityStUrl("");
        Cache.getInstance().setCityShow(false);
      }
      // Fallback for entries with neither flag; it repeats the setCityShow(false) and city name
      // already set above.
      if (!cityState.isH5() && !cityState.isSyncData()) {
        Cache.getInstance().setCityShow(false);
        Cache.getInstance().setChoosedCity(cityState.getCityName());
        Intent intent = new Intent(this, CityStaHomepageActivity.class);
        intent.putExtra("ex_id", cityState.getInstitutionId());
        intent.putExtra("ex_title", cityState.getInstitutionName());
        intent.putExtra("init_isSubscribe", true);
        intent.putExtra("hot_tag", "1");
        intent.putExtra("ex_url", cityState.getInstitutionUrl());
        startActivity(intent);
      }
    }
    finish();
  }

  /**
   * Mirrors onCityItemClick using the child fields, but has no name check, so every county becomes
   * the chosen city. Its sync-off branch clears the icon, title and site URL but not the cached
   * news URL.
   */
  @Override public void onCountyItemClick(CountryBean countyState) {
    setResult(RESULT_OK);

    ArrayList<Pair<String, String>> pairs = new ArrayList<>();
    pairs.add(new Pair<String, String>("页面", "选择区县"));
    GridsumWebDissector.getInstance()
       .trackEvent(this, "", countyState.getChildCityName(), "", 200, pairs);

    Cache.getInstance().setChoosedCity(countyState.getChildCityName());
    Cache.getInstance().setStarted(false);
    if (countyState.isChildIsH5()) {
      Intent intent = new Intent(this, CityH5Activity.class);
      intent.putExtra("ex_html", countyState.getChildUrl());
      startActivity(intent);
    }
    if (countyState.isChildIsSyncData()) {
      Cache.getInstance().setCityShow(true);
      Cache.getInstance().setChoosedCityTitle(countyState.getChildInstitutionName());
      Cache.getInstance().setChoosedCityNewsUrl(countyState.getChildInstitutionUrl());
      Cache.getInstance().setChoosedCityStUrl(countyState.getChildDomainName());
      Cache.getInstance().setChoosedCityIcon(countyState.getChildCityImage());
    } else {
      Cache.getInstance().setChoosedCityIcon("");
      Cache.getInstance().setChoosedCityTitle("");
      Cache.getInstance().setChoosedCityStUrl("");
      Cache.getInstance().setCityShow(false);
    }
    if (!countyState.isChildIsH5() && !countyState.isChildIsSyncData()) {
      Cache.getInstance().setCityShow(false);
      Cache.getInstance().setChoosedCity(countyState.getChildCityName());
      Intent intent = new Intent(this, CityStaHomepageActivity.class);
      intent.putExtra("ex_id", countyState.getChildInstitutionId());
      intent.putExtra("ex_title", countyState.getChildInstitutionName());
      intent.putExtra("init_isSubscribe", true);
      intent.putExtra("hot_tag", "1");
      intent.putExtra("ex_url", countyState.getChildInstitutionUrl());
      startActivity(intent);
    }
    finish();
  }

  /**
   * msg.obj must be a Boolean, because the unboxing cast throws on null. When "don't remind" is
   * ticked, IS_START stores 1 for cancel and 2 for confirm.
   */
  BaseDialogFragment.ICallBack chooseCallBack = new BaseDialogFragment.ICallBack() {
    @Override public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
      boolean dontRemindAgain = (boolean) msg.obj;
      if (msg.what == ChooseCityFuncFragment.NO_TAG) {
        JLog.e(NET_TAG, "---取消");
        if (dontRemindAgain) {
          SharedPreferencesUtil.setParam(ChooseCityActivity.this, IS_START, 1);
        }
        finish();
      } else if (msg.what == ChooseCityFuncFragment.OK_TAG) {
        if (dontRemindAgain) {
          SharedPreferencesUtil.setParam(ChooseCityActivity.this, IS_START, 2);
        }
        // On confirm the activity stays open; doStartApplicationWithPackageName decides whether to
        // finish or show the install dialog.
        doStartApplicationWithPackageName();
      }
    }
  };

  /**
   * If Cache says the other app was already started since the last selection, the activity just
   * finishes; otherwise the launch prompt is shown.
   */
  private void showChooseStartAPP() {
    if (Cache.getInstance().isStarted()) {
      finish();
    } else {
      if (arouseAppFuncFragment == null) {
        arouseAppFuncFragment = new ChooseCityFuncFragment();
      }
      arouseAppFuncFragment.setDialogText("", "是否立即唤起“直播泸州APP”？");
      arouseAppFuncFragment.setDialogBtnText("暂不唤起", "唤起");
      arouseAppFuncFragment.setCallBack(chooseCallBack);
      arouseAppFuncFragment.show(getSupportFragmentManager(), NET_TAG);
    }
  }

  /**
   * Checks whether the package is installed with getPackageInfo. NameNotFoundException leaves
   * packageinfo null, which leads to the install dialog. Otherwise the package's launch intent is
   * started, Cache is marked started so later showChooseStartAPP calls finish at once, and the
   * activity finishes.
   */
  private void doStartApplicationWithPackageName() {
    String packagename = "com.letv.app.ljodfh";
    PackageInfo packageinfo = null;
    try {
      packageinfo = getPackageManager().getPackageInfo(packagename, 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    if (packageinfo == null) {
      showInstallAPP();
    } else {
      Intent intent = getPackageManager().getLaunchIntentForPackage(packagename);
      startActivity(intent);
      Cache.getInstance().setStarted(true);
      finish();
    }
  }

  /**
   * NO_TAG just finishes. OK_TAG opens the download link with ACTION_VIEW, then finishes.
   */
  BaseDialogFragment.ICallBack netinstallCallBack = new BaseDialogFragment.ICallBack() {
    @Override public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
      boolean dontRemindAgain = (boolean) msg.obj;
      if (msg.what == ChooseCityFuncFragment.NO_TAG) {
        finish();
      } else if (msg.what == ChooseCityFuncFragment.OK_TAG) {
        String downLoadAPPUrl =
           "http://imtt.dd.qq.com/16891/570AE512DA7AB67640A39172ECA57E4D.apk?fsname=com.letv.app.ljodfh_2.1.0_202.apk&csr=1bbd";
        Intent intent = new Intent();
        // This action string equals Intent.ACTION_VIEW, so the system chooses an app able to open
        // the http URI.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(downLoadAPPUrl);
        intent.setData(content_url);
        startActivity(intent);
        finish();
      }
    }
  };

  /**
   * Uses the same dialog class as the launch prompt, lazily created. It differs in its text, turns
   * the remind option off through setDialogNotShowRemind, and uses netinstallCallBack.
   */
  private void showInstallAPP() {
    if (toInstallFuncFragment == null) {
      toInstallFuncFragment = new ChooseCityFuncFragment();
    }
    toInstallFuncFragment.setDialogText("", "当前手机未安装，是否立即下载“直播泸州APP”？");
    toInstallFuncFragment.setDialogBtnText("暂不安装", "下载");
    toInstallFuncFragment.setDialogNotShowRemind();
    toInstallFuncFragment.setCallBack(netinstallCallBack);
    toInstallFuncFragment.show(getSupportFragmentManager(), NET_TAG);
  }
}
