/*
 * Base for tabs that react to the device light sensor. It listens while resumed, throttles
 * readings to the preferred interval, converts them to the chosen unit and hands them to the
 * subclass through onLuxChanged. onCreate must run first because it obtains the sensor and the
 * preferences that subclasses read. The measuring flag is static and shared by every subclass.
 */
package com.lordavia.luxmeter.tabs;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import com.lordavia.luxmeter.config.PrefKeys;

public abstract class SensorFragment extends Fragment implements SensorEventListener {

    public static boolean measuring = false;    //正在测量标志位

    private int sampleIntervalMs;   //采样间隔
    private long lastSampleTime;

    protected SharedPreferences preferences;

    private SensorManager sensorManager;
    private Sensor lightSensor;
    public SensorFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // Null when the device has no light sensor; then no listener is registered and
        // onLuxChanged is never called.
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        lastSampleTime = System.currentTimeMillis();

        preferences = getActivity().getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (sensorManager != null && lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // A preference of 0 gives a 250 ms interval; any other value gives 500 ms.
        int rate = preferences.getInt(PrefKeys.KEY_SAMPLE_RATE, 0);
        if (rate == 0)
            sampleIntervalMs = 250;
        else
            sampleIntervalMs = 500;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sensorManager != null && lightSensor != null) {
            sensorManager.unregisterListener(this, lightSensor);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setKeepScreenOn(boolean on) {
        if (on)
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            float value = event.values[0];
            // Events closer to the last accepted one than the interval are dropped. With 250 ms
            // and a last sample at 1000 ms, an event at 1200 is skipped and one at 1260 is passed
            // on.
            if (System.currentTimeMillis() - lastSampleTime >= sampleIntervalMs) {
                // Unit 0 passes the sensor value unchanged; any other unit multiplies it by
                // 10.764263 first.
                if (preferences.getInt(PrefKeys.KEY_UNIT, 0) == 0) {
                    onLuxChanged(value);
                } else {
                    value = (float) (value * 10.764263);
                    onLuxChanged(value);
                }
                lastSampleTime = System.currentTimeMillis();
            }

        } else {
            onLuxChanged(-1);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }



    /**
     * 接收光线传感器值
     * @param lux 按当前单位换算后的值，非光线传感器事件时为 -1
     */
    public abstract void onLuxChanged(float lux);
}
