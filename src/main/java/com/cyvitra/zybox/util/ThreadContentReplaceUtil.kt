/*
 * Removes every match of the thread picture pattern from a text, or puts the given replacement in
 * its place.
 */
package com.cyvitra.zybox.util

import com.cyvitra.zybox.Constants
import java.util.regex.Pattern

object ThreadContentReplaceUtil {
    fun threadContentReplace(content: String, replace: String = ""): String{
        val pattern = Constants.ThreadPicRegex.REGEX;
        val matcher = Pattern.compile(pattern).matcher(content)
        var temp = content
        while (matcher.find()) {
            val s = matcher.group()
            // Replaces every occurrence of this match's text, not just this position, while the
            // matcher keeps scanning the unchanged original content.
            temp = temp.replace(s,replace)
        }
        return temp
    }
}
