/*
 * Click-listener helpers that drop repeated taps, attach one handler to every view of a
 * ConstraintLayout Group, and gate clicks on login. Debouncing keeps timestamps in three top-level
 * vars, and each is shared by every view or adapter wired through these helpers. clickListener
 * adds the login check on top of setOnclickNoRepeat.
 */
package com.cyvitra.zybox.ktx

import android.view.View
import androidx.constraintlayout.widget.Group
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.ui.adapter.OnItemChildClickListener
import com.cyvitra.zybox.ui.adapter.OnItemClickListener
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter

/**
 * Time of the last accepted click for every view set up through clickNoRepeat, where 0 means none
 * yet. Because it is shared, a click on one view within interval of another view's accepted click
 * is ignored.
 */
var lastClickTime = 0L

//设置View的点击事件，防重复点击
fun setOnclickNoRepeat(
        vararg views: View?,
        interval: Long = 500,
        onClick: (v: View) -> Unit
) {
    views.forEach {
        it?.clickNoRepeat(interval) { v -> onClick(v) }
    }
}

//设置view的点击事件，防重复点击
fun View.clickNoRepeat(interval: Long = 500, action: (View) -> Unit) {
    setOnClickListener {
        // 两次点击按钮之间的点击间隔不能少于interval毫秒
        val currentClickTime: Long = System.currentTimeMillis()
        // 如果lastClickTime == 0说明是第一次点击
        if (lastClickTime == 0L) {
            lastClickTime = currentClickTime
            action(it)
            return@setOnClickListener
        }
        // With interval 500, an accepted click at 1000 stores 1000. A click at 1300 has elapsed
        // 300 and is dropped without updating the time. A click at 1600 has elapsed 600, so it
        // runs and stores 1600.
        val elapsedTime = currentClickTime - lastClickTime
        // 两次点击小于指定的时间放弃处理
        if (elapsedTime < interval) return@setOnClickListener
        lastClickTime = currentClickTime
        action(it)
    }
}

/**
 * Item clicks and item-child clicks are timed separately, so one never delays the other, but each
 * timestamp is shared across adapters.
 */
var adapterLastClickTime = 0L
var adapterChildLastClickTime = 0L

/**
 * Replaces the adapter's onItemClickListener with one that applies the same rule as clickNoRepeat,
 * using adapterLastClickTime.
 */
fun XRecyclerViewAdapter.setNbOnItemClickListener(interval: Long = 500, action: (adapter: XRecyclerViewAdapter, view: View, position: Int) -> Unit) {
    this.onItemClickListener = object : OnItemClickListener {
        override fun onItemClick(adapter: XRecyclerViewAdapter, view: View, position: Int) {
            // 两次点击按钮之间的点击间隔不能少于interval毫秒
            val currentClickTime: Long = System.currentTimeMillis()
            // 如果adapterLastClickTime == 0说明是第一次点击
            if (adapterLastClickTime == 0L) {
                adapterLastClickTime = currentClickTime
                action(adapter, view, position)
                return
            }
            val elapsedTime = currentClickTime - adapterLastClickTime
            // 两次点击小于指定的时间放弃处理
            if (elapsedTime < interval) {
                return
            }
            adapterLastClickTime = currentClickTime
            action(adapter, view, position)
        }

    }
}

/**
 * Applies the same rule to onItemChildClickListener, using adapterChildLastClickTime.
 */
fun XRecyclerViewAdapter.setNbOnItemChildClickListener(interval: Long = 500, action: (adapter: XRecyclerViewAdapter, view: View, position: Int) -> Unit) {
    this.onItemChildClickListener = object : OnItemChildClickListener {
        override fun onItemChildClick(adapter: XRecyclerViewAdapter, view: View, position: Int) {
            val currentClickTime: Long = System.currentTimeMillis()
            // 如果adapterChildLastClickTime == 0说明是第一次点击
            if (adapterChildLastClickTime == 0L) {
                adapterChildLastClickTime = currentClickTime
                action(adapter, view, position)
                return
            }
            val elapsedTime = currentClickTime - adapterChildLastClickTime
            // 两次点击小于指定的时间放弃处理
            if (elapsedTime < interval) {
                return
            }
            adapterChildLastClickTime = currentClickTime
            action(adapter, view, position)
        }
    }
}

//Group添加点击事件
fun Group.addOnClickListener(onClick: ((View) -> Unit)?) {
    // Each referenced view is looked up from rootView and gets a plain listener with no debounce;
    // a null onClick still installs a listener that does nothing.
    for (id in referencedIds) {
        rootView.findViewById<View>(id).setOnClickListener { v ->
            onClick?.let { it(v) }
        }
    }
}

/**
 * 自定义View点击事件，未登录跳登录页面
 */
fun View.clickListener(action: ((View) -> Unit)?) {
    setOnclickNoRepeat(this) {
        // When the user is not logged in, the login screen opens instead of running action; the
        // 500 ms debounce applies either way.
        if (!UserManager.isLogin())
            LoginManager.openUserLogin(it.context)
        else
            action?.invoke(it)
    }
}

//批量自定义View的点击事件，防重复点击，未登录跳登录页面
fun addViewsClickListener(views: Array<View?>, onClick: ((View) -> Unit)?) {
    // Null views are skipped, and every other view gets the login check and the shared debounce.
    for (view in views) {
        view?.clickListener(onClick)
    }
}

/** Called with the views one by one too: addViewsClickListener(a, b) { ... }. */
@JvmName("addViewsClickListenerOf")
fun addViewsClickListener(vararg views: View?, onClick: ((View) -> Unit)?) = addViewsClickListener(arrayOf(*views), onClick)
