/*
 * Keeps at most one track record per operation type in a map keyed by that type. insertCache wraps
 * a tag, type and parameter map in a TrackCache, and hasCache and getCache let callers check for
 * and read records.
 */
package cn.draritro.gamesdk.fuse.track;

import java.util.HashMap;

public class FuseTrackCache {

    private HashMap<Integer, TrackCache> cacheMaps = null;

    public FuseTrackCache() {
        cacheMaps = new HashMap<>();
    }

    public void insertCache(String pn, int optType, HashMap<String, Object> paramsMap) {
        if (cacheMaps == null) {
            cacheMaps = new HashMap<>();
        }
        // A second insert with the same optType, for example two inserts of 20001, replaces the
        // earlier record.
        cacheMaps.put(optType, new TrackCache(pn, optType, paramsMap));
    }

    public boolean hasCache() {

        // Every key from keySet is present, so this returns true exactly when at least one record
        // is stored.
        for (int key : cacheMaps.keySet()) {
            if (cacheMaps.containsKey(key)) {
                return true;
            }
        }

        return false;
    }

    public TrackCache getCache(int optType) {
        // An unknown type gives null rather than an exception, so callers must check the result.
        if (cacheMaps == null || !cacheMaps.containsKey(optType)) {
            return null;
        }

        return cacheMaps.get(optType);
    }


    public class TrackCache{

        private String pn;
        private int optType;
        private HashMap<String, Object> paramsMap;

        public TrackCache(String pn, int optType, HashMap<String, Object> paramsMap) {
            this.pn = pn;
            this.optType = optType;
            // The map is stored as the reference passed in, so later changes by the caller show
            // through getParamsMap.
            this.paramsMap = paramsMap;

        }

        public String getPn() {
            return pn;
        }

        public int getOptType() {
            return optType;
        }

        public HashMap<String, Object> getParamsMap() {
            return paramsMap;
        }
    }
}
