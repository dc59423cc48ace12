/*
 * Lets a user submit a feedback question with a category tag, a contact field, a 10–200 character
 * description and one cropped screenshot. Images come in through a photo dialog and
 * onActivityResult: request code 101 (album pick) and 102 both lead to cropping, and the crop
 * result (103) becomes a photo item through addImages. The grid's first slot holds the placeholder
 * addBean, which is removed once one photo is present and put back when a photo is closed. submit
 * runs its checks in order and sends the text and a base64 data URI of the image through the
 * presenter.
 */
package com.renrazo.jly.mine.activity.help;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.AdjustResizeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageUrlUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.flyjingfish.openimagelib.u;
import com.nex3z.flowlayout.FlowLayout;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.bean.HelpUploadImageBean;
import com.renrazo.jly.mine.adapter.MyHelpUploadImageAdapter;
import com.renrazo.jly.mine.presenter.help.MineToAskPresenter;
import com.renrazo.jly.mine.view.PhotoDialog;
import com.renrazo.jly.utils.CameraUtil;
import com.renrazo.jly.utils.ImageBase64Util;
import com.renrazo.jly.weiget.MyToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置-帮助与反馈-我要提问
 */
public class MineToAskActivity extends BaseActivity<MineToAskPresenter> {
    private MyToolBar toolBar;
    private FlowLayout tagLayout;
    private TextView countText;
    private TextView countText1;
    private RecyclerView recyclerView2;
    private MyHelpUploadImageAdapter adapter2;
    /**
     * Non-photo placeholder kept at index 0 while there is no photo; it is removed and re-inserted
     * by identity through remove(Object) and equals.
     */
    private HelpUploadImageBean addBean;


    private TextView submitButton;
    private EditText editText;
    private EditText edit1;
    private EditText edit2;
    private ImageView imageView;

    private ViewActionListener viewActionListener;

    private PhotoDialog photoDialog;

    /**
     * Set only when a crop result is read successfully and cleared when a photo is closed; submit
     * checks it for null to require a screenshot.
     */
    private Uri photoUri;


    /**
     * Counts items whose photo flag is true, shows that as count/1 and returns it; for [addBean,
     * photo] this gives 1 and "1/1", which addImages uses to drop the placeholder.
     */
    private int updateImageCount() {
        List<HelpUploadImageBean> adapter2Items = adapter2.getItems();

        int count = 0;
        for (int i = 0; i < adapter2Items.size(); i++) {
            HelpUploadImageBean helpDetailImageBean = adapter2Items.get(i);
            if (helpDetailImageBean.getPhoto()) {
                count++;
            }
        }
        countText1.setText(count + "/1");
        return count;
    }

    /**
     * 上传图片相关
     */
    private void initImageList() {
        addBean = new HelpUploadImageBean();
        addBean.setPhoto(false);
        List<HelpUploadImageBean> rows = new ArrayList<>();
        //addBean的索引位置固定
        rows.add(addBean);


        adapter2 = new MyHelpUploadImageAdapter(MineToAskActivity.this, rows);
        adapter2.setListener(viewActionListener);

        int column = 3;

        LinearLayoutManager linearLayoutManager = new GridLayoutManager(MineToAskActivity.this, column);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView2.setItemViewCacheSize(20); //初始化item的缓存数

        recyclerView2.setLayoutManager(linearLayoutManager);
        recyclerView2.setAdapter(adapter2);

        adjustBottomMargin();
    }

    /**
     * 提交
     */
    private void submit(View view) {
        // Checks run as contact, screenshot, description length, then category; the first one that
        // fails shows its toast and returns, so a tap produces at most one message.
        if (edit1.getText().toString().isEmpty() && edit2.getText().toString().isEmpty()) {
            ToastUtils.showToast("手机号码或QQ至少输入一项");
            return;
        }

        if (photoUri == null) {
            ToastUtils.showToast("请上传问题反馈的截图");
            return;
        }


        // Length is counted in chars, so 9 is rejected, 10 and 200 pass, and 201 is rejected.
        int length = editText.getText().toString().length();

        if (length < 10 || length > 200) {
            ToastUtils.showToast("反馈内容在10~200字之间");
            return;
        }


        // A missing tag and a tag with null text are both rejected with the same message. The
        // choice is read from presenter.mCurrentTv, filled from the tags added in initData.
        if (presenter.mCurrentTv == null) {
            ToastUtils.showToast("请选择问题分类");
            return;
        }

        if (presenter.mCurrentTv.getText() == null) {
            ToastUtils.showToast("请选择问题分类");
            return;
        }

        try {

            //Base64编码
            Uri photoUri = CameraUtil.photoUri;
            String base64 = ImageBase64Util.uriToBase64(this, photoUri);

            // The fixed prefix labels the base64 payload as a JPEG data URI.
            String imageType = "data:image/jpeg;base64,";

            // Any exception from encoding or from submitFeedback lands in the catch below, which
            // shows a re-upload toast.
            presenter.submitFeedback(editText.getText().toString(), imageType + base64);
        } catch (Exception e) {
            // 编码失败时不提交
            ToastUtils.showToast("截图处理失败，请重新上传");
        }

    }

    /**
     * 重新计算提交按钮与上传栏的距离
     */
    private void adjustBottomMargin() {
        // post defers the work to the UI thread's queue, so the item count is read when it runs;
        // the bottom margin is 20dp, raised to 60dp once the grid holds more than 3 items, which
        // means a second row of the 3-column grid, e.g. 4 items give 60dp. The cast requires
        // submitButton's parent to be a LinearLayout.
        recyclerView2.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
                params.bottomMargin = DisplayUtils.dpToPx(20.0F);
                if (adapter2.getItems().size() > 3) {
                    params.bottomMargin = DisplayUtils.dpToPx(60.0F);
                }
                submitButton.setLayoutParams(params);
            }
        });
    }

    /**
     * Dismisses the dialog, appends the new items, then fixes the placeholder: with exactly one
     * photo it is removed, otherwise it is put back at index 0 unless already there; e.g.
     * [addBean] plus one photo gives count 1 and leaves [photo].
     */
    public void addImages(List<HelpUploadImageBean> imageItems) {
        if (photoDialog != null) {
            photoDialog.dismiss();
        }
        adapter2.getItems().addAll(imageItems);
        int size = updateImageCount();

        if (size == 1) {
            adapter2.getItems().remove(addBean);

        } else {
            if (adapter2.getItems().size() == 0 || !adapter2.getItems().get(0).equals(addBean)) {
                adapter2.getItems().add(0, addBean);
            }
        }
        adapter2.notifyDataSetChanged();
        adjustBottomMargin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored; an OK result with any request code other than 101, 102 or
        // 103 throws IllegalStateException.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    //从相册选择照片后的回调
                    Uri selectedImageUri = data.getData();

                    // 调用剪裁功能
                    CameraUtil.startCrop(MineToAskActivity.this, selectedImageUri);
                    break;
                case 102:
                    Uri photoUri1 = CameraUtil.photoUri;

                    // Request 102 has no URI from the intent; the crop is started on
                    // CameraUtil.photoUri instead.
                    CameraUtil.startCrop(MineToAskActivity.this, photoUri1);
                    break;
                case 103:
                    try {
                        List<HelpUploadImageBean> imageItems = new ArrayList<>();

                        HelpUploadImageBean helpLocationBackImageBean = new HelpUploadImageBean();
                        helpLocationBackImageBean.setPhoto(true);
                        // Storing the crop's URI in the field is what later lets submit pass its
                        // screenshot check; if reading the image URL fails, the catch leaves no
                        // photo item added.
                        this.photoUri = CameraUtil.photoUri;
                        String imageUrl = ImageUrlUtils.getImageUrl(this, this.photoUri);
                        helpLocationBackImageBean.setImageUrl(imageUrl);
                        imageItems.add(helpLocationBackImageBean);

                        addImages(imageItems);
                    } catch (Exception e) {
                        // 读取裁剪结果失败时提示
                        ToastUtils.showToast("截图读取失败，请重新上传");
                    }
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + requestCode);

            }

        }

    }

    @Override
    protected void onLoadComplete() {


        viewActionListener = new ViewActionListener() {
            @Override
            public void onAction(View view, int position, String action) {
                // Only the "add", "close" and "look" actions are handled; any other action does
                // nothing.
                if (action.equals("add")) {

                    // The dialog is created once on the first add tap and reused after that.
                    if (photoDialog == null) {
                        photoDialog = new PhotoDialog(MineToAskActivity.this);
                    }
                    photoDialog.show();
                } else if (action.equals("close")) {
                    // Closing removes the tapped item, clears photoUri so submit asks for a
                    // screenshot again, and restores the placeholder at index 0 if it is missing.
                    adapter2.getItems().remove(position);
                    MineToAskActivity.this.photoUri = null;

                    if (adapter2.getItems().size() == 0 || !adapter2.getItems().get(0).equals(addBean)) {
                        adapter2.getItems().add(0, addBean);
                    }

                    adapter2.notifyDataSetChanged();
                    adjustBottomMargin();
                    updateImageCount();
                } else if (action.equals("look")) {
                    // Only photo items are collected, and when the placeholder is in the list the
                    // tapped position is shifted down by one to index the photo-only list; e.g.
                    // [addBean, photo] tapped at 1 gives 0.
                    List<HelpUploadImageBean> helpDetailImageBeans = new ArrayList<>();

                    for (int i = 0; i < adapter2.dataList.size(); i++) {
                        HelpUploadImageBean helpDetailImageBean = (HelpUploadImageBean) adapter2.dataList.get(i);
                        if (helpDetailImageBean.getPhoto()) {
                            helpDetailImageBeans.add(helpDetailImageBean);
                        }
                    }
                    if (adapter2.dataList.contains(addBean)) {
                        position = position - 1;
                    }


                    u.F(MineToAskActivity.this).D().C(helpDetailImageBeans).A(position).E();
                }
            }
        };


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //这个方法不需要实现。
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter only displays the current length against 200; the limit itself is
                // enforced in submit.
                countText.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submitButton.setOnClickListener(this::submit);

        // Runs after viewActionListener is assigned, so the adapter receives a non-null listener.
        initImageList();


    }

    @Override
    protected void initListeners() {
        toolBar = findViewById(R.id.toolBar);
        tagLayout = findViewById(R.id.tagLayout);
        countText = findViewById(R.id.countText);
        countText1 = findViewById(R.id.countText1);


        recyclerView2 = findViewById(R.id.recyclerView2);

        NestedScrollView scrollView = findViewById(R.id.scrollView);
        submitButton = findViewById(R.id.submitButton);
        editText = findViewById(R.id.edit);
        edit1 = findViewById(R.id.edit1);
        edit2 = findViewById(R.id.edit2);
        imageView = findViewById(R.id.imageView);


        imageView.setBackground(GradientDrawableBuilder.create()
                .setStroke(ColorUtils.grayColor(0xAA), 1)
                .setCornerRadiusDp(5)
                .getDrawable());


        submitButton.setBackground(GradientDrawableBuilder.create()
                .setColor(ColorUtils.getColorRes(R.color.both1))
                .setCornerRadiusDp(22)
                .getDrawable());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        AdjustResizeHelper.attach(this);
        toolBar.setTitle("我要反馈");
        presenter.addTags(tagLayout);


        // Turning off nested scrolling stops the image grid passing nested-scroll events to an
        // enclosing scrolling parent.
        recyclerView2.setNestedScrollingEnabled(false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask;
    }
}
