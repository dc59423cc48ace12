/*
 * A home-page section that inflates a title, a vertical book list and an optional
 * preference-settings button, then fills them from a BookListData. notifyBookInserted reports
 * appended books as an insert of only the new range. shownCount holds the item count last reported
 * to the RecyclerView.
 */
package com.renrazo.jly.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.home.view.adapter.HomeHotGuessLoveBookAdapter;
import com.renrazo.jly.home.view.adapter.holder.HomeHotGuessLoveBookViewHolder;
import com.renrazo.jly.mine.activity.MineUserLoveSettingActivity;

import java.util.List;

public class HomeHotGuessLoveBookView extends LinearLayout {
    protected Context context;
    protected RecyclerView recyclerView;
    protected TextView titleView;
    private HomeHotGuessLoveBookAdapter adapter;
    /**
     * Item count already announced to the RecyclerView; bindData resets it and notifyBookInserted
     * advances it.
     */
    private int shownCount;
    private TextView loveSettingButton;
    /**
     * Field initialisers run after super() and before the constructor body, so this is set when
     * init reads it.
     */
    Boolean loveSettingHidden = UserInfoManager.getInstance().isLoveSettingHidden();
    public HomeHotGuessLoveBookView(Context context) {
        super(context);
        init(context);
    }

    public HomeHotGuessLoveBookView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.guess_love_book_view_layout, this, true);
        titleView = findViewById(R.id.title_view);
        recyclerView = findViewById(R.id.rv);
        loveSettingButton = findViewById(R.id.love_setting_btn);
        if (loveSettingHidden) {
            loveSettingButton.setVisibility(GONE);
        } else {
            loveSettingButton.setOnClickListener(v -> {
                openLoveSetting(context, v);
            });
        }
    }
    /**
     * The context must be a BaseActivity, otherwise the cast throws ClassCastException on click.
     */
    private static void openLoveSetting(Context context, View v) {
        ((BaseActivity)context).startActivity(MineUserLoveSettingActivity.class);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindData(HomeHotGuessLoveBookViewHolder.BookListData bookListData) {
        List<BookBean> bookBeans = bookListData.books;


        titleView.setText(bookListData.title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeHotGuessLoveBookAdapter(context, bookBeans);
        recyclerView.setAdapter(adapter);
        // Starts the count from the freshly bound list so the next insert notice begins after it.
        shownCount = adapter.getItemCount();
        // With no item animator, inserts and changes appear without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setItemViewCacheSize(20);
        // Turns off nested scrolling so drags in this list do not drive nested scrolling with its
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void notifyBookInserted() {
        // Reports only the new tail; for example, with 10 shown and 16 now in the adapter, it
        // announces inserting 6 items from position 10 and stores 16.
        adapter.notifyItemRangeInserted(shownCount, adapter.getItemCount() - shownCount);
        shownCount = adapter.getItemCount();
    }

}
