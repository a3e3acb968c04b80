/*
 * Keeps the full generic result-of-quick-menu-list type so Gson can deserialize it past erasure.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSQuickMenu
import com.google.gson.reflect.TypeToken

class BBSQuickMenuTypeToken : TypeToken<BBSApiResult<List<BBSQuickMenu>>>()
