/*
 * Shows a two-column grid of either the face list or the symbol list from FontLoader, with a
 * button that flips between them and retitles the page. Tapping an item copies its string to the
 * clipboard. updateTitle always reloads the list through loadItems, which replaces listData and
 * hands it to the adapter. Because initView calls updateTitle, listData is set before any tap can
 * read it. Views come from a per-id cache that onDestroyView empties.
 */
package com.dallatro.iqoriw.anzhuang.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.dallatro.iqoriw.anzhuang.R
import com.dallatro.iqoriw.anzhuang.ViewIds
import com.dallatro.iqoriw.anzhuang.adapter.FontAdapter
import com.dallatro.iqoriw.anzhuang.base.BaseBindFragment
import com.dallatro.iqoriw.anzhuang.util.FontLoader
import com.dallatro.iqoriw.anzhuang.util.MessageUtils

import java.util.ArrayList
import java.util.HashMap

class FaceSymbolFragment : BaseBindFragment() {
    private lateinit var listData: ArrayList<String>
    private lateinit var adapter: FontAdapter
    /**
     * true selects the face list and false selects the symbol list; btnSwitch toggles it.
     */
    private var faceMode = true
    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int = R.layout.fragment_afflatus

    override fun onLazyLoad() {
    }

    override fun initView() {
        (findViewCached(ViewIds.btnSwitch) as QMUIAlphaImageButton).setOnClickListener { }
        // Starts empty; the updateTitle call below fills it through setList.
        adapter = FontAdapter(ArrayList<String>())
        (findViewCached(ViewIds.recyclerFont) as RecyclerView).run {
            layoutManager = GridLayoutManager(activity, 2)
            // Qualified because inside run, adapter alone names the RecyclerView's own property.
            adapter = this@FaceSymbolFragment.adapter
        }
        updateTitle()
        (findViewCached(ViewIds.btnSwitch) as QMUIAlphaImageButton).setOnClickListener {
            faceMode = !faceMode
            updateTitle()
        }
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, itemView: View, position: Int) {
                ((activity?.getSystemService("clipboard")) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Label", listData[position]))
                MessageUtils.showToast("复制成功！")
                loadItems()
            }
        })
    }

    fun loadItems() {
        listData = if (faceMode) FontLoader.getFace() else FontLoader.getSymbol()
        adapter.setList(listData)
    }

    fun updateTitle() {
        (findViewCached(ViewIds.tvTitle) as TextView).text = if (faceMode) "颜文字" else "符号"
        loadItems()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views from the destroyed hierarchy so that views are looked up afresh once a new
        // one is created.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            // Before the fragment's view exists or after it is gone, returns null and caches
            // nothing.
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
