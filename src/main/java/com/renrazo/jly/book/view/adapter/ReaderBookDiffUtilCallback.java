/*
 * Tells DiffUtil how to compare two page lists: two entries are the same page when chapter,
 * position and pageType all match. An ad page that copies its neighbour's chapter and position
 * therefore still differs by type. Content equality reuses that test, so matched pages never count
 * as changed and no change payload is produced.
 */
package com.renrazo.jly.book.view.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChapterPage;

import java.util.List;

public class ReaderBookDiffUtilCallback extends DiffUtil.Callback {

    private List<ChapterPage> oldList;
    private List<ChapterPage> newList;

    public ReaderBookDiffUtilCallback(List<ChapterPage> oldList, List<ChapterPage> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {

        // A null list reports size 0, so DiffUtil never asks for an index in it.
        return null == oldList ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {

        return null == newList ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        // If either item is null, they are not treated as the same.
        if (null == oldList.get(oldItemPosition) || null == newList.get(newItemPosition)) {
            return false;
        }

        int oldChapterId = oldList.get(oldItemPosition).chapter;
        int oldChapterPosition = oldList.get(oldItemPosition).position;
        int oldChapterType = oldList.get(oldItemPosition).pageType;
        int newChapterId = newList.get(newItemPosition).chapter;
        int newChapterPosition = newList.get(newItemPosition).position;
        int newChapterType = newList.get(newItemPosition).pageType;
        return oldChapterId == newChapterId && oldChapterPosition == newChapterPosition && oldChapterType == newChapterType;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Every matched pair is reported unchanged, so the diff yields only moves, inserts and
        // removals, never change updates.
        return areItemsTheSame(oldItemPosition, newItemPosition);
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {

        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
