package com.app.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.main.main.HomeRepository
import kotlinx.coroutines.launch

/**
 * The weather reaches the screen as a WeatherResult, or as the Exception that stopped it.
 */
class HomeViewModel(private val repository: HomeRepository) : ViewModel() {
    /**
     * Typed Any because it holds either a WeatherResult or an Exception, so observers must check
     * the type.
     */
    private val weather = MutableLiveData<Any>()

    fun weatherLiveData(): LiveData<Any> = weather

    fun fetchWeather(head: Map<String, Any>, body: Map<String, Any>) {
        viewModelScope.launch {
            // A failure is posted instead of thrown, so later fetches in this scope still run.
            weather.value = try {
                repository.dataSource.weather(head, body)
            } catch (e: Exception) {
                e
            }
        }
    }
}
