package pritario.hog.LandOfTheDragon;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int padding_large=0x7f040002;
        public static final int padding_medium=0x7f040001;
        public static final int padding_small=0x7f040000;
    }
    public static final class drawable {
        public static final int back3=0x7f020000;
        public static final int buy=0x7f020001;
        public static final int cancel=0x7f020002;
        public static final int createplayersign=0x7f020003;
        public static final int devsign=0x7f020004;
        public static final int ht2sign=0x7f020005;
        public static final int ic_action_search=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int like=0x7f020009;
        public static final int rate=0x7f02000a;
        public static final int skip=0x7f02000b;
    }
    public static final class id {
        public static final int btnCancel=0x7f08000a;
        public static final int btnCreate=0x7f080009;
        public static final int btnDev=0x7f080004;
        public static final int btnHT2=0x7f080006;
        public static final int createPlayer=0x7f080005;
        public static final int linearLayout1=0x7f080008;
        public static final int llPlayers=0x7f080003;
        public static final int menu_settings=0x7f08000b;
        public static final int scrollView1=0x7f080001;
        public static final int textView1=0x7f080002;
        public static final int txtName=0x7f080007;
        public static final int txtWelcome=0x7f080000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int newplayer=0x7f030001;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int hint_dialog=0x7f050005;
        public static final int hint_dialog_title=0x7f050004;
        public static final int menu_settings=0x7f050002;
        public static final int title_activity_main=0x7f050003;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
