// Stand-in for the hot-fix library's result listener (com.sq.libhotfix.SUnionSdkRR, obfuscated; vendor,
// not in any registry): called with the result code and a message.
package com.sq.libhotfix;

import com.sq.libhotfix.consts.HotFixEventCode;

public interface HotFixResultListener {
    void onResult(HotFixEventCode code, String msg);
}
