/*
 * Process-wide holder set by SplashViewModel.load. It stays null until that load has fetched the
 * default data.
 */
package config

import app.flashrooms.android.network.models.defaultData.DefaultData

/**
 * The default data loaded at start, for code that has no context to read ApiData with.
 */
object AppConfigHolder {
    var defaultData: DefaultData? = null
}
