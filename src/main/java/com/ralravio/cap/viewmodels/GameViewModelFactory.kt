/*
 * Returns a new GameViewModel for any requested class, cast unchecked to that type.
 */
package com.ralravio.cap.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GameViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = GameViewModel() as T
}
