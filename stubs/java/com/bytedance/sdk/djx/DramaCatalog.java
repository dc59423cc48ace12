// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx), which is not rebuilt: the
// drama service, answering on the main looper from the data file dramas.json (a class-path
// resource beside this class). Categories are the dramas' types in file order; pages start at 1
// (0 is taken as 1); every answer is a fresh mutable list of fresh dramas.
package com.bytedance.sdk.djx;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class DramaCatalog implements IDJXService {
    private final Handler main = new Handler(Looper.getMainLooper());
    private JSONArray dramas;

    /**
     * The file is parsed once and the array is kept. A missing or malformed file throws and leaves
     * the cache null, so the next request tries again.
     */
    private synchronized JSONArray dramas() throws Exception {
        if (dramas == null) {
            try (InputStream in = DramaCatalog.class.getResourceAsStream("dramas.json")) {
                if (in == null) {
                    throw new IllegalStateException("dramas.json not on the class path");
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                dramas = new JSONObject(out.toString(StandardCharsets.UTF_8.name())).getJSONArray("dramas");
            }
        }
        return dramas;
    }

    private static DJXDrama toDrama(JSONObject o) {
        DJXDrama d = new DJXDrama();
        d.id = o.optLong("id");
        d.title = o.optString("title");
        d.coverImage = o.optString("coverImage");
        d.desc = o.optString("desc");
        d.total = o.optInt("total");
        d.index = o.optInt("index", 1);
        d.type = o.optString("type");
        d.typeId = o.optInt("typeId");
        d.status = o.optInt("status");
        d.groupId = o.optLong("groupId");
        d.createTime = o.optLong("createTime");
        d.favoriteCount = o.optInt("favoriteCount");
        d.freeSet = o.optInt("freeSet");
        d.lockSet = o.optInt("lockSet");
        d.levelLabel = o.optInt("levelLabel");
        d.icpNumber = o.optString("icpNumber");
        d.scriptName = o.optString("scriptName");
        d.scriptAuthor = o.optString("scriptAuthor");
        return d;
    }

    private interface Filter {
        boolean accept(DJXDrama drama);
    }

    private List<DJXDrama> find(Filter filter) throws Exception {
        JSONArray all = dramas();
        List<DJXDrama> result = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            DJXDrama drama = toDrama(all.getJSONObject(i));
            if (filter.accept(drama)) {
                result.add(drama);
            }
        }
        return result;
    }

    /**
     * For page 2 and count 10 on 15 dramas, from is 10, giving items 10 to 14. A count of zero or
     * less, or a start past the end, gives an empty list.
     */
    private static List<DJXDrama> page(List<DJXDrama> list, int page, int count) {
        int from = (Math.max(page, 1) - 1) * count;
        if (count <= 0 || from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(from + count, list.size())));
    }

    private interface Query<T> {
        T run() throws Exception;
    }

    /**
     * Any exception, whatever its cause, reaches onError as code -1 with its message. onSuccess
     * always gets null as its second argument.
     */
    private <T> void answer(IDJXCallback<T> callback, Query<T> query) {
        main.post(() -> {
            T data;
            try {
                data = query.run();
            } catch (Exception e) {
                callback.onError(DJXError.build(-1, String.valueOf(e.getMessage())));
                return;
            }
            callback.onSuccess(data, null);
        });
    }

    /** The drama with this id, or null. */
    DJXDrama findDrama(long id) {
        try {
            List<DJXDrama> found = find(d -> d.id == id);
            return found.isEmpty() ? null : found.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void requestDramaCategoryList(IDJXCallback<List<String>> callback) {
        answer(callback, () -> {
            List<String> types = new ArrayList<>();
            for (DJXDrama drama : find(d -> true)) {
                if (!types.contains(drama.type)) {
                    types.add(drama.type);
                }
            }
            return types;
        });
    }

    /** A null or empty category means all dramas; sortType is not used. */
    @Override
    public void requestDramaByCategory(String category, int page, int count, int sortType,
                                       IDJXCallback<List<? extends DJXDrama>> callback) {
        answer(callback, () -> page(find(d -> category == null || category.isEmpty() || category.equals(d.type)), page, count));
    }

    /** Fuzzy: the keyword occurs in the title, description or type; otherwise the title equals it. */
    @Override
    public void searchDrama(String keyword, boolean isFuzzy, int page, int count,
                            IDJXCallback<List<? extends DJXDrama>> callback) {
        String k = keyword == null ? "" : keyword;
        answer(callback, () -> page(find(d -> isFuzzy
                ? d.title.contains(k) || d.desc.contains(k) || d.type.contains(k)
                : d.title.equals(k)), page, count));
    }
}
