/*
 * Serves as a response callback whose handler takes no action for any result code.
 */
package com.baidu.gamesdk;

final class BDGameSDKClosure9 implements IResponse<Void> {

    @Override
    public void onResponse(int resultCode, String resultDesc, Void extraData) {
        // The result is ignored.
    }
}
