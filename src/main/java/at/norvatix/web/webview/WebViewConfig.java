/*
 * Holds the settings A3WebView applies in setConfig, plus the PageLoader that fills the WebView,
 * and makes them Parcelable. Instances come from forUrl, which wraps the URL in a UrlLoader;
 * enableJavaScript changes the same object and returns it for chaining. The fields are
 * package-private so A3WebView and its client read them directly.
 */
package at.norvatix.web.webview;

import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.WebView;

public class WebViewConfig implements Parcelable {

    /**
     * Defaults: spinner shown, JavaScript off, links kept inside the WebView, the default error
     * layout.
     */
    boolean showProgress = true;
    boolean javaScriptEnabled = false;
    boolean openLinksExternally = false;
    int errorLayoutId = res.Layouts.errorLayout;
    final PageLoader loader;

    private WebViewConfig(final PageLoader loader) {
        this.loader = loader;
    }

    public static WebViewConfig forUrl(final String url) {
        return new WebViewConfig(new UrlLoader(url));
    }

    public WebViewConfig enableJavaScript() {
        javaScriptEnabled = true;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor; each boolean is one byte, 1 or 0, and
        // any non-zero byte reads back as true.
        dest.writeByte(this.showProgress ? (byte) 1 : (byte) 0);
        dest.writeByte(this.javaScriptEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.openLinksExternally ? (byte) 1 : (byte) 0);
        dest.writeInt(this.errorLayoutId);
        // writeParcelable records the loader's class name, so readParcelable can find that class's
        // CREATOR, for example UrlLoader.CREATOR.
        dest.writeParcelable(this.loader, flags);
    }

    protected WebViewConfig(Parcel in) {
        this.showProgress = in.readByte() != 0;
        this.javaScriptEnabled = in.readByte() != 0;
        this.openLinksExternally = in.readByte() != 0;
        this.errorLayoutId = in.readInt();
        this.loader = in.readParcelable(PageLoader.class.getClassLoader());
    }

    public static final Parcelable.Creator<WebViewConfig> CREATOR = new Parcelable.Creator<WebViewConfig>() {
        @Override
        public WebViewConfig createFromParcel(Parcel source) {
            return new WebViewConfig(source);
        }

        @Override
        public WebViewConfig[] newArray(int size) {
            return new WebViewConfig[size];
        }
    };

    /**
     * Loaders must be Parcelable because writeToParcel stores the loader inside the config's
     * parcel.
     */
    public interface PageLoader extends Parcelable {
        void load(WebView webView);
    }

}
