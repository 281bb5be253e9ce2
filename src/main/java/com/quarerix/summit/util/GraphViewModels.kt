package com.quarerix.summit.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.internal.GeneratedComponentManagerHolder
import unnamed.DaggerAppComponent

/** The app's singleton component, which holds the managers the screens are built from. */
fun Fragment.appComponent(): DaggerAppComponent =
    (requireContext().applicationContext as GeneratedComponentManagerHolder).generatedComponent()
        as DaggerAppComponent

/**
 * A factory of the view model that [create] builds from the app's component and the view model's
 * saved state.
 */
fun Fragment.graphViewModelFactory(
    create: (DaggerAppComponent, SavedStateHandle) -> ViewModel,
): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
      override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
          modelClass.cast(create(appComponent(), extras.createSavedStateHandle()))!!
    }
