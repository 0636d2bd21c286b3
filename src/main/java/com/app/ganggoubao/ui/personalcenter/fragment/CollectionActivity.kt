/*
 * Hosts the collection list: it sets the toolbar title and puts a CollectionFragment built with
 * type "1" into the fl_content container.
 */
package com.app.ganggoubao.ui.personalcenter.fragment

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.app.ganggoubao.R
import kotlinx.android.synthetic.main.activity_collection.*

/**
 * @Description: 我的收藏 (hosts CollectionFragment of type "1")
 */
class CollectionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection)
        toolbar_title.text = "我的收藏"
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the fragment itself and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_content, CollectionFragment.newInstance("1"))
                .commit()
        }
    }
}
