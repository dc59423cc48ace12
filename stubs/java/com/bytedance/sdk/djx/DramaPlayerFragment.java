// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx), which is not rebuilt: the drama
// player, a placeholder block that names the drama and the episode "playing". It starts at the
// requested episode (at least 1) when first resumed; a tap moves to the next episode. Each episode
// start is reported to the config's IDJXDramaListener.onDJXVideoPlay. Episodes past the config's
// free ones are locked: the player asks the unlock listener (unlockFlowStart; on confirm it asks
// for the app's reward ad with showCustomAd; a verified reward unlocks the confirmed number of
// episodes, then unlockFlowEnd reports the outcome) and plays the episode once unlocked.
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.util.HashMap;
import java.util.Map;

public class DramaPlayerFragment extends Fragment {
    private DJXWidgetDramaDetailParams params;
    private DJXDrama drama;
    private int unlockedUpTo;
    private int episode;
    private TextView screen;

    void setParams(DJXWidgetDramaDetailParams params) {
        this.params = params;
        if (params == null) {
            return;
        }
        drama = ((DramaCatalog) DJXSdk.service()).findDrama(params.getId());
        if (drama == null) {
            drama = new DJXDrama();
            drama.id = params.getId();
            drama.title = "";
            drama.total = Math.max(params.getIndex(), 1);
        }
        DJXDramaDetailConfig config = params.getConfig();
        unlockedUpTo = config == null ? drama.total : config.getFreeSet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setTextSize(18);
        screen.setGravity(Gravity.CENTER);
        screen.setText("短剧");
        screen.setOnClickListener(v -> {
            if (drama != null && episode < drama.total) {
                play(episode + 1);
            }
        });
        return screen;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (episode == 0 && params != null) {
            play(Math.max(params.getIndex(), 1));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        screen = null;
    }

    private Map<String, Object> eventMap(int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama.id);
        map.put("title", drama.title);
        map.put("index", index);
        map.put("total", drama.total);
        return map;
    }

    private void play(int index) {
        if (params == null || screen == null) {
            return;
        }
        DJXDramaDetailConfig config = params.getConfig();
        if (index > unlockedUpTo) {
            screen.setText(drama.title + "\n第" + index + "集（待解锁）");
            requestUnlock(config == null ? null : config.getUnlockListener(), index);
            return;
        }
        episode = index;
        drama.index = index;
        screen.setText(drama.title + "\n第" + index + "集 / 共" + drama.total + "集");
        IDJXDramaListener listener = config == null ? null : config.getListener();
        if (listener != null) {
            listener.onDJXVideoPlay(eventMap(index));
        }
    }

    private void requestUnlock(IDJXDramaUnlockListener unlockListener, int index) {
        if (unlockListener == null) {
            return;
        }
        Map<String, Object> map = eventMap(index);
        unlockListener.unlockFlowStart(drama, info -> {
            if (info == null || info.isCancelUnlock()) {
                unlockListener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.ERROR_AD_NOT_SHOWN, map);
                return;
            }
            unlockListener.showCustomAd(drama, new IDJXDramaUnlockListener.CustomAdCallback() {
                @Override
                public void onShow(String ecpm) {
                }

                @Override
                public void onRewardVerify(DJXRewardAdResult result) {
                    if (result != null && result.isVerify()) {
                        unlockedUpTo = Math.max(unlockedUpTo, index - 1 + Math.max(info.getLockSet(), 1));
                        unlockListener.unlockFlowEnd(drama, null, map);
                        play(index);
                    } else {
                        unlockListener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.ERROR_AD_NOT_SHOWN, map);
                    }
                }

                @Override
                public void onError() {
                    unlockListener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.ERROR_AD_ERROR, map);
                }
            });
        }, map);
    }
}
