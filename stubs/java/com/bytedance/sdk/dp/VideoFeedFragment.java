// Stand-in for the short-video content SDK (com.bytedance.sdk.dp), which is not rebuilt: the video
// feed, a placeholder block naming the video "playing"; a tap moves to the next one.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class VideoFeedFragment extends Fragment {
    private int video = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView screen = new TextView(inflater.getContext());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setTextSize(18);
        screen.setGravity(Gravity.CENTER);
        screen.setText("短视频 " + video);
        screen.setOnClickListener(v -> screen.setText("短视频 " + (++video)));
        return screen;
    }
}
