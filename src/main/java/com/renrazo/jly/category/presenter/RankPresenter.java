/*
 * Requests the top-book ranking for a category and board and hands it to the rank fragment. Only
 * the answer for the most recently requested board reaches handleLoadResult; a non-200 code
 * becomes a "Request failed" message through loadData.
 */
package com.renrazo.jly.category.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.category.fragment.RankFragment;
import com.renrazo.jly.model.BookRepository;
import com.rxjava.rxlife.g;

import java.util.List;

public class RankPresenter extends BasePresenter<RankFragment> {
    private BookRepository model;
    /** The board asked for last; an answer for an earlier one is dropped. */
    private int board;

    public RankPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        model = new BookRepository();
    }

    /**
     * Code 200 delivers the ranking to the view. Other codes report an error to it.
     */
    private void onRankLoaded(HttpResultBean resp) throws Exception {
        if (resp.getCode() == 200) {
            List rankList = (List) resp.getResult();
            view.handleLoadResult(rankList, false);
        } else {
            view.loadData("Request failed: " + resp.getCode());
        }
    }

    /**
     * Errors skip the board check, so a failure from any request, even a superseded one, reaches
     * the view.
     */
    private void onRankError(Throwable e) throws Exception {
        view.loadData(e.getMessage());
    }

    /**
     * i is the one-based board number. board is overwritten before the request goes out. After
     * loadRank(id, 2) and then loadRank(id, 5), the answer for 2 arrives with i = 2 ≠ 5 and is
     * dropped. Two requests for the same board both pass.
     */
    public void loadRank(String str, int i) {
        view.showLoadingDialog();
        board = i;
        model.fetchBook50Ranking(str, i)
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b(resp -> {
                    if (i == board) {
                        onRankLoaded(resp);
                    }
                }, e -> onRankError(e));
    }

}
