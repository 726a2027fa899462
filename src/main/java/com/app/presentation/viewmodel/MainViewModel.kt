/*
 * Holds a MainRepository and has no state or methods of its own.
 */
package com.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import app.data.main.main.MainRepository

class MainViewModel(private val repository: MainRepository) : ViewModel()
