// Stand-in for Google Play services' (old) Places AutocompleteFilter.
package com.google.android.gms.location.places;

public class AutocompleteFilter {
}
