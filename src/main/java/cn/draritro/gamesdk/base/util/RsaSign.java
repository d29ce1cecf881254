package cn.draritro.gamesdk.base.util;

import cn.draritro.tools.encryption.Base64Utils;
import cn.draritro.tools.encryption.RSAUtils;

import java.security.Signature;

/**
 * RSA签名(SHA1WithRSA), 私钥为PKCS8, 签名结果Base64
 */
public class RsaSign {

	public static String sign(String content, String privateKey) {
		try {
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(RSAUtils.loadPrivateKey(privateKey));
			signature.update(content.getBytes("UTF-8"));
			return Base64Utils.encode(signature.sign());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
