/*
 * Shows a two-tab screen with the users and the topics that a given user follows. initActivity
 * requires login and takes the user id from the intent extra, or from the logged-in community user
 * when the extra is blank. It then builds both fragments with that id once, keeps them in a list
 * that the pager adapter returns by position, and links the pager to the tab bar.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.databinding.ActivityMyfollowListBinding
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.fragment.MyAttentionFragment
import com.cyvitra.zybox.ui.fragment.MyFollowTopicsFragment

class MyFollowActivity : BaseActivity<ActivityMyfollowListBinding>() {

    companion object {
        //开启我的关注页
        fun startMyFollowActivity(context: Context, filterUserId: String) {
            context.startActivity(Intent(context, MyFollowActivity::class.java).apply {
                putExtra("filterUserId", filterUserId)
            })
        }
    }

    //用户id
    var mFilterUserId: String = ""

    //绑定fragment
    private lateinit var fragments: ArrayList<Fragment>

    override fun initActivity() {
        if (!UserManager.isLogin()) {
            finish()
            LoginManager.openUserLogin(this)
            return
        }
        // Unlike the fans list, this screen needs a community login only when no id is passed in.
        intent.getStringExtra("filterUserId").let {
            if (it.isNullOrBlank()) {
                val bbsUserId = UserManager.loginUser?.bbsUser?.userId
                if (bbsUserId == null) {
                    finish()
                    ToastUtils.showShort("社区登录失效，请稍后再试")
                    return
                }
                this.mFilterUserId = bbsUserId
            } else {
                this.mFilterUserId = it
            }
        }
        binding.ivBack.setOnClickListener { finish() }
        // The order of this list is the page order that the adapter and the tab bar use: position
        // 0 is MyAttentionFragment and position 1 is MyFollowTopicsFragment.
        fragments = arrayListOf(MyAttentionFragment(mFilterUserId), MyFollowTopicsFragment(mFilterUserId))
        binding.viewPager.apply {
            //设置适配器
            adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    return fragments.size
                }
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }
            }
            // Setting the offscreen limit to the page count keeps both fragments alive while the
            // user swipes between tabs.
            offscreenPageLimit = fragments.size
            //绑定视图
            ViewPager1Delegate.install(this, binding.tabs, false)
        }
    }

}
