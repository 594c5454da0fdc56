package com.qualarel.unity;

public final class R {
    private R() {
    }

    public static final class layout {
        private layout() {
        }

        public static final int native_share_custom_dialog_holder = 2131558466;
        public static final int native_share_grid_element = 2131558467;
        public static final int native_share_grid_view = 2131558468;
    }

    public static final class id {
        private id() {
        }

        public static final int native_share_app_icon = 2131362021;
        public static final int native_share_app_name = 2131362022;
        public static final int native_share_grid_view_holder = 2131362023;
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_NativeShareTransparent = 2131951934;
    }
}
