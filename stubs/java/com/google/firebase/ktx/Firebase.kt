// Stand-in for Firebase's KTX entry point object (com.google.firebase.ktx.Firebase).
package com.google.firebase.ktx

object Firebase
