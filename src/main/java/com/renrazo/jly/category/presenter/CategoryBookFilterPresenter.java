/*
 * Fetches one page of books that match a set of filters and routes the answer to the filter
 * activity. isRefresh decides the route: a refresh hands the books to handleLoadResult or an error
 * message to loadData, while a later page goes to onRequestFailed with the books and page number,
 * or to onNetworkError. showFilterSummary turns the same filter parameters into a one-line label.
 */
package com.renrazo.jly.category.presenter;

import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.category.activity.CategoryBookFilterActivity;
import com.renrazo.jly.category.view.CategoryFilterView;
import com.renrazo.jly.model.BookRepository;
import com.rxjava.rxlife.g;

import java.util.ArrayList;
import java.util.List;

public class CategoryBookFilterPresenter extends BasePresenter<CategoryBookFilterActivity> {

    private BookRepository model;

    public CategoryBookFilterPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        model = new BookRepository();
    }

    /**
     * The result is read as a PageBean: its records are the books and its current field is the
     * page number passed on for paging.
     */
    private void onBooksLoaded(Boolean isRefresh, HttpResultBean resp) throws Exception {
        if (resp.getCode() == 200) {
            List books = (List) ((PageBean) resp.getResult()).getRecords();
            int currentPage = ((PageBean) resp.getResult()).getCurrent();
            if (isRefresh) {
                view.handleLoadResult(books, false);
            } else {
                view.onRequestFailed(books, currentPage);
            }
        }
    }

    /**
     * A failed refresh reports the message through loadData; a failed later page reports it
     * through onNetworkError.
     */
    private void onBooksError(Boolean isRefresh, Throwable e) throws Exception {
        if (isRefresh) {
            view.loadData(e.getMessage());
        } else {
            view.onNetworkError(e.getMessage());
        }
    }

    /**
     * Returns a list whose only element is an empty list, so its size is 1, not 0.
     */
    public ArrayList<Object> createEmptyList() {
        ArrayList bookList = new ArrayList<>();
        ArrayList<Object> objectList = new ArrayList<>();
        objectList.add(bookList);
        return objectList;
    }

    /**
     * A null parameter set is replaced by a default one. page and pageSize go to the repository
     * unchanged. The answer goes to onBooksLoaded and a failure to onBooksError, both with the
     * same isRefresh.
     */
    public void loadFilteredBooks(CategoryFilterView.RequestParams requestParams, Integer page, Integer pageSize, Boolean isRefresh) {
        if (requestParams == null) {
            requestParams = new CategoryFilterView.RequestParams();
        }
        CategoryFilterView.RequestParams finalRequestParams = requestParams;
        model.fetchCategoryBookPage(finalRequestParams.getCategoryName(),
                        finalRequestParams.getGender(),
                        finalRequestParams.getUpdateStateValue(),
                        finalRequestParams.getWordsValue(),
                        finalRequestParams.getSortValue(),
                        page, pageSize)
                .compose(ResponseTransformer::transform)
                .as(g.c(this))
                .b(bookPageBeanHttpResultBean -> onBooksLoaded(isRefresh, bookPageBeanHttpResultBean), e -> onBooksError(isRefresh, e));

    }

    /**
     * A filter counts as set when its value is non-null, but its name is what is shown. The
     * category appears only when showCategory is true, and gender is never shown. requestParams
     * must not be null here. With a category and a sort set, the label is category + " - " + sort
     * name.
     */
    public void showFilterSummary(CategoryFilterView.RequestParams requestParams, TextView requestParamsTextView, boolean showCategory) {
        List<String> requestParamsList = new ArrayList<>();
        StringBuffer requestParamsSB = new StringBuffer();
        if (requestParams.getCategoryName() != null && showCategory) {
            requestParamsList.add(requestParams.getCategoryName());
        }
        if (requestParams.getUpdateStateValue() != null) {
            requestParamsList.add(requestParams.getUpdateStateName());
        }
        if (requestParams.getWordsValue() != null) {
            requestParamsList.add(requestParams.getWordsName());
        }
        if (requestParams.getSortValue() != null) {
            requestParamsList.add(requestParams.getSortName());
        }
        // With no filter set, a fixed default label is shown.
        if (requestParamsList.size() == 0) {
            requestParamsTextView.setText("综合排序");
        } else {
            // The parts are joined with " - ", so nothing comes before the first part.
            for (int i = 0; i < requestParamsList.size(); i++) {
                if (i == 0) {
                    requestParamsSB.append(requestParamsList.get(i));
                } else {
                    requestParamsSB.append(" - ").append(requestParamsList.get(i));
                }
            }
            requestParamsTextView.setText(requestParamsSB.toString());
        }
    }

}
