/*
 * Main screen that hosts two tab fragments, a bottom navigator and a banner ad. onCreate builds a
 * FragmentSwitcher over TabPagerAdapter and restores the saved tab. It then selects that tab
 * through selectTab and decides banner visibility from two preference values, a check that
 * onResume repeats each time the screen returns. Every tab selection, from a tap or the initial
 * one, feeds a counter that requests an interstitial. A receiver, registered in onCreate and
 * unregistered in onDestroy, hides the ad container when the hide-ad broadcast arrives.
 */
package com.lordavia.luxmeter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lordavia.core.service.AdConstants;
import com.lordavia.core.service.EventTracking;
import com.lordavia.core.service.ILordaViaBannerAdView;
import com.lordavia.luxmeter.BaseActivity;
import com.lordavia.luxmeter.ExitDialogFragment;
import com.lordavia.luxmeter.MyApplication;
import com.lordavia.luxmeter.ads.BannerAdManager;
import com.lordavia.luxmeter.ads.FloatAdManager;
import com.lordavia.luxmeter.ads.InterstitialAdManager;
import com.lordavia.luxmeter.billing.BillingHelper;
import com.lordavia.luxmeter.cn.R;
import com.lordavia.luxmeter.config.StringTable;
import com.lordavia.luxmeter.pager.TabPagerAdapter;
import com.lordavia.luxmeter.tabs.FragmentSwitcher;
import com.lordavia.luxmeter.util.Broadcasts;
import com.lordavia.luxmeter.view.BottomNavigatorView;

public class MainActivity extends BaseActivity implements BottomNavigatorView.ItemClickListener {
	private FragmentSwitcher tabController;
	private ILordaViaBannerAdView bannerAd;
	private LinearLayout adContainer;
	private PopupWindow popup;
	/**
	 * Counts tab selections since the last interstitial request; it is not saved in the instance
	 * state, so it restarts at 0 when the activity is recreated.
	 */
	private int adCounter = 0;// 计数器
	private BottomNavigatorView bottomNavigator;
	private BillingHelper billingHelper;
	private boolean isInterstitialAdShowing = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		tabController = new FragmentSwitcher(getSupportFragmentManager(), new TabPagerAdapter(), R.id.content);
		tabController.setDefaultPosition(0);
		// Runs before initViews so the restored position is the one selected there.
		tabController.restoreState(savedInstanceState);
		// Must run before setUpBannerAd: it assigns adContainer, which that method
		// dereferences.
		initViews();
		setUpBannerAd();
		Broadcasts.register(hideAdReceiver); // 注册广播接收器
	}

	// 广播接收器，收到隐藏广告的广播时隐藏广告栏
	private BroadcastReceiver hideAdReceiver = new BroadcastReceiver() {
		// Dereferences adContainer, which initViews assigns before the receiver is registered in
		// onCreate.
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Broadcasts.HIDE_AD_ACTION)) {
				adContainer.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Loads a banner only when the remove-ads purchase flag is false and the no-ad expiry is unset
	 * (-1) or already passed; otherwise the container is made INVISIBLE and no ad is added.
	 */
	private void setUpBannerAd() {
		// 创建横幅广告实例
		AdConstants.AdType adType = AdConstants.AdType.BANNER;
		// 设置广告宽高
		if (MyApplication.isThirdPartyChannel()) {
			// On third-party channels the banner width and height are set from dimension resources
			// before the view is created.
			adType.setWidth(getResources().getDimensionPixelSize(R.dimen.ad_view_width));
			adType.setHeight(getResources().getDimensionPixelSize(R.dimen.ad_view_height));
		}
		// 使用适配器创建广告
		bannerAd = BannerAdManager.getInstance().createBannerAdView(this, adType, "YOUR_BANNER_AD_UNIT_ID");
		// 显示横幅广告
		long adNoExpire = getSharedPrefs().getLong("KEY_NO_AD_EXPIRE", -1);
		// pro 版本不显示广告
		if ("com.lordavia.luxmeter.cn".equals("com.lordavia.luxmeter.pro")) {
			adContainer.setVisibility(View.INVISIBLE);
		}else{
			// Example: an expiry stored at now plus one hour fails the time test, so ads stay off
			// until that moment passes; -1 means no timed exemption was stored.
			if (!getSharedPrefs().getBoolean("KEY_IS_BUY_REMOVE_AD", false) && (adNoExpire == -1 || System.currentTimeMillis() >= adNoExpire)) {
				// If the manager returns no view, the container keeps the visibility the layout
				// gave it.
				if (bannerAd != null) {
					adContainer.setVisibility(View.VISIBLE);
					adContainer.addView(bannerAd);
					bannerAd.loadAd();
				}
			} else {
				adContainer.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void initViews() {
		bottomNavigator = findViewById(R.id.bottomNavigatorView);
		if (bottomNavigator != null) {
			bottomNavigator.setOnBottomNavigatorViewItemClickListener(this);
		}
		// Selecting the restored position here also counts as one selection for the interstitial
		// counter.
		selectTab(tabController.getCurrentPosition());
		adContainer = findViewById(R.id.lvAds);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of the back key opens the exit dialog and consumes the event;
		// auto-repeat events from holding the key go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showExitDialog() {
		ExitDialogFragment bottomExitDialogFragment = new ExitDialogFragment();
		bottomExitDialogFragment.show(getFragmentManager(), "BottomExitDialogFragment");
	}

	@Override
	public void onItemClick(int position, View v) {
		selectTab(position);
	}

	private void selectTab(int position) {
		tabController.setCurrentItem(position);
		// Keeps the navigator highlight in step with the shown fragment, also when the position
		// comes from restored state rather than a tap.
		bottomNavigator.setCurrentItem(position);
		countSelectionForAd();
	}

	private void countSelectionForAd() {
		if ("com.lordavia.luxmeter.cn".equals("com.lordavia.luxmeter.pro")) {
			return;
		}
		// Trace from 0: four selections raise the counter to 4, the fifth sees 4 > 3, resets it to
		// 0 and requests an interstitial, so a request goes out on every fifth selection.
		if (adCounter > 3) { // 切换若干次后显示一次插屏广告
			adCounter = 0;
			InterstitialAdManager.getInstance().showAdWithInterval(this);
		} else {
			adCounter++;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with restoreState in onCreate so the current tab survives recreation.
		tabController.saveState(outState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (bannerAd != null) {
			bannerAd.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		long adNoExpire = getSharedPrefs().getLong("KEY_NO_AD_EXPIRE", -1);
		// Same conditions as setUpBannerAd, rechecked on every resume so a purchase or expiry
		// change made elsewhere takes effect; here disabled ads use GONE, so the container takes
		// no layout space.
		if (bannerAd != null && ((adNoExpire == -1 || System.currentTimeMillis() >= adNoExpire) && !getSharedPrefs().getBoolean("KEY_IS_BUY_REMOVE_AD", false))) {
			adContainer.setVisibility(View.VISIBLE);
		} else {
			adContainer.setVisibility(View.GONE);
		}
		if (bannerAd != null) {
			bannerAd.resume();
		}

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		Broadcasts.unregister(hideAdReceiver);
	}

	@Override
	public void onStart() {
		super.onStart();
		EventTracking.Tracker.getInstance().track(StringTable.MAIN_SCREEN_REALTIME);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		MenuItem menuItem = menu.findItem(R.id.action_ad);
		// The ad menu entry is hidden once remove-ads is bought or in the free build.
		if ("com.lordavia.luxmeter.cn".equals("com.lordavia.luxmeter.pro") || getSharedPrefs().getBoolean("KEY_IS_BUY_REMOVE_AD", false) || MyApplication.isFreeBuild()) {
			menuItem.setVisible(false);
		}
		MenuItem addFloatAdMenuItem = menu.findItem(R.id.floatAd);
		MenuItem addPlayAdMenuItem = menu.findItem(R.id.playad);
		// The play-ad entry is shown only when isProVersion or isGoogleFree is true.
		if (MyApplication.isProVersion() || MyApplication.isGoogleFree()) {
			addPlayAdMenuItem.setVisible(true);
		} else {
			addPlayAdMenuItem.setVisible(false);
		}
		FloatAdManager.getInstance().attachAdToMenu(addFloatAdMenuItem, this, null);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_more) {
			Intent intent = new Intent(this, MoreActivity.class);
			startActivity(intent);
			return true;
		} else if (id == R.id.action_ad) {
			// Requests an interstitial directly, without going through the tab counter.
			InterstitialAdManager.getInstance().showAdWithInterval(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
