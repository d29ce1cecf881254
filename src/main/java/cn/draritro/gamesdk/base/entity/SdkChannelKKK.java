/*
 * Assigns each supported channel an int code through public static final constants. The class
 * holds no state and no methods, so other code compares channel ints against these fields
 * directly, and nothing checks that a given int is one of them. No two constants share a value:
 * codes run from 0 to 226, with 7, 185 and 219 unused. Declaration order does not follow the
 * numbers, so a new code has to be checked against the whole list, not just its last lines.
 */
package cn.draritro.gamesdk.base.entity;

/**
 * 渠道类型
 */
public class SdkChannelKKK {

	/**
	 * 0 is also the value of any int field that was never assigned, so an unset channel field
	 * cannot be told apart from KKK by its value.
	 */
	public static final int KKK                  = 0;
	/**
	 * Numbers inside names are not the codes: QIHU360 is 3, and it is declared ahead of WANDOUJIA
	 * (2) and BAIDU91 (1).
	 */
	public static final int QIHU360              = 3;
	public static final int WANDOUJIA            = 2;
	public static final int BAIDU91              = 1;
	public static final int GAME3G               = 4;
	public static final int ANFAN                = 5;

	/** 腾讯qq登录 */
	public static final int TENGXUN              = 20;

	/** 小米登录 */
	public static final int XIAOMI               = 11;

	/** uc登录 */
	public static final int UC                   = 13;

	/** 百度多酷登录 */
	public static final int BAIDU                = 14;
	
	/** 联想登录 */
	public static final int LENOVO               = 15;
	/**
	 * The upper-case IOS_ constants occupy 61 through 70 plus 74. Later iOS-named constants are
	 * spelled with an iOS_ prefix or an _IOS or _ios suffix and are scattered across the range, so
	 * a search for one spelling misses the others.
	 */
	public static final int IOS_AISI             = 65;

	public static final int IOS_PP               = 61;

	public static final int UNION                = 16;

	public static final int HTC                  = 17;

	public static final int SYZJ                 = 18;

	public static final int ANZHI                = 19;

	public static final int CHANYOU              = 31;

	public static final int MEIZU                = 32;

	public static final int ZHIDIAN              = 35;

	public static final int UUCUN                = 34;

	public static final int JINLI                = 9;

	public static final int KENO                 = 10;

	public static final int COOLPAD              = 38;

	public static final int DANGLE               = 6;

	public static final int IOS_KY               = 62;

	public static final int IOS_TBT              = 63;

	public static final int IOS_iTools           = 64;

	public static final int IOS_HAIMA_NEW        = 68;

	public static final int IOS_HAIMA            = 67;

	public static final int IOS_XY               = 66;

	/**
	 * Shares part of its name with TENGXUN but is a separate code, 33 against 20.
	 */
	public static final int KKK_TENGXUN          = 33;
	public static final int QTLD                 = 60;

	public static final int TENG3k               = 59;
	public static final int KUGOU                = 58;
	
	public static final int PPS                  = 57;
	public static final int YOULE                = 24;
	public static final int YOUMI                = 25;
	public static final int YYWAN                = 26;
	public static final int GS                   = 27;
	public static final int DDLE                 = 28;
	public static final int YWAN                 = 29;
	public static final int TianWan              = 30;
	public static final int XUNLEI               = 23;
	/**
	 * Declared among the 20s to 40s although its code is 133; JCPlay_IOS, declared much later, is
	 * 134.
	 */
	public static final int JCPlay               = 133;
	public static final int FANYUE               = 37;
	public static final int YIGUO                = 39;
	public static final int CASE7                = 40;
	public static final int YYHUI                = 42;
	public static final int ZHUODONG             = 41;
	public static final int JIFENG               = 43;
	public static final int ANJUBAO              = 44;
	public static final int DOUDOU               = 45;
	public static final int LEWAN                = 46;
	public static final int FANYUEDUOWAN         = 47;
	public static final int MOMO                 = 48;
	public static final int HUANLIU              = 49;
	/**
	 * MOGOO is 21 and MOGOO360 is 50, so a base name and its variant can be far apart.
	 */
	public static final int MOGOO                = 21;
	public static final int MOGOO360             = 50;
	public static final int VIVO                 = 22;
	/**
	 * Same pattern as QIHU360: SDK4399 is 51, SDK65 is 55, GAME_37 is 80, CASE7 is 40 and
	 * SDK_07073 is 91, so the digits in these names are not their codes.
	 */
	public static final int SDK4399 			 = 51;
	public static final int YOUKU 			     = 52;
	public static final int XMW		 		     = 53;
	public static final int YOUZISDK			 = 54;
	public static final int M360_SOCIAL_DATA     = 85;
	public static final int SDK65                = 55;
	public static final int YouLong              = 56;
	public static final int BAINA                = 36;
	public static final int AngDa                = 112;
	public static final int GAME_37              = 80;
	public static final int SINA = 79; 
	public static final int ZHANGYUE = 78;
	public static final int DIYIQU_AB  = 77;
	public static final int SoGou =76;

	public static final int LinYou  = 75;
	public static final int IOS_KKK_SOTRE =74;
	public static final int JDKJ = 73;
	public static final int LinYouYJ = 72;
	public static final int CAOHUA = 71;
	public static final int MZYW = 84;
	public static final int IOS_FUJIA = 70;
	public static final int IOS_I_IPHONE = 69;
	public static final int CC_SDK = 87;
	public static final int CAOHUA_MSDK = 86;
	public static final int AiYueWan = 116;
	/**
	 * The H5_ constants from here to H5_QunHeiGame run consecutively, 146 to 160, in declaration
	 * order.
	 */
	public static final int H5_GameDog=146;
	public static final int H5_3500=147;
	public static final int H5_XiaoXiong = 148;
	public static final int H5_16Game = 149;
	public static final int H5_WantPlay = 150;
	public static final int H5_WhaleGame = 151;
	public static final int H5_LiuLian = 152;
	public static final int H5_511wan = 153;
	public static final int H5_YouYue = 154;
	/**
	 * H5_1758 (155) and H5_7724 (156) are different codes from H5_1758Game (162) and H5_7724Game
	 * (161), so picking by the shared digits can select the wrong channel.
	 */
	public static final int H5_1758 = 155;
	public static final int H5_7724 = 156;
	public static final int H5_333Game = 157;
	public static final int H5_XianXia = 158;
	public static final int H5_4177Game = 159;
	public static final int H5_QunHeiGame = 160;
     /**
      * JRTT (81) and EWan (82) interrupt the H5_ run, which resumes at 161.
      */
     public static final int JRTT = 81;
    // ewan
	public static final int EWan = 82;
	public static final int H5_7724Game = 161;
	public static final int H5_1758Game = 162;
	public static final int H5_NUKE = 163;
	public static final int H5_RAZOR = 164;
	public static final int H5_CHANGDU = 165;
	public static final int H5_jssina = 166;
	public static final int H5_8090 = 167;
	public static final int H5_aidiangame = 168;
	public static final int H5_kewan = 169;
	public static final int H5_himalayas = 170; // 喜马拉雅
	/**
	 * Declared among the 170s with code 184; 185 is one of the unused values.
	 */
	public static final int LeiDian = 184; // 雷电
	public static final int douyu = 171; // 斗鱼
	public static final int H5_51qu = 172;
	/**
	 * 187 is declared here, before 174 and 188, while 186 appears only near the end of the file.
	 */
	public static final int H5_yunwa = 187;
	public static final int bilibili = 174; // bilibili
	public static final int H5_game5144 = 175; // 5144
	public static final int H5_haoy666 = 176;
	public static final int H5_wufan = 177;
	public static final int H5_qqkongjian = 178; // QQ空间
	public static final int H5_yxjb = 179;
	public static final int liebaoyidong = 180;  //猎豹移动
	public static final int ShiYue = 181;//时越
	public static final int tt = 182;
	public static final int wifikey = 183;//wifi
	public static final int iOS_qiwan = 188; // iOS奇玩SDK
    public static final int YSDK = 117;//应用宝
    public static final int Mzw = 120;
    public static final int ZLZS = 104;
	public static final int qianbao = 108;
     public static final int Samsung_AIBEI = 121;
	public static final int shunwang =102;
	public static final int Nubiya =124;    //Nubiya
	/**
	 * tianyu is 218 while iOS_tianyu, further down, is 191, so a platform pair need not sit on
	 * neighbouring codes.
	 */
	public static final int tianyu =218;
	public static final int douyin              = 201;
	
	public static final int huasuo              = 101;
	public static final int BenShouJi              = 103;
	public static final int chacha1              = 99;
	public static final int MGuo =123;
	/**
	 * FISH (130) pairs with FISH_IOS (131) near the end; the trailing comment marks the Android
	 * side, as on i9 and QF.
	 */
	public static final int FISH = 130;                  //安卓
	public static final int JMSHT    = 214;
	public static final int iOS_JMSHT_YY    = 215;
	public static final int DianDian = 98;
	public static final int KuaiYong = 93 ;
	public static final int KaoPu = 95 ;
	public static final int Iphone51= 106;
	public static final int XiaoQi= 145;
	public static final int ShouMeng= 97;
	public static final int AnQu = 90;
	public static final int SZMY = 129;
	public static final int MaYa= 132;
	public static final int H5_aoyou = 196;
	public static final int BiBiYouXi= 126;
	public static final int LeYou= 198;
	public static final int FeiMiao= 143;
	public static final int MuShao= 224;
	public static final int baidu_3K= 128;
	public static final int ll= 109;
	public static final int changxiang_ios= 140;

	/**
	 * i9 and iOS_i9 are adjacent, 211 and 212, but QF (216) and iOS_QF (213) below are not.
	 */
	public static final int i9 =211;   //安卓
	public static final int iOS_i9 =212;
	public static final int LieBao= 92;
	public static final int wan11= 135;
    public static final int GaoShouYou= 125;
    public static final int MaYa_IOS= 142;
    public static final int wan11_IOS= 136;
    public static final int changmeng= 111;
    public static final int DianDianLeGou= 105;
    public static final int QuXuan= 190;
    public static final int JueFeng= 217;

    public static final int H5_jd= 195;

    public static final int QF= 216;        //安卓
    public static final int iOS_QF= 213;

    public static final int iOS_tianyu= 191;    //iOS天域

    public static final int iOS_zhijin= 192;//iOS至谨

    public static final int xscm= 107;

	public static final int H5_maimeng= 193;
	/**
	 * iOS_PPS (210) and PPS (57) are distinct codes.
	 */
	public static final int iOS_PPS         = 210;//pps sdk

	public static final int iOS_QuXuan         = 206;//iOS曲玄sdk
    public static final int iOS_MuShaoyy         = 225;
    /**
     * The you99 family takes 220 to 223 and 226, around MuShao (224) and iOS_MuShaoyy (225); 219
     * stays free.
     */
    public static final int you99         = 220;//you99 sdk
    public static final int iOS_you99yy         = 221;
    public static final int you99bb         = 222;//you99bb sdk
    public static final int iOS_you99bbyy         = 223;
    public static final int you99huo         = 226;
    public static final int KUYOU         = 207;//酷游
    public static final int iOS_KUYOU         = 208;

	//sinayuewen
	public static final int yuewen          = 203;
	public static final int BlueStacks            = 202;
	//netease
	public static final int NetEaseCloud            = 204;

	//yeshen
	public static final int YeShen            = 205;

	/**
	 * From HUAWEI to ZHILE the constants run in ascending order, 8 to 209, filling codes skipped
	 * above.
	 */
	public static final int HUAWEI = 8;
	public static final int OPPO = 12;
	public static final int ZhuoYi = 83;
	public static final int PaoJiao = 88;
	public static final int ShouYouBang = 89;
	public static final int SDK_07073 = 91;
	public static final int DuWan = 94;
	public static final int Sdk_49you = 96;
	public static final int MoPin_IOS = 100;
	public static final int leshi = 110;
	public static final int QMYX = 113;
	public static final int ribao = 114;
	public static final int shxj = 115;
	public static final int QMZS = 118;
	public static final int MoLi = 119;
	public static final int PPTV = 122;
	public static final int Samsung_YX = 127;
	public static final int FISH_IOS = 131;
	public static final int JCPlay_IOS = 134;
	public static final int SongShu = 137;
	public static final int SongShu_IOS = 138;
	public static final int KeYi = 139;
	public static final int KeYi_IOS = 141;
	public static final int FeiMiao_IOS = 144;
	public static final int H5_168game = 173;
	public static final int yxfan = 186;
	public static final int h5_921game = 189;
	public static final int iOS_shiyue = 194;
	public static final int iOS_ShenHai = 197;
	public static final int LeHiHi = 199;
	public static final int iOS_LeHiHi = 200;
	/**
	 * Declared last but not the highest code; you99huo, at 226, is the maximum.
	 */
	public static final int ZHILE = 209;

}
