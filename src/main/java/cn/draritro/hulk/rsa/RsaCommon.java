/*
 * Base for the RSA helpers that holds the RSA/ECB/PKCS1Padding transformation name; its static
 * block only sets BCP_LOAD to true the first time the class loads.
 */
package cn.draritro.hulk.rsa;

public abstract class RsaCommon {
    protected static final String RSA_PADDING = "RSA/ECB/PKCS1Padding";

    private static volatile boolean BCP_LOAD = false;
    static{ 
        if (BCP_LOAD==false) { synchronized (RsaCommon.class){ if (BCP_LOAD==false){ BCP_LOAD = true;  }  } } 
    }
}
