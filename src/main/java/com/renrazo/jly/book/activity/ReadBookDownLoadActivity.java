/*
 * Lists every stored download task and lets the user pick some and delete them, never deleting the
 * book named by the launching intent. initData queries all task rows, wraps them in a
 * UserDownBookAdapterData and routes adapter clicks to onItemAction; onLoadComplete then wires the
 * toolbar edit button and the select-all and delete buttons. Selection lives as a flag on each
 * DownloadTaskBean, so every handler recounts those flags to rebuild the "删除（n）" label. The shared
 * adapterData event decides the row style: FIRST_LOAD for plain listing, MANAGE for the selectable
 * view.
 */
package com.renrazo.jly.book.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.bean.DownloadTaskBean;
import com.renrazo.jly.bean.UserDownBookAdapterData;
import com.renrazo.jly.bookshelf.view.adapter.DownloadBookAdapter;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.weiget.MyToolBar;

import java.util.ArrayList;
import java.util.List;

public class ReadBookDownLoadActivity extends BaseActivity<SimplePresenter> {
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DownloadBookAdapter downloadAdapter;
    /**
     * Single object holding the shown task list and its event; each handler changes it and then
     * notifies downloadAdapter.
     */
    private UserDownBookAdapterData adapterData;
    private List<DownloadTaskBean> downloadTasks;
    /**
     * Not bound by annotation: taken from the toolbar in initData, so it stays null until initData
     * has run.
     */
    private TextView editButton;  // 右上角编辑按钮
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;   // 全选按钮
    @BindView(R.id.tv_delete)
    TextView tv_delete;       // 删除选中按钮
    @BindView(R.id.ll_select_delete)
    LinearLayout ll_select_delete;  // 全选和删除按钮集合
    /**
     * Read from the "curDownloadBookId" extra. When it is null, deleteSelected takes every
     * selected task.
     */
    private String curBookId;

    /**
     * "goDownBook" leaves the screen, "select" flips one row's flag, and any other action is
     * ignored.
     */
    private void onItemAction(View view, int position, String action) {
        if ("goDownBook".equals(action)) {
            onBackPressed();
        } else if ("select".equals(action)) {
            List<DownloadTaskBean> downloadTaskBeans = adapterData.getDownloadTaskBean();
            // position comes from the adapter and must index the same list the adapter shows.
            DownloadTaskBean taskBean = downloadTaskBeans.get(position);
            taskBean.setSelected(!taskBean.getSelected());
            List<DownloadTaskBean> selectedTasks = new ArrayList<>();
            for (DownloadTaskBean task : downloadTaskBeans) {
                if (task.getSelected()) {
                    selectedTasks.add(task);
                }
            }
            // Counts all flags, not just this row's. With three tasks, one already selected,
            // tapping another gives "删除（2）".
            String deleteButtonText = "删除（" + selectedTasks.size() + "）";
            tv_delete.setText(deleteButtonText);
            // Only the tapped row changed, so only that row is redrawn.
            downloadAdapter.notifyItemChanged(position);
        }

    }

    @Override
    protected void initListeners() {

    }

    // 全选按钮
    private void toggleAllSelect(View v) {
        List<DownloadTaskBean> downloadTaskBeans = adapterData.getDownloadTaskBean();
        // With no tasks, the labels are left as they are.
        if (downloadTaskBeans.isEmpty()) {
            return;
        }
        CharSequence getAllSelectButtonText = tv_all_select.getText();
        // The current label decides the direction: "全选" selects every task, and any other text
        // clears them all.
        boolean isSelecting = getAllSelectButtonText.equals("全选");
        for (DownloadTaskBean task : downloadTaskBeans) {
            task.setSelected(isSelecting);
        }

        // After the loop, the count is either the list size or 0. Four tasks selected give "取消全选"
        // and "删除（4）".
        List<DownloadTaskBean> selectedTasks = new ArrayList<>();
        for (DownloadTaskBean task : downloadTaskBeans) {
            if (task.getSelected()) {
                selectedTasks.add(task);
            }
        }

        String allSelectButtonText = isSelecting ? "取消全选" : "全选";
        String deleteButtonText = "删除（" + selectedTasks.size() + "）";
        tv_all_select.setText(allSelectButtonText);
        tv_delete.setText(deleteButtonText);
        // Forces the selectable view even if edit mode was not entered from the toolbar.
        adapterData.setEvent(UserDownBookAdapterData.Event.MANAGE);
        downloadAdapter.notifyDataSetChanged();
    }

    // 删除选中的下载任务（正在下载的书籍除外）
    private void deleteSelected(View v) {
        // A selected task whose book id equals curBookId is skipped, so the book in progress
        // survives a select-all delete.
        List<DownloadTaskBean> downloadTaskBeans = new ArrayList<>();
        for (DownloadTaskBean adapterTask : this.adapterData.getDownloadTaskBean()) {
            if (adapterTask.getSelected()) {
                if (curBookId != null) {
                    if (!adapterTask.getBookId().equals(curBookId)) {
                        downloadTaskBeans.add(adapterTask);
                    }
                } else {
                    downloadTaskBeans.add(adapterTask);
                }

            }
        }
        // If only the protected book was selected, nothing is deleted and the labels keep their
        // counts.
        if (!downloadTaskBeans.isEmpty()) {
            tv_delete.setText("删除（0）");
            tv_all_select.setText("全选");
            for (int i = 0; i < downloadTaskBeans.size(); i++) {
                // Storage is deleted first; the in-memory list is trimmed afterwards to match.
                BookManager.getInstance().deleteDownloadTask(downloadTaskBeans.get(i));
            }
            if (this.adapterData.getDownloadTaskBean() != null) {
                // removeAll matches by DownloadTaskBean.equals against the tasks just deleted.
                this.adapterData.getDownloadTaskBean().removeAll(downloadTaskBeans);
                for (DownloadTaskBean task : this.adapterData.getDownloadTaskBean()) {
                    task.setSelected(false);
                }
                this.adapterData.setEvent(UserDownBookAdapterData.Event.MANAGE);
                downloadAdapter.notifyDataSetChanged();
                // When the list is now empty, the edit button and the bottom bar are hidden so no
                // empty selection mode remains.
                if (this.adapterData == null || this.adapterData.getDownloadTaskBean().isEmpty()) {
                    editButton.setVisibility(View.GONE);
                    ll_select_delete.setVisibility(View.GONE);
                } else {
                    editButton.setVisibility(View.VISIBLE);
                    ll_select_delete.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
        myToolBar.setRightButtonOnClickListener(v -> {
            // The button's own text holds the mode: "编缉" means not editing, so a tap enters MANAGE
            // and shows the select/delete bar.
            if (editButton.getText().equals("编缉")) {
                editButton.setText("完成");
                ll_select_delete.setVisibility(View.VISIBLE);
                adapterData.setEvent(UserDownBookAdapterData.Event.MANAGE);
                downloadAdapter.notifyDataSetChanged();
            } else {
                editButton.setText("编缉");
                ll_select_delete.setVisibility(View.GONE);
                // Leaving edit mode hides the bar but keeps each task's selected flag.
                adapterData.setEvent(UserDownBookAdapterData.Event.FIRST_LOAD);
                downloadAdapter.notifyDataSetChanged();
            }
        });
        // 全选按钮和删除选中按钮点击事件
        tv_all_select.setOnClickListener(this::toggleAllSelect);
        tv_delete.setOnClickListener(this::deleteSelected);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_manager;
    }

    @Override
    protected void hideErrorView() {
        super.hideErrorView();
    }

    @Override
    protected void initData(Bundle bundle) {
        Intent intent = getIntent();
        curBookId = intent.getStringExtra("curDownloadBookId");

        myToolBar.setTitle("下载管理");
        editButton = myToolBar.getRightButton();
        editButton.setText("编缉");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Keeps up to 20 off-screen rows built instead of rebinding them.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setLayoutManager(layoutManager);
        // Reads every download task row with no filter or ordering.
        downloadTasks = BookManager.getInstance().getDaoSession().getDownloadTaskBeanDao().queryBuilder().list();
        adapterData = new UserDownBookAdapterData();
        adapterData.setEvent(UserDownBookAdapterData.Event.FIRST_LOAD);
        adapterData.setDownloadTaskBean(downloadTasks);
        downloadAdapter = new DownloadBookAdapter(this, adapterData);
        // With no tasks there is nothing to edit, so the edit button is hidden from the start.
        if (this.adapterData == null || adapterData.getDownloadTaskBean().isEmpty()) {
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
        }
        downloadAdapter.setOnItemClickListener((view, position, action) -> {
            onItemAction(view, position, action);
        });
        recyclerView.setAdapter(downloadAdapter);
    }


}
