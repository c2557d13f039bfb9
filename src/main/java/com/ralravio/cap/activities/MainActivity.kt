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

        // The tag is the class name, so the onboarding fragment can be found by that tag. Replace
        // drops whatever the container already held.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, onBoardingFragment, OnBoardingFragment::class.java.name).commit()
    }

}
