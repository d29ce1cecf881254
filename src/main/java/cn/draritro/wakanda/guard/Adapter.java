package cn.draritro.wakanda.guard;

import cn.draritro.wakanda.guard.imps.IAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Adapter implements IAdapter {

    protected Guard mGuard = null;

    public Adapter(Guard guard){
        this.mGuard = guard;
    }

    @Override
    public void filter(JSONObject jsonObject) throws JSONException {

    }
}
