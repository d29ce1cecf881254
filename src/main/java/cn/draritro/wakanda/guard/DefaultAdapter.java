package cn.draritro.wakanda.guard;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultAdapter extends Adapter {

    public DefaultAdapter(Guard guard) {
        super(guard);
    }

    @Override
    public void filter(JSONObject jsonObject) throws JSONException {
        super.filter(jsonObject);
    }
}
