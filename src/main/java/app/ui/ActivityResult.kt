package app.ui

import android.content.Intent

/**
 * The result an activity started for a result returned.
 */
data class ActivityResult(val resultCode: Int, val data: Intent?)
