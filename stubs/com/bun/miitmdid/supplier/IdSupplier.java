// Stand-in for the MSA device-id (OAID) SDK 1.0.10, which can't be had here: the ids that MsaHandler reads.
package com.bun.miitmdid.supplier;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
