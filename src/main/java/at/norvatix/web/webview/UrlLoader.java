/*
 * Loads one fixed URL into a WebView and carries that URL through a Parcel, so a WebViewConfig
 * holding it can be parcelled whole.
 */
package at.norvatix.web.webview;

import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.WebView;

public class UrlLoader implements WebViewConfig.PageLoader, Parcelable {
    private String url;

    public UrlLoader(String url) {
        this.url = url;
    }

    @Override
    public void load(WebView webView) {
        webView.loadUrl(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The URL is the only state, so writeToParcel and the Parcel constructor write and read a
     * single string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    protected UrlLoader(Parcel in) {
        this.url = in.readString();
    }

    /**
     * Lets Parcel.readParcelable rebuild a UrlLoader, as WebViewConfig does for its loader.
     */
    public static final Parcelable.Creator<UrlLoader> CREATOR = new Parcelable.Creator<UrlLoader>() {
        @Override
        public UrlLoader createFromParcel(Parcel source) {
            return new UrlLoader(source);
        }

        @Override
        public UrlLoader[] newArray(int size) {
            return new UrlLoader[size];
        }
    };
}
