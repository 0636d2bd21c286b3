package com.app.ganggoubao.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.app.ganggoubao.R
import kotlinx.android.synthetic.main.activity_target.*

/**
 * A screen the app opens but whose content is not part of this code: it shows its title, every
 * extra it was started with as "key: value" lines (sorted by key), and an optional note line.
 */
open class TargetActivity(private val screenTitle: String, private val note: String? = null) : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_target)
        toolbar_title.text = screenTitle
        val extras = intent.extras
        val lines = extras?.keySet()?.sorted()?.map { "$it: ${extras.get(it)}" } ?: listOf()
        tv_extras.text = (lines + listOfNotNull(note)).joinToString("\n")
    }
}
