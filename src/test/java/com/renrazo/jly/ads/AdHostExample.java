package com.renrazo.jly.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBase;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomListener;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.huawei.hms.ads.nativead.NativeView;
import com.renrazo.jly.AppTestRunner;
import com.renrazo.jly.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The GroMore mediation host's part for the app's custom ad-network adapters (com.renrazo.gromore.custom),
 * and no more: it creates each adapter by its class name, as the SDK does from the names set in the
 * mediation console, hands it an init config or an ad slot with a server config (banner: sub type 4,
 * style 2; feed: self-rendered), shows what it loaded, taps it, and prints every report the adapter
 * made. The networks (Baidu, GDT, Kuaishou, Huawei) answer through their stand-ins (stubs/java).
 *
 *     mvn -B -ntp test -Dtest=AdHostExample
 */
@RunWith(AppTestRunner.class)
public class AdHostExample {

    static final String PACKAGE = "com.renrazo.gromore.custom.";

    /** network -> its adapters present in the app: init loader, banner loader, feed loader (null: none). */
    static final String[][] NETWORKS = {
            {"baidu", "baidu.BaiduCustomerInitLoader", "baidu.BaiduCustomerBannerLoader", "baidu.BaiduCustomerFeedLoader"},
            {"gdt", null, "gdt.GdtCustomerBannerLoader", null},
            {"ks", null, "ks.KsCustomerBannerLoader", null},
            {"huawei", "huawei.HuaWeiCustomerInitLoader", "huawei.HuaWeiCustomerBannerLoader", "huawei.HuaWeiCustomerFeedLoader"},
    };

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        for (String[] network : NETWORKS) {
            System.out.println("== " + network[0]);
            if (network[1] != null) {
                initNetwork(activity, network[1]);
            }
            if (network[2] != null) {
                loadBanner(activity, network[2], "1000" + network[0].length());
            }
            if (network[3] != null) {
                loadFeed(activity, network[3], "2000" + network[0].length());
            }
        }
    }

    /** Creates an adapter from its class name, as the SDK does. */
    static <T> T create(String name, Class<T> base) throws Exception {
        return base.cast(Class.forName(PACKAGE + name).getDeclaredConstructor().newInstance());
    }

    static MediationCustomInitLoader initNetwork(Context context, String name) throws Exception {
        MediationCustomInitLoader loader = create(name, MediationCustomInitLoader.class);
        loader.initializeADN(context, new MediationCustomInitConfig("5000001"), new HashMap<>());
        awaitReport(loader);
        print(name + " (sdk " + loader.getNetworkSdkVersion() + ")", loader);
        return loader;
    }

    static MediationCustomBannerLoader loadBanner(Activity activity, String name, String slotId) throws Exception {
        MediationCustomBannerLoader loader = create(name, MediationCustomBannerLoader.class);
        loader.load(activity, slot(slotId), new MediationCustomServiceConfig(slotId, 2, 4));
        awaitReport(loader);
        View view = loader.getAdView();
        if (view != null) {
            System.out.println("  " + name + " view: " + describe(view));
            show(activity, view);
            tap(view);
        }
        print(name, loader);
        return loader;
    }

    static List<MediationCustomNativeAd> loadFeed(Activity activity, String name, String slotId) throws Exception {
        MediationCustomNativeLoader loader = create(name, MediationCustomNativeLoader.class);
        List<MediationCustomNativeAd> ads = new ArrayList<>();
        loader.setMediationCustomListener(new MediationCustomListener() {
            @Override
            public void onNativeLoadSuccess(List<? extends MediationCustomNativeAd> loaded) {
                ads.addAll(loaded);
            }
        });
        loader.load(activity, slot(slotId), new MediationCustomServiceConfig(slotId, 2, 5));
        awaitReport(loader);
        print(name, loader);
        for (MediationCustomNativeAd ad : ads) {
            // the host renders the ad's material into its own layout and hands the views back
            ViewGroup container = name.startsWith("huawei") ? new NativeView(activity) : new RelativeLayout(activity);
            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(activity);
            title.setId(View.generateViewId());
            title.setText("title");
            FrameLayout media = new FrameLayout(activity);
            media.setId(View.generateViewId());
            column.addView(title);
            column.addView(media, new LinearLayout.LayoutParams(-1, 200));
            container.addView(column);
            MediationViewBinder binder = new MediationViewBinder.Builder(0).titleId(title.getId())
                    .mediaViewIdId(media.getId()).mainImageId(media.getId()).build();
            List<View> clickViews = new ArrayList<>(List.of(container));
            ad.registerView(activity, container, clickViews, new ArrayList<>(List.of(title)), new ArrayList<>(), binder);
            show(activity, container);
            tap(container);
            System.out.println("  " + name + " ad: " + describe(container));
            print("  " + name + " ad", ad);
        }
        return ads;
    }

    static AdSlot slot(String codeId) {
        return new AdSlot.Builder().setCodeId(codeId).setImageAcceptedSize(640, 320).build();
    }

    /** Waits (running the main looper) until the adapter has reported its load or init. */
    static void awaitReport(MediationCustomBase adapter) {
        Screens.waitFor(() -> !adapter.getCalls().isEmpty(), 5_000);
    }

    /** Puts the view on the screen, where the network counts it as shown. */
    static void show(Activity activity, View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -2));
        Screens.waitFor(() -> false, 300);
    }

    /** A person taps the ad: the first view in it that listens for clicks. */
    static void tap(View view) {
        View target = clickable(view);
        if (target != null) {
            target.performClick();
        }
        Screens.waitFor(() -> false, 100);
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view's kind and the texts it shows (the stand-in networks' placeholder says 广告). */
    static String describe(View view) {
        StringBuilder texts = new StringBuilder();
        collectTexts(view, texts);
        return view.getClass().getSimpleName() + " [" + texts.toString().trim() + "]";
    }

    static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void print(String name, MediationCustomBase adapter) {
        System.out.println("  " + name + ": " + String.join(", ", adapter.getCalls()));
    }
}
