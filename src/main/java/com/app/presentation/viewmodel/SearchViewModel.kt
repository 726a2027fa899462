/*
 * Holds a SearchRepository and has no state or methods of its own.
 */
package com.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import app.data.main.main.SearchRepository

class SearchViewModel(private val repository: SearchRepository) : ViewModel()
