/*
 * Hosts a LeaderBoardFragment in R.id.container and passes the launching intent's "data" string
 * extra on to the fragment as its "data" argument.
 */
package com.ixtevo.android.controlers.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseActivity

class LeaderBoardActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leader_board)
        // This is null when the extra is absent, and the null is passed on unchanged.
        val data = intent.getStringExtra("data")
        val leaderBoardFragment: Fragment = LeaderBoardFragment()
        val bundle=Bundle()
        bundle.putString("data",data)
        leaderBoardFragment.arguments=bundle
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        ft.replace(R.id.container, leaderBoardFragment, null)
        ft.disallowAddToBackStack()
        ft.commit()
    }
}
