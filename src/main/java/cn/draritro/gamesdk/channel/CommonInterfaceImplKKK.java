/*
 * Maps a numeric platform id to a newly created CommonInterface implementation for one channel.
 * initImpl compares the id against fixed values in one if/else-if chain and keeps the object built
 * by the first match. Every call constructs a new instance, so a caller that needs one shared
 * implementation must keep the returned object. Ids without a branch fall to the final else and
 * get the same implementation as id 0, so the result is never null.
 */
package cn.draritro.gamesdk.channel;

import android.content.Context;

import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.channel.impl.AnzhiChannel;
import cn.draritro.gamesdk.channel.impl.GioneeChannel;
import cn.draritro.gamesdk.channel.impl.KuyouChannel;
import cn.draritro.gamesdk.channel.impl.LehihiChannel;
import cn.draritro.gamesdk.channel.impl.LetvChannel;
import cn.draritro.gamesdk.channel.impl.LewanChannel;
import cn.draritro.gamesdk.channel.impl.LeyouChannel;
import cn.draritro.gamesdk.channel.impl.LdmnqChannel;
import cn.draritro.gamesdk.channel.impl.LenovoChannel;
import cn.draritro.gamesdk.channel.impl.LbSdkAdapter;
import cn.draritro.gamesdk.channel.impl.SandglassSdkAdapter;
import cn.draritro.gamesdk.channel.impl.MuzhiChannel;
import cn.draritro.gamesdk.channel.impl.MeizuChannel;
import cn.draritro.gamesdk.channel.impl.MiChannel;
import cn.draritro.gamesdk.channel.impl.MomoChannel;
import cn.draritro.gamesdk.channel.impl.MushaoChannelImpl;
import cn.draritro.gamesdk.channel.impl.MuzhiwanChannelImpl;
import cn.draritro.gamesdk.channel.impl.ChannelImpl124;
import cn.draritro.gamesdk.channel.impl.OppoChannel;
import cn.draritro.gamesdk.channel.impl.PpsChannel;
import cn.draritro.gamesdk.channel.impl.PptvChannel;
import cn.draritro.gamesdk.channel.impl.H5PayChannel;
import cn.draritro.gamesdk.channel.impl.QuXuanCommonSdkImpl;
import cn.draritro.gamesdk.channel.impl.QQ5Channel;
import cn.draritro.gamesdk.channel.impl.SamsungChannel;
import cn.draritro.gamesdk.channel.impl.SamsungChannel2;
import cn.draritro.gamesdk.channel.impl.YixinChannel;
import cn.draritro.gamesdk.channel.impl.Channel921Game;
import cn.draritro.gamesdk.channel.impl.ShiyueChannel;
import cn.draritro.gamesdk.channel.impl.ShouMengChannel;
import cn.draritro.gamesdk.channel.impl.SinaChannel;
import cn.draritro.gamesdk.channel.impl.SogouChannel;
import cn.draritro.gamesdk.channel.impl.YinHuChannel;
import cn.draritro.gamesdk.channel.impl.TTChannel;
import cn.draritro.gamesdk.channel.impl.YybChannel;
import cn.draritro.gamesdk.channel.impl.UcChannel;
import cn.draritro.gamesdk.channel.impl.X7Channel;
import cn.draritro.gamesdk.channel.impl.YyReleaseChannel;
import cn.draritro.gamesdk.channel.impl.NoxChannel;
import cn.draritro.gamesdk.channel.impl.YlSuperChannel;
import cn.draritro.gamesdk.channel.impl.UmipayChannel;
import cn.draritro.gamesdk.channel.impl.YwGameChannel;
import cn.draritro.gamesdk.channel.impl.ZhangyueChannel;
import cn.draritro.gamesdk.channel.impl.ZhileChannel;
import cn.draritro.gamesdk.channel.impl.ZyscChannel;
import cn.draritro.gamesdk.channel.impl.QuickSdkChannel;
import cn.draritro.gamesdk.channel.impl.JuefengChannel;
import cn.draritro.gamesdk.channel.impl.DwSdkChannel;
import cn.draritro.gamesdk.channel.impl.KaopuChannel;
import cn.draritro.gamesdk.channel.impl.Channel360Impl;
import cn.draritro.gamesdk.channel.impl.Channel37Impl;
import cn.draritro.gamesdk.channel.impl.Channel3kImpl;
import cn.draritro.gamesdk.channel.impl.Channel4399Impl;
import cn.draritro.gamesdk.channel.impl.TracelessChannel;
import cn.draritro.gamesdk.channel.impl.GMcenterChannel;
import cn.draritro.gamesdk.channel.impl.HuoSdkChannel;
import cn.draritro.gamesdk.channel.impl.YuewanChannel;
import cn.draritro.gamesdk.channel.impl.AnFengChannel;
import cn.draritro.gamesdk.channel.impl.BaiduSdkChannel;
import cn.draritro.gamesdk.channel.impl.BaiduCpsChannel;
import cn.draritro.gamesdk.channel.impl.ChannelImpl174;
import cn.draritro.gamesdk.channel.impl.ChannelImpl202;
import cn.draritro.gamesdk.channel.impl.CHSdkChannel;
import cn.draritro.gamesdk.channel.impl.CoolpadChannel;
import cn.draritro.gamesdk.channel.impl.DangleChannel;
import cn.draritro.gamesdk.channel.impl.DouyinChannel;
import cn.draritro.gamesdk.channel.impl.DouyuChannel;
import cn.draritro.gamesdk.channel.impl.JdChannel;
import cn.draritro.gamesdk.channel.impl.JoloSdkChannel;
import cn.draritro.gamesdk.channel.impl.HuaweiSdkChannel;
import cn.draritro.gamesdk.channel.impl.I9SdkChannel;
import cn.draritro.gamesdk.channel.impl.ChannelImpl135;
import cn.draritro.gamesdk.channel.impl.ChannelImpl43;
import cn.draritro.gamesdk.channel.impl.vivo.CommonSdkImplVivo;
import cn.draritro.gamesdk.channel.impl.XmwChannel;
import cn.draritro.gamesdk.channel.impl.U8Channel;

/**
 * Holds no state; its only member is the static factory below, and the choice of branch depends
 * only on the platform value.
 */
public class CommonInterfaceImplKKK {

    public static CommonInterface initImpl(Context context, int platform) {
        // The null start is always replaced, because every branch, the final else included,
        // assigns an implementation before the return.
        CommonInterface commonImpl = null;
        // Each condition is a plain equality test and no two share an id, so their order does not
        // change the result. A new branch that reused an existing id would never be reached.
        if (platform == 0) {
            // Id 0 and every unmatched id both produce Channel3kImpl, so a mistyped id does not
            // fail but behaves like the default channel.
            commonImpl =  new Channel3kImpl();

        } else if (platform == 3) {
            // Ids 1 and 2 have no branch. For example, platform 2 fails every test in the chain
            // and ends in the final else with Channel3kImpl.
            commonImpl =  new Channel360Impl();

        } else if (platform == 5) {
            commonImpl =   new AnFengChannel();

        } else if (platform == 6) {
            // Ids 4, 7 and 10 are also absent from this stretch of the chain and take the same
            // default path.
            commonImpl =   new DangleChannel();

        } else if (platform == 8) {
            commonImpl =   new HuaweiSdkChannel();

        } else if (platform == 9) {
            commonImpl =   new GioneeChannel();

        } else if (platform == 11) {
            commonImpl =   new MiChannel();

        } else if (platform == 12) {
            commonImpl =   new OppoChannel();

        } else if (platform == 13) {
            commonImpl =   new UcChannel();

        } else if (platform == 14) {
            commonImpl =   new BaiduSdkChannel();


        } else if (platform == 15) {
            commonImpl =   new LenovoChannel();

        } else if (platform == 17) {
            commonImpl =   new JoloSdkChannel();


        } else if (platform == 19) {
            commonImpl =   new AnzhiChannel();
        } else if (platform == 20) {
            commonImpl =   new YybChannel();
        } else if (platform == 22) {
            // This is the only implementation imported from the impl.vivo subpackage; all others
            // come from impl directly.
            commonImpl =   new CommonSdkImplVivo();
        } else if (platform == 25) {
            commonImpl =   new UmipayChannel();
        } else if (platform == 32) {
            commonImpl =   new MeizuChannel();
        } else if (platform == 33) {
            // H5PayChannel is selected by two ids, 33 here and 86 further down. Each call still
            // gets its own instance, and changing one branch leaves the other unchanged.
            commonImpl =   new H5PayChannel();
        } else if (platform == 38) {
            commonImpl =   new CoolpadChannel();
        } else if (platform == 43) {
            commonImpl =   new ChannelImpl43();

        } else if (platform == 46) {
            commonImpl =   new LewanChannel();
        } else if (platform == 48) {
            commonImpl =   new MomoChannel();
        } else if (platform == 51) {
            commonImpl =   new Channel4399Impl();
        } else if (platform == 53) {
            commonImpl =   new XmwChannel();
        } else if (platform == 56) {
            commonImpl =   new YlSuperChannel();

        } else if (platform == 57) {
            commonImpl =   new PpsChannel();

        } else if (platform == 71) {
            commonImpl =   new CHSdkChannel();
        } else if (platform == 73) {
            commonImpl =   new JdChannel();
        } else if (platform == 75) {
            commonImpl =   new SandglassSdkAdapter();

        } else if (platform == 76) {
            commonImpl =   new SogouChannel();

        } else if (platform == 78) {
            commonImpl =   new ZhangyueChannel();
        } else if (platform == 79) {
            commonImpl =   new SinaChannel();

        } else if (platform == 80) {
            commonImpl =   new Channel37Impl();
        } else if (platform == 83) {
            commonImpl =   new ZyscChannel();
        } else if (platform == 84) {
            commonImpl =   new MuzhiChannel();
        } else if (platform == 86) {
            // Second id that maps to H5PayChannel; see the branch for id 33.
            commonImpl =   new H5PayChannel();
        } else if (platform == 92) {

            commonImpl =   new LbSdkAdapter();
        } else if (platform == 94) {
            commonImpl =   new DwSdkChannel();
        } else if (platform == 95) {
            commonImpl =   new KaopuChannel();
        } else if (platform == 97) {
            commonImpl =   new ShouMengChannel();
        } else if (platform == 110) {
            commonImpl =   new LetvChannel();
        } else if (platform == 116) {
            commonImpl =   new YuewanChannel();
        } else if (platform == 120) {
            commonImpl =   new MuzhiwanChannelImpl();
        } else if (platform == 121) {
            // Ids 121 and 127 select two different classes, SamsungChannel and SamsungChannel2, so
            // the two ids are not interchangeable.
            commonImpl =    new SamsungChannel();
        } else if (platform == 122) {
            commonImpl =   new PptvChannel();
        } else if (platform == 124) {
            commonImpl =   new ChannelImpl124();
        } else if (platform == 127) {
            commonImpl =   new SamsungChannel2();
        } else if (platform == 128) {
            commonImpl =   new BaiduCpsChannel();
        } else if (platform == 129) {
            commonImpl =   new QQ5Channel();
        } else if (platform == 135) {
            commonImpl =   new ChannelImpl135();
        } else if (platform == 137) {
            commonImpl =   new YinHuChannel();
        } else if (platform == 145) {
            commonImpl =   new X7Channel();
        } else if (platform == 171) {
            commonImpl =   new DouyuChannel();
        } else if (platform == 174) {
            commonImpl =   new ChannelImpl174();
        } else if (platform == 181) {
            commonImpl =   new ShiyueChannel();
        } else if (platform == 182) {
            commonImpl =   new TTChannel();
        } else if (platform == 184) {
            commonImpl =   new LdmnqChannel();
        } else if (platform == 186) {
            commonImpl =   new YyReleaseChannel();
        } else if (platform == 189) {
            commonImpl =   new Channel921Game();
        } else if (platform == 190) {
            // Worked trace: platform 190 fails every earlier comparison and then builds
            // QuXuanCommonSdkImpl. The chain is walked top to bottom, so higher ids cost more
            // comparisons.
            commonImpl =   new QuXuanCommonSdkImpl();
        } else if (platform == 198) {
            commonImpl =   new LeyouChannel();
        } else if (platform == 199) {
            commonImpl =   new LehihiChannel();
        } else if (platform == 201) {
            commonImpl =   new DouyinChannel();
        } else if (platform == 202) {
            commonImpl =   new ChannelImpl202();
        } else if (platform == 203) {
            commonImpl =   new YwGameChannel();
        } else if (platform == 204) {
            commonImpl =     new YixinChannel();
        } else if (platform == 205) {
            commonImpl =   new NoxChannel();

        } else if (platform == 207) {
            commonImpl =   new KuyouChannel();

        } else if (platform == 209) {
            commonImpl =   new ZhileChannel();

        } else if (platform == 211) {
            commonImpl =   new I9SdkChannel();

        } else if (platform == 214) {
            commonImpl =   new QuickSdkChannel();

        } else if (platform == 216) {
            commonImpl =   new U8Channel();
        } else if (platform == 217) {
            commonImpl =   new JuefengChannel();
        } else if (platform == 220) {
            commonImpl =   new TracelessChannel();

        } else if (platform == 222) {
            commonImpl =   new GMcenterChannel();

        } else if (platform == 224) {
            commonImpl =   new MushaoChannelImpl();

        } else if (platform == 226) {
            // 226 is the highest id with its own branch; any larger value reaches the else below.
            commonImpl =   new HuoSdkChannel();

        } else {// 未知渠道id: 默认3k渠道, 同没有配置渠道id时(0)
            // Negative ids, gaps between listed ids and ids above 226 all end here.
            commonImpl =  new Channel3kImpl();
        }

        // Returned exactly as constructed; this method does no further setup on the object.
        return commonImpl;
    }
}
