package app.res

/** Orders are passed on as the backend sent them on Huawei (HMS) builds; Google Play builds map them. */
fun ServicesHelper.shouldSkipMapping(): Boolean = isHms()
