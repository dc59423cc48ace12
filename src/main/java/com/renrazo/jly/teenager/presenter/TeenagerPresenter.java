/*
 * Loads data for the teenager home screen and hands it to TeenagerActivity. An initial fetch zips
 * four requests, three fixed book lists and one page of a paged list, builds them into one mixed
 * row list held in pageData, and sends that list to the view. Later fetches request only the paged
 * list and pass its records on.
 */
package com.renrazo.jly.teenager.presenter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.PageData;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookListCard;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.model.BookRepository;
import com.renrazo.jly.teenager.activity.TeenagerActivity;
import com.rxjava.rxlife.e;
import com.rxjava.rxlife.g;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TeenagerPresenter extends BasePresenter<TeenagerActivity> {

   private BookRepository bookModel = new BookRepository();
   /**
    * Holds the assembled first page; buildPage overwrites this one instance on every initial
    * fetch, and applyFirstPage reads it back.
    */
   private PageData pageData = new PageData();

   public TeenagerPresenter(LifecycleOwner lifecycleOwner) {
      super(lifecycleOwner);
   }

   public void fetchPage(int page, Boolean initFetch) {
      String zone = "";
      // The channel value is sent as the uid argument of every request, except that channel "3" is
      // sent as an empty string.
      String uid = com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getChannel();
      if (uid.equals("3")) {
         uid = "";
      }
      // Requests page number page with 10 books per page; this request runs in both branches.
      Observable<HttpResultBean<PageBean<List<BookBean>>>> fetchChildrenGuessYouLikeBook = bookModel.fetchChildrenGuessUserLoveBook(zone, uid, page, 10);
      Observable observable = null;
      if (initFetch) {
         Observable<HttpResultBean<List<BookBean>>> fetchChildren16Recommend = bookModel.fetchChildrenBook16Recommend(zone, uid);
         Observable<HttpResultBean<List<BookBean>>> fetchChildren16Classic = bookModel.fetchChildrenBook16Classic(zone, uid);
         Observable<HttpResultBean<List<BookBean>>> fetchChildren16Hot = bookModel.fetchChildrenBook16Hot(zone, uid);
         // zip emits once, after all four requests have emitted, and fails as a whole if any one
         // fails. The lambda reorders its arguments so buildPage receives classic, hot, recommend,
         // then the paged result.
         observable = Observable.zip(fetchChildren16Recommend, fetchChildren16Classic, fetchChildren16Hot, fetchChildrenGuessYouLikeBook, (first, second, third, last) -> {
            return buildPage(second, third, first, last);
         });
      } else {
         observable = fetchChildrenGuessYouLikeBook;
      }
      ((e) observable.compose(com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer::transform)
            .as(g.c(this)))
            .b(new Consumer() {
               @Override
               public void accept(Object o) throws Exception {
                  // The value is cast by branch: the built PageData on an initial fetch, otherwise
                  // the paged response.
                  if (initFetch) {
                     applyFirstPage((PageData) o);
                  } else {
                     appendPage((HttpResultBean) o);
                  }
               }
            }, new Consumer<Throwable>() {
               @Override
               public void accept(Throwable throwable) throws Exception {
                  // Errors on an initial fetch are dropped without a report; only paging errors
                  // are posted to CrashReport.
                  if (!initFetch) {
                     CrashReport.postCatchedException(throwable);
                  }
               }
            });
   }

   /**
    * Wraps each fixed list in a BookListCard with its own title and a top-to-bottom gradient from
    * a tint to white with 9dp corners, then adds the rows in the order TeenagerBooksAdapter
    * expects.
    */
   private PageData buildPage(HttpResultBean<List<BookBean>> classicBookData, HttpResultBean<List<BookBean>> hotBookData,
                       HttpResultBean<List<BookBean>> recommendBookData,
                       HttpResultBean<PageBean<List<BookBean>>> all) throws Exception {
      List dataSource = new ArrayList();
      int[] backgroundColor1 = {Color.parseColor("#FFE7D7"), Color.parseColor("#FFFFFF")};
      int[] backgroundColor2 = {Color.parseColor("#E4EAFF"), Color.parseColor("#FFFFFF")};
      int[] backgroundColor3 = {Color.parseColor("#FFF1D7"), Color.parseColor("#FFFFFF")};
      GradientDrawable drawable1 = GradientDrawableBuilder.create().setGradientColors(backgroundColor1, GradientDrawable.Orientation.TOP_BOTTOM).setCornerRadiusDp(9)
            .getDrawable();
      GradientDrawable drawable2 = GradientDrawableBuilder.create().setGradientColors(backgroundColor2, GradientDrawable.Orientation.TOP_BOTTOM).setCornerRadiusDp(9)
            .getDrawable();
      GradientDrawable drawable3 = GradientDrawableBuilder.create().setGradientColors(backgroundColor3, GradientDrawable.Orientation.TOP_BOTTOM).setCornerRadiusDp(9)
            .getDrawable();

      BookListCard classicData = new BookListCard();
      classicData.setTitle("文学经典");
      classicData.setBgDrawable(drawable1);
      classicData.setBooks(classicBookData.getResult());
      BookListCard hotData = new BookListCard();
      hotData.setTitle("读史明鉴");
      hotData.setBgDrawable(drawable2);
      hotData.setBooks(hotBookData.getResult());
      BookListCard recommendData = new BookListCard();
      recommendData.setTitle("生活励志");
      recommendData.setBgDrawable(drawable3);
      recommendData.setBooks(recommendBookData.getResult());

      PageBean<List<BookBean>> pageBean = all.getResult();
      List<BookBean> allBooks = pageBean.getRecords();
      dataSource.add(classicData);
      dataSource.add(hotData);
      dataSource.add(recommendData);
      // This String becomes the section header row; only its type matters, since its text is never
      // displayed.
      dataSource.add("header");
      dataSource.addAll(allBooks);
      // An initial fetch always records page 1, whatever page argument fetchPage received.
      pageData.setPage(1); //第一页
      pageData.setDataSource(dataSource);
      return pageData;
   }


   private void applyFirstPage(PageData home) throws Exception {
      // Reads the pageData field filled by buildPage rather than its argument, and passes true
      // where appendPage passes false.
      view.refreshBooks(pageData.getPage(), pageData.getDataSource(), true);
   }

   private void appendPage(HttpResultBean<PageBean<List<BookBean>>> homeData) throws Exception {
      PageBean<List<BookBean>> pageBean = homeData.getResult();
      List<BookBean> records = pageBean.getRecords();
      // Reports the page number the response gives in getCurrent, not the one requested, together
      // with only this page's records.
      view.refreshBooks(homeData.getResult().getCurrent(), records, false);
   }

}
