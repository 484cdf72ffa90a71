/*
 * Caches the single WebView of the data-privacy layout, looked up once by id, and stays null if
 * the id is absent.
 */
package eu.syrelio.features.dataprivacy.vh;

import android.view.View;
import android.webkit.WebView;

import eu.syrelio.R;

public class DataPrivacyFragmentViewHolder {

    public final WebView web;

    public DataPrivacyFragmentViewHolder(View v) {
        web = (WebView) v.findViewById(R.id.web);
    }

}
