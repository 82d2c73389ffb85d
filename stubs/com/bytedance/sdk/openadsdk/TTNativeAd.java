// Stand-in for the TT ad SDK: a native ad (title, description, one image) that the caller
// renders itself. Registering views -> onAdShow later; clicks on the click / creative views ->
// onAdClicked / onAdCreativeClick.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    private final String title;
    private final String description;
    private final List<TTImage> images;

    TTNativeAd(AdSlot slot) {
        title = StandIn.title(slot);
        description = StandIn.description(slot);
        images = Collections.singletonList(StandIn.image());
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<TTImage> getImageList() {
        return images;
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike(activity);
    }

    /** The container and the dislike view stay the caller's: it binds the dislike view itself. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        bind(clickViews, view -> listener.onAdClicked(view, this));
        bind(creativeViews, view -> listener.onAdCreativeClick(view, this));
        StandIn.later(() -> listener.onAdShow(this));
    }

    private static void bind(List<View> views, View.OnClickListener click) {
        if (views != null) {
            for (View view : views) {
                view.setOnClickListener(click);
            }
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
