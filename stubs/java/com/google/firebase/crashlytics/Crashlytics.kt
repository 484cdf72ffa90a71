// Stand-in for Firebase Crashlytics' Kotlin extension (com.google.firebase.Firebase.crashlytics).
@file:JvmName("CrashlyticsKt")

package com.google.firebase.crashlytics

import com.google.firebase.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
