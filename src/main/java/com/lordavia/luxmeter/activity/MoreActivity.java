/*
 * Settings and links screen opened from the main screen's menu. initViews reads stored indices for
 * frequency, data count and units from shared preferences and shows the matching entries from
 * string-array resources. Each setting row opens a dialog that writes the chosen index or limit
 * back under the same PrefKeys, and the limit dialog's ranges depend on the stored units index. A
 * native ad goes into a container that a hide-ad broadcast can hide. Leaving the screen requests
 * an interstitial about three times in ten.
 */
package com.lordavia.luxmeter.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lordavia.common.links.AppLinks;
import com.lordavia.core.service.AdCallbacks;
import com.lordavia.core.service.EventTracking;
import com.lordavia.core.service.Logger;
import com.lordavia.luxmeter.BaseActivity;
import com.lordavia.luxmeter.MyApplication;
import com.lordavia.luxmeter.ads.FloatAdManager;
import com.lordavia.luxmeter.ads.InterstitialAdManager;
import com.lordavia.luxmeter.ads.NativeAdManager;
import com.lordavia.luxmeter.cn.R;
import com.lordavia.luxmeter.config.AppConstants;
import com.lordavia.luxmeter.config.PrefKeys;
import com.lordavia.luxmeter.config.StringTable;
import com.lordavia.luxmeter.util.Broadcasts;
import com.lordavia.luxmeter.util.StringUtils;

public class MoreActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout adContainer;
	private LinearLayout commentLayout, getProLayout, proTipsLayout, moreAppLayout, frequencyLayout, countLayout, limitLayout, unitsLayout;
	private TextView frequencyText, dataCountText, unitsText;
	/**
	 * Display names loaded from string arrays; the stored preference indices are positions in
	 * these arrays.
	 */
	private String[] frequencyNames, dataCountNames, unitNames;
	private SharedPreferences prefs;
	private SharedPreferences sharedPrefs;
	/**
	 * Working values of the limit dialog, updated by its seek bar listeners and written to
	 * preferences only when OK is pressed.
	 */
	private int upperLimit, lowerLimit;

	// 广播接收器，收到隐藏广告的广播时隐藏广告栏
	private BroadcastReceiver hideAdReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Broadcasts.HIDE_AD_ACTION)) {
				adContainer.setVisibility(View.GONE);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_more);
		setUpActionBar();
		prefs = getSharedPreferences(PrefKeys.PREFS_NAME, MODE_PRIVATE);
		// Assigns the layouts and texts that setClickListeners and the dialogs use, so it must
		// come first.
		initViews();
		setClickListeners();
		// Registered after initViews has assigned adContainer, which the receiver
		// dereferences.
		Broadcasts.register(hideAdReceiver); // 注册广播接收器
	}

	@Override
	protected void grantProduct(AppConstants.AdProduct product) {
		super.grantProduct(product);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventTracking.Tracker.getInstance().track(StringTable.MORE_SCREEN);
	}

	/**
	 * The up arrow's tap arrives in onOptionsItemSelected as android.R.id.home.
	 */
	private void setUpActionBar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}


	private void initViews() {
		sharedPrefs = getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);

		commentLayout = findViewById(R.id.ll_comment);
		getProLayout = findViewById(R.id.ll_getpro);
		proTipsLayout = findViewById(R.id.ll_protips);
		moreAppLayout = findViewById(R.id.ll_moreapp);
		frequencyLayout = findViewById(R.id.ll_frequency);
		countLayout = findViewById(R.id.ll_count);
		limitLayout = findViewById(R.id.ll_limit);
		unitsLayout = findViewById(R.id.ll_units);

		frequencyText = findViewById(R.id.tv_frequency);
		dataCountText = findViewById(R.id.tv_data_count);
		unitsText = findViewById(R.id.tv_units);

		frequencyNames = getResources().getStringArray(R.array.frequency);
		dataCountNames = getResources().getStringArray(R.array.data_count);
		unitNames = getResources().getStringArray(R.array.units);

		// Each stored index must lie within its array; the defaults pick entry 0 for frequency and
		// units and entry 1, the second, for data count.
		frequencyText.setText(frequencyNames[sharedPrefs.getInt(PrefKeys.FREQUENCY_INDEX, 0)]);
		dataCountText.setText(dataCountNames[sharedPrefs.getInt(PrefKeys.DATA_COUNT_INDEX, 1)]);
		unitsText.setText(unitNames[sharedPrefs.getInt(PrefKeys.UNITS_INDEX, 0)]);

		adContainer = findViewById(R.id.more_lvAds);
		// Free builds hide the recommend, pro, review and more-apps rows.
		if (MyApplication.isFreeBuild()) {
			findViewById(R.id.recommend).setVisibility(View.GONE);
			findViewById(R.id.hide_pro).setVisibility(View.GONE);
			findViewById(R.id.ll_comment).setVisibility(View.GONE);
			findViewById(R.id.ll_moreapp).setVisibility(View.GONE);
		}
		// pro 版本不显示广告
		if ("com.lordavia.luxmeter.cn".equals("com.lordavia.luxmeter.pro")) {
			findViewById(R.id.hide_pro).setVisibility(View.GONE);
		} else {
			// 广告
			View adView = NativeAdManager.getInstance().getAdView(NativeAdManager.listAdSlot, new AdCallbacks.AdViewListener() {
				@Override
				public boolean onAdLoaded(View adView) {
					if (adView != null) {
						adContainer.setVisibility(View.VISIBLE);
						// A view that already has a parent cannot be added to another, so the old
						// parent, cast to LinearLayout, is emptied first.
						if (adView.getParent() != null) {
							Logger.log("adView.getParent() != null  :" + adView.getParent() + "; lvAds:" + adContainer);
							((LinearLayout) adView.getParent()).removeAllViews();
						}
						adContainer.addView(adView);
					}
					return true;
				}

				@Override
				public void onAdLoadFailed() {
				}

				@Override
				public void onAdRendered(View... views) {
				}
			});
			if (adView != null) {
				adContainer.setVisibility(View.VISIBLE);
				if (adView.getParent() != null) {
					Logger.log("adView.getParent() != null  :" + adView.getParent() + "; lvAds:" + adContainer);
					((LinearLayout) adView.getParent()).removeAllViews();
				}
				adContainer.addView(adView);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.default_menu, menu);
		MenuItem addFloatAdMenuItem = menu.findItem(R.id.floatAd);
		FloatAdManager.getInstance().attachRandomAdToMenu(addFloatAdMenuItem, this, null);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Up closes the screen, then still reaches the superclass handler because this case
			// breaks instead of returning.
			case android.R.id.home:
				finish();
				break;
			case R.id.action_ad:
				InterstitialAdManager.getInstance().showAdWithInterval(this);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void setClickListeners() {
		commentLayout.setOnClickListener(this);
		getProLayout.setOnClickListener(this);
		proTipsLayout.setOnClickListener(this);
		moreAppLayout.setOnClickListener(this);
		frequencyLayout.setOnClickListener(this);
		countLayout.setOnClickListener(this);
		limitLayout.setOnClickListener(this);
		unitsLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The four link rows open external pages and log a tracking event; the four setting rows
		// open dialogs.
		switch (v.getId()) {
			case R.id.ll_comment:
				AppLinks.openRatePage(this);
				EventTracking.Tracker.getInstance().track(StringTable.MORE_APP_REVIEW);
				break;
			case R.id.ll_getpro:
				AppLinks.getPro(this);
				EventTracking.Tracker.getInstance().track(StringTable.MORE_GET_PRO);
				break;
			case R.id.ll_protips:
				AppLinks.getDiscountCode(this);
				EventTracking.Tracker.getInstance().track(StringTable.MORE_GET_COUPON);
				break;
			case R.id.ll_moreapp:
				AppLinks.moreApps(this);
				EventTracking.Tracker.getInstance().track(StringTable.MORE_MORE_APPS);
				break;
			case R.id.ll_frequency:
				showFrequencyDialog();
				break;
			case R.id.ll_count:
				showCountDialog();
				break;
			case R.id.ll_limit:
				showLimitDialog();
				break;
			case R.id.ll_units:
				showUnitsDialog();
				break;
		}
	}

	private void showUnitsDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.set_units).
				setItems(unitNames, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Tapping an item saves its index immediately and the list closes; OK has
						// no listener and only dismisses.
						unitsText.setText(unitNames[which]);
						sharedPrefs.edit().putInt(PrefKeys.UNITS_INDEX, which).apply();
					}
				}).setPositiveButton(StringUtils.getText(R.string.ok), null).show();
	}

	private void showLimitDialog() {
		View view = View.inflate(this, R.layout.dlg_more_seekbar, null);
		final SeekBar upperBar = view.findViewById(R.id.seek_upper);
		final SeekBar lowerBar = view.findViewById(R.id.seek_lower);
		final TextView lowerText = view.findViewById(R.id.tv_lower);
		final TextView upperText = view.findViewById(R.id.tv_upper);
		// Units index 0 gives an upper range of 0–1000 (default 500) and a lower range of 0–200
		// (default 100); any other index gives 0–5000 (default 3000) and 0–1000 (default 1000).
		// Both cases read and write the same UPPER_LIMIT and LOWER_LIMIT keys.
		if (sharedPrefs.getInt(PrefKeys.UNITS_INDEX, 0) == 0) {
			upperBar.setMax(1000);
			upperBar.setProgress(sharedPrefs.getInt(PrefKeys.UPPER_LIMIT, 500));
			lowerBar.setMax(200);
			lowerBar.setProgress(sharedPrefs.getInt(PrefKeys.LOWER_LIMIT, 100));
			upperText.setText(String.valueOf(sharedPrefs.getInt(PrefKeys.UPPER_LIMIT, 500)));
			lowerText.setText(String.valueOf(sharedPrefs.getInt(PrefKeys.LOWER_LIMIT, 100)));
		} else {
			upperBar.setMax(5000);
			upperBar.setProgress(sharedPrefs.getInt(PrefKeys.UPPER_LIMIT, 3000));
			lowerBar.setMax(1000);
			lowerBar.setProgress(sharedPrefs.getInt(PrefKeys.LOWER_LIMIT, 1000));
			upperText.setText(String.valueOf(sharedPrefs.getInt(PrefKeys.UPPER_LIMIT, 3000)));
			lowerText.setText(String.valueOf(sharedPrefs.getInt(PrefKeys.LOWER_LIMIT, 1000)));
		}
		// 以当前显示的值为初始值，未拖动时确定不会保存为 0
		upperLimit = upperBar.getProgress();
		lowerLimit = lowerBar.getProgress();


		upperBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				upperLimit = progress;
				upperText.setText(String.valueOf(upperLimit));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Caps the lower bar's range at the chosen upper value once dragging ends; e.g.
				// dragging upper to 150 with units index 0 shrinks the lower bar from 0–200 to
				// 0–150.
				lowerBar.setMax(upperLimit);
			}
		});
		lowerBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				lowerLimit = progress;
				lowerText.setText(String.valueOf(lowerLimit));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});


		new AlertDialog.Builder(this).setView(view).setTitle(R.string.set_limit)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel discards the dragged values; they stay in the fields, but the
						// next dialog reloads them from preferences.
						sharedPrefs.edit().putInt(PrefKeys.UPPER_LIMIT, upperLimit).apply();
						sharedPrefs.edit().putInt(PrefKeys.LOWER_LIMIT, lowerLimit).apply();
						dialog.dismiss();
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}

	private void showCountDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.set_data_count).
				setItems(dataCountNames, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Same pattern as the units dialog, with a Cancel button added; tapping an
						// item has already saved it, so Cancel does not undo the choice.
						dataCountText.setText(dataCountNames[which]);
						sharedPrefs.edit().putInt(PrefKeys.DATA_COUNT_INDEX, which).apply();
					}
				}).setPositiveButton(StringUtils.getText(R.string.ok), null).setNegativeButton(R.string.cancel, null).show();
	}

	private void showFrequencyDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.set_frequency).
				setItems(frequencyNames, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						frequencyText.setText(frequencyNames[which]);
						sharedPrefs.edit().putInt(PrefKeys.FREQUENCY_INDEX, which).apply();
					}
				}).setPositiveButton(StringUtils.getText(R.string.ok), null).setNegativeButton(R.string.cancel, null).show();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		Broadcasts.unregister(hideAdReceiver);
		// Math.random is in [0,1), so the product is below 3 with probability 0.3; e.g. 0.25 gives
		// 2.5 and requests an ad, 0.31 gives 3.1 and does not.
		if (Math.random() * 10 < 3) {
			InterstitialAdManager.getInstance().showAdWithInterval(this);// 显示插屏广告
		}
	}
}
