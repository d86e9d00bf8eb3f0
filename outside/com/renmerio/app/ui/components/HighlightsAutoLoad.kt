/*
 * Asks the view model to load the selected sport's highlights only when none are shown, none are
 * loading and no error is set.
 */
package com.renmerio.app.ui.components

import com.renmerio.app.data.model.FootballHighlight
import com.renmerio.app.ui.viewmodel.MainViewModel

fun autoLoadHighlights(
    viewModel: MainViewModel,
    highlightsList: List<FootballHighlight>,
    isLoading: Boolean,
    errorMsg: String?,
    selectedSport: String
) {
    if (highlightsList.isEmpty() && !isLoading && errorMsg == null) {
        viewModel.loadHighlights(selectedSport)
    }
}
