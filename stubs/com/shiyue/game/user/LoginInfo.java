// Stand-in for the Shiyue (Syyx) game SDK, which can't be had here: only what ShiyueChannel calls.
package com.shiyue.game.user;

public class LoginInfo {

    private String oritation;

    public void setOritation(String oritation) { this.oritation = oritation; }

    @Override
    public String toString() {
        return "LoginInfo{oritation=" + oritation + "}";
    }
}
