package com.ralravio.cap.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.ralravio.cap.R
import com.ralravio.cap.fragments.OnBoardingFragment

class MainActivity : AppCompatActivity() {
    private val onBoardingFragment = OnBoardingFragment()
    private lateinit var fm: FragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        initView()
    }

    private fun initView() {
        fm = supportFragmentManager

        // The tag is the class name, so the onboarding fragment can be found by that tag. One that
        // Android restored after a rotation is kept; else replace drops whatever the container held.
        if (fm.findFragmentByTag(OnBoardingFragment::class.java.name) == null) supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, onBoardingFragment, OnBoardingFragment::class.java.name).commit()
    }

}
