// Stand-in for the Kuyou (kkwan) game SDK, which can't be had here: only what KuyouChannel calls.
package com.kkwan.inter;

import com.kkwan.constants.ParamKeys;
import com.kkwan.constants.RetCode;

import java.util.HashMap;

public interface IAPICallback {

    void OnComplete(RetCode retcode, HashMap<ParamKeys, String> map);
}
