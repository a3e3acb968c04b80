// Stand-in for the library com.drake.statelayout (StateLayout): a small working replacement written from the app's calls.
package com.drake.statelayout

import android.view.View
import androidx.annotation.LayoutRes

/**
 * Global defaults of every [StateLayout]: the layouts of its states and the blocks run when a
 * state is shown. A StateLayout's own layout or block, when set, wins over these.
 */
object StateConfig {
    @LayoutRes
    @JvmStatic
    var emptyLayout: Int = View.NO_ID

    @LayoutRes
    @JvmStatic
    var loadingLayout: Int = View.NO_ID

    @LayoutRes
    @JvmStatic
    var errorLayout: Int = View.NO_ID

    internal var onEmptyBlock: (View.(Any?) -> Unit)? = null
    internal var onLoadingBlock: (View.(Any?) -> Unit)? = null
    internal var onErrorBlock: (View.(Any?) -> Unit)? = null
    internal var onContentBlock: (View.(Any?) -> Unit)? = null

    /** Runs on the empty view each time a StateLayout shows it. */
    @JvmStatic
    fun onEmpty(block: View.(tag: Any?) -> Unit) {
        onEmptyBlock = block
    }

    /** Runs on the loading view each time a StateLayout shows it. */
    @JvmStatic
    fun onLoading(block: View.(tag: Any?) -> Unit) {
        onLoadingBlock = block
    }

    /** Runs on the error view each time a StateLayout shows it. */
    @JvmStatic
    fun onError(block: View.(tag: Any?) -> Unit) {
        onErrorBlock = block
    }

    /** Runs on the content view each time a StateLayout shows it. */
    @JvmStatic
    fun onContent(block: View.(tag: Any?) -> Unit) {
        onContentBlock = block
    }
}
