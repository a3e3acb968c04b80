/*
 * Base fragment that inflates a view binding, calls initFragment once the view exists, and calls
 * lazyInit on the first resume of each view lifetime. When pageStatisticInfo is set, each resume
 * sends a "start" event and each pause sends an "end" event with the seconds spent on the page,
 * both through pageEventStatistic. Both events mutate the info's map in place. Loading popup
 * helpers work as in the activity base.
 */
package com.cyvitra.zybox.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.FragmentBinding
import com.dylanc.viewbinding.base.FragmentBindingDelegate
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.ui.dialog.LoadingDialog
import com.lxj.xpopup.XPopup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class BaseFragment<VB : ViewBinding> : Fragment(),
    FragmentBinding<VB> by FragmentBindingDelegate() {

    /**
     * Renaming the generated setter avoids a JVM signature clash with the explicit
     * setPageStatisticInfo below.
     */
    @set:JvmName("assignPageStatisticInfo")
    protected var pageStatisticInfo: PageStatisticInfo? = null
    protected fun setPageStatisticInfo(info: PageStatisticInfo?) { pageStatisticInfo = info }

    private val loadingPopupView by lazy {
        // requireActivity throws if the popup is first used while the fragment is detached; once
        // built, the popup stays tied to that activity.
        XPopup.Builder(requireActivity()).dismissOnTouchOutside(false).asCustom(LoadingDialog(requireActivity()))
    }

    /** LiveBus observers registered with this lifetime are removed when this page is destroyed. */
    val busLifecycle by lazy { real.droid.livebus.BusLifecycle(this) }
    /**
     * Reset in onDestroyView, so a recreated view, such as one returning from the back stack, gets
     * lazyInit again.
     */
    private var isLoaded = false
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createViewWithBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragment()
    }

    override fun onResume() {
        super.onResume()
        // Recorded even when there is no statistics info.
        pageStartTime = System.currentTimeMillis()
        pageStatisticInfo?.let {
            // Keys go into the same map each time, so entries added on pause, such as duration,
            // are still present when the next start event is sent.
            it.map?.put("action","start")
            it.map?.put("local_time",  SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()))
            StatisticManager.pageEventStatistic(it.name, it.map)
        }
        // Runs after the start event, and only once until the view is destroyed.
        if (!isLoaded) {
            lazyInit()
            isLoaded = true
        }
    }

    private  var pageStartTime = 0L
    override fun onPause() {
        pageStatisticInfo?.let {
            it.map?.put("action","end")
            // Resumed at 10000 ms and paused at 12500 ms gives 2.5 s, which is formatted as "2.50"
            // using the default locale's decimal separator.
            val stayTime = (System.currentTimeMillis() - pageStartTime) / 1000.0
            it.map?.put("duration",String.format("%.2f", stayTime).toString())
            it.map?.put("local_time",  SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()))
            StatisticManager.pageEventStatistic(it.name, it.map)
        }
        pageStartTime = 0L
        // Called last, so the end event goes out before the fragment finishes pausing.
        super.onPause()
    }

    protected abstract fun initFragment()

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }

    /**
     * Empty by default; override it for work that should wait until the page is first shown.
     */
    protected open fun lazyInit() {
    }

    open fun onBackPressed(): Boolean{
        return false;
    }

    fun showLoadingDialog() {
        if (!loadingPopupView.isShow) {
            loadingPopupView.show()
        }
    }

    fun dismissLoadingDialog() {
        loadingPopupView.dismiss()
    }
}
