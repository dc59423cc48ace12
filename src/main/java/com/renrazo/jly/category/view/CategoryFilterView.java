/*
 * Builds a book-category filter panel out of rows of selectable text tags for category, update
 * state, word count and sort order, and keeps the current choice of each row in a RequestParams
 * object. The constructor inflates the layout, and setup then builds the item lists, renders each
 * row and pre-selects its first entry while the initializing flag holds back listener callbacks.
 * Every tap goes through onClick, which switches on the FilterItem tag's type, moves the highlight
 * within that row and writes the item's value and name into requestParams. Unless it is
 * initializing, onClick then notifies the FilterItemClickListener. setRequestParams runs the
 * reverse path, clicking the view whose value matches each stored field. When showCategory is set,
 * the category row can fold to two lines using expand and collapse tags that are inserted among
 * the items.
 */
package com.renrazo.jly.category.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryBean;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.nex3z.flowlayout.FlowLayout;
import com.renrazo.jly.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryFilterView extends LinearLayout implements View.OnClickListener{
    /**
     * Callback for the hosting screen. onFilterChanged fires after a tap changes a row's
     * selection, and onFoldChanged fires after the category row is expanded ("open") or collapsed
     * ("close"). Neither fires while initializing is true.
     */
    public interface FilterItemClickListener {
        void onFilterChanged(ViewGroup viewGroup);

        void onFoldChanged(ViewGroup viewGroup,String tag);

    }

    private FlowLayout categoryView;
    private LinearLayout updateStateContainer;
    private FlowLayout wordsContainer;
    private LinearLayout sortContainer;
    private TextView allWordsView;
    /**
     * True while selections are made in code (setup, setRequestParams); onClick checks it to skip
     * listener callbacks. It is a boxed Boolean, so it must be assigned before the first onClick
     * runs.
     */
    private Boolean initializing;
    /**
     * "1" selects the boy category list in buildCategoryItems and any other value selects the girl
     * list; setup also copies it into requestParams.
     */
    private String gender;
    private Context context;
    /**
     * Expand and collapse tags for the category row, created in setup only when showCategory is
     * true; renderCategoryItems replaces their String tag with a FilterItem when it adds them.
     */
    private TextView openTextView,closeTextView;

    /**
     * Tag object attached to every filter TextView. type picks the onClick branch, value is what
     * gets stored in requestParams (null for the catch-all entries), name is the label, and
     * category is set only for real category entries.
     */
    public class FilterItem{
        private String type;
        private String value;
        private String name;
        private CategoryBean category;

        public FilterItem(String type, String name, String value,CategoryBean category) {
            this.type = type;
            this.name = name;
            this.value = value;
            this.category = category;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Current selection of each row. A null value or category name means the row's unrestricted
     * first entry is chosen, and applyRequestParams reads null that way when it restores a
     * selection.
     */
    public static class RequestParams{
        private String gender;
        private String categoryName;
        private String updateStateValue;
        private String updateStateName;
        private String wordsValue;
        private String wordsName;
        private String sortValue;
        private String sortName;

        public String getGender() {
            return gender;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getUpdateStateValue() {
            return updateStateValue;
        }

        public String getUpdateStateName() {
            return updateStateName;
        }

        public String getWordsValue() {
            return wordsValue;
        }

        public String getWordsName() {
            return wordsName;
        }
        public String getSortValue() {
            return sortValue;
        }

        public String getSortName() {
            return sortName;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setUpdateStateValue(String updateStateValue) {
            this.updateStateValue = updateStateValue;
        }

        public void setUpdateStateName(String updateStateName) {
            this.updateStateName = updateStateName;
        }

        public void setWordsValue(String wordsValue) {
            this.wordsValue = wordsValue;
        }

        public void setWordsName(String wordsName) {
            this.wordsName = wordsName;
        }

        public void setSortValue(String sortValue) {
            this.sortValue = sortValue;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }
    }

    public TextView getCloseTextView() {
        return closeTextView;
    }

    public void setCloseTextView(TextView closeTextView) {
        this.closeTextView = closeTextView;
    }

    public TextView getOpenTextView() {
        return openTextView;
    }

    public void setOpenTextView(TextView openTextView) {
        this.openTextView = openTextView;
    }

    /**
     * Views of each row in display order. Index 0 of each list is the view that applyRequestParams
     * clicks when the matching field is null, and wordsViews starts with allWordsView, which is
     * added before the three word-count items.
     */
    private List<TextView> categoryViews = new ArrayList<>();
    private List<TextView> updateStateViews = new ArrayList<>();
    private List<TextView> wordsViews = new ArrayList<>();
    private List<TextView> sortViews = new ArrayList<>();
    /**
     * Highlighted view per row; onClick compares the tapped view against these to ignore a tap on
     * the tag that is already selected.
     */
    private TextView selectedCategoryView,selectedUpdateStateView,selectedWordsView,selectedSortView;
    private RequestParams requestParams;
    private FilterItemClickListener itemClickListener;
    private Boolean showCategory;

    /**
     * Order matters: initView sets context and finds the containers, and setup then renders into
     * them; createFoldView also reads this.context.
     */
    public CategoryFilterView(Context context,Boolean showCategory,String gender) {
        super(context);
        this.showCategory = showCategory;
        this.gender = gender;
        initView(context);
        setup();
    }

    public FlowLayout getCategoryView() {
        return this.categoryView;
    }

    /**
     * Returns the live object that later onClick calls keep updating, not a snapshot.
     */
    public RequestParams getRequestParams() {
        return requestParams;
    }

    /**
     * Swaps in the given params object and re-selects views to match it. The resulting onClick
     * calls write into that same object (for example categoryName is set again from the matched
     * item), and initializing keeps those clicks from reaching the listener.
     */
    public void setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
        this.initializing = true;
        applyRequestParams();
        this.initializing = false;
    }

    public void setFilterItemClickListener(FilterItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Builds all rows once, from the constructor; every row's first selection is made here without
     * going through a user tap.
     */
    public void setup() {
        requestParams = new CategoryFilterView.RequestParams();
        requestParams.setGender(gender);

        this.initializing = true;
        List<FilterItem> updateStateItems = buildUpdateStateItems();
        List<FilterItem> wordsItems = buildWordsItems();
        List<FilterItem> sortItems = buildSortItems();

        // The fold views are created before rendering because renderCategoryItems measures
        // openTextView's text and adds these same views into the row.
        if (showCategory) {
            openTextView = createFoldView(this.context,"▼ 展开");
            openTextView.setTag("open");
            closeTextView = createFoldView(this.context,"▲ 收起");
            closeTextView.setTag("close");

            List<FilterItem> categoryItems = buildCategoryItems();
            renderCategoryItems(categoryView, categoryItems);
            // If the FlowLayout allows more than two rows, the row starts folded at two; otherwise
            // both fold views are hidden.
            if(categoryView.getMaxRows() > 2){
                categoryView.setMaxRows(2);
            }else{
                openTextView.setVisibility(GONE);
                closeTextView.setVisibility(GONE);
            }
        }
        // addFilterItems pre-selects the first entry of each of these rows, except the words row,
        // which starts on allWordsView as chosen in initAllWordsView.
        addFilterItems(updateStateContainer, updateStateItems);
        addFilterItems(wordsContainer, wordsItems);
        addFilterItems(sortContainer, sortItems);
        initializing = false;
    }

    /**
     * Predicts how the FlowLayout will wrap the category tags so the expand tag can sit at the end
     * of the second row. Items are packed greedily into rows no wider than the screen minus 36dp.
     * When an item overflows, the space left in the finished row is stored in widthsList, so that
     * list has one entry per row except the last. The fold items are inserted into the filterItems
     * list that was passed in.
     */
    private void renderCategoryItems(ViewGroup viewGroup, List<FilterItem> filterItems){
        float view_spacing = 0;
        // Spacing is set to zero so that a row's width is just the sum of the measureItemWidth
        // values, which already include each tag's right margin.
        this.categoryView.setChildSpacing((int)view_spacing);
        float screenW = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(36);

        float currentLineWidth = 0;
        List<List<FilterItem>> rowsList = new ArrayList<>();
        List<Float> widthsList = new ArrayList<>();
        List<FilterItem> rowList = new ArrayList<>();

        for (int i = 0; i < filterItems.size(); i++) {
            FilterItem item = filterItems.get(i);
            String name = item.getName();
            float itemWidth = measureItemWidth(name); // 计算每项的宽度
            currentLineWidth += itemWidth;

            // Example with screenW 1000 and every item 300 wide: the fourth item brings the total
            // to 1200, so the first row closes with 3 items and a leftover of 100, and the new row
            // starts at 300.
            if (currentLineWidth > screenW){
                float leftoverWidth = screenW - (currentLineWidth - itemWidth);
                widthsList.add(leftoverWidth);  // 将剩余的宽度 加入 widthsList
                List<FilterItem> itemList = new ArrayList<>();
                itemList.addAll(rowList);
                rowsList.add(itemList); // 将当前本行的所有元素 加入 rowsList
                currentLineWidth = itemWidth;  // 重置行宽度
                rowList = new ArrayList<>();
                rowList.add(item);
            }else{
                rowList.add(item);
            }
        }
        // The last, still open row gets no leftover entry, so widthsList.size() equals
        // rowsList.size() - 1.
        rowsList.add(rowList);

        // 超过两行时，在第2行的末尾添加展开按钮，在列表末尾添加收起按钮
        if (rowsList.size() > 2) {
            // With more than two rows, widthsList has at least two entries, so index 1 is the
            // space left at the end of the second row.
            double width1 = widthsList.get(1);

            float textRightWidth = 0;
            textRightWidth = measureTextWidth(openTextView.getText().toString());

            // By default the expand tag takes the place of the last item of row two, which pushes
            // that item to row three. If the leftover space is at least the width of the open
            // text, the tag goes right after row two instead. Example: with rows of 3, 3 and 1
            // items and 100 left on row two, an open text 80 wide gives index 6 and one 120 wide
            // gives index 5.
            int insertIndex = rowsList.get(0).size() + rowsList.get(1).size() - 1;
            if (width1 >= textRightWidth) {
                insertIndex =  rowsList.get(0).size() + rowsList.get(1).size();
            }

            FilterItem foldItem = new FilterItem("open", "展开", null, null);
            FilterItem closeItem = new FilterItem("close", "收起", null, null);

            filterItems.add(insertIndex,foldItem);
            // The collapse tag is appended after the last category, so it only shows once the row
            // is expanded.
            filterItems.add(closeItem);
        }

        for (int i = 0; i < filterItems.size(); i++) {
            FilterItem item = filterItems.get(i);
            // Fold entries reuse the prebuilt fold views and only receive the FilterItem tag, so
            // that onClick can route their taps.
            if(item.getType().equals("open")){
                openTextView.setTag(item);
                viewGroup.addView(openTextView);
            }else if(item.getType().equals("close")){
                closeTextView.setTag(item);
                viewGroup.addView(closeTextView);
            }else{
                TextView itemView = createItemView(this.context, item.getName());
                itemView.setTag(item);
                itemView.setOnClickListener(this);
                viewGroup.addView(itemView);
                setTextViewNormalStyle(itemView);
                // Selects the first entry, normally the "全部" item, which marks it highlighted and
                // sets categoryName to null. initializing is raised around the click so no
                // listener fires, and is then reset to false.
                if(i == 0){
                    this.initializing = true;
                    onClick(itemView);
                    this.initializing = false;
                }
                if(item.getType().equals("category")){
                    this.categoryViews.add(itemView);
                }
            }
        }
    }

    /**
     * The first entry "全部" has no bean, which onClick turns into a null categoryName; the
     * remaining entries follow the gender's category list in order.
     */
    private List<FilterItem> buildCategoryItems(){
        List<FilterItem> items = new ArrayList<>();
        items.add(new FilterItem("category", "全部",null, null));
        List<CategoryBean> categoryList;
        if(gender.equals("1")){
            categoryList = CategoryGroup.getInstance().getBoyCategories();
        }else{
            categoryList = CategoryGroup.getInstance().getGirlCategories();
        }
        for (int i = 0; i < categoryList.size(); i++) {
            CategoryBean categoryBean = categoryList.get(i);
            FilterItem item = new FilterItem("category", categoryBean.getName(),null, categoryBean);
            items.add(item);
        }
        return items;
    }

    /**
     * Estimated on-screen width of a category tag: text at 14sp, plus 10dp padding on each side,
     * plus the 10dp right margin from setTextStyle. If setTextStyle changes, this has to change
     * with it, or the predicted fold position drifts from the real wrap.
     */
    private float measureItemWidth(String name) {
        Paint paint = new Paint();
        paint.setTextSize(DisplayUtils.spToPx(14));
        float padding = DisplayUtils.dpToPxByXdpi(10) * 2;
        float right = DisplayUtils.dpToPxByXdpi(10);
        return paint.measureText(name) + padding + right;
    }

    /**
     * Width of a fold label's text alone at 13sp, the size createFoldView uses, with no padding
     * added.
     */
    private float measureTextWidth(String name) {
        Paint paint = new Paint();
        paint.setTextSize(DisplayUtils.spToPx(13));
        float textRightWidth = paint.measureText(name);
        return textRightWidth;
    }

    /**
     * Builds an expand or collapse tag with 13sp text, vertical padding only and no right margin,
     * and this view as its click handler.
     */
    private TextView createFoldView(Context context,String text) {
        TextView textView = new TextView(context);

        int padding = DisplayUtils.dpToPxByXdpi(10);
        int padding1 = DisplayUtils.dpToPxByXdpi(3);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setText(text);
        textView.setTextColor(ThemeAttrUtils.getThemeData(getContext(), 2130904663));
        textView.setGravity(16);
        textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        textView.setPadding(0, padding1, 0, padding1);

        LayoutParams  paramsItem = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsItem.topMargin = DisplayUtils.dpToPxByXdpi(5);
        paramsItem.bottomMargin = DisplayUtils.dpToPxByXdpi(5);
        textView.setLayoutParams(paramsItem);
        textView.setOnClickListener(this);

        return textView;
    }

    private TextView createItemView(Context context,String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        setTextStyle(textView);
        return textView;
    }

    /**
     * Creates one tag per item in the container, pre-selects the first one and records each view
     * in the list for its type. Word items are not pre-selected here because allWordsView already
     * holds the words selection.
     */
    private void addFilterItems(ViewGroup viewGroup, List<FilterItem> filterItems) {
        for (int i = 0; i < filterItems.size(); i++) {
            FilterItem item = filterItems.get(i);
            TextView itemView = createItemView(this.context, item.getName());
            itemView.setTag(item);
            itemView.setOnClickListener(this);
            viewGroup.addView(itemView);
            setTextViewNormalStyle(itemView);
            if(i == 0 && !item.getType().equals("words")){
                this.onClick(itemView);
            }
            if(item.getType().equals("category")){
                this.categoryViews.add(itemView);
            }else if(item.getType().equals("updateState")){
                this.updateStateViews.add(itemView);
            }else if(item.getType().equals("words")){
                this.wordsViews.add(itemView);
            }else if(item.getType().equals("sort")){
                this.sortViews.add(itemView);
            }
        }
    }

    /**
     * Update-state options; "全部" has a null value, so selecting it stores null in requestParams.
     */
    private List<FilterItem> buildUpdateStateItems(){
        List<FilterItem> items = new ArrayList<>();
        FilterItem all_ = new FilterItem("updateState", "全部",null, null);
        FilterItem wanjie_ = new FilterItem("updateState", "完结","2", null);
        FilterItem continue_ = new FilterItem("updateState", "连载","1", null);
        items.add(all_);
        items.add(wanjie_);
        items.add(continue_);
        return items;
    }

    /**
     * Only the concrete word-count ranges; the catch-all for this row is allWordsView, which comes
     * from the inflated layout.
     */
    private List<FilterItem> buildWordsItems(){
        List<FilterItem> items = new ArrayList<>();
        FilterItem item1 = new FilterItem("words", "20万字以下", "1", null);
        FilterItem item2 = new FilterItem("words", "20-40万字", "2", null);
        FilterItem item3 = new FilterItem("words", "40万字以上", "3", null);
        items.add(item1);
        items.add(item2);
        items.add(item3);
        return items;
    }

    /**
     * Sort options; the first one has a null value and is the entry pre-selected by
     * addFilterItems.
     */
    private List<FilterItem> buildSortItems(){
        List<FilterItem> items = new ArrayList<>();
        FilterItem orderBy_all = new FilterItem("sort", "综合", null, null);
        FilterItem orderBy_0 = new FilterItem("sort", "最高热度", "1", null);
        FilterItem orderBy_1 = new FilterItem("sort", "最高评分", "2", null);
        FilterItem orderBy_2 = new FilterItem("sort", "最近更新", "3", null);
        items.add(orderBy_all);
        items.add(orderBy_0);
        items.add(orderBy_1);
        items.add(orderBy_2);
        return items;
    }

    /**
     * Inflates the layout into this view, binds the containers and sets up allWordsView; it must
     * run before setup.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(2131428116, this, true);
        findViews();
        initAllWordsView();
    }

    private void findViews() {
        this.categoryView = (FlowLayout) findViewById(R.id.category_filter_categories_container);
        this.updateStateContainer = (LinearLayout) findViewById(R.id.category_filter_update_state_container);
        this.wordsContainer = (FlowLayout) findViewById(R.id.category_filter_words_container);
        this.sortContainer = (LinearLayout) findViewById(R.id.category_filter_sort_container);
        this.allWordsView = (TextView) findViewById(R.id.category_filter_words_all);
    }

    /**
     * The words catch-all tag sits in the inflated layout, not in wordsContainer. It is selected
     * from the start and put first in wordsViews, so applyRequestParams falls back to it when
     * wordsValue is null.
     */
    private void initAllWordsView() {
        setTextStyle(this.allWordsView);
        FilterItem item = new FilterItem("words", "全部",null, null);
        this.allWordsView.setTag(item);
        this.allWordsView.setOnClickListener(this);
        this.selectedWordsView = this.allWordsView;
        setTextViewSelectedStyle(this.selectedWordsView);
        this.wordsViews.add(this.selectedWordsView);
    }

    /**
     * Base look of every filter tag. setTextSize(float) is in sp, and the horizontal padding and
     * right margin set here are what measureItemWidth adds to the text width.
     */
    private void setTextStyle(TextView textView) {
        int paddingH = DisplayUtils.dpToPxByXdpi(10);
        int paddingV = DisplayUtils.dpToPxByXdpi(3);
        textView.setTextSize(14.0F);
        textView.setTextColor(ThemeAttrUtils.getThemeData(getContext(), 2130904663));
        textView.invalidate();
        textView.setGravity(16);
        textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        textView.setPadding(paddingH, paddingV, paddingH, paddingV);

        LayoutParams  paramsItem = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsItem.rightMargin = DisplayUtils.dpToPxByXdpi(10);
        paramsItem.topMargin = DisplayUtils.dpToPxByXdpi(5);
        paramsItem.bottomMargin = DisplayUtils.dpToPxByXdpi(5);
        textView.setLayoutParams(paramsItem);
    }

    /**
     * Style for the chosen tag in a row; setTextViewNormalStyle reverses each of its typeface,
     * colour and background changes.
     */
    private void setTextViewSelectedStyle(TextView textView) {
        textView.setTypeface(null, 1);
        textView.setTextColor(0xFFFFC700);
        textView.setBackground(GradientDrawableBuilder.create().setStroke(0xFFFFC700, 2).setCornerRadiusDp(16).getDrawable());
    }

    private void setTextViewNormalStyle(TextView textView) {
        textView.setTypeface(null, 0);
        textView.setTextColor(ThemeAttrUtils.getThemeData(getContext(), 2130904663));
        textView.setBackground(GradientDrawableBuilder.create().setStroke(0, 2).getDrawable());
    }

    /**
     * 切换选中的筛选项
     */
    private void switchSelected(TextView now, TextView last) {
        // The new tag is highlighted first; last is null the first time a row gets a selection.
        setTextViewSelectedStyle(now);
        if (last != null) {
            setTextViewNormalStyle(last);
        }
    }

    /**
     * 点击一个筛选项或展开/收起按钮
     */
    @Override
    public void onClick(View view) {
        // Every clickable tag here carries a FilterItem, and the prefix of its type picks the
        // branch below.
        FilterItem item = (FilterItem) view.getTag();
        TextView textView = (TextView) view;

        if(item.type.startsWith("open")){
            // Expanding raises the row cap to 100 and hides the expand tag, while the collapse tag
            // stays at the end of the list.
            categoryView.setMaxRows(100);
            openTextView.setVisibility(GONE);
            if (!this.initializing && this.itemClickListener != null) {
                this.itemClickListener.onFoldChanged(this,"open");
            }
        }else if(item.type.startsWith("close")){
            // Collapsing shows the expand tag again and caps the FlowLayout at two rows.
            openTextView.setVisibility(VISIBLE);
            categoryView.setMaxRows(2);
            if (!this.initializing && this.itemClickListener != null) {
                this.itemClickListener.onFoldChanged(this,"close");
            }
        }else if(item.type.startsWith("category")){ // 内容分类筛选
            // A tap on the tag that is already selected does nothing and sends no event, so
            // applyRequestParams leaves rows that already match unchanged.
            if (this.selectedCategoryView == textView) {
                return;
            }
            switchSelected(textView, this.selectedCategoryView);
            this.selectedCategoryView = textView;
            // Only real categories store a name; "全部" has no bean and clears the filter with null.
            if(item.category != null){
                this.requestParams.setCategoryName(item.name);
            }else{
                this.requestParams.setCategoryName(null);
            }
            if (!this.initializing && this.itemClickListener != null) {
                this.itemClickListener.onFilterChanged(this);
            }
        }else if(item.type.startsWith("updateState")){ // 更新状态筛选
            if (this.selectedUpdateStateView == textView) {
                return;
            }
            switchSelected(textView, this.selectedUpdateStateView);
            this.selectedUpdateStateView = textView;
            // Value and name are copied straight from the item, so "全部" stores a null value.
            this.requestParams.setUpdateStateValue(item.getValue());
            this.requestParams.setUpdateStateName(item.name);
            if (!this.initializing && this.itemClickListener != null) {
                this.itemClickListener.onFilterChanged(this);
            }
        }else if(item.type.startsWith("words")){ // 字数筛选
            if (this.selectedWordsView == textView) {
                return;
            }
            switchSelected(textView, this.selectedWordsView);
            this.selectedWordsView = textView;
            // For allWordsView the item's value is null, so words returns to unrestricted.
            this.requestParams.setWordsValue(item.getValue());
            this.requestParams.setWordsName(item.name);
            if (!this.initializing && this.itemClickListener != null) {
                this.itemClickListener.onFilterChanged(this);
            }
        }else if(item.type.startsWith("sort")){ // 排序筛选
            if (this.selectedSortView == textView) {
                return;
            }
            switchSelected(textView, this.selectedSortView);
            this.selectedSortView = textView;
            // "综合" has a null value, so picking it clears sortValue.
            this.requestParams.setSortValue(item.getValue());
            this.requestParams.setSortName(item.name);
            if (!this.initializing && this.itemClickListener != null) {
                this.itemClickListener.onFilterChanged(this);
            }
        }

    }

    /**
     * For each row, clicks the view whose value matches the stored field, or the row's first view
     * when the field is null. A non-null value that matches no view leaves the current selection
     * in place, while the field keeps the unmatched value. Categories are matched by bean name,
     * and only when showCategory is true.
     */
    private void applyRequestParams() {
        String categoryName = this.requestParams.getCategoryName();
        if(this.showCategory){
            TextView setView = null;
            if (categoryName != null) {
                for (int i = 0; i < this.categoryViews.size(); i++) {
                    TextView view = this.categoryViews.get(i);
                    FilterItem item = (FilterItem)view.getTag();
                    if (item.category != null && item.category.getName().equals(categoryName)) {
                        setView = view;
                        break;
                    }
                }

                if (setView != null){
                    this.onClick(setView);
                }
            } else {
                // categoryViews.get(0) is the "全部" item added first by buildCategoryItems.
                setView = this.categoryViews.get(0);
                this.onClick(setView);
            }
        }

        String updateStateValue = this.requestParams.getUpdateStateValue();
        TextView setView = null;
        if (updateStateValue != null) {
            for (int i = 0; i < this.updateStateViews.size(); i++) {
                TextView it = this.updateStateViews.get(i);
                FilterItem item = (FilterItem)it.getTag();
                // Items with a null value never match, so only concrete options can be picked by
                // value; the catch-all is reached through the null branch instead.
                if (item.value != null && item.value.equals(updateStateValue)) {
                    setView = it;
                    break;
                }
            }

            if (setView != null){
                this.onClick(setView);
            }
        } else {
            setView = this.updateStateViews.get(0);
            this.onClick(setView);
        }

        String wordsValue = this.requestParams.getWordsValue();
        setView = null;
        if (wordsValue != null) {
            for (int i = 0; i < this.wordsViews.size(); i++) {
                TextView it = this.wordsViews.get(i);
                FilterItem item = (FilterItem) it.getTag();
                if (item.value != null && item.value.equals(wordsValue)) {
                    setView = it;
                    break;
                }
            }

            if (setView != null){
                this.onClick(setView);
            }
        } else {
            // wordsViews.get(0) is allWordsView, added before any word-count items.
            setView = this.wordsViews.get(0);
            this.onClick(setView);
        }

        String sortValue = this.requestParams.getSortValue();
        setView = null;
        if (sortValue != null) {
            for (int i = 0; i < this.sortViews.size(); i++) {
                TextView view = this.sortViews.get(i);
                FilterItem item = (FilterItem) view.getTag();
                if (item.value != null && item.value.equals(sortValue)) {
                    setView = view;
                    break;
                }
            }

            if (setView != null){
                this.onClick(setView);
            }
        } else {
            setView = this.sortViews.get(0);
            this.onClick(setView);
        }
    }
    public void setCategoryBeans(List<CategoryBean> categoryBeans) {
    }

}
