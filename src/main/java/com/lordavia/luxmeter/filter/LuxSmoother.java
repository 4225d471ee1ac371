package com.lordavia.luxmeter.filter;

/**
 * Smooths the lux readings and keeps the running minimum and maximum.
 */
public class LuxSmoother {
    public static float value = 80;
    public static float minValue = 0.0F;
    public static float maxValue = 100;
    public static float previousValue = value;

    private static float maxStep = 0.5f;
    private static float step = 0;



    public static void update(float newValue) {


        // step towards the new value, never less than maxStep in either direction
        if(newValue > previousValue) {
            step = (maxStep < newValue - previousValue)?(newValue - previousValue):maxStep;
        }else{
            step = (-maxStep > newValue - previousValue)?(newValue - previousValue):-maxStep;
        }

        // Moves a fifth of the step, with the step at least 0.5 either way: from 80 towards 100
        // gives 84, towards 80.2 gives 80.1, and an unchanged reading lowers value by 0.1.
        value = previousValue + step * 0.2f;
        previousValue = value;

        minValue = Math.min(previousValue, minValue);
        maxValue = Math.max(value, maxValue);

    }
}
