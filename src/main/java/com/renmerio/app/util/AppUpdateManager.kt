package com.renmerio.app.util

/**
 * Points at an encrypted config resource on the same host as the ad list.
 */
private const val UPDATE_CONFIG_URL = "https://config-host.example/u.enc"
