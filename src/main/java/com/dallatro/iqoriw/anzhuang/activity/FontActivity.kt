/*
 * Shows a preview screen for one font, chosen by the index passed in the intent's "facetype"
 * extra. It draws a sample text in that typeface and lets the user put in their own text. The two
 * save buttons only record a save mode before calling requestAction, and onConfirm reads that mode
 * to either save a captured image of the preview view or write the font file under the app's save
 * path. Both save branches require permissionGranted, which only the storage permission callback
 * sets; initView starts that request, and onConfirm starts it again when the flag is false.
 */
package com.dallatro.iqoriw.anzhuang.activity

import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.dallatro.iqoriw.anzhuang.App
import com.dallatro.iqoriw.anzhuang.R
import com.dallatro.iqoriw.anzhuang.ViewIds
import com.dallatro.iqoriw.anzhuang.base.BaseActivity
import com.dallatro.iqoriw.anzhuang.entity.Typefacemomdel
import com.dallatro.iqoriw.anzhuang.util.FileSaver
import com.dallatro.iqoriw.anzhuang.util.FontLoader
import com.dallatro.iqoriw.anzhuang.util.ImageSaver
import com.dallatro.iqoriw.anzhuang.util.MessageUtils

import g.c.a.e_2
import g.c.a.k_2

import java.util.HashMap

class FontActivity : BaseActivity() {
    /**
     * Stays false until the permission callback reports that every requested permission was
     * granted, and gates both save branches in onConfirm.
     */
    private var permissionGranted = false
    /**
     * Placeholder until initView replaces it with the chosen entry from FontLoader.
     */
    private var fontModel = Typefacemomdel("", "", Typeface.SANS_SERIF)
    /**
     * 0 means save the preview as an image and 1 means save the font file; each save button sets
     * it before calling requestAction.
     */
    private var saveMode = 0
    /**
     * Created on the first lookup; maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_font
    }

    override fun initView() {
        (findViewCached(ViewIds.topBarId) as QMUITopBarLayout).setTitle("预览")
        (findViewCached(ViewIds.topBarId) as QMUITopBarLayout).setBackgroundAlpha(0)
        (findViewCached(ViewIds.topBarId) as QMUITopBarLayout).addLeftBackImageButton().setOnClickListener { finish() }

        // Defaults to 1 when the extra is absent, and must be a valid index into the list
        // FontLoader returns, or the lookup on the next-but-one line fails.
        val fontIndex = intent.getIntExtra("facetype", 1)
        val models = FontLoader.getTypefaces(getAssets())
        fontModel = models[fontIndex]
        (findViewCached(ViewIds.tvCentext) as TextView).typeface = fontModel.typeface
        // Kept in a local so the apply button's listener can fall back to it when the input field
        // is empty.
        var sampleText = "怒发冲冠，凭栏处、潇潇雨歇。抬望眼、仰天长啸，壮怀激烈。三十功名尘与土，八千里路云和月。莫等闲、白了少年头，空悲切。靖康耻，犹未雪。臣子恨，何时灭。驾长车踏破，贺兰山缺。壮志饥餐胡虏肉，笑谈渴饮匈奴血。待从头、收拾旧山河，朝天阙。"
        val centerText = findViewCached(ViewIds.tvCentext) as TextView
        centerText.text = sampleText
        (findViewCached(ViewIds.tvName) as TextView).text = fontModel.name
        (findViewCached(ViewIds.btnSaveImage) as QMUIAlphaImageButton).setOnClickListener {
            // The mode must be set before requestAction so that onConfirm takes the image branch.
            setSaveMode(0)
            requestAction()
        }
        (findViewCached(ViewIds.btnSaveFont) as QMUIAlphaImageButton).setOnClickListener {
            setSaveMode(1)
            requestAction()
        }
        (findViewCached(ViewIds.btnApply) as QMUIAlphaImageButton).setOnClickListener {
            val view = findViewCached(ViewIds.tvCentext) as TextView
            val input = findViewCached(ViewIds.edInput) as EditText
            val content = input.text
            // An empty field restores the sample text.
            view.text = if (content.isNullOrEmpty()) sampleText else content
        }
        (findViewCached(ViewIds.ivClear) as ImageView).setOnClickListener {
            (findViewCached(ViewIds.edInput) as EditText).setText("")
        }
        requestStoragePermissions()
        showBanner(findViewCached(ViewIds.container) as FrameLayout)
    }

    // Mode 0 saves the preview text view, mode 1 saves the font file; without permission it asks again.
    override fun onConfirm() {
        if (saveMode == 0) {
            if (permissionGranted) {
                (findViewCached(ViewIds.tvCentext) as TextView).let {
                    Log.i("sssss", "init: " + it.text.length)
                }
                // Captures the preview TextView as it looks now, including any text the user
                // applied, and hands that capture to ImageSaver.
                ImageSaver.save(activity, ImageSaver.capture(findViewCached(ViewIds.tvCentext) as TextView))
                MessageUtils.showToast("保存成功")
                return
            }
        } else {
            if (permissionGranted) {
                // The font's dname is passed both as the source name and as the file name under
                // the save path, and the toast builds the same path, savePath + "/" + dname.
                FileSaver.save(activity, fontModel.dname, App.getContext().getSavePath(), fontModel.dname)
                MessageUtils.showToast("保存成功，保存地址为" + App.getContext().getSavePath() + "/" + fontModel.dname)
                return
            }
        }
        requestStoragePermissions()
    }

    private fun requestStoragePermissions() {
        // Each storage permission is added to the request before the callback is registered
        // through f.
        val request = k_2.j(this)
        val permissions = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        for (permission in permissions) {
            request.e(permission)
        }
        request.f(object : e_2 {
            override fun a(permissions: List<String>, all: Boolean) {
                // Any result without the all flag clears permissionGranted, so a later partial
                // denial disables saving again even after an earlier grant.
                if (all) {
                    setPermissionGranted(true)
                } else {
                    setPermissionGranted(false)
                    Toast.makeText(this@FontActivity, "获取权限失败，保存下载无法使用！", Toast.LENGTH_SHORT).show()
                }
            }

            override fun b(permissions: List<String>, never: Boolean) {
                // When the flag is true, the denied permissions are also passed to k_2.h after the
                // toast; otherwise only the toast is shown.
                if (never) {
                    Toast.makeText(this@FontActivity, "获取权限失败，保存下载使用！", Toast.LENGTH_SHORT).show()
                    k_2.h(this@FontActivity, permissions)
                    return
                }
                Toast.makeText(this@FontActivity, "获取权限失败，保存下载使用！", Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null counts as a miss, so an id that findViewById cannot find is searched again
        // on every call.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    fun setSaveMode(mode: Int) {
        saveMode = mode
    }

    fun setPermissionGranted(granted: Boolean) {
        permissionGranted = granted
    }
}
