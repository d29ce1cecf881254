package net.mellalor.qysg2d.kkkwan;

public final class R {

	public static final class anim {
		public static final int authsdk_anim_loading=0x7f040000;

		public static final int kkk_area_slide_in_bottom=0x7f040001;
		public static final int kkk_area_slide_out_bottom=0x7f040002;

		public static final int kkk_fragment_popup_anim=0x7f040003;
		public static final int kkk_fragment_push_anim=0x7f040004;

		public static final int umcsdk_anim_loading=0x7f040005;
	}
	
	public static final class attr {
		public static final int radius=0x7f010001;
		public static final int type=0x7f010000;
	}

	public static final class color {
		public static final int pns_action_bar_background=0x7f070000;

		public static final int kkk_color_white=0x7f070001;
		public static final int kkk_color_transparent=0x7f070002;
		public static final int kkk_color_orange=0x7f070003;
		public static final int kkk_color_orange_p=0x7f070004;
		public static final int kkk_color_orange_yellow=0x7f070005;
		public static final int kkk_color_blue=0x7f070006;
		public static final int kkk_color_light_blue=0x7f070008;
		public static final int kkk_color_pale_blue=0x7f070007;
		public static final int kkk_color_font_gray=0x7f070009;
		public static final int kkk_color_gray=0x7f07000a;
		public static final int kkk_color_gray_50=0x7f07000b;
		public static final int kkk_color_gray_100=0x7f07000c;
		public static final int kkk_color_gray_70=0x7f07000d;
		public static final int kkk_color_light_gray=0x7f07000e;
		public static final int kkk_color_black_20=0x7f07000f;
		public static final int kkk_color_black_70=0x7f070010;
		public static final int kkk_color_black_75=0x7f070011;
		public static final int kkk_color_black_80=0x7f070012;
		public static final int kkk_color_black=0x7f070013;
		public static final int kkk_color_green=0x7f070014;
		public static final int kkk_area_pickerview_wheelview_textcolor_out=0x7f070015;
		public static final int kkk_area_pickerview_wheelview_textcolor_center=0x7f070016;
		public static final int kkk_area_pickerview_wheelview_textcolor_divider=0x7f070017;

		public static final int kkk_fuse_color_orange=0x7f070018;
		public static final int kkk_fuse_color_gray=0x7f070019;
	}

	public static final class dimen {
		public static final int pns_action_bar_height=0x7f080000;

		public static final int kkk_login_space=0x7f080001;
		public static final int kkk_login_titlebar=0x7f080002;
		public static final int kkk_login_bg_margin=0x7f080003;
		public static final int kkk_login_land_width=0x7f080004;
		public static final int kkk_verification_code_margin=0x7f080005;
		public static final int kkk_account_center_width=0x7f080006;
		public static final int kkk_account_center_height=0x7f080007;
	}

	public static final class drawable {
		public static final int app_icon=0x7f020000;

		public static final int authsdk_bg_loading_dialog=0x7f020001;
		public static final int authsdk_checkbox_checked_bg=0x7f020002;
		public static final int authsdk_checkbox_uncheck_bg=0x7f020003;
		public static final int authsdk_dialog_login_btn_bg=0x7f020004;
		public static final int authsdk_dialog_shape_corner=0x7f020005;
		public static final int authsdk_kkk_login_bg=0x7f020006;
		public static final int authsdk_kkk_login_logo=0x7f020007;
		public static final int authsdk_load_dot_white=0x7f020008;
		public static final int authsdk_return_bg=0x7f020009;
		public static final int authsdk_waiting_icon=0x7f02000a;
		
		public static final int kkk_float_window_bg_black=0x7f020027;
		public static final int kkk_float_window_bg_white=0x7f020028;
		public static final int kkk_fw_community_img=0x7f020044;
		public static final int kkk_fw_account_img=0x7f020041;
		public static final int kkk_fw_message_img=0x7f020049;

		public static final int umcsdk_check_image=0x7f02007c;
		public static final int umcsdk_exception_bg=0x7f02007d;
		public static final int umcsdk_exception_icon=0x7f02007e;
		public static final int umcsdk_load_complete_w=0x7f02007f;
		public static final int umcsdk_load_dot_white=0x7f020080;
		public static final int umcsdk_login_btn_bg=0x7f020081;
		public static final int umcsdk_login_btn_normal=0x7f020082;
		public static final int umcsdk_login_btn_press=0x7f020083;
		public static final int umcsdk_login_btn_unable=0x7f020084;
		public static final int umcsdk_mobile_logo=0x7f020085;
		public static final int umcsdk_return_bg=0x7f020086;
		public static final int umcsdk_shape_input=0x7f020087;
		public static final int umcsdk_toast_bg=0x7f020088;
		public static final int umcsdk_uncheck_image=0x7f020089;
		
		public static final int kkk_fragment_transparent=0x7f020029;
		public static final int kkk_tx_bg_black=0x7f02007a;
		public static final int kkk_icon_back=0x7f02004e;

		public static final int kkk_btn_bg_orange=0x7f020010;
		public static final int kkk_btn_bg_orange_selected=0x7f020012;
		public static final int kkk_btn_bg_gray=0x7f02000c;
		public static final int kkk_btn_bg_gray_selected=0x7f02000d;
		public static final int kkk_btn_bg_hollow_yellow=0x7f02000e;
		public static final int kkk_btn_bg_light_blue=0x7f02000f;
		public static final int kkk_btn_bg_orange_50=0x7f020011;
		public static final int kkk_btn_selector=0x7f020013;
		public static final int kkk_clear_img=0x7f02001a;
		public static final int kkk_dialog_close=0x7f02001f;
		public static final int kkk_dialog_close_2=0x7f020020;
		public static final int kkk_dialog_white_bg=0x7f020021;
		public static final int kkk_eye_close=0x7f020025;
		public static final int kkk_eye_img=0x7f020026;
		public static final int kkk_phone_icon=0x7f020065;
		public static final int kkk_phone_img=0x7f020066;
		public static final int kkk_refresh=0x7f020069;
		public static final int kkk_icon_verification_code=0x7f020052;
		public static final int kkk_login_phone=0x7f02005b;
		public static final int kkk_login_tuijian=0x7f02005c;
		public static final int kkk_login_wx=0x7f02005d;
		
		public static final int kkk_restart_bg=0x7f02006a;
		public static final int kkk_restart_bg_land=0x7f02006b;

		public static final int kkk_contact_gm_img=0x7f02001c;
		public static final int kkk_login_account_password=0x7f020056;
		public static final int kkk_modify_password_img=0x7f02005e;
		public static final int kkk_my_device_img=0x7f02005f;
		public static final int kkk_real_name_img=0x7f020067;
		public static final int kkk_real_number_img=0x7f020068;
		public static final int kkk_return_left_img=0x7f02006c;
		public static final int kkk_return_right_img=0x7f02006d;
		public static final int kkk_switch_account_n=0x7f020070;
		public static final int kkk_switch_account_p=0x7f020071;
		public static final int kkk_switch_item_bg_selected=0x7f020074;
		public static final int kkk_switch_phone_n=0x7f020075;
		public static final int kkk_switch_phone_p=0x7f020076;
		public static final int kkk_switch_wx_n=0x7f020078;
		public static final int kkk_switch_wx_p=0x7f020079;
		public static final int kkk_switch_account_item_add_bg=0x7f02006f;
		public static final int kkk_switch_delete_n=0x7f020072;
		public static final int kkk_account_add=0x7f02000b;
		public static final int kkk_switch_delete_p=0x7f020073;
		public static final int kkk_dot_red=0x7f020022;

		public static final int kkk_switch_text_selected=0x7f020077;
		public static final int kkk_charge_limit_sp_selector=0x7f020019;
		public static final int kkk_charge_limit_img=0x7f020017;
		public static final int kkk_charge_limit_list=0x7f020018;		

		public static final int kkk_down_arrow_img=0x7f020023;
		public static final int kkk_pack_down_img=0x7f020060;
		public static final int kkk_pack_up_img=0x7f020061;		
		public static final int kkk_right_arrow=0x7f02006e;

		public static final int kkk_icon_check=0x7f02004f;	

		public static final int kkk_device_android=0x7f02001d;
		public static final int kkk_device_ios=0x7f02001e;

		public static final int kkk_login_account_user=0x7f020059;
		public static final int kkk_login_account_user_black=0x7f02005a;

		public static final int kkk_login_account_act_bg_gray=0x7f020055;
		public static final int kkk_login_account_selected=0x7f020057;
		public static final int kkk_login_account_title_bg_black=0x7f020058;
		public static final int kkk_close=0x7f02001b;

		public static final int kkk_edit_bg=0x7f020024;

		public static final int kkk_fuse_btn_cancel_bg=0x7f02002b;
		public static final int kkk_fuse_btn_bg_orange=0x7f02002a;
		public static final int kkk_fuse_dialog_bg=0x7f020033;
		public static final int kkk_button_bg_blue=0x7f020014;
		public static final int kkk_button_bg_green=0x7f020015;
		public static final int kkk_button_bg_yellow=0x7f020016;

		public static final int kkk_fuse_close_img=0x7f02002e;
		public static final int kkk_fuse_login_account_title_bg_black=0x7f02003b;
		public static final int kkk_fuse_login_account_act_bg_gray=0x7f02003a;
		public static final int kkk_fuse_edit_bg=0x7f020035;
		public static final int kkk_fuse_header_close=0x7f020039;
		public static final int kkk_fuse_common_header_close=0x7f02002f;
		public static final int kkk_fuse_real_number_img=0x7f02003f;
		public static final int kkk_fuse_real_name_img=0x7f02003e;
		public static final int kkk_fuse_common_icon_back=0x7f020030;
		public static final int kkk_fuse_game_progressbar_0=0x7f020037;
		public static final int kkk_fuse_game_progressbar_30=0x7f020038;
		public static final int kkk_fuse_commonsdk_dialog_bg=0x7f020031;
		public static final int kkk_fuse_clear_img=0x7f02002d;
		public static final int kkk_fuse_commonsdk_dialog_close=0x7f020032;
		public static final int kkk_fuse_fragment_transparent=0x7f020036;
		public static final int kkk_fuse_lp_point_normal=0x7f02003c;
		public static final int kkk_fuse_lp_point_selected=0x7f02003d;
		public static final int kkk_fuse_dialog_title_bg=0x7f020034;
		public static final int kkk_fuse_seekbar_horizontal=0x7f020040;
		public static final int kkk_fuse_btn_install_bg=0x7f02002c;

		public static final int kkk_fw_open_status_left_img=0x7f02004a;
		public static final int kkk_fw_open_status_right_img=0x7f02004b;
		public static final int kkk_fw_close_status_left_img=0x7f020042;
		public static final int kkk_fw_close_status_right_img=0x7f020043;
		public static final int kkk_fw_def_full_left_img=0x7f020045;
		public static final int kkk_fw_def_full_right_img=0x7f020046;
		public static final int kkk_fw_def_half_left_img=0x7f020047;
		public static final int kkk_fw_def_half_right_img=0x7f020048;

		public static final int kkk_header_close=0x7f02004c;

		public static final int kkk_icon_wxpay=0x7f020053;
		public static final int kkk_icon_alipay=0x7f02004d;
		public static final int kkk_icon_unipay=0x7f020051;
		public static final int kkk_icon_yibaopay=0x7f020054;	
		public static final int kkk_pay_bg=0x7f020062;
		public static final int kkk_icon_checked=0x7f020050;
		public static final int kkk_pay_price_bg=0x7f020063;
		public static final int kkk_pay_titlebar_bg=0x7f020064;

		public static final int kkk_user_icon_img=0x7f02007b;
	}

	public static final class id {
		public static final int authsdk_back_btn=0x7f090010;
		public static final int authsdk_checkbox_view=0x7f090000;
		public static final int authsdk_iv_loading=0x7f090014;
		public static final int authsdk_login_view=0x7f090001;
		public static final int authsdk_logorl_view=0x7f090002;
		public static final int authsdk_nologobg_view=0x7f090003;
		public static final int authsdk_number_view=0x7f090004;
		public static final int authsdk_progressBar=0x7f090012;
		public static final int authsdk_protocol_view=0x7f090005;
		public static final int authsdk_switch_view=0x7f090006;
		public static final int authsdk_title_rl=0x7f09000f;
		public static final int authsdk_title_tv=0x7f090011;
		public static final int authsdk_title_view=0x7f090007;
		public static final int authsdk_webview=0x7f090013;
		public static final int btnCancel=0x7f09002f;
		public static final int btnSubmit=0x7f090030;
		public static final int circle=0x7f09000d;
		public static final int content_container=0x7f09002e;
		public static final int day=0x7f090039;
		public static final int hour=0x7f09003a;
		public static final int min=0x7f09003b;
		public static final int month=0x7f090038;
		public static final int options1=0x7f090033;
		public static final int options2=0x7f090034;
		public static final int options3=0x7f090035;
		public static final int optionspicker=0x7f090032;
		public static final int outmost_container=0x7f09002d;
		public static final int round=0x7f09000e;
		public static final int timepicker=0x7f090036;
		public static final int tvTitle=0x7f090031;
		public static final int year=0x7f090037;

		public static final int pns_nav_return=0x7f090008;
		public static final int pns_nav_title=0x7f090009;
		public static final int pns_optional_layer_container=0x7f09000a;
		public static final int pns_protocol_checkbox=0x7f09000b;
		public static final int pns_protocol_textview=0x7f09000c;
		
		public static final int kkk_item_key=0x7f090028;
		public static final int kkk_item_value=0x7f090029;
		public static final int kkk_item_icon=0x7f09002a;
		public static final int kkk_item_arrow=0x7f09002b;

		public static final int kkk_lv_account_info=0x7f09002c;
		public static final int kkk_ac_item_icon=0x7f09001b;
		public static final int kkk_ac_item_desc=0x7f09001c;
		public static final int kkk_tv_limit=0x7f090045;
		public static final int kkk_tv_option=0x7f090042;

		public static final int kkk_fragment_tv=0x7f090043;
		
		public static final int kkk_tv_item_icon=0x7f090049;
		public static final int kkk_tv_item_device_id=0x7f09004a;
		public static final int kkk_tv_item_time=0x7f09004b;
		public static final int kkk_core_dialog_title=0x7f09004d;
		public static final int kkk_core_dialog_content=0x7f09004e;

		public static final int kkk_btn_confirm=0x7f090047;
		public static final int kkk_rl_limit=0x7f090044;
		public static final int kkk_dialog_close=0x7f09004c;

		public static final int kkk_fw_icon=0x7f090055;
		public static final int kkk_fw_ll=0x7f090054;
		public static final int kkk_fw_item_icon=0x7f090052;
		public static final int kkk_fw_item_desc=0x7f090053;

		public static final int kkk_et_limit=0x7f090046;
		public static final int kkk_dialog_left=0x7f09004f;
		public static final int kkk_dialog_right=0x7f090051;
		public static final int kkk_dialog_action_line=0x7f090050;

		public static final int kkk_user_icon=0x7f09001e;
		public static final int kkk_user_info_group=0x7f09001f;
		public static final int kkk_user_account=0x7f090020;
		public static final int kkk_user_account_id=0x7f090021;
		public static final int kkk_user_bind_id=0x7f090022;

		public static final int kkk_copy_bind_id=0x7f090023;
		public static final int kkk_account_manager=0x7f090025;
		public static final int kkk_change_account=0x7f090024;
		public static final int kkk_content_line=0x7f090026;

		 public static final int kkk_feature_group=0x7f090027;

		 public static final int kkk_login_account_rl_title=0x7f09008c;
		 public static final int kkk_et_account=0x7f0900b8;
		 public static final int kkk_et_password=0x7f09009c;

		 public static final int kkk_ll_login=0x7f09009d;
		 public static final int kkk_btn_login=0x7f09009e;

		 public static final int kkk_ll_account_login=0x7f0900a8;
		 public static final int kkk_btn_cancel_auto_login=0x7f0900a7;
		 public static final int kkk_rl_parent=0x7f09009a;


		 public static final int kkk_iv_account_delete=0x7f09008a;
		 public static final int kkk_tv_account_name=0x7f090088;
		 public static final int kkk_ll_account_add=0x7f09008b;
		 public static final int kkk_iv_login_type=0x7f090087;
		 public static final int kkk_et_user=0x7f09009b;
		 public static final int kkk_ll_item=0x7f090086;

		public static final int kkk_btn_next=0x7f090041;
		public static final int kkk_tv_report=0x7f0900b6;
		public static final int kkk_tv_gm=0x7f0900b7;
		public static final int kkk_iv_icon=0x7f09003c;

		public static final int ll_tv_login_hint=0x7f0900a4;
		public static final int kkk_tv_login_hint=0x7f0900a5;

		public static final int kkk_et_phone=0x7f0900b2;
		public static final int kkk_btn_register=0x7f09009f;
		public static final int kkk_rl_phone=0x7f0900b1;
		public static final int kkk_et_code=0x7f09008d;
		public static final int kkk_rl_code=0x7f0900b3;

		public static final int kkk_reet_input_view=0x7f090081;
		public static final int kkk_reet_right_img=0x7f090082;
		public static final int kkk_reet_left_img=0x7f090080;
		public static final int kkk_reet_focus_view=0x7f09007e;
		public static final int kkk_tv_repeat=0x7f0900d7;

		public static final int kkk_switch_chen=0x7f0900b9;
		public static final int kkk_sv_account_list=0x7f0900bb;
		public static final int kkk_rl_account_list=0x7f0900ba;
		public static final int kkk_ll_account_list=0x7f0900bc;
		public static final int kkk_reet_account=0x7f0900bd;
		public static final int kkk_reet_password=0x7f0900be;
		public static final int kkk_lv_device_info=0x7f0900c0;
		public static final int kkk_reet_phone_number=0x7f090040;

		public static final int kkk_my_code=0x7f0900b4;
		public static final int kkk_tv_show_number=0x7f0900b5;

		public static final int kkk_et_card=0x7f0900d1;
		public static final int kkk_et_name=0x7f0900d2;

		public static final int kkk_rl_phone_login=0x7f0900a9;
		public static final int tv_go_switch_user=0x7f0900a6;
		public static final int kkk_btn_unbind_number=0x7f0900d5;
		public static final int tv_go_login_history=0x7f0900b0;

		public static final int kkk_btn_change_number=0x7f0900d4;
		public static final int kkk_tv_go_account_login=0x7f0900d3;

		public static final int kkk_ll_phone_login=0x7f0900aa;
		public static final int kkk_ll_wx_login=0x7f0900ab;
		public static final int kkk_ll_xieyi=0x7f0900ac;

		public static final int kkk_iv_check=0x7f0900ad;
		public static final int kkk_tv_game_server=0x7f0900ae;
		public static final int kkk_tv_game_private=0x7f0900af;

		public static final int kkk_vc_sms=0x7f0900d6;
		public static final int kkk_device_id=0x7f0900bf;
		public static final int kkk_tv_tips=0x7f09003d;
		public static final int kkk_tv_phone_number=0x7f09003e;
		public static final int kkk_btn_change_phone_number=0x7f09003f;

		public static final int kkk_reet_id_number=0x7f09007b;
		public static final int kkk_reet_id_name=0x7f09007c;
		public static final int kkk_tv_tips_top=0x7f09007a;
		public static final int kkk_event_rl=0x7f09007f;

		public static final int kkk_tv_tips_bottom=0x7f09007d;

		public static final int kkk_lv_limit=0x7f090048;

		public static final int kkk_tv_go_back=0x7f0900a0;
		public static final int kkk_tv_help=0x7f0900a2;

		public static final int kkk_tv_forget=0x7f0900a1;
		public static final int kkk_iv_back=0x7f0900c2;
		public static final int kkk_iv_close=0x7f0900c3;

		public static final int kkk_fuse_bill_content=0x7f090072;
		public static final int kkk_fuse_bill_points_container=0x7f090074;

		public static final int kkk_fuse_bill_close=0x7f090071;
		public static final int kkk_fuse_tv_do_to_web=0x7f09006b;
		public static final int kkk_fuse_tv_ps=0x7f09006a;

		public static final int kkk_fuse_ll_do_to_web=0x7f090069;
		public static final int kkk_fuse_line=0x7f09005c;
		public static final int kkk_fuse_tv_downspeed=0x7f090068;
		public static final int kkk_fuse_ll_action=0x7f09005e;

		public static final int kkk_fuse_seekbar=0x7f090067;
		public static final int kkk_fuse_sv_content=0x7f090065;
		public static final int kkk_fuse_rl_down=0x7f090066;
		public static final int kkk_fuse_dialog_title=0x7f090061;

		public static final int kkk_fuse_dialog_right=0x7f090063;
		public static final int kkk_fuse_dialog_left=0x7f090064;
		public static final int kkk_fuse_dialog_content=0x7f090062;
		public static final int kkk_fuse_tv_content=0x7f09005b;

		public static final int kkk_fuse_tv_title=0x7f090059;
		public static final int kkk_fuse_iv_close=0x7f090058;
		public static final int kkk_fuse_sv=0x7f09005a;
		public static final int kkk_fuse_tv_action=0x7f09005d;

		public static final int kkk_fuse_tv_left=0x7f09005f;
		public static final int kkk_fuse_tv_right=0x7f090060;
		public static final int kkk_fuse_bill_action=0x7f090075;
		public static final int kkk_fuse_bill_content_bottom=0x7f090073;

		public static final int kkk_fuse_ll_looper_pager=0x7f090070;
		public static final int kkk_fuse_webview_back=0x7f090083;
		public static final int kkk_fuse_dialog_line=0x7f09006e;
		public static final int kkk_fuse_dialog_bttom_ll=0x7f09006c;
		public static final int kkk_fuse_dialog_btn_left=0x7f09006d;
		public static final int kkk_fuse_dialog_btn_right=0x7f09006f;
		public static final int kkk_fuse_webview_title=0x7f090084;
		public static final int kkk_fuse_webview=0x7f090085;
		public static final int kkk_fuse_dialog_sv=0x7f090079;
		public static final int kkk_fuse_close=0x7f090078;

		public static final int kkk_fuse_notice_ad_close=0x7f090076;
		public static final int kkk_fuse_notice_ad_img=0x7f090077;
		public static final int kkk_rl_titlebar=0x7f0900c1;
		public static final int kkk_iv_return=0x7f090018;
		public static final int kkk_tv_title=0x7f090017;
		public static final int kkk_iv_header_close=0x7f090019;
		public static final int kkk_account_center_rl=0x7f090015;
		public static final int kkk_account_center_rl_title=0x7f090016;
		public static final int kkk_fragment_container=0x7f09001a;

		public static final int kkk_content_top=0x7f09001d;
		public static final int kkk_ll_unionpay=0x7f0900cb;

		public static final int kkk_tv_price=0x7f0900c4;
		public static final int kkk_iv_unionpay=0x7f0900cc;
		public static final int kkk_tv_unionpay=0x7f0900cd;

		public static final int kkk_ll_yibaopay=0x7f0900ce;
		public static final int kkk_iv_yibaopay=0x7f0900cf;
		public static final int kkk_tv_yibaopay=0x7f0900d0;

		public static final int kkk_ll_wxpay=0x7f0900c8;
		public static final int kkk_iv_wxpay=0x7f0900c9;
		public static final int kkk_tv_wxpay=0x7f0900ca;


		public static final int kkk_ll_alipay=0x7f0900c5;
		public static final int kkk_iv_alipay=0x7f0900c6;
		public static final int kkk_tv_alipay=0x7f0900c7;

		public static final int kkk_webview_back=0x7f0900d8;
		public static final int kkk_webview_title=0x7f0900d9;
		public static final int kkk_tv_code_1=0x7f09008e;
		public static final int kkk_tv_code_2=0x7f09008f;
		public static final int kkk_tv_code_3=0x7f090090;
		public static final int kkk_tv_code_4=0x7f090091;
		public static final int kkk_tv_code_5=0x7f090092;
		public static final int kkk_tv_code_6=0x7f090093;
		public static final int kkk_line_1=0x7f090094;
		public static final int kkk_line_2=0x7f090095;
		public static final int kkk_line_3=0x7f090096;
		public static final int kkk_line_4=0x7f090097;
		public static final int kkk_line_5=0x7f090098;
		public static final int kkk_line_6=0x7f090099;
		public static final int kkk_ll_parent=0x7f0900a3;
		public static final int kkk_tv_hint=0x7f090089;
		public static final int kkk_webview_container=0x7f0900db;
		public static final int kkk_close=0x7f0900da;
		public static final int kkk_fb_container=0x7f090056;
		public static final int kkk_fb_menu=0x7f090057;
	}

	public static final class layout {
		public static final int authsdk_dialog_layout=0x7f030000;
		public static final int authsdk_loading_dialog_layout=0x7f030001;
		
		public static final int kkk_area_pickerview_options=0x7f030009;
		
		public static final int widget_pns_protocol=0x7f030035;
		public static final int widget_pns_action_bar=0x7f030033;
		public static final int widget_pns_optional_viewgroup=0x7f030034;
		
		public static final int kkk_account_center_panel=0x7f030004;
		public static final int kkk_account_center=0x7f030002;
		public static final int kkk_account_center_item=0x7f030003;

		public static final int kkk_account_manager_item=0x7f030005;
		public static final int kkk_account_manager_panel=0x7f030006;

		public static final int kkk_bind_phone_panel=0x7f03000b;
		public static final int kkk_right_event_edit_text=0x7f03002f;

		public static final int kkk_real_name_panel=0x7f03002d;
		public static final int kkk_sms_verification_panel=0x7f030031;

		public static final int kkk_fuse_notice_ad=0x7f03001a;
		public static final int kkk_fuse_notice_ad_land=0x7f03001b;
		public static final int kkk_fuse_notice_dialog=0x7f03001c;
		public static final int kkk_fuse_dialog_tips_confirm=0x7f030017;
		public static final int kkk_fuse_webview=0x7f03001f;
		public static final int kkk_fuse_right_event_edit_text=0x7f03001e;
		public static final int kkk_fuse_real_name=0x7f03001d;

		public static final int kkk_fuse_dialog_tips=0x7f030016;
		public static final int kkk_fuse_dialog=0x7f030015;
		public static final int kkk_fuse_down_seekbar=0x7f030018;

		public static final int kkk_fuse_looper_pager=0x7f030019;

		public static final int kkk_layout_verification_code=0x7f030023;

		public static final int kkk_float_window_item=0x7f030012;
		public static final int kkk_floating_ball=0x7f030013;
		public static final int kkk_floating_ball_menu=0x7f030014;
		public static final int kkk_device_info_item=0x7f03000f;

		public static final int kkk_dialog_at_will_tips=0x7f030010;
		public static final int kkk_charge_limit_panel=0x7f03000e;
		public static final int kkk_charge_limit_option=0x7f03000d;
		public static final int kkk_dialog_tips=0x7f030011;
		public static final int kkk_my_device_panel=0x7f03002b;	
		public static final int kkk_login_phone=0x7f030027;

		public static final int kkk_layout_titlebar=0x7f030022;

		public static final int kkk_layout_switch_account_item=0x7f030020;

		public static final int kkk_layout_switch_account_item_add=0x7f030021;
		public static final int kkk_register=0x7f03002e;

		public static final int kkk_modify_password_panel=0x7f03002a;
		public static final int kkk_binding_phone_panel=0x7f03000c;

		public static final int kkk_select_bind_action_panel=0x7f030030;
		public static final int kkk_login_phone_verification_code=0x7f030028;

		public static final int kkk_login=0x7f030024;
		public static final int kkk_login_account=0x7f030025;
		public static final int kkk_login_switch_account=0x7f030029;

		public static final int kkk_login_choose=0x7f030026;
		public static final int kkk_pay=0x7f03002c;
	
		public static final int kkk_web=0x7f030032;
		public static final int kkk_area_basepickerview=0x7f030007;
		public static final int kkk_area_include_pickerview_topbar=0x7f030008;
		public static final int kkk_area_pickerview_time=0x7f03000a;
	}
	
	public static final class raw {
		public static final int sound=0x7f060000;
	}	

	public static final class string {
		public static final int authsdk_app_name=0x7f0a0000;

		public static final int app_name=0x7f0a0001;
	}	

	public static final class style {
		public static final int authsdk_activity_dialog=0x7f0b0000;
		public static final int authsdk_app_theme=0x7f0b0001;
		public static final int authsdk_dialog=0x7f0b0002;
		public static final int authsdk_loading_dialog=0x7f0b0003;
		
		public static final int UnityThemeSelector=0x7f0b0004;
	}		
	public static final class styleable {
		public static final int[] kkk_round_imageview={0x7f010000,0x7f010001};
		public static final int kkk_round_imageview_radius=1;
		public static final int kkk_round_imageview_type=0;
	}

	public static final class xml {
		public static final int apkfile_paths=0x7f050000;
		public static final int network_security_config=0x7f050001;
		public static final int provider_paths=0x7f050002;
	}	

}
