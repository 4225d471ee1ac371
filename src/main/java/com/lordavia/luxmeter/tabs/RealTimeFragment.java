/*
 * Shows the live reading on a dashboard, with current, minimum and maximum values as text and a
 * button that starts and stops measuring. Each sample from SensorFragment reaches onLuxChanged.
 * While measuring, showValue updates the running range and the dashboard. While stopped, each
 * sample resets the display to zero and sets firstSample so the next run starts its range afresh.
 * The measuring flag is SensorFragment's static one, so it is shared with the chart tab.
 */
package com.lordavia.luxmeter.tabs;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lordavia.core.service.EventTracking.Tracker;
import com.lordavia.luxmeter.cn.R;
import com.lordavia.luxmeter.config.PrefKeys;
import com.lordavia.luxmeter.config.StringTable;
import com.lordavia.luxmeter.view.DashboardView;
import com.lordavia.luxmeter.view.IntTriple;
import com.lordavia.luxmeter.view.WaveView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RealTimeFragment extends SensorFragment {
    public static final String TAG = "b";
    /*
        newInstance creates a new fragment; the text argument is not used
     */
    public static Fragment newInstance(String text) {
        return new RealTimeFragment();
    }

    /**
     * Running range of the current run; meaningful only after showValue has cleared firstSample.
     */
    private float minValue = 0.0f, maxValue = 0.0f;
    private boolean firstSample = true;


    // UI components
    private DashboardView dashboard;
    private TextView currentText, minText, maxText;
    private WaveView waveView;
    private ImageButton toggleButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        Tracker.getInstance().track(StringTable.REALTIME_MEASURE);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_first, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        currentText = view.findViewById(R.id.tvReal);
        minText = view.findViewById(R.id.tvMin);
        maxText = view.findViewById(R.id.tvMax);
        dashboard = view.findViewById(R.id.view_panel);


        // Eight colour bands for the dashboard, starting at 150 and stepping by 30 up to 360, each
        // with the second value 31.
        List<IntTriple> list = new ArrayList<>();
        list.add(new IntTriple(150, 31, Color.parseColor("#1b294b")));
        list.add(new IntTriple(180, 31, Color.parseColor("#213159")));
        list.add(new IntTriple(210, 31, Color.parseColor("#348c83")));
        list.add(new IntTriple(240, 31, Color.parseColor("#41a295")));
        list.add(new IntTriple(270, 31, Color.parseColor("#46b4a6")));
        list.add(new IntTriple(300, 31, Color.parseColor("#4abcad")));
        list.add(new IntTriple(330, 31, Color.parseColor("#f2da6b")));
        list.add(new IntTriple(360, 31, Color.parseColor("#f7e674")));

        dashboard.setStripeHighlightColorAndRange(list);
        waveView = view.findViewById(R.id.view_wave);
        toggleButton = view.findViewById(R.id.ib_btn);


        waveView.setDuration(5000);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(Color.parseColor("#d9d5d5"));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());


        //启/停测光
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same toggle as the chart tab's: the wave, the button alpha and the keep screen
                // on flag follow measuring.
                if (measuring) {
                    measuring = false;
                    waveView.stop();
                    toggleButton.setAlpha(1.0f);
                    setKeepScreenOn(false);
                } else {
                    measuring = true;
                    waveView.start();

                    toggleButton.setAlpha(0.5f);
                    setKeepScreenOn(true);
                }

            }
        });



    }

    @Override
    public void onResume() {
        super.onResume();
        // The header title is the entry of R.array.units at the stored unit index, refreshed on
        // every resume.
        int currUnit = preferences.getInt(PrefKeys.KEY_UNIT, 0);
        String[] units = getResources().getStringArray(R.array.units);
        dashboard.setHeaderTitle(units[currUnit]);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
    @Override
    public void onPause() {
        super.onPause();

    }

    private void showValue(float value) {
        // The first sample of a run sets both bounds; readings of 50, 20 and 70 then give a
        // minimum of 20 and a maximum of 70.
        if(firstSample) {
            firstSample = false;

            maxValue = value;
            minValue = value;
        }else {
            minValue = Math.min(minValue, value);
            maxValue = Math.max(maxValue, value);
        }

        minText.setText(formatValue(minValue));
        maxText.setText(formatValue(maxValue));

        currentText.setText(formatValue(value));
        updateDashboard(value);

    }

    private void updateDashboard(float currentValue) {
        updateDashboardRange(currentValue);
        dashboard.setRealTimeValue(currentValue, true);
    }

    /**
     * Only two cases change the dashboard maximum: a running maximum over 1800 caps it at 1800,
     * and a current value of 0 sets 600. Any other reading leaves the maximum in place. When
     * stopped, maxValue still holds the last run's peak, so after a run that reached 2000 the
     * maximum stays 1800 rather than 600.
     */
    private void updateDashboardRange(float currentValue) {
        if(maxValue > 1800){
            dashboard.setMaxValue(1800);
        }else if(currentValue == 0){
            dashboard.setMaxValue(600);
        }
    }

    public String formatValue(float value) {

        // Two decimals with at least one integer digit, so 0.5 shows as 0.50.
        return new DecimalFormat("#0.00").format(value);
    }


    @Override
    public void onLuxChanged(float lux) {

        // Samples are ignored until onViewCreated has bound the text views and the dashboard.
        if (maxText == null || minText == null ||
                currentText == null || dashboard == null) return;

        if (measuring) {
            showValue(lux);
            toggleButton.setAlpha(0.5f);
            if(!waveView.isRunning()) waveView.start();
        } else {
            // While stopped, each sample rewrites zeros and sets firstSample again, so the next
            // run's range ignores earlier readings.
            minText.setText(formatValue(0));
            maxText.setText(formatValue(0));
            currentText.setText(formatValue(0));
            updateDashboard(0);
            firstSample = true;
            toggleButton.setAlpha(1.0f);
            if(waveView.isRunning()) waveView.stop();
        }
    }


}
