/*
 * Static helpers that turn timestamps into display strings and parse date strings back to epoch
 * milliseconds. Each method builds its own SimpleDateFormat in the default time zone and locale,
 * so no state is shared and calls may come in any order. Chat and status labels compare a
 * timestamp with the current clock. The status labels read their text from string resources
 * through the AppHolder singleton. Two methods render second counts as clock strings.
 */
package com.tg.live.im.time;

import android.content.Context;

import com.qingli.roomLive.R;
import com.tg.live.AppHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Parses and formats with the same pattern, so matching input comes back zero-padded (for
     * example "3月5日" becomes "03月05日"), while input the pattern cannot parse is returned
     * unchanged.
     */
    public static String toMonthDay(String time) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        try {
            date = sdf.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
            return time;
        }
        return sdf.format(date);
    }


    public static String formatNow(String pattern){
        // 格式化时间
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date());
    }

    /**
     * Formats the current time to whole seconds and parses it back, so milliseconds are dropped:
     * 12:00:00.750 yields the value for 12:00:00.000.
     */
    public static long getNowMillis(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(formatNow("yyyy-MM-dd HH:mm:ss"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static long parseTimeMillis(String source){
        Date date = null;
        // The source must match this dashed pattern or the slashed one tried next; any other gives 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(source);
        } catch (ParseException e) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            try {
                date = sdf1.parse(source);
            } catch (ParseException e1) {
                e1.printStackTrace();
                return 0;
            }
        }

        // Both patterns are read in the default time zone, so the same string gives different
        // millis on devices in other zones.
        return date.getTime();
    }

    public static String formatMillis(long millis, String pattern){
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // format(Object) accepts the boxed long as epoch milliseconds.
        return sdf.format(millis);
    }

    /**
     * Day numbers come from adding the zone's raw offset (daylight saving excluded) to each time
     * and dividing by one day in ms. Equal numbers mean the same local day and give "HH:mm".
     * Otherwise the year decides between "MM-dd HH:mm" and a full date. With a +8h offset, 23:30
     * yesterday gets a smaller day number and shows as "MM-dd HH:mm".
     */
    public static String formatChatTime(Context context,long time) {
        long currentTime = System.currentTimeMillis();
        TimeZone tz = Calendar.getInstance().getTimeZone();
        long currentDay = (currentTime + tz.getRawOffset()) / (1000 * 60 * 60 * 24);
        long msgDay = (time + tz.getRawOffset())/(1000 * 60 * 60 * 24);
        if ((currentDay - msgDay) == 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long dateDiff = currentTime - time;
            long dayDiff = dateDiff / (24 * 60 * 60 * 1000);
            long hourDiff = (dateDiff % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long minDiff = ((dateDiff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);
            long secDiff = (((dateDiff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000;
            // 同一天内只显示时分
            sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(time);
        } else {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            if(calendar.get(Calendar.YEAR) == Integer.parseInt(sdf.format(time))){
                sdf = new SimpleDateFormat("MM-dd HH:mm");
            }else{
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            }
            return sdf.format(time);
        }

    }


    /**
     * Minutes are not capped at 59: 3725 seconds gives "62:05", and 7 gives "00:07".
     */
    public static String formatSeconds(long seconds){

        String hh = null;
        if(seconds <= 59){

            if(seconds < 10){
                return "00:" + "0" + String.valueOf(seconds);
            }else {
                hh = "00:" + String.valueOf(seconds);
            }
            return hh;
        }

        hh = "";
        if(seconds/60 < 10){
            hh = hh + "0" + String.valueOf(seconds / 60);
        }else {
            hh = hh + String.valueOf(seconds / 60);
        }

        hh = hh + ":";

        if(seconds%60 < 10){
            hh = hh + "0" + String.valueOf(seconds % 60);
        }else {
            hh = hh + String.valueOf(seconds % 60);
        }

        return hh;
    }

    public static String formatStatusTime(String time,int status) {
        // Slashes become dashes so both "yyyy/MM/dd" and "yyyy-MM-dd" input parse with the one
        // pattern below.
        String oldTime = time.replace("/", "-");
        try {
            // Statuses 1 and 2 return a fixed label before the time is parsed at all.
            if (status == 1 ||  status == 2) {
                return AppHolder.getInstance().getString(R.string.status_1);
            }
            //日期转换时间戳
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"
                    , Locale.getDefault());
            Date startDate = df.parse(oldTime);
            long diff = startDate.getTime();
            //计算给定时间到当前的时间
            long elapsed = (System.currentTimeMillis() - diff);
            // A time in the future makes elapsed negative and lands in this first branch.
            if (elapsed < 30 * 60 * 1000) {
                double tempTime = elapsed;
                // Counts round up and are passed as a Double: 90 seconds gives ceil(1.5) = 2.0
                // minutes.
                return AppHolder.getInstance().getString(R.string.time1, Math.ceil(tempTime / 1000 / 60));
            }else if (elapsed < (1 * 60 * 60 * 1000)) {
                return AppHolder.getInstance().getString(R.string.time2);
            } else if (elapsed < (24 * 60 * 60 * 1000)) {
                double tempTime = elapsed;
                return AppHolder.getInstance().getString(R.string.time3, Math.ceil(tempTime / 1000 / 60 / 60));
            } else if (elapsed < (30 * 24 * 60 * 60 * 1000L)) {
                //毫秒转换为天数
                double tempTime = elapsed;
                return AppHolder.getInstance().getString(R.string.time4, Math.ceil(tempTime / 1000 / 60 / 60 / 24));
            }else{
                // The 30-day bound needs the long literal, since 2,592,000,000 ms exceeds the int
                // range.
                return AppHolder.getInstance().getString(R.string.time5);
            }
        }catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when the string fails to parse.
        return AppHolder.getInstance().getString(R.string.reason_other);
    }


    /**
     * Hours appear when forceHour is set or the total reaches an hour. For example, 3725 gives
     * "01:02:05", and 125 gives "02:05", or "00:02:05" when forced.
     */
    public static String formatDurationHms(long totalSeconds, boolean forceHour) {
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds / 60) % 60;
        long seconds = totalSeconds % 60;
        StringBuilder builder = new StringBuilder();
        if (forceHour || hours > 0) {
            if (hours < 10) {
                builder.append("0");
            }
            builder.append(hours);
            builder.append(":");
        }
        if (minutes < 10) {
            builder.append("0");
        }
        builder.append(minutes);
        builder.append(":");
        if (seconds < 10) {
            builder.append("0");
        }
        builder.append(seconds);
        return builder.toString();
    }
}
