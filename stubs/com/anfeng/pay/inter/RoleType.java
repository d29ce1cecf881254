// Stand-in for the AnFeng game SDK, which can't be had here: only what AnFengChannel calls.
package com.anfeng.pay.inter;

public enum RoleType {
    ENTER_GAME, CREATE_ROLE, ROLE_LEVELUP
}
