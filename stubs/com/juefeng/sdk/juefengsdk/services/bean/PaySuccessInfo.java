// Stand-in for the Juefeng SDK's payment-success notice, which can't be had here: JuefengChannel only names the type.
package com.juefeng.sdk.juefengsdk.services.bean;

public class PaySuccessInfo {
}
