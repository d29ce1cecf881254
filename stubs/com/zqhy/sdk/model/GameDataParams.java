// Stand-in for the Lehihi (zqhy) SDK's role report, which can't be had here: only what LehihiChannel sets.
package com.zqhy.sdk.model;

public class GameDataParams {

    public void setUsername(String username) {
    }

    public void setToken(String token) {
    }

    public void setServerid(int serverid) {
    }

    public void setServername(String servername) {
    }

    public void setRole_id(long role_id) {
    }

    public void setRole_name(String role_name) {
    }

    public void setGame_level(int game_level) {
    }

    public void setOp(int op) {
    }
}
