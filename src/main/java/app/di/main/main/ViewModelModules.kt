/*
 * Declares the Koin dependency graph: view models are built per owner, while repositories and the
 * data source are singles created once and then reused. The view-model factories resolve their
 * arguments from those singles, so both modules must be loaded together.
 */
package app.di.main.main

import app.data.main.main.FeedbackRepository
import app.data.main.main.HomeRepository
import app.data.main.main.MainRepository
import app.data.main.main.SearchRepository
import app.data.main.main.source.DataSource
import com.app.presentation.viewmodel.FeedbackViewModel
import com.app.presentation.viewmodel.HomeViewModel
import com.app.presentation.viewmodel.MainViewModel
import com.app.presentation.viewmodel.SearchViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each viewModel factory builds a new instance per ViewModel owner; get() resolves its constructor
 * argument from the singles in repositoryModule.
 */
val viewModelModule = module {
    viewModel { FeedbackViewModel(get()) }
    viewModel { HomeViewModel(get()) }
    viewModel { SearchViewModel(get()) }
    viewModel { MainViewModel(get()) }
}


/**
 * Each single is created lazily on first request and then reused, so every get() asking for a
 * DataSource receives the same instance.
 */
val repositoryModule = module {
    single { DataSource() }
    single { FeedbackRepository(get()) }
    single { HomeRepository(get()) }
    single { SearchRepository(get()) }
    single { MainRepository(get()) }
}

/**
 * Loading this list registers both modules at once; without repositoryModule, the get() calls in
 * viewModelModule would have nothing to resolve.
 */
val modules: List<Module> = listOf(viewModelModule, repositoryModule)
