package com.valrovan.lib.lib_youlong;

public final class R {
    public static final class string {
        public static final int confirm=2131231048;
        public static final int network_confirm=2131231049;
        public static final int no=2131231050;
        public static final int notice=2131231051;
        public static final int smc_tip_1=2131231052;
        public static final int smc_tip_2=2131231053;
        public static final int smc_tip_3=2131231054;
        public static final int yes=2131231055;
    }
    public static final class layout {
        public static final int layout_express_smc=2130903044;
        public static final int password_keypad=2130903067;
        public static final int smc_loading=2130903068;
        public static final int yx116_auth_layout=2130903069;
        public static final int yx116_updata_layout=2130903070;
        public static final int yx116_upload_loading_view=2130903071;
    }
    public static final class id {
        public static final int digitkeypadrootlayout=2131427533;
        public static final int editTextpassword=2131427538;
        public static final int jianpan=2131427536;
        public static final int layout_pass=2131427535;
        public static final int linearLayout=2131427528;
        public static final int mainwebview=2131427526;
        public static final int msg=2131427529;
        public static final int progressBar=2131427530;
        public static final int queding=2131427537;
        public static final int quxiao=2131427539;
        public static final int splash_layout=2131427527;
        public static final int transpwdpdpanel=2131427534;
        public static final int yx116_auth_bottom_tip1=2131427549;
        public static final int yx116_auth_bottom_tip2=2131427550;
        public static final int yx116_auth_bottom_tip3=2131427551;
        public static final int yx116_auth_bottom_tip4=2131427552;
        public static final int yx116_auth_logo=2131427542;
        public static final int yx116_auth_logolayout=2131427541;
        public static final int yx116_auth_rootlayout=2131427540;
        public static final int yx116_auth_tip1=2131427544;
        public static final int yx116_auth_tip2=2131427545;
        public static final int yx116_auth_tip3=2131427546;
        public static final int yx116_auth_tip4=2131427547;
        public static final int yx116_auth_tiplayout=2131427543;
        public static final int yx116_auth_tiplayout_bottom=2131427548;
        public static final int yx116_updata_content=2131427553;
        public static final int yx116_updata_download=2131427554;
        public static final int yx116_updata_loading_img=2131427555;
        public static final int yx116_updata_real=2131427558;
        public static final int yx116_updata_speed=2131427556;
        public static final int yx116_updata_sum=2131427557;
        public static final int yx116_upload_loading_iv=2131427560;
        public static final int yx116_upload_loading_llay=2131427559;
        public static final int yx116_upload_loading_tv=2131427561;
    }
    public static final class drawable {
        public static final int smc_bg=2130837738;
        public static final int smc_loading=2130837739;
        public static final int smc_splash=2130837740;
        public static final int yx116_loading_01=2130837741;
        public static final int yx116_loading_02=2130837742;
        public static final int yx116_loading_03=2130837743;
        public static final int yx116_loading_04=2130837744;
        public static final int yx116_loading_05=2130837745;
        public static final int yx116_loading_06=2130837746;
        public static final int yx116_loading_07=2130837747;
        public static final int yx116_loading_08=2130837748;
        public static final int yx116_loading_09=2130837749;
        public static final int yx116_updata_background=2130837750;
        public static final int yx116_updata_bt=2130837751;
        public static final int yx116_updata_icon=2130837752;
        public static final int yx116_updata_loading=2130837753;
        public static final int yx116_updata_loading1=2130837754;
        public static final int yx116_updata_loading2=2130837755;
        public static final int yx116_upload_loading=2130837756;
        public static final int yx116_upload_loading_bg=2130837757;
    }
    public static final class anim {
        public static final int smc_progress=2130968580;
    }
}
