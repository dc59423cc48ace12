// Stand-in for the GroMore mediation SDK (com.bytedance.sdk.openadsdk.mediation), which is not rebuilt:
// the view ids of a native ad layout.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationViewBinder implements IMediationViewBinder {
    private final int layoutId;
    private final int titleId;
    private final int descriptionTextId;
    private final int sourceId;
    private final int mainImageId;
    public final int mediaViewId;
    private final int callToActionId;
    private final int logoLayoutId;
    private final int iconImageId;

    private MediationViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        descriptionTextId = builder.descriptionTextId;
        sourceId = builder.sourceId;
        mainImageId = builder.mainImageId;
        mediaViewId = builder.mediaViewId;
        callToActionId = builder.callToActionId;
        logoLayoutId = builder.logoLayoutId;
        iconImageId = builder.iconImageId;
    }

    @Override
    public int getTitleId() {
        return titleId;
    }

    @Override
    public int getDecriptionTextId() {
        return descriptionTextId;
    }

    @Override
    public int getSourceId() {
        return sourceId;
    }

    @Override
    public int getMainImageId() {
        return mainImageId;
    }

    @Override
    public int getMediaViewId() {
        return mediaViewId;
    }

    @Override
    public int getCallToActionId() {
        return callToActionId;
    }

    @Override
    public int getIconImageId() {
        return iconImageId;
    }

    public static class Builder {
        private final int layoutId;
        private int titleId;
        private int descriptionTextId;
        private int sourceId;
        private int mainImageId;
        private int mediaViewId;
        private int callToActionId;
        private int logoLayoutId;
        private int iconImageId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder descriptionTextId(int id) {
            descriptionTextId = id;
            return this;
        }

        public Builder sourceId(int id) {
            sourceId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            mainImageId = id;
            return this;
        }

        public Builder mediaViewIdId(int id) {
            mediaViewId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder logoLayoutId(int id) {
            logoLayoutId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public MediationViewBinder build() {
            return new MediationViewBinder(this);
        }
    }
}
