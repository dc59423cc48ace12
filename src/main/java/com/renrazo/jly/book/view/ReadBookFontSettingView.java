/*
 * Shows a two-column font picker for the reader and connects selections to the PageLoader.
 * loadFontList builds a local list from BookManager and requests the online font config. It then
 * either merges download and selection state into the online list (mergeFontList) or falls back to
 * the local list (onFontListError). A font becomes active only when its download finishes and it
 * was the last item clicked; the whole list is then saved and the loader refreshes its typeface.
 */
package com.renrazo.jly.book.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.FontItem;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.bookshelf.view.adapter.ReadBookFontSettingAdapter;
import com.renrazo.jly.model.BookRepository;
import com.rxjava.rxlife.g;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class ReadBookFontSettingView extends RelativeLayout
{

    @BindView(2131231035)
    View close;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private ReadBookFontSettingAdapter adapter;


    /**
     * Position of the last item clicked, in the adapter list that has the default entry at index
     * 0; -1 until the first click.
     */
    private int selectedPosition = -1;

    private BookRepository fontConfigHolder = BookRepository.create2();
    /**
     * Set only after a successful merge, so loadFontList rebuilds the list on every call until the
     * online list has been shown once.
     */
    private boolean dataLoaded;

    public ReadBookFontSettingView(Context context)
    {
        this(context, null);
    }

    public ReadBookFontSettingView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ReadBookFontSettingView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(2131427867, this);
        ButterKnife.bind(rootView);
        // The close button asks the hosting activity to hide this panel; the context must be a
        // ReadBookActivity or the cast in onCloseClick throws.
        close.setOnClickListener(view ->
        {
            onCloseClick(context, view);
        });
    }

    private static void onCloseClick(Context context, View view)
    {
        ((ReadBookActivity)context).hideFontSettings();
    }

    public void loadFontList(final ReadBookActivity activity, final PageLoader pageLoader)
    {
        if(this.dataLoaded)
        {
            return;
        }
        // The layout manager and cache size are set again on each call that gets past the
        // dataLoaded check.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        final List<FontItem> localLists = BookManager.getInstance().getAllFontConfigs();
        final List<FontItem> finalList;
        // With no saved configs, the fallback list holds only a default entry with id "0" and
        // progress 100, selected when the loader's typeface is Typeface.DEFAULT. A non-empty saved
        // list is used as it is, without that entry.
        if (localLists == null || localLists.isEmpty())
        {
            finalList = new ArrayList<>();
            finalList.add(0,new FontItem("0","","",
                    "","","",true,pageLoader.getTypeface() == Typeface.DEFAULT,100));
        }else
        {
            finalList = localLists;
        }

        // The three handlers send the online list to mergeFontList, a throwable to onFontListError
        // and the no-argument action to onEmptyAction; g.a is given the activity.
        fontConfigHolder.fetchImageList("font/fontConfig.json").compose(ResponseTransformer::transform)
            .as(g.a(activity))
            .c(fonts -> mergeFontList(finalList, pageLoader,fonts),
                throwable -> onFontListError(finalList, throwable),
                ReadBookFontSettingView::onEmptyAction);
    }


    private static void onEmptyAction() throws Exception
    {

    }

    /**
     * This stores a fallback adapter over the local list only. It is attached to recyclerView,
     * its click listener does nothing, and it leaves dataLoaded false.
     */
    private void onFontListError(final List<FontItem> finalList, Throwable throwable) throws Exception
    {
        adapter = new ReadBookFontSettingAdapter(getContext(), finalList);
        adapter.setOnItemClickListener((itemView, position, msg) -> { });
        recyclerView.setAdapter(adapter);
    }

    private void mergeFontList(final List<FontItem> localLists, final PageLoader pageLoader, final List<FontItem> fonts) throws Exception
    {
        // A null online list leaves the adapter unset and dataLoaded false.
        if(fonts != null)
        {
            for(FontItem onLineFont:fonts)
            {
                for(FontItem localFont:localLists)
                {
                    // Matching is by id; the first local match wins, and online fonts with no
                    // match keep their own state.
                    if(onLineFont.getId().equals(localFont.getId()))
                    {
                        onLineFont.setIsDownLoad(localFont.getIsDownLoad());
                        onLineFont.setSelected(localFont.getIsSelected());
                        // Progress follows the download flag: a downloaded font shows 100, any
                        // other font 0.
                        onLineFont.setProgress(localFont.getIsDownLoad() ? 100 : 0);
                        break;
                    }
                }
            }


            FontItem font =new FontItem("0","","",
                    "","","",true,pageLoader.getTypeface() == Typeface.DEFAULT,100);
            // Inserting the default entry at index 0 shifts every online font by one, so adapter
            // positions index this list, not the server list.
            fonts.add(0, font);

            adapter = new ReadBookFontSettingAdapter(getContext(), fonts);
            adapter.setOnItemClickListener(new ViewActionListener() {
                @Override
                public void onAction(View itemView, int position,String msg) {
                   // Only "itemClick" and "downOver" are handled; any other message is ignored.
                   if(msg.equals("itemClick")){
                       selectedPosition = position;

                   }else if(msg.equals("downOver")){
                       fonts.get(position).setDownLoad(true);
                       // A download that finishes for a font other than the last one clicked only
                       // marks it downloaded and leaves the selection unchanged.
                       if(selectedPosition == position){
                           // deselect origin
                           for(int i=0;i<fonts.size();i++){
                               if(fonts.get(i).getIsSelected()){
                                   fonts.get(i).setSelected(false);
                                   adapter.notifyItemChanged(i);
                               }
                           }
                           // select new
                           fonts.get(position).setSelected(true);
                           adapter.notifyItemChanged(position);

                           // set font to reader
                           String localPath = getContext().getFilesDir().getPath()+ File.separator + getContext().getPackageName()+"/files/";

                           String fileName = fonts.get(position).getFontFilePathUrl();

                           // The substring starts at the last "/" and keeps it; a URL with no "/"
                           // makes lastIndexOf return -1 and substring throw.
                           localPath += fileName.substring(fileName.lastIndexOf("/"));
                           fonts.get(position).setFontFileLocalPathUrl(localPath);
                           // The list is saved with the new selection and local path before
                           // pageLoader.refreshTypeface() runs.
                           BookManager.getInstance().saveFontConfigsAsync(fonts);
                           pageLoader.refreshTypeface();
                       }



                   }

                }
            });
            recyclerView.setAdapter(adapter);
            // Makes later loadFontList calls return at once.
            dataLoaded = true;

        }

    }

}
