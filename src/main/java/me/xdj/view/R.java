package me.xdj.view;

public final class R {
    private R() {
    }


    public final static class attr {
        /**
         * contentView 内容id
         */
        public static final int msv_contentView = 0x7f0402a5;
        /**
         * emptyView 空页面id
         */
        public static final int msv_emptyView = 0x7f0402a6;
        /**
         * failView 失败页面id
         */
        public static final int msv_failView = 0x7f0402a7;
        /**
         * loadingView 加载页面id
         */
        public static final int msv_loadingView = 0x7f0402a8;
        /**
         * 当前状态
         */
        public static final int msv_viewState = 0x7f0402a9;

        private attr() {
        }
    }

    public final static class id {
        public static final int content = 0x7f0900fe;
        public static final int empty = 0x7f090153;
        public static final int fail = 0x7f09019d;
        public static final int loading = 0x7f090320;

        private id() {
        }
    }


    public final static class string {

        public static final int app_name = 0x7f11002b;

        private string() {
        }
    }


    public final static class styleable {
        /**
         * <p>Offset of the {@link attr#msv_contentView} value in the {@link #msv_SimpleMultiStateView} array.
         */
        public static final int msv_SimpleMultiStateView_msv_contentView = 0;
        /**
         * <p>Offset of the {@link attr#msv_emptyView} value in the {@link #msv_SimpleMultiStateView} array.
         */
        public static final int msv_SimpleMultiStateView_msv_emptyView = 1;
        /**
         * <p>Offset of the {@link attr#msv_failView} value in the {@link #msv_SimpleMultiStateView} array.
         */
        public static final int msv_SimpleMultiStateView_msv_failView = 2;
        /**
         * <p>Offset of the {@link attr#msv_loadingView} value in the {@link #msv_SimpleMultiStateView} array.
         */
        public static final int msv_SimpleMultiStateView_msv_loadingView = 3;
        /**
         * <p>Offset of the {@link attr#msv_viewState} value in the {@link #msv_SimpleMultiStateView} array.
         */
        public static final int msv_SimpleMultiStateView_msv_viewState = 4;
        /**
         * <p>
         * Includes the attributes msv_contentView, msv_emptyView, msv_failView,
         * msv_loadingView and msv_viewState, in that order.</p>
         */
        public static final int[] msv_SimpleMultiStateView = {
                0x7f0402a5, 0x7f0402a6, 0x7f0402a7, 0x7f0402a8,
                0x7f0402a9
        };

        private styleable() {
        }
    }

}
