/*
 * Keeps one process-wide holder that splits a flat category list into boy and girl lists by
 * channel id. It serves those lists until the next split or direct set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import java.util.ArrayList;
import java.util.List;

public class CategoryGroup {

    private static CategoryGroup categorySexBean;
    private List<CategoryBean> boyCategories = new ArrayList<>();
    private List<CategoryBean> girlCategories = new ArrayList<>();

    private CategoryGroup() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CategoryGroup getInstance() {
        if (categorySexBean == null) {
            categorySexBean = new CategoryGroup();
        }
        return categorySexBean;
    }


    /**
     * Returns the live list, not a copy. A later split or set replaces the field, so references
     * taken earlier keep the old contents.
     */
    public List<CategoryBean> getBoyCategories() {
        return boyCategories;
    }

    public List<CategoryBean> getGirlCategories() {
        return girlCategories;
    }

    /**
     * 按频道拆分分类: "1" 为男生, "2" 为女生
     */
    public void handleTotalCategoryBean(List<CategoryBean> categoryBeans) {
        List<CategoryBean> mListBoy = new ArrayList<>();
        List<CategoryBean> mListGirl = new ArrayList<>();
        // The input list and each channel id must be non-null. A bean with any id other than "1"
        // or "2" lands in neither list; for example, ids 1, 2 and 3 give one boy entry, one girl
        // entry and one dropped bean.
        for (CategoryBean categoryBean : categoryBeans) {
            if (categoryBean.getChannelId().equals("1")) {
                mListBoy.add(categoryBean);
            } else if (categoryBean.getChannelId().equals("2")) {
                mListGirl.add(categoryBean);
            }
        }
        setBoyCategories(mListBoy);
        setGirlCategories(mListGirl);
    }

    public void setBoyCategories(List<CategoryBean> boyCategories) {
        this.boyCategories = boyCategories;
    }

    public void setGirlCategories(List<CategoryBean> girlCategories) {
        this.girlCategories = girlCategories;
    }
}
