// Stand-in for the event callback of Huawei's real-time streaming SDK (com.huawei.rtsa; vendor SDK,
// not in the tree or any registry). Only its native library calls it; IHRTSAEngine passes it on.
package com.huawei.rtsa;

public interface IHRTSAEventHandler {
}
