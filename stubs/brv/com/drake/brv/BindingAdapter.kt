// Stand-in for the library com.drake.brv (BRV): a small working replacement written from the app's calls.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass
import com.drake.brv.listener.OnHoverAttachListener

/**
 * A RecyclerView adapter whose rows are models: each model class is mapped to a layout with
 * [addType], rows are bound in [onBind], clicks on child views are routed with [onClick], and
 * rows can be checked ([setChecked], [onChecked], [singleMode]). Header and footer models come
 * before and after [models]. The layout id is the view type.
 */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** The RecyclerView this adapter is attached to. */
    var rv: RecyclerView? = null
        private set

    /** Model class to layout block; filled by [addType]. */
    val typePool: MutableMap<Class<*>, Any.(Int) -> Int> = LinkedHashMap()

    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()

    /** Called when a hover (sticky) row attaches or detaches; kept for the app, rows do not hover here. */
    var onHoverAttachListener: OnHoverAttachListener? = null

    @JvmName("setOnHoverAttachListenerTo")
    fun setOnHoverAttachListener(listener: OnHoverAttachListener?) {
        onHoverAttachListener = listener
    }

    // <editor-fold desc="types">

    /** Every model of class [M] (or a subclass / implementation) uses [layout]. */
    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[(M::class as KClass<*>).javaObjectType] = { layout }
    }

    /** Every model of class [M] uses the layout the block returns for it and its position. */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        typePool[(M::class as KClass<*>).javaObjectType] = block as Any.(Int) -> Int
    }

    private fun layoutOf(model: Any?, position: Int): Int {
        if (model == null) throw NoSuchElementException("BindingAdapter: null model at $position")
        val block = typePool[model.javaClass]
            ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw NoSuchElementException(
                "BindingAdapter: no addType for ${model.javaClass.name} (position $position)"
            )
        return block(model, position)
    }
    // </editor-fold>

    // <editor-fold desc="callbacks">

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    /** Routes clicks on the child views with these ids (the row itself if its id matches). */
    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block
    }

    /** Same as onClick(id) { }. */
    infix fun @receiver:IdRes Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[this] = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }
    // </editor-fold>

    // <editor-fold desc="models">

    /**
     * The models between the headers and the footers. An ArrayList is kept as it is (so the
     * caller's later changes to it show after a notify); any other list is copied.
     */
    var models: List<Any?>? = null
        set(value) {
            field = when (value) {
                null -> null
                is ArrayList<*> -> value
                else -> ArrayList(value)
            }
            checkedPosition.clear()
            notifyDataSetChanged()
        }

    /** Same as assigning [models]. */
    @JvmName("setModelsTo")
    fun setModels(models: List<Any?>?) {
        this.models = models
    }

    /** The models as a mutable list (an empty one is set when there are none). */
    @Suppress("UNCHECKED_CAST")
    var mutable: MutableList<Any?>
        get() {
            models?.let { return it as MutableList<Any?> }
            val list = ArrayList<Any?>()
            models = list
            return list
        }
        set(value) {
            models = value
        }

    val modelCount: Int get() = models?.size ?: 0

    /** Appends models (or inserts them at [index] of models). */
    @JvmOverloads
    fun addModels(models: List<Any?>?, animation: Boolean = true, index: Int = -1) {
        if (models.isNullOrEmpty()) return
        val current = this.models
        if (current == null) {
            this.models = ArrayList(models)
            return
        }
        val list = mutable
        val at = if (index < 0 || index > list.size) list.size else index
        list.addAll(at, models)
        if (animation) notifyItemRangeInserted(headerCount + at, models.size)
        else notifyDataSetChanged()
    }

    var headers: MutableList<Any?> = ArrayList()
        private set
    var footers: MutableList<Any?> = ArrayList()
        private set
    val headerCount: Int get() = headers.size
    val footerCount: Int get() = footers.size

    @JvmOverloads
    fun addHeader(model: Any?, index: Int = -1, animation: Boolean = false) {
        val at = if (index < 0 || index > headers.size) headers.size else index
        headers.add(at, model)
        if (animation) notifyItemInserted(at) else notifyDataSetChanged()
    }

    @JvmOverloads
    fun clearHeader(animation: Boolean = false) {
        if (headers.isEmpty()) return
        val size = headers.size
        headers.clear()
        if (animation) notifyItemRangeRemoved(0, size) else notifyDataSetChanged()
    }

    @JvmOverloads
    fun addFooter(model: Any?, index: Int = -1, animation: Boolean = false) {
        val at = if (index < 0 || index > footers.size) footers.size else index
        footers.add(at, model)
        if (animation) notifyItemInserted(headerCount + modelCount + at) else notifyDataSetChanged()
    }

    @JvmOverloads
    fun clearFooter(animation: Boolean = false) {
        if (footers.isEmpty()) return
        val size = footers.size
        footers.clear()
        if (animation) notifyItemRangeRemoved(headerCount + modelCount, size) else notifyDataSetChanged()
    }

    fun isHeader(position: Int): Boolean = position in 0 until headerCount
    fun isFooter(position: Int): Boolean =
        footerCount > 0 && position >= headerCount + modelCount && position < itemCount

    /** The model at an adapter position: a header, one of [models] or a footer. */
    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M {
        return when {
            isHeader(position) -> headers[position]
            isFooter(position) -> footers[position - headerCount - modelCount]
            else -> models!![position - headerCount]
        } as M
    }

    // </editor-fold>

    // <editor-fold desc="checking">

    /** Adapter positions of the checked rows, in the order they were checked. */
    val checkedPosition: MutableList<Int> = ArrayList()

    /** With singleMode, checking a row unchecks the one checked before. */
    var singleMode: Boolean = false
        set(value) {
            field = value
            if (value) while (checkedPosition.size > 1) setChecked(checkedPosition[0], false)
        }

    val checkedCount: Int get() = checkedPosition.size

    fun isCheckedAll(): Boolean = checkedPosition.size == itemCount && itemCount > 0

    /**
     * Checks or unchecks a row and reports it to [onChecked]; nothing happens when the state does
     * not change or no onChecked block is set.
     */
    fun setChecked(position: Int, checked: Boolean) {
        val isChecked = checkedPosition.contains(position)
        if (isChecked == checked || onChecked == null) return
        if (position < 0 || position >= itemCount) return
        if (checked) checkedPosition.add(position) else checkedPosition.remove(position)
        if (singleMode && checked && checkedPosition.size > 1) setChecked(checkedPosition[0], false)
        onChecked?.invoke(position, checked, isCheckedAll())
    }

    /** The checked models, in the order they were checked. */
    fun <M> getCheckedModels(): List<M> = checkedPosition.map { getModel<M>(it) }
    // </editor-fold>

    // <editor-fold desc="RecyclerView.Adapter">

    override fun getItemCount(): Int = headerCount + modelCount + footerCount

    override fun getItemViewType(position: Int): Int = layoutOf(getModel<Any?>(position), position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(itemView)
        for ((id, block) in clickListeners) {
            val view = itemView.findViewById<View>(id) ?: continue
            view.setOnClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) block(holder, id)
            }
        }
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getModel(position))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            val original = manager.spanSizeLookup
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (isHeader(position) || isFooter(position)) manager.spanCount
                    else original?.getSpanSize(position) ?: 1
            }
        }
    }
    // </editor-fold>

    /** A row: its view, its model and the ViewBinding made for it on demand. */
    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val adapter: BindingAdapter = this@BindingAdapter

        /** Kept by [getBinding]; public only because getBinding is inline. */
        var viewBinding: ViewBinding? = null

        private var _model: Any? = null

        /** The model bound to this row. */
        val model: Any
            @JvmName("getModelAny") get() = _model!!

        /** The model bound to this row, as [M]. */
        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _model as M

        /** The position of this row among the models (the adapter position less the headers). */
        val modelPosition: Int get() = layoutPosition - headerCount

        internal fun bind(model: Any?) {
            _model = model
            onBind?.invoke(this)
        }

        /** The ViewBinding of this row's view, made once with VB.bind(itemView) and kept. */
        inline fun <reified VB : ViewBinding> getBinding(): VB {
            val kept = viewBinding
            if (kept is VB) return kept
            val binding = VB::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as VB
            viewBinding = binding
            return binding
        }

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById(id)
    }
}
