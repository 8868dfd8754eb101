/*
 * Shows a picture and, under it, the text recognized in it. open puts the path and a type number
 * into the intent. initView loads the picture with Glide, shows a waiting message, then passes the
 * same path to BaiduOcrHelper. Its callback replaces the message with the recognized text or with
 * the error message.
 */
package com.dallatro.iqoriw.anzhuang.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.dallatro.iqoriw.anzhuang.R
import com.dallatro.iqoriw.anzhuang.ViewIds
import com.dallatro.iqoriw.anzhuang.base.BaseActivity
import com.dallatro.iqoriw.anzhuang.ocr.BaiduOcrHelper
import com.dallatro.iqoriw.anzhuang.ocr.OcrCallback

/**
 * Shows the picture and the text that BaiduOcrHelper finds in it; type 1 and 2 differ in title.
 */
class DistinguishActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_distinguish

    override fun initView() {
        val topBar = findViewById<View>(ViewIds.topBarId) as QMUITopBarLayout
        // A missing type counts as 1. Any value other than 1 gets the second title, so 0 or 3
        // behave like 2.
        topBar.setTitle(if (intent.getIntExtra("type", 1) == 1) "文字识别" else "提取文字")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val path = intent.getStringExtra("path")
        Glide.with(this).load(path).into(findViewById<View>(R.id.iv) as ImageView)
        val result = findViewById<View>(R.id.tv_result) as TextView
        result.text = "识别中…"
        BaiduOcrHelper.recognize(this, path, object : OcrCallback {
            override fun onSuccess(text: String) {
                result.text = text
            }

            override fun onError(msg: String) {
                result.text = msg
            }
        })
    }

    companion object selector {
        fun open(context: Context?, path: String?, type: Int) {
            // With a null context nothing starts and no error is raised.
            context?.startActivity(Intent(context, DistinguishActivity::class.java).putExtra("path", path).putExtra("type", type))
        }
    }
}
