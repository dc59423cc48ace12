/*
 * Searches dramas through DramaSdkInitializer rather than the book repository, and reports back to
 * DramaSearchResultFragment with the same clearHistoryItems routing as the book search presenter.
 */
package com.renrazo.jly.book.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.DramaSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.book.fragment.DramaSearchResultFragment;

import java.util.List;

public class DramaSearchResultPresenter extends BasePresenter<DramaSearchResultFragment> {
    public DramaSearchResultPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void loadDramas(int pageIndex, String keyword, boolean clearHistoryItems) {
        // The loading dialog appears only for the first search, page 0 with clear=true.
        if (clearHistoryItems && pageIndex == 0) {
            view.showLoadingDialog();
        }

        // pageIndex and keyword go to the SDK unchanged, and the application context is used, not
        // the fragment's.
        DramaSdkInitializer.searchDramas(BaseApplication.getContext(), pageIndex, keyword, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> djxDramaList, @Nullable DJXOthers djxOthers) {
                // showDramas runs on every success before the fresh-or-append branch, so the list
                // is updated from both calls.
                view.showDramas(djxDramaList, pageIndex, clearHistoryItems);
                if (clearHistoryItems) {
                    view.handleLoadResult(djxDramaList, false);
                } else {
                    view.appendResults(djxDramaList, pageIndex);
                }
            }

            @Override
            public void onError(@NonNull DJXError djxError) {
                // Only DJXError.msg is forwarded; a failed fresh search goes to loadData and a
                // failed further page to onNetworkError.
                if (clearHistoryItems) {
                    view.loadData(djxError.msg);
                } else {
                    view.onNetworkError(djxError.msg);
                }
            }
        });
    }
}
