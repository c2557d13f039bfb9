/*
 * Each call builds a new view model factory, for the onboarding and game screens; neither factory
 * takes arguments.
 */
package com.ralravio.cap.utils

import com.ralravio.cap.viewmodels.GameViewModelFactory
import com.ralravio.cap.viewmodels.OnBoardingViewModelFactory

object InjectorUtils {
    fun provideOnBoardingViewModelFactory(): OnBoardingViewModelFactory {
        return OnBoardingViewModelFactory()
    }

    fun provideGameViewModelFactory(): GameViewModelFactory {
        return GameViewModelFactory()
    }
}
