// Stand-in for the Huawei HMS pay SDK, which can't be had here: a payment's result; no payment is made here.
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
}
