package com.lorvaria.permission;

public final class R {
    public static final class drawable {
        public static final int ic_launcher = 0x7f02010c;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f09000c;
        public static final int AppTheme=0x7f090041;
    }
    public static final class string {
        public static final int app_name=0x7f070021;
        public static final int permission_cancel=0x7f07005a;
        public static final int permission_message_permission_failed=0x7f07005b;
        public static final int permission_message_permission_rationale=0x7f07005c;
        public static final int permission_resume=0x7f07005d;
        public static final int permission_setting=0x7f07005e;
        public static final int permission_title_permission_failed=0x7f07005f;
        public static final int permission_title_permission_rationale=0x7f070060;
    }
}
