package com.brisarix.xxl;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int blue=0x7f070000;
        public static final int green=0x7f070001;
        public static final int light_gray=0x7f070005;
        public static final int orange=0x7f070002;
        public static final int purpal=0x7f070003;
        public static final int red=0x7f070004;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
        public static final int profile_img_height=0x7f040002;
        public static final int logo_img_height=0x7f040003;
        public static final int d3=0x7f040004;
        public static final int d5=0x7f040005;
        public static final int d10t=0x7f040013;
        public static final int d10=0x7f040006;
        public static final int d12=0x7f040014;
        public static final int d14=0x7f040015;
        public static final int d15=0x7f040007;
        public static final int d16=0x7f040016;
        public static final int d18=0x7f040017;
        public static final int d20=0x7f040008;
        public static final int d22=0x7f040018;
        public static final int d24=0x7f040009;
        public static final int d30=0x7f04000a;
        public static final int d40=0x7f04000b;
        public static final int d50=0x7f04000c;
        public static final int d60=0x7f04000d;
        public static final int d70=0x7f04000e;
        public static final int d80=0x7f04000f;
        public static final int d90=0x7f040010;
        public static final int d100=0x7f040011;
        public static final int d180=0x7f040012;
    }
    public static final class drawable {
        public static final int btn_box=0x7f020000;
        public static final int btn_boxa=0x7f020001;
        public static final int btn_boxb=0x7f020002;
        public static final int btn_boxc=0x7f020003;
        public static final int btn_common=0x7f020004;
        public static final int email=0x7f020005;
        public static final int facebook=0x7f020006;
        public static final int facebook320=0x7f020007;
        public static final int flickr=0x7f020008;
        public static final int foursquare=0x7f020009;
        public static final int frame_320=0x7f02000a;
        public static final int frame_9patch=0x7f02000b;
        public static final int frames=0x7f02000c;
        public static final int google=0x7f02000d;
        public static final int googleplus=0x7f02000e;
        public static final int ic_app=0x7f02000f;
        public static final int ic_launcher=0x7f020010;
        public static final int instagram=0x7f020011;
        public static final int lft_arrow=0x7f020012;
        public static final int linkedin=0x7f020013;
        public static final int logo=0x7f020014;
        public static final int logout=0x7f020015;
        public static final int mms=0x7f020016;
        public static final int myspace=0x7f020017;
        public static final int rght_arrow=0x7f020018;
        public static final int rounded_box_white=0x7f020019;
        public static final int rounded_box_white2=0x7f02001a;
        public static final int runkeeper=0x7f02001b;
        public static final int salesforce=0x7f02001c;
        public static final int stub=0x7f02001d;
        public static final int twitter=0x7f02001e;
        public static final int xxl_bg=0x7f02001f;
        public static final int yahoo=0x7f020020;
        public static final int yammer=0x7f020021;
    }
    public static final class id {
        public static final int action_settings=0x7f090038;
        public static final int btn_capture_img=0x7f090009;
        public static final int btn_enter_contest=0x7f090012;
        public static final int btn_fb_link=0x7f090018;
        public static final int btn_leaserboard=0x7f090037;
        public static final int btn_left=0x7f090001;
        public static final int btn_logout=0x7f090019;
        public static final int btn_next=0x7f090007;
        public static final int btn_photo_action=0x7f09002f;
        public static final int btn_photo_report=0x7f090034;
        public static final int btn_pre=0x7f090005;
        public static final int btn_report_img=0x7f09000b;
        public static final int btn_right=0x7f090002;
        public static final int btn_rules_app=0x7f090014;
        public static final int btn_select_img=0x7f09001e;
        public static final int btn_share_app=0x7f090016;
        public static final int btn_share_cancel=0x7f09002a;
        public static final int btn_share_submit=0x7f090029;
        public static final int btn_term_agree=0x7f090025;
        public static final int btn_term_cancel=0x7f090026;
        public static final int btn_upload_photo=0x7f090003;
        public static final int btn_user_action=0x7f090033;
        public static final int btn_vote=0x7f09000c;
        public static final int chk_term_condition=0x7f090024;
        public static final int et_share_msg=0x7f090028;
        public static final int fotter=0x7f090000;
        public static final int iv_gallery=0x7f090006;
        public static final int iv_photo=0x7f09002c;
        public static final int iv_user_photo=0x7f090010;
        public static final int ll_agree=0x7f090021;
        public static final int ll_change_pass=0x7f090027;
        public static final int ll_check_term=0x7f090023;
        public static final int ll_photo=0x7f09002b;
        public static final int ll_photo_action=0x7f090030;
        public static final int photo_votes=0x7f090036;
        public static final int sv_temp=0x7f090020;
        public static final int tv1=0x7f09001a;
        public static final int tv2=0x7f09001b;
        public static final int tv_count=0x7f09002e;
        public static final int tv_enter_contest_text=0x7f090013;
        public static final int tv_leaderboard_title=0x7f09000e;
        public static final int tv_name=0x7f09002d;
        public static final int tv_photo_count=0x7f090032;
        public static final int tv_photo_vote=0x7f090008;
        public static final int tv_rules_app_text=0x7f090015;
        public static final int tv_share_app_text=0x7f090017;
        public static final int tv_share_text=0x7f09000a;
        public static final int tv_upload_text=0x7f090004;
        public static final int tv_upload_text_select=0x7f09001d;
        public static final int tv_user_name=0x7f090031;
        public static final int tv_vote_text=0x7f09000d;
        public static final int tw_dd=0x7f09001f;
        public static final int user_img=0x7f090035;
        public static final int user_name=0x7f090011;
        public static final int user_photo_list=0x7f09000f;
        public static final int wv_rules=0x7f09001c;
        public static final int wv_term=0x7f090022;
    }
    public static final class layout {
        public static final int activity_contast=0x7f030000;
        public static final int activity_leader=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_profile=0x7f030003;
        public static final int activity_rules=0x7f030004;
        public static final int activity_select=0x7f030005;
        public static final int activity_splash=0x7f030006;
        public static final int layout_forgot_pass=0x7f030007;
        public static final int layout_social_share=0x7f030008;
        public static final int list_row_photos=0x7f030009;
        public static final int list_row_photos2=0x7f03000a;
        public static final int list_row_reward=0x7f03000b;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int enter_contest=0x7f05000a;
        public static final int fb_share=0x7f050004;
        public static final int game_rules=0x7f05000d;
        public static final int hello_world=0x7f050002;
        public static final int photo_report=0x7f050005;
        public static final int rules_contest=0x7f05000b;
        public static final int share_app=0x7f05000c;
        public static final int select_existing=0x7f050008;
        public static final int take_a_picture=0x7f050009;
        public static final int upload_photo=0x7f050007;
        public static final int upload_your_photo=0x7f050003;
        public static final int vote_photo=0x7f050006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int both_match_parent=0x7f060003;
        public static final int both_wrap_content=0x7f060002;
        public static final int btn_common0=0x7f060008;
        public static final int btn_common1=0x7f060009;
        public static final int btn_common2=0x7f06000c;
        public static final int full_width_horohontal_line=0x7f060006;
        public static final int full_wieght_horohontal=0x7f060007;
        public static final int match_parent_wrap_content=0x7f060005;
        public static final int text_black_14=0x7f06000d;
        public static final int text_button_common1=0x7f06000a;
        public static final int text_button_common3=0x7f06000b;
        public static final int text_white_12dp=0x7f06000e;
        public static final int text_white_18dp=0x7f06000f;
        public static final int text_white_bold_18dp=0x7f060010;
        public static final int wrap_content_fill_parent=0x7f060004;
    }
}
