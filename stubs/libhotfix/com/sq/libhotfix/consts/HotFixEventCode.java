// Stand-in for the hot-fix library's result codes (com.sq.libhotfix.consts; vendor, not in any registry).
package com.sq.libhotfix.consts;

public enum HotFixEventCode {
    HOT_FIX_SUCCESS,
    HOT_FIX_FAIL,
    NO_UPDATE
}
