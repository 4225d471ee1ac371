/*
 * Turns millisecond durations into clock strings and byte counts into sizes with units. All
 * methods are static and share no state. formatClock and formatClockMillis split whole seconds
 * into zero-padded hour, minute and second fields by hand, and formatClockMillis adds three
 * millisecond digits. formatTime leaves the padding to a Formatter, and formatSize picks a
 * 1024-based unit from a logarithm.
 */
package com.lordavia.core.service.util;

import java.text.DecimalFormat;
import java.util.Formatter;
import java.util.Locale;

/**
 * 时间格式式化工具类
 */
public class TimeFormat {
    /**
     * 获取显示的时间格式00:00
     */
    public static String formatClock(long time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Integer division drops the fractional second, so 59999 ms becomes 59 and shows as 00:59;
        // the value of result then picks the two-field or three-field layout.
        Long result = time / 1000;

        if (result < 60) {
            if (result < 10) {
                timeStr = "00:0" + result.intValue();
            } else {
                timeStr = "00:" + result.intValue();
            }
        } else if (result < 3600) {
            // Under an hour only minutes and seconds are shown: 75000 ms gives result 75, minute
            // 1, second 15, so 01:15.
            minute = (int) (result / 60);
            if (minute < 60) {
                second = (int) (result % 60);
                if (minute < 10) {
                    timeStr = "0" + minute;
                } else {
                    timeStr = "" + minute;
                }
                if (second < 10) {
                    timeStr += ":0" + second;
                } else {
                    timeStr += ":" + second;
                }
            }
        } else {
            // From one hour up an hour field is added: 3725000 ms gives result 3725, hour 1,
            // minute (3725 % 3600) / 60 = 2, second 5, so 01:02:05; hours above 99 just widen the
            // first field.
            hour = (int) (result / 3600);
            minute = (int) (result % 3600) / 60;
            second = (int) (result % 60);
            if (hour < 10) {
                timeStr = "0" + hour;
            } else {
                timeStr = "" + hour;
            }
            if (minute < 10) {
                timeStr += ":0" + minute;
            } else {
                timeStr += ":" + minute;
            }
            if (second < 10) {
                timeStr += ":0" + second;
            } else {
                timeStr += ":" + second;
            }
        }
        return timeStr;
    }

    /**
     * 获取显示的时间格式00:00.000
     */
    public static String formatClockMillis(long time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // The millisecond part is padded to three digits before any branch, so 65432 ms gives 432
        // and 7 ms gives 007.
        String millis = String.format(Locale.US, "%03d", time % 1000);
        // Below one second all whole-second fields are zero, so 999 ms returns 00:00.999 at once.
        if (time < 1000) {
            return "00:00." + millis;
        }
        Long result = time / 1000;

        if (result < 60) {
            if (result < 10) {
                timeStr = "00:0" + result.intValue();
            } else {
                timeStr = "00:" + result.intValue();
            }
            timeStr+="."+millis;
        } else if (result < 3600) {
            minute = (int) (result / 60);
            if (minute < 60) {
                second = (int) (result % 60);
                if (minute < 10) {
                    timeStr = "0" + minute;
                } else {
                    timeStr = "" + minute;
                }
                if (second < 10) {
                    timeStr += ":0" + second;
                } else {
                    timeStr += ":" + second;
                }
                timeStr+="."+millis;
            }
        } else {
            hour = (int) (result / 3600);
            minute = (int) (result % 3600) / 60;
            second = (int) (result % 60);
            if (hour < 10) {
                timeStr = "0" + hour;
            } else {
                timeStr = "" + hour;
            }
            if (minute < 10) {
                timeStr += ":0" + minute;
            } else {
                timeStr += ":" + minute;
            }
            if (second < 10) {
                timeStr += ":0" + second;
            } else {
                timeStr += ":" + second;
            }
            timeStr+="."+millis;
        }
        return timeStr;
    }

    /**
     * Formats time in milliseconds to hh:mm:ss string format.
     * Times below one second are shown as seconds followed by the given suffix.
     */
    public static final String formatTime(long millis, String sOrSecond) {
        // Sub-second values print as seconds with two decimals plus the caller's suffix, so 450 ms
        // with suffix s gives 0.45s; the decimal separator follows the default locale.
        if (millis < 1000) {
            DecimalFormat df =new DecimalFormat("0.00");
            return df.format((double)millis/1000)+sOrSecond;
        }
        long totalSecs = millis / 1000;
        if (totalSecs <= 0) {
            return "--:--";
        }
        // Each cast binds before % and /, so the seconds are narrowed to int first; 3725 s gives
        // seconds 5, minutes 62 % 60 = 2, hours 1.
        int seconds = (int) totalSecs % 60;
        int minutes = ((int) totalSecs / 60) % 60;
        int hours = (int) totalSecs / 3600;

        final StringBuilder mFormatBuilder = new StringBuilder();
        mFormatBuilder.setLength(0);
        final Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        // Unlike formatClock, hours are not zero-padded and are left out when zero: 3725 s gives
        // 1:02:05 and 75 s gives 01:15.
        String timeText = hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : mFormatter.format("%02d:%02d", minutes, seconds).toString();
        // toString has already produced the text, so closing the Formatter afterwards does not
        // change the result.
        mFormatter.close();
        return timeText;
    }

    public static String formatSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The unit index is the whole part of log base 1024 of size: 1536 gives about 1.06, so
        // index 1 and 1536 / 1024 prints as 1.5 KB; 1023 gives index 0 and prints as 1,023 B
        // because the pattern groups digits and keeps at most one decimal.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
