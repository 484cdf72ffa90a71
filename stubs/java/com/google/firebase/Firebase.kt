// Stand-in for Firebase's Kotlin entry point object (com.google.firebase.Firebase).
package com.google.firebase

object Firebase
