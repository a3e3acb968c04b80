/*
 * Chainable RecyclerView setup helpers that install a layout manager or an item decoration, or
 * turn off change animations. Each one except closeAnimator returns the same view, so calls can be
 * chained.
 */
package com.cyvitra.zybox.ktx

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

fun RecyclerView.vertical(): RecyclerView {
    // setHasFixedSize(true) lets RecyclerView skip asking its parent for a new layout when adapter
    // content changes.
    layoutManager = LinearLayoutManager(context)
    setHasFixedSize(true)
    return this
}

fun RecyclerView.horizontal(): RecyclerView {
    layoutManager = LinearLayoutManager(context).apply {
        orientation = LinearLayoutManager.HORIZONTAL
    }
    setHasFixedSize(true)
    return this
}

fun RecyclerView.grid(count: Int): RecyclerView {
    layoutManager = GridLayoutManager(context, count)
    setHasFixedSize(true)
    return this
}

fun RecyclerView.addItemDecor(
    itemDecoration: RecyclerView.ItemDecoration = DividerItemDecoration(
        context,
        DividerItemDecoration.VERTICAL
    )
): RecyclerView {
    addItemDecoration(itemDecoration)
    return this
}

/**
 * Requires itemAnimator to be a SimpleItemAnimator, which the default DefaultItemAnimator is;
 * otherwise the cast throws. Turning off change animations removes the cross-fade on
 * notifyItemChanged.
 */
fun RecyclerView.closeAnimator() {
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
}
