/*
 * Keeps a per-user balance of remaining play time in seconds, stored in shared preferences under a
 * key built from the current user id. The constructor loads the stored balance, or 9 hours when
 * nothing is stored. The decrease method subtracts timerTaskSeconds on each call. The increase
 * method adds 6 hours while the balance is under 24 hours and caps the result at 24 hours. The two
 * format methods render a number of seconds as hours, minutes and seconds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task;

import android.annotation.SuppressLint;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;

public class AdTaskPlayTimer {
    /**
     * 32400 seconds, the starting balance when nothing is stored for the user.
     */
    private final int INIT_AD_TASK_PLAYER_MINUTE = 9 * 60 * 60 ;
    /**
     * 21600 seconds, or 6 hours, added by each increase call.
     */
    private final int AD_TASK_PLAYER_MINUTE = 21600 ;

    /**
     * 86400 seconds; increase clamps the balance to this.
     */
    private long  hour24 = 24 * 60 * 60 ;

    private long leavePlayTimestampSeconds = 0L ;
    /**
     * Seconds subtracted per decrease call; it is static and mutable, so a change applies to every
     * instance.
     */
    public static int timerTaskSeconds = 1;

    public AdTaskPlayTimer(){
        leavePlayTimestampSeconds = SharedPrefsCache.of(BaseApplication.getContext()).getLong(getCacheKey(),INIT_AD_TASK_PLAYER_MINUTE);
    }



    private String getCacheKey(){
        String userId = UserInfoManager.getInstance().getUid();
        // The key depends on the user id, so each account keeps its own stored balance.
        String noAdKey = "UserPlayer"+userId ;
        return noAdKey ;
    }

    /**
     * 剩余播放时长是否还能增加
     * @return 未满24小时时为true
     */
    public boolean canAddAdTaskLeavePlayTimestampSeconds(){
        return leavePlayTimestampSeconds < hour24 ;
    }

    /**
     * 定时扣的
     */
    public void decreaseAdTaskLeavePlayTimestampSeconds(){
        decreaseLeavePlayTimestampSeconds(timerTaskSeconds) ;
    }


    private void decreaseLeavePlayTimestampSeconds(long seconds){
        if (seconds<0L){
            return;
        }
        // A zero balance stays at zero and is not written again.
        if (leavePlayTimestampSeconds==0){
            return ;
        }
        leavePlayTimestampSeconds -= seconds ;
        // Clamps to zero when the step is larger than the balance, so the balance never goes
        // negative here.
        if (leavePlayTimestampSeconds < 0L){
            leavePlayTimestampSeconds = 0 ;
        }

        //每10秒钟保存一次
        if (leavePlayTimestampSeconds%10==0){
            SharedPrefsCache.of(BaseApplication.getContext()).putLong(getCacheKey(),leavePlayTimestampSeconds);
        }

    }

    /**
     * 加上这个时间戳
     */
    public void increaseAdTaskLeavePlayTimestampSeconds(){
        increaseLeavePlayTimestampSeconds(AD_TASK_PLAYER_MINUTE);
    }

    private void increaseLeavePlayTimestampSeconds(long seconds){
        // Blocked only at 24 hours or more. Just below that, the clamp trims the sum: 70000 +
        // 21600 = 91600 becomes 86400.
        if (!canAddAdTaskLeavePlayTimestampSeconds()){
            return ;
        }
        leavePlayTimestampSeconds += seconds ;
        if (leavePlayTimestampSeconds > hour24){
            leavePlayTimestampSeconds = hour24 ;
        }

        // Every increase is saved at once, unlike decreases.
        SharedPrefsCache.of(BaseApplication.getContext()).putLong(getCacheKey(),leavePlayTimestampSeconds);
    }




    public long getLeavePlayTimestampSeconds() {
        return leavePlayTimestampSeconds;
    }


    @SuppressLint("DefaultLocale")
    public String getLeavePlayHourMinSecondsFormatStr(){
        String formatStr = "00:00:00";
        // A negative balance keeps "00:00:00". Hours do not wrap at 24: 3725 seconds gives
        // 01:02:05, and 90000 gives 25:00:00.
        if (leavePlayTimestampSeconds >= 0L){
            long second = leavePlayTimestampSeconds % 60;

            long minute = leavePlayTimestampSeconds / 60;
            long minSecond = minute % 60;

            long hour = minute / 60;

            formatStr = String.format("%02d",hour)+":"+String.format("%02d",minSecond)+":"+String.format("%02d",second);
        }

        return formatStr;
    }

    /**
     * Formats the given value, not the stored balance, and adds no zero padding: 3725 gives 1:2:5.
     */
    public String getLeavePlayHourMinSecondsFormatStr(long leavePlayTimestampSeconds){
        String formatStr = "00:00:00";
        if (leavePlayTimestampSeconds >= 0L){
            long second = leavePlayTimestampSeconds % 60;

            long minute = leavePlayTimestampSeconds / 60;
            long minSecond = minute % 60;

            long hour = minute / 60;


            formatStr = hour+":"+minSecond+":"+second;
        }

        return formatStr;
    }
}
