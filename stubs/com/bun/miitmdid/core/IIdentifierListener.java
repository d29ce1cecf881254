// Stand-in for the MSA device-id (OAID) SDK 1.0.10, which can't be had here: the listener MsaHandler implements.
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
