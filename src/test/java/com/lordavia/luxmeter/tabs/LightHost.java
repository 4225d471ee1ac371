/*
 * Gives the measuring tests a light sensor and a clock they control. The constructor resets the
 * static state of SensorFragment and LuxSmoother, pauses the Choreographer, and registers one
 * light sensor with Robolectric's SensorManager. read then advances the main looper in small steps
 * and sends a single-value event to the listeners registered at that moment. Every test in the
 * process shares those statics, so a new LightHost is built before each activity.
 */
package com.lordavia.luxmeter.tabs;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import com.lordavia.luxmeter.filter.LuxSmoother;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host for the measuring tests: a light sensor, and a clock that moves only when told (the tests instrument the
 * tabs package, so System.currentTimeMillis there follows Robolectric's clock; frames don't advance it).
 */
public class LightHost {
    private final ShadowSensorManager sensors;
    private final Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);

    public LightHost() {
        SensorFragment.measuring = false;
        LuxSmoother.value = LuxSmoother.previousValue = 80;
        LuxSmoother.minValue = 0;
        LuxSmoother.maxValue = 100;
        // While paused, frame callbacks wait on the main looper and run only as idle moves its
        // clock forward.
        ShadowChoreographer.setPaused(true);
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Activity.SENSOR_SERVICE));
        sensors.addSensor(light);
    }

    /** ms pass, then the sensor reads lux. */
    public void read(long ms, float lux) {
        idle(ms);
        // The event goes straight to the listeners registered right now; if none are registered,
        // the reading is lost.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(light).setValues(new float[]{lux}).build());
    }

    /** In steps, so that animations run frame by frame. */
    public static void idle(long ms) {
        // idle(25) advances 10, 10, then 5 ms, so the total is exactly ms; a zero or negative ms
        // advances nothing.
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, ms - t)));
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static boolean screenKeptOn(Activity a) {
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }
}
